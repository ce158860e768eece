package com.brisaza.zhubaobei.model;

/**
 * RxBus event of a tap on a comment: the comment to reply to and its author.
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
