/*
 * ButterKnife-style view binding for LevelActivity: the constructor looks up every required view
 * by id, stores each one in the activity's fields, and wires click listeners that forward to
 * activity methods. Views that carry a listener are also kept in fields of this binder, so unbind
 * can later detach those listeners. unbind clears the activity's fields and the stored views, and
 * works only once. The activity's fields are usable only between construction and unbind, and
 * every lookup runs on the UI thread.
 */
package com.brisaza.zhubaobei.mine.level;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LevelActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind sets it to null, and that is how a second unbind call is
     * detected.
     */
    private LevelActivity target;

    /**
     * Each view that got a click listener is kept here only so unbind can remove that listener;
     * views bound without a listener are not stored.
     */
    private View avatarView;
    private View userNameView;
    private View levelNameView;
    private View dateView;
    private View joinVipView;
    private View kefuView;
    private View quanYiButton;

    @UiThread
    public LevelActivity_ViewBinding(LevelActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LevelActivity_ViewBinding(final LevelActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the message names both the field and
        // the click method that depend on it.
        view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'setAvatar'");
        // castView checks that the found view is a CircleImageView and throws with the field name
        // in the message if it is not.
        target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", CircleImageView.class);
        avatarView = view;
        // The debouncing listener drops a repeat click that arrives before its posted reset has
        // run, so a fast double tap calls setAvatar once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setAvatar();
            }
        });
        // userName, levelName and date all call openBenefitsForLevel, so the activity cannot tell
        // which of them was tapped.
        view = Utils.findRequiredView(source, R.id.userName, "field 'userName' and method 'openBenefitsForLevel'");
        target.userName = Utils.castView(view, R.id.userName, "field 'userName'", TextView.class);
        userNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openBenefitsForLevel();
            }
        });
        view = Utils.findRequiredView(source, R.id.levelName, "field 'levelName' and method 'openBenefitsForLevel'");
        target.levelName = Utils.castView(view, R.id.levelName, "field 'levelName'", ImageView.class);
        levelNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openBenefitsForLevel();
            }
        });
        // These views are only assigned to fields and get no listener, so a single typed lookup is
        // enough and nothing is kept for unbind.
        target.levelHint = Utils.findRequiredViewAsType(source, R.id.levelHint, "field 'levelHint'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
        // The layout id recyclerView2 is bound to the field subIconRecyclerView.
        target.subIconRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'subIconRecyclerView'", RecyclerView.class);
        target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
        target.subHint = Utils.findRequiredViewAsType(source, R.id.sub_hint, "field 'subHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.date, "field 'date' and method 'openBenefitsForLevel'");
        target.date = Utils.castView(view, R.id.date, "field 'date'", TextView.class);
        dateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openBenefitsForLevel();
            }
        });
        view = Utils.findRequiredView(source, R.id.joinVip, "field 'joinVip' and method 'setJoinVip'");
        target.joinVip = Utils.castView(view, R.id.joinVip, "field 'joinVip'", TextView.class);
        joinVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setJoinVip();
            }
        });
        target.vipBg = Utils.findRequiredViewAsType(source, R.id.vip_bg, "field 'vipBg'", ImageView.class);
        // The view with id kefu is stored in the activity field mImageView.
        view = Utils.findRequiredView(source, R.id.kefu, "field 'mImageView' and method 'callCustomerService'");
        target.mImageView = Utils.castView(view, R.id.kefu, "field 'mImageView'", ImageView.class);
        kefuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.callCustomerService();
            }
        });

        // btn_quanyi has no field in the activity; the only reason to look it up is to attach the
        // openBenefits listener.
        view = Utils.findRequiredView(source, R.id.btn_quanyi, "method 'openBenefits'");
        quanYiButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openBenefits();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local before clearing the field, so the rest of unbind still reaches
        // the activity.
        LevelActivity target = this.target;
        // A second call finds target null and throws instead of detaching listeners again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields leaves the activity with no view references once unbinding is done.
        target.avatar = null;
        target.userName = null;
        target.levelName = null;
        target.levelHint = null;
        target.recyclerView = null;
        target.title = null;
        target.hint = null;
        target.subIconRecyclerView = null;
        target.subTitle = null;
        target.subHint = null;
        target.date = null;
        target.joinVip = null;
        target.vipBg = null;
        target.mImageView = null;

        // Detaching each listener drops the anonymous listener's reference to the activity before
        // the stored view is cleared.
        avatarView.setOnClickListener(null);
        avatarView = null;
        userNameView.setOnClickListener(null);
        userNameView = null;
        levelNameView.setOnClickListener(null);
        levelNameView = null;
        dateView.setOnClickListener(null);
        dateView = null;
        joinVipView.setOnClickListener(null);
        joinVipView = null;
        kefuView.setOnClickListener(null);
        kefuView = null;
        quanYiButton.setOnClickListener(null);
        quanYiButton = null;
    }
}
