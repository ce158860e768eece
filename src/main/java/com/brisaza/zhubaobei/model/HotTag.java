/*
 * Response wrapper whose body is a list of Tag entries.
 */
package com.brisaza.zhubaobei.model;

import java.util.List;

public class HotTag extends BaseWrap {
    private List<Tag> body;

    public List<Tag> getBody() {
        return body;
    }
}
