package com.brisaza.zhubaobei.utils;

import android.app.Activity;
import android.graphics.Bitmap;

import com.brisaza.zhubaobei.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtil {

    /**
     * Shares the link of a share record (the id the server returned for a share) to one platform.
     * A null argument takes its default: the base URL, the product share page, the title below,
     * a blank description, the logo as thumbnail, no callback. withThumb attaches the thumbnail;
     * refreshUser posts "rx_update_user_info" once the share has started, as a sticky event if
     * sticky is set.
     */
    public static void share(Activity activity, String shareId, SHARE_MEDIA platform,
                             String baseUrl, String path, String title, String description,
                             Bitmap thumb, Integer thumbRes, UMShareListener listener,
                             boolean withThumb, boolean refreshUser, boolean sticky) {
        UMWeb web = new UMWeb((baseUrl == null ? CommonUtil.getBaseUrl() : baseUrl)
                + (path == null ? "h5/share/prodShareUrl?prodShareId=" : path) + shareId);
        web.setTitle(title == null ? "我佩戴了这些珠宝首饰，好喜欢，来看看领红包" : title);
        web.setDescription(description == null ? "  " : description);
        if (withThumb) {
            web.setThumb(thumb != null ? new UMImage(activity, thumb)
                    : new UMImage(activity, thumbRes == null ? R.mipmap.logo : thumbRes));
        }
        new ShareAction(activity)
                .withMedia(web)
                .setPlatform(platform)
                .setCallback(listener)
                .share();
        if (refreshUser) {
            if (sticky) {
                RxBus.getInstance().postStickyDefault("rx_update_user_info");
            } else {
                RxBus.getInstance().post("rx_update_user_info");
            }
        }
    }
}
