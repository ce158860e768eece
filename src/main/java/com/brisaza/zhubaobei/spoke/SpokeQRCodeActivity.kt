/*
 * Shows the user's promotion QR code and lets them share or save a screenshot of the promotion
 * panel. initView creates SpokePromotionPresenter and asks it for the code, and the presenter
 * answers through showSpokeCode or showError. Sharing and saving capture
 * constrainLayout_promotion_shot at tap time into shareBitmap, so the image shows whatever the
 * panel holds at that moment. shareBitmap is shared by shareImage, the save branch and showShare.
 * showShare does not capture; it reuses the last bitmap taken.
 */
package com.brisaza.zhubaobei.spoke

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brisaza.zhubaobei.R
import com.brisaza.zhubaobei.common.RxBaseActivity
import com.brisaza.zhubaobei.model.result.SpokeCode
import com.brisaza.zhubaobei.spoke.presenter.SpokePromotionContract
import com.brisaza.zhubaobei.spoke.presenter.SpokePromotionPresenter
import com.brisaza.zhubaobei.utils.CommonUtil
import com.brisaza.zhubaobei.utils.FontHelper
import com.brisaza.zhubaobei.utils.GlideHelper
import com.brisaza.zhubaobei.utils.QRCode
import com.brisaza.zhubaobei.utils.RxBus
import com.brisaza.zhubaobei.utils.ShotUtil
import com.brisaza.zhubaobei.utils.TextViewJustified
import com.brisaza.zhubaobei.utils.ToastUtil
import com.brisaza.zhubaobei.widget.CircleImageView
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage

class SpokeQRCodeActivity : RxBaseActivity(), SpokePromotionContract.View, View.OnClickListener {
    override fun resolveTitle(): Any {
        return R.string.my_promotion_qrcode
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_spoke_qrcode
    }

    /**
     * Set in initView; calls made through ?. before then do nothing.
     */
    private var presenter: SpokePromotionPresenter? = null

    override fun initView() {
        presenter = SpokePromotionPresenter(this)
        FontHelper.applyFont(this, this.findViewById(R.id.textView_agent_for_zbb), "fonts/三极义黑简体精简.ttf")

        // Loading starts before the click listeners are attached, and the reply arrives later
        // through showSpokeCode or showError.
        presenter?.loadSpokeCode()
        findViewById<View>(R.id.textView_share_friend).setOnClickListener(this)
        findViewById<View>(R.id.textView_share_friend_circle).setOnClickListener(this)
        findViewById<View>(R.id.textView_share_qq).setOnClickListener(this)
        findViewById<View>(R.id.textView_share_shot_friend).setOnClickListener(this)
        findViewById<View>(R.id.textView_save_shot_shot).setOnClickListener(this)
        findViewById<View>(R.id.textView_save_file).setOnClickListener(this)
        findViewById<View>(R.id.btn_share).setOnClickListener(this)
        TextViewJustified.justifyText(this, R.string.agent_for_zbb, R.id.textView_agent_for_zbb, findViewById(R.id.constrainLayout_promotion_shot), 15f, 10f)
    }


    /**
     * The three share views map to their SHARE_MEDIA platform, and the save view captures and
     * saves the panel.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.textView_share_friend -> shareImage(SHARE_MEDIA.WEIXIN)
            R.id.textView_share_friend_circle -> shareImage(SHARE_MEDIA.WEIXIN_CIRCLE)
            R.id.textView_share_qq -> shareImage(SHARE_MEDIA.QQ)
            R.id.textView_save_file -> {
                val constrainLayout = this.findViewById<ConstraintLayout>(R.id.constrainLayout_promotion_shot)
                this.shareBitmap = ShotUtil.shot(constrainLayout)
                // The toast text is the prefix followed by whatever path string saveBitmap
                // returns.
                ToastUtil.showLong("图片已保存到" + ShotUtil.saveBitmap(this, this.shareBitmap))
            }
        }
    }

    private fun shareImage(media: SHARE_MEDIA) {
        val constrainLayout = this.findViewById<ConstraintLayout>(R.id.constrainLayout_promotion_shot)
        shareBitmap = ShotUtil.shot(constrainLayout)
        val image = UMImage(this, shareBitmap)
        // The share image is scaled when compressed, and its thumbnail is a second UMImage built
        // from the same bitmap.
        image.compressStyle = UMImage.CompressStyle.SCALE
        image.setThumb(UMImage(this, shareBitmap))

        ShareAction(this)
                .withMedia(image)
                .setPlatform(media)
                .setCallback(shareListener).share()

        // The sticky event is posted right after share() is called, not in a success callback, so
        // it goes out whatever the share's outcome. Being sticky, it also reaches subscribers that
        // register later.
        RxBus.getInstance().postStickyDefault("rx_update_user_info")
    }

    /**
     * Holds the most recent panel screenshot; it is null until the first share or save tap.
     */
    private var shareBitmap: Bitmap? = null

    override fun showSpokeCode(spokeCode: SpokeCode) {
        // The QR image is set only for a non-empty inviteUrl, so otherwise the view keeps its
        // layout content. For inviteUrl "abc" the encoded text is the base URL followed by
        // "h5/abc".
        if (!spokeCode.body.inviteUrl.isNullOrEmpty()) {
            // Level H is ZXing's highest error correction, so the code can still be read when part
            // of it is obscured.
            val bitmap = QRCode.encodeToBitmap(CommonUtil.getBaseUrl()
                    + "h5/" + spokeCode.body.inviteUrl, 500, 500, ErrorCorrectionLevel.H)
            this.findViewById<ImageView>(R.id.imageView_qrcode_spoke).setImageBitmap(bitmap)
        }
        GlideHelper.loadImage(this, spokeCode.body.photo, this.findViewById<CircleImageView>(R.id.imageView_user_spoke))
        findViewById<TextView>(R.id.textView_user_name_spoke_qrcode).text = spokeCode.body.name
        findViewById<TextView>(R.id.textView_my_code).text = spokeCode.body.qrCode
    }

    /**
     * Shares to the platform the presenter passes, using shareBitmap as last captured by
     * shareImage or the save branch.
     */
    override fun showShare(id: String, platform: SHARE_MEDIA) {
        val image = UMImage(this, shareBitmap)
        image.compressStyle = UMImage.CompressStyle.SCALE
        image.setThumb(UMImage(this, shareBitmap))

        ShareAction(this)
                .withMedia(image)
                .setPlatform(platform)
                .setCallback(shareListener).share()

        RxBus.getInstance().postStickyDefault("rx_update_user_info")
    }

    override fun showError(msg: String) {
        ToastUtil.showLong(msg)
    }

    /**
     * None of the callbacks act, so a share's start, success, failure or cancel leaves the screen
     * unchanged.
     */
    private val shareListener = object : UMShareListener {
        /**
         * 分享开始的回调
         * @param platform 平台类型
         */
        override fun onStart(platform: SHARE_MEDIA) {
        }

        /**
         * 分享成功的回调
         * @param platform 平台类型
         */
        override fun onResult(platform: SHARE_MEDIA) {

        }

        /**
         * 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        override fun onError(platform: SHARE_MEDIA, t: Throwable) {
        }

        /**
         * 分享取消的回调
         * @param platform 平台类型
         */
        override fun onCancel(platform: SHARE_MEDIA) {
        }
    }

}
