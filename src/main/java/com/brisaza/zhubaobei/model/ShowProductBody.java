/*
 * Extends BaseBody with the member id passed to its constructor and adds twelve fields, each read
 * and written through plain accessors. These are a float commentPoint, text content, several flag
 * strings, label, member type and order ids, and image and video paths. No setter checks its
 * value, so commentPoint can hold any float and every string stays null until set.
 */
package com.brisaza.zhubaobei.model;

public class ShowProductBody extends BaseBody {
    /**
     * Defaults to 0.0 when never set, which cannot be told apart from an explicit zero.
     */
    private float commentPoint;
    private String content;
    private String hotFlag;
    /**
     * imagePath, thumbnail, videoCover and videoPath are plain strings; nothing here checks that
     * they point anywhere or that the image and video fields are set together.
     */
    private String imagePath;
    private String indexFlag;
    private String labelId;
    private String memberType;
    private String orderId;
    private String thumbnail;
    private String topFlag;
    private String videoCover;
    private String videoPath;

    /**
     * The only constructor requires a member id, so this type has no no-argument way to be built.
     */
    public ShowProductBody(String memberId) {
        super(memberId);
    }

    public float getCommentPoint() {
        return commentPoint;
    }

    public String getContent() {
        return content;
    }

    public String getHotFlag() {
        return hotFlag;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getIndexFlag() {
        return indexFlag;
    }

    public String getLabelId() {
        return labelId;
    }

    public String getMemberType() {
        return memberType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTopFlag() {
        return topFlag;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setCommentPoint(float commentPoint) {
        this.commentPoint = commentPoint;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHotFlag(String hotFlag) {
        this.hotFlag = hotFlag;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setIndexFlag(String indexFlag) {
        this.indexFlag = indexFlag;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTopFlag(String topFlag) {
        this.topFlag = topFlag;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
