/*
 * Response listing types as code and name pairs, each carrying a select flag for whether it is
 * chosen.
 */
package com.brisaza.zhubaobei.model;

import java.util.List;

public class Style extends BaseWrap {
    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {
        private String typecode;
        private String typename;
        private boolean select;//是否选中

        public String getTypecode() {
            return typecode;
        }

        public String getTypename() {
            return typename;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * This is the only setter, so the selection can change on the client while typecode and
         * typename stay read-only. The flag is false unless the source data sets it.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
