package com.brisaza.zhubaobei.beautiful;

/**
 * The publish screen the beauty tab, the feed's add button and an order's review open. It is
 * PublishShowProductActivity: orders come in through BeautyApp's order list ("orderComment" marks
 * an order review), photos or a video, a rating and tags go out through UploadPresenter.
 */
public class PublishActivity extends PublishShowProductActivity {
}
