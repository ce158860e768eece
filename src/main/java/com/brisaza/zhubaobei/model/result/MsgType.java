/*
 * Lists message types; each BodyBean holds a typeMap whose content is that type's latest message
 * text. typeMap may be null, so check getTypeMap() before calling getContent().
 */
package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

import java.util.List;

/**
 * Message types, each with its latest message in typeMap (may be null).
 */
public class MsgType extends BaseWrap {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {
        private TypeMapBean typeMap;

        public TypeMapBean getTypeMap() {
            return typeMap;
        }

        public static class TypeMapBean {
            private String content;

            public String getContent() {
                return content;
            }
        }
    }
}
