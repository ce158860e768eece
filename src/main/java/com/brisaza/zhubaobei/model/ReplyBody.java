package com.brisaza.zhubaobei.model;

/**
 * 回复评论的事件：评论 id 和被回复人。
 */
public class ReplyBody {
    private String commentId;
    private String toUserId;
    private String toUserName;

    public ReplyBody(String commentId, String toUserId, String toUserName) {
        this.commentId = commentId;
        this.toUserId = toUserId;
        this.toUserName = toUserName;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getToUserId() {
        return toUserId;
    }

    public String getToUserName() {
        return toUserName;
    }
}
