/*
 * Request body that adds one address id to the member id and platform.
 */
package com.brisaza.zhubaobei.model;

public class FeeBody extends BaseBody {
    private String addressId;

    public FeeBody(String memberId) {
        super(memberId);
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }
}
