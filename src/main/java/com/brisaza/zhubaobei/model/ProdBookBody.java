/*
 * Adds a single prodId to BaseBody's member id. prodId stays null until setProdId runs.
 */
package com.brisaza.zhubaobei.model;

public class ProdBookBody extends BaseBody {

    private String prodId;

    public ProdBookBody(String memberId) {
        super(memberId);
    }

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }
}
