/*
 * Comment request naming the share, the parent comment, and the sending and receiving member ids.
 */
package com.brisaza.zhubaobei.model;

public class CommentBody {
    private String commentType;
    private String content;
    private String fromMemberID;
    private String parentId;
    private String platform;
    private String shareId;
    private String toMemberID;

    /**
     * The constructor sets every field except commentType, which stays null unless setCommentType
     * is called afterwards.
     */
    public CommentBody(String content, String fromMemberID, String parentId, String platform,
                       String shareId, String toMemberID) {
        this.content = content;
        this.fromMemberID = fromMemberID;
        this.parentId = parentId;
        this.platform = platform;
        this.shareId = shareId;
        this.toMemberID = toMemberID;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }
}
