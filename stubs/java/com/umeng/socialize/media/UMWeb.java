// Stand-in for the unserved library Umeng share (com.umeng.socialize): a shared link.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }
}
