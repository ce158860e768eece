/*
 * Delete request that is exactly an EasyBody: an id and a platform.
 */
package com.brisaza.zhubaobei.model;

public class DeleteBody extends EasyBody {
    public DeleteBody(String id) {
        super(id);
    }
}
