/*
 * Shows one picture and, when tapped, opens PictureActivity on the whole list at this picture's
 * index. The setters must be called before the fragment's data step runs. initData loads imageUrl
 * with GlideHelper, and the click handler passes pictures and position as the "picture" and
 * "position" extras that PictureActivity reads.
 */
package com.brisaza.zhubaobei.productdetail;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseFragment;
import com.brisaza.zhubaobei.utils.GlideHelper;

import java.util.ArrayList;

public class PictureFragment extends RxBaseFragment {
    @BindView(R.id.imageView)
    ImageView mImageView;

    private ArrayList<String> pictures;
    private String imageUrl;
    /**
     * Index into pictures where PictureActivity starts. It stays 0 if setPosition is never called.
     */
    private int position;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_picture;
    }

    public void setPictures(ArrayList<String> pictures) {
        this.pictures = pictures;
    }

    @Override
    protected void initData(Bundle arguments) {
        GlideHelper.loadImage(getContext(), imageUrl, (mImageView));
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @OnClick(R.id.imageView)
    void setImageView() {
        Intent intent = new Intent(getContext(), PictureActivity.class);
        intent.putStringArrayListExtra("picture", pictures);
        intent.putExtra("position", position);
        startActivity(intent);
    }

}
