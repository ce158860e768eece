/*
 * Lists self-pickup stores, each as an id plus a self_lift text; nothing else is stored per store.
 */
package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

import java.util.List;

/**
 * Self-pickup stores.
 */
public class SelfGet extends BaseWrap {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {
        private String id;
        private String self_lift;

        public String getId() {
            return id;
        }

        public String getSelf_lift() {
            return self_lift;
        }
    }
}
