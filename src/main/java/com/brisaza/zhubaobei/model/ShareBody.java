/*
 * Request body for one share action: the id of the shared item, a share type and a share way, plus
 * the member id passed to BaseBody.
 */
package com.brisaza.zhubaobei.model;

public class ShareBody extends BaseBody {
    /**
     * Unlike most bodies here it has getters, so the values can be read back after they are set.
     */
    private String id;
    private String shareType;
    private String shareWay;

    public ShareBody(String memberId) {
        super(memberId);
    }

    public String getId() {
        return id;
    }

    public String getShareType() {
        return shareType;
    }

    public String getShareWay() {
        return shareWay;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public void setShareWay(String shareWay) {
        this.shareWay = shareWay;
    }
}
