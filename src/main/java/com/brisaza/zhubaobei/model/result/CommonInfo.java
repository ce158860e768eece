package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

import java.util.List;

/**
 * Entries of one common-info type (banners, links); callers read the first entry.
 */
public class CommonInfo extends BaseWrap {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {
        private String image_href;
        private String image_desc_href;

        public String getImage_href() {
            return image_href;
        }

        public String getImage_desc_href() {
            return image_desc_href;
        }
    }
}
