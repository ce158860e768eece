/*
 * One page of the welcome pager. It shows one of four lead images chosen by position, and its
 * enter button opens MainActivity and closes the host activity with a fade.
 */
package com.brisaza.zhubaobei.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brisaza.zhubaobei.MainActivity;
import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseFragment;
import com.brisaza.zhubaobei.utils.GlideHelper;

public class WelcomeFragment extends RxBaseFragment{

    @BindView(R.id.imageView)
    ImageView mImageView;

    /**
     * Defaults to 0 and must be set through setPosition before initData runs, or the first image
     * is shown.
     */
    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_welcome;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Positions 0, 1 and 2 map to lead_1, lead_2 and lead_3, and any other value falls to
        // lead_4. For example, 3, 7 or -1 all show lead_4.
        if (position == 0)
            GlideHelper.loadImage(getContext(), R.drawable.lead_1, mImageView);
        else if (position == 1)
            GlideHelper.loadImage(getContext(), R.drawable.lead_2, mImageView);
        else if (position == 2)
            GlideHelper.loadImage(getContext(), R.drawable.lead_3, mImageView);
        else  GlideHelper.loadImage(getContext(), R.drawable.lead_4, mImageView);
    }

    public void setPosition(int position){
        this.position = position;
    }
    @OnClick(R.id.goin)
    void setLogin() {
        startActivity(new Intent(getContext(), MainActivity.class));
        getActivity().finish();
        // Called right after finish so the activity's exit uses a fade instead of the default
        // transition.
        getActivity().overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
    }
}
