/*
 * Request body that adds one id to BaseBody's member id and platform.
 */
package com.brisaza.zhubaobei.model;

public class ProductDetailBody extends BaseBody {
    private String id;

    public ProductDetailBody(String memberId) {
        super(memberId);
    }

    public void setId(String id) {
        this.id = id;
    }
}
