/*
 * Bottom share dialog with buttons for several platforms, a contact invite and a link copy. Every
 * button first asks for storage permission. The platform buttons then pass the chosen SHARE_MEDIA
 * to the OnShareClickListener and dismiss. The contact button asks for contacts and SMS permission
 * and opens the system contact picker. Its result stores the picked number and calls
 * presenter.saveShare with SMS. The link button calls saveShare with no media, and the presenter's
 * showShareResult callback builds the invite URL and either copies it or opens an SMS draft.
 * setTitle, setShowPeople and setShowCircle are read only in onViewCreated, so they must be called
 * before the dialog is shown.
 */
package com.brisaza.zhubaobei.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.invitation.presenter.InviteContract;
import com.brisaza.zhubaobei.invitation.presenter.InvitePresenter;
import com.brisaza.zhubaobei.model.User;
import com.brisaza.zhubaobei.model.result.Contact;
import com.brisaza.zhubaobei.model.result.Deposits;
import com.brisaza.zhubaobei.model.result.InviteList;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ShareFragment extends RxDialogFragment implements View.OnClickListener, InviteContract.View {

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * Null until onViewCreated; the contact result and link click both depend on it.
     */
    private InvitePresenter presenter;
    @BindView(R.id.weixin)
    TextView mWeiXinShare;
    @BindView(R.id.qq)
    TextView mQQShare;
    @BindView(R.id.sina)
    TextView mSinaShare;
    @BindView(R.id.people)
    TextView mPeopleShare;
    @BindView(R.id.link)
    TextView mLinkShare;
    @BindView(R.id.circle)
    TextView mCircle;

    /**
     * When null, onClick ignores every button, even the contact and link buttons that do not call
     * it.
     */
    private OnShareClickListener shareClickListener;
    /**
     * Filled from the picked contact in onActivityResult; showShareResult sends the SMS to element
     * 1, so the SMS branch relies on a contact having been picked first.
     */
    private String[] phoneNumbers;
    private String title;
    /**
     * Both flags take effect only in onViewCreated; changing them later has no visible effect.
     */
    private boolean showPeople = true;
    private boolean showCircle = true;

    /**
     * Request code that onActivityResult matches the contact picker's result against.
     */
    private static final int PICK_CONTACT = 0;

    /**
     * Queries phone rows rather than contacts, so a contact with two numbers gives two entries,
     * sorted by display name in the device locale. Numbers are trimmed, and spaces and '+' are
     * removed: "+1 555 0100" becomes "15550100".
     */
    private List<Contact> readContacts() {
        List<Contact> contacts = new ArrayList<>();
        Cursor cursor;
        // 获取手机联系人
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        ContentResolver resolver = getActivity().getContentResolver();
        String[] projection = new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        cursor = resolver.query(uri, projection, null, null, "display_name COLLATE LOCALIZED ASC");
        while (cursor.moveToNext()) {
            @SuppressLint("Range") String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            @SuppressLint("Range") String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            Contact contact = new Contact();
            contact.setName(name);
            contact.setMobile(String.valueOf(number.trim().replace(" ", "").replace("+", "")));
            contacts.add(contact);
        }
        // Closes the cursor after the loop to release the database resources.
        cursor.close();
        return contacts;
    }

    @SuppressLint("CheckResult")
    private void pickContact() {
        RxPermissions permissions = new RxPermissions(getActivity());
        // RxPermissions emits one Boolean that is true only if both permissions are granted; when
        // it is false nothing happens and the dialog stays open.
        permissions.request("android.permission.READ_CONTACTS", "android.permission.SEND_SMS").subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(@NonNull Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    readContacts();
                    Intent pickContactIntent = new Intent();
                    pickContactIntent.setAction(Intent.ACTION_PICK);
                    // ACTION_PICK on the contacts URI opens the system picker, which returns the
                    // chosen contact's URI as the result intent's data.
                    pickContactIntent.setData(ContactsContract.Contacts.CONTENT_URI);
                    // The result comes back in onActivityResult under PICK_CONTACT.
                    startActivityForResult(pickContactIntent, PICK_CONTACT);
                }
            }
        });
    }

    /**
     * Must be called before the view is created; it controls whether the contact button is shown.
     */
    public void setShowPeople(boolean showPeople) {
        this.showPeople = showPeople;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for PICK_CONTACT with non-null data is handled. A cancelled pick does
        // nothing.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case PICK_CONTACT:
                        if (data != null) {
                            // The SMS media passed to saveShare is what later sends
                            // showShareResult down its SMS branch, and not the clipboard branch
                            // used by the link button.
                            phoneNumbers = CommonUtil.getContactInfo(data.getData(), getActivity());
                            presenter.saveShare("3", SHARE_MEDIA.SMS);
                        }
                        break;
                }
                break;
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onClick(final View view) {
        // Returns before any permission prompt, so no button does anything until a listener is
        // set.
        if (shareClickListener == null) {
            return;
        }
        RxPermissions permissions = new RxPermissions(getActivity());
        // Both storage permissions are requested for every button; if either is denied, the click
        // is dropped silently.
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // Each platform branch reports its media to the listener and then
                            // closes the dialog; the chosen media is the only data passed.
                            switch (view.getId()) {
                                case R.id.weixin:
                                    shareClickListener.onShareClick(SHARE_MEDIA.WEIXIN);
                                    dismiss();
                                    return;
                                case R.id.sina:
                                    shareClickListener.onShareClick(SHARE_MEDIA.SINA);
                                    dismiss();
                                    return;
                                case R.id.qq:
                                    shareClickListener.onShareClick(SHARE_MEDIA.QQ);
                                    dismiss();
                                    return;
                                case R.id.circle:
                                    shareClickListener.onShareClick(SHARE_MEDIA.WEIXIN_CIRCLE);
                                    dismiss();
                                    return;
                                case R.id.people:
                                    // Unlike the other branches, this one returns without calling
                                    // dismiss(). The fragment has to stay attached to receive the
                                    // contact result.
                                    pickContact();
                                    return;
                                case R.id.link:
                                    // The invitation link needs a saved share; showShareResult
                                    // copies it, told apart from the SMS invite by a null media.
                                    presenter.saveShare("", null);
                                    return;
                            }
                        }
                    }
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NORMAL keeps the dialog frame, and AppDialogTheme supplies its look.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All six buttons share onClick, which tells them apart by view id; the cancel button is
        // wired separately through @OnClick.
        mWeiXinShare.setOnClickListener(this);
        mQQShare.setOnClickListener(this);
        mSinaShare.setOnClickListener(this);
        mPeopleShare.setOnClickListener(this);
        mLinkShare.setOnClickListener(this);
        mCircle.setOnClickListener(this);
        // GONE removes the hidden buttons from the layout, so the remaining ones close up.
        mPeopleShare.setVisibility(showPeople ? View.VISIBLE : View.GONE);
        mCircle.setVisibility(showCircle ? View.VISIBLE: View.GONE);
        // The fragment passes itself as the contract view, so the presenter's results come back to
        // showShareResult and showMessage.
        presenter = new InvitePresenter(this);
        // An empty or null title keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(title)) {
            mShareTitle.setText(title);
        }
    }

    @BindView(R.id.shareTitle)
    TextView mShareTitle;

    /**
     * Bound to btn_cancel by the binding class; it only closes the dialog.
     */
    @OnClick(R.id.btn_cancel)
    void setCancel() {
        dismiss();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShowCircle(boolean showCircle) {
        this.showCircle = showCircle;
    }

    private void sendSms(String phone, String msg) {
        // If the number is not in a dialable format, nothing happens: the listener is not told and
        // no SMS app opens.
        boolean canSend = PhoneNumberUtils.isGlobalPhoneNumber(phone);
        if (canSend) {
            // The listener hears about SMS before the composer opens, so it sees the same kind of
            // event as for the other platforms.
            shareClickListener.onShareClick(SHARE_MEDIA.SMS);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SENDTO);
            // SENDTO with an smsto: URI opens an SMS app with the recipient filled in, and
            // sms_body pre-fills the text.
            intent.setData(Uri.parse("smsto:" + phone));
            intent.putExtra("sms_body", msg);
            startActivity(intent);
        }
    }

    public void setOnShareClickListener(OnShareClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    /**
     * Callback through which the host performs the actual share for the chosen platform.
     */
    public interface OnShareClickListener {
        public void onShareClick(SHARE_MEDIA share_media);
    }

    @androidx.annotation.NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The window is adjusted after creation: the common_alpha background, full width and
        // content height, anchored to the bottom, and closed by a tap outside.
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.common_alpha);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        dialog.getWindow().setWindowAnimations(R.style.AppDialogTheme);
        return dialog;
    }

    @Override
    public void showShareResult(String inviteId, SHARE_MEDIA media) {
        // The path is appended with no separator, so the base URL must end with '/'. Example: base
        // B and inviteId 42 give B + "h5/invite/memberInviteUrl?inviteId=42".
        String baseUrl = CommonUtil.getBaseUrl();
        // A null media marks the link button's request: the URL is copied to the clipboard, a
        // toast reports the copy, and the dialog closes without any SMS.
        if (media == null) {
            ClipboardManager clip = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            clip.setPrimaryClip(ClipData.newPlainText("Label", baseUrl + "h5/invite/memberInviteUrl?inviteId=" + inviteId));
            ToastUtil.showLong("已复制到剪贴板");
            dismiss();
            return;
        }
        // Takes the most recently stored User row to put the sender's nickname into the invite
        // text.
        User user = DataSupport.findLast(User.class);
        String msg = "亲，【" + user.getNickName() + "】领取了体验会员，" +
                "邀请你一起来0元租珠宝！" + baseUrl + "h5/invite/memberInviteUrl?inviteId=" + inviteId + "快来领取吧。";
        sendSms(phoneNumbers[1], msg);
        dismiss();
    }

    /**
     * This dialog shows no deposit or invite-list data; these contract methods are left empty on
     * purpose.
     */
    @Override
    public void showDeposits(Deposits deposits) {

    }

    @Override
    public void showInviteList(InviteList inviteList) {

    }

    @Override
    public void showMessage(String message) {
        // Messages from the presenter are shown as a long toast.
        ToastUtil.showLong(message);
    }
}
