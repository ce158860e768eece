/*
 * Request to delete one address, holding its id plus the member id.
 */
package com.brisaza.zhubaobei.model;

public class DeleteAddressBody extends BaseBody {
    private String id;

    public DeleteAddressBody(String memberId, String id) {
        super(memberId);
        this.id = id;
    }
}
