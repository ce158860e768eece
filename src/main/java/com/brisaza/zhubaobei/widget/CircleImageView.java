package com.brisaza.zhubaobei.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An image view drawn as a circle (the user's avatar on the promotion poster).
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
