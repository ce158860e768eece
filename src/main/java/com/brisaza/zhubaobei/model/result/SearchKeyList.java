/*
 * Holds a list of search words, hot or recent, each wrapped in a BodyBean with the single field
 * search_key.
 */
package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

import java.util.List;

/**
 * Search words (hot or recent).
 */
public class SearchKeyList extends BaseWrap {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {
        private String search_key;

        public String getSearch_key() {
            return search_key;
        }
    }
}
