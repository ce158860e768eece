/*
 * Holds two lists of short product entries, upList and downList, inside a body added to BaseWrap.
 * Both lists share one entry type that carries only an id, name, main image and style type.
 */
package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

import java.util.List;

public class RelateProd extends BaseWrap {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * The two lists are independent references with no defaults. Either may be null or empty, and
     * nothing stops the same entry from appearing in both.
     */
    public static class BodyBean {
        private List<ListBean> upList;
        private List<ListBean> downList;

        public List<ListBean> getUpList() {
            return upList;
        }

        public void setUpList(List<ListBean> upList) {
            this.upList = upList;
        }

        public List<ListBean> getDownList() {
            return downList;
        }

        public void setDownList(List<ListBean> downList) {
            this.downList = downList;
        }
    }

    /**
     * Nested directly in RelateProd, not in BodyBean, so outside code refers to it as
     * RelateProd.ListBean. It is a separate type from ProductList's ListBean even though some
     * field names overlap.
     */
    public static class ListBean {

        private String id;
        private String prod_name;
        private String main_image;
        private String style_type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProd_name() {
            return prod_name;
        }

        public void setProd_name(String prod_name) {
            this.prod_name = prod_name;
        }

        public String getMain_image() {
            return main_image;
        }

        public void setMain_image(String main_image) {
            this.main_image = main_image;
        }

        public String getStyle_type() {
            return style_type;
        }

        public void setStyle_type(String style_type) {
            this.style_type = style_type;
        }
    }
}
