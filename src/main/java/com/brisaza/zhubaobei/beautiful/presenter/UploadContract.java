/*
 * Declares the view and presenter contract for publishing a post with images, video, a rating and
 * a tag. The view supplies a lifecycle transformer and receives progress, errors, hot tags,
 * uploaded URLs and the publish result.
 */
package com.brisaza.zhubaobei.beautiful.presenter;

import com.brisaza.zhubaobei.common.BasePresenter;
import com.brisaza.zhubaobei.common.BaseView;
import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.HotTag;

import io.reactivex.ObservableTransformer;

import java.io.File;
import java.util.List;

public interface UploadContract {
    interface View extends BaseView<Presenter> {
        <T> ObservableTransformer<T, T> bindToLifecycle();

        void showUploadProgress(String result);

        void showUploadError(String msg);

        void onUploadSuccess(BaseWrap wrap);

        void showHotTag(HotTag hotTag);

        void showUploadedUrls(List<String> urls);
    }

    interface Presenter extends BasePresenter {


        void publishPost(String orderId, float commentPoint, String labelId, String imgUrl, String videoUrl, String videoCoverUrl, String thumbnailUrl, String content);

        void loadHotTags();

        /**
         * Takes local files, whereas publishPost takes only URL strings for its image, video,
         * cover and thumbnail.
         */
        void uploadImages(List<File> files);

        void addTag(String labelName);
    }
}
