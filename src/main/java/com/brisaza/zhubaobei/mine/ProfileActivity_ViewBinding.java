/*
 * Binds ProfileActivity's views and click handlers through ButterKnife's Utils lookups, and
 * unbinds them again. The constructor fills five fields on the activity: the avatar, the name
 * editor, the sex and birthday texts, and the save button. It also wires five debounced click
 * listeners that forward to setBtnSave, setAvatarLayout, setBirthdayLayout, setAddressLayout and
 * setSexLayout. The clicked views are kept in this class's own fields so that unbind can detach
 * their listeners later. unbind may run only after binding and only once.
 */
package com.brisaza.zhubaobei.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;
import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also makes it the marker for bindings that are already cleared.
     */
    private ProfileActivity target;

    /**
     * Held only so unbind can remove this view's listener; the other four view fields below serve
     * the same role.
     */
    private View viewAvatarLayout;

    private View viewAddressLayout;

    private View viewBirthdayLayout;

    private View viewSexLayout;

    private View viewSaveProfile;

    @UiThread
    public ProfileActivity_ViewBinding(ProfileActivity target) {
        // Uses the window's decor view as the search root, so each id may sit anywhere in the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", CircleImageView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", EditText.class);
        target.mSexTextView = Utils.findRequiredViewAsType(source, R.id.sex, "field 'mSexTextView'", TextView.class);
        target.mBirthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'mBirthday'", TextView.class);
        // The save button is both a field and a click target, so it is looked up once as a plain
        // View and then cast, and the same instance carries the listener.
        view = Utils.findRequiredView(source, R.id.materialButton_save_profile, "field 'materialButton_save_profile' and method 'setBtnSave'");
        target.materialButton_save_profile = Utils.castView(view, R.id.materialButton_save_profile, "field 'materialButton_save_profile'", MaterialButton.class);
        viewSaveProfile = view;
        // DebouncingOnClickListener drops repeated clicks that arrive before the first one is
        // handled, so a quick double tap reaches setBtnSave once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setBtnSave();
            }
        });
        // The avatar, birthday, address and sex rows are not stored on the activity; only their
        // click methods are bound.
        view = Utils.findRequiredView(source, R.id.avatarLayout, "method 'setAvatarLayout'");
        viewAvatarLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setAvatarLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.birthdayLayout, "method 'setBirthdayLayout'");
        viewBirthdayLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setBirthdayLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.addressLayout, "method 'setAddressLayout'");
        viewAddressLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setAddressLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.sexLayout, "method 'setSexLayout'");
        viewSexLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setSexLayout();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfileActivity target = this.target;
        // A second unbind call fails here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field writes, so the check above catches any later call.
        this.target = null;

        target.mAvatar = null;
        target.mUserName = null;
        target.mSexTextView = null;
        target.mBirthday = null;
        target.materialButton_save_profile = null;

        // Removing the listeners drops the anonymous classes' hold on the activity, which they
        // keep through the final target parameter.
        viewSaveProfile.setOnClickListener(null);
        viewSaveProfile = null;
        viewAvatarLayout.setOnClickListener(null);
        viewAvatarLayout = null;
        viewBirthdayLayout.setOnClickListener(null);
        viewBirthdayLayout = null;
        viewAddressLayout.setOnClickListener(null);
        viewAddressLayout = null;
        viewSexLayout.setOnClickListener(null);
        viewSexLayout = null;
    }
}
