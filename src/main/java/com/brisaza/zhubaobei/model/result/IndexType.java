/*
 * Holds a list of product categories, each an id, two image links and a select flag. Only
 * setSelect writes any field here, so the choice state lives in these objects.
 */
package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

import java.util.List;

/**
 * Product categories with their icons; select is the local choice state.
 */
public class IndexType extends BaseWrap {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {
        private String id;
        private String image_href;
        private String on_image_href;
        private boolean select;

        public String getId() {
            return id;
        }

        public String getImage_href() {
            return image_href;
        }

        public String getOn_image_href() {
            return on_image_href;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * Sets only this entry; other entries keep their flags unless the caller clears them.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
