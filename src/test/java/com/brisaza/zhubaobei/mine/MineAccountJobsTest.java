/*
 * Tests the member's profile, the address list and form, the invitation list and the follow list,
 * using Robolectric against the server that ServerTest runs. Before each test a member id and
 * token go into preferences and a User record is saved, which ProfileActivity reads to fill its
 * fields. The helpers lay out a RecyclerView to reach a row and read or type text. They also click
 * with the main looper idled before and after, and read the latest toast or a JSON string field.
 */
package com.brisaza.zhubaobei.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.ServerTest;
import com.brisaza.zhubaobei.model.AddressBody;
import com.brisaza.zhubaobei.model.User;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Profile, addresses, whom I invited, people I follow. */
public class MineAccountJobsTest extends ServerTest {

    @Before
    public void signIn() {
        SpUtil.getInstance().putString("user_id", "1");
        SpUtil.getInstance().putString("access_token", "t1");
        User user = new User();
        user.setUserId("1");
        user.setNickName("小美");
        user.setSex("2");
        // The birthday is stored with a time part; the profile shows and sends only the date.
        user.setBirthday("1990-05-01 00:00:00");
        // With no new photo chosen, this avatar path goes back to the server unchanged as photo.
        user.setAvatar("avatar/me.png");
        user.setPoint("1250");
        user.save();
    }

    static View row(RecyclerView rv, int position) {
        // Measuring and laying out at 1080 by 4000 pixels creates holders for the visible rows;
        // without it findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** ButterKnife drops a click that comes before the main looper ran since the last one; dialogs answer through it. */
    static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        // String.valueOf turns a missing toast into "null", so equals comparisons never throw.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    @Test
    public void editProfile() {
        ProfileActivity a = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("小美", text(a, R.id.userName));
        assertEquals("女", text(a, R.id.sex));
        assertEquals("1990-05-01", text(a, R.id.birthday));

        // The surrounding spaces are trimmed before sending, as the name assertion shows.
        type(a, R.id.userName, "  美美 ");
        click(a.findViewById(R.id.sexLayout));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button accepts the picker's current choice. This switches sex from the
        // stored 2 to 1, shown as 男.
        click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("男", text(a, R.id.sex));
        // Saving sends every profile field, including the unchanged birthday and avatar.
        click(a.findViewById(R.id.materialButton_save_profile));

        JsonObject sent = waitForRequest("api/member/mine/updateInfo").json();
        assertEquals("美美", str(sent, "name"));
        assertEquals("1", str(sent, "sex"));
        assertEquals("1990-05-01", str(sent, "birthday"));
        assertEquals("avatar/me.png", str(sent, "photo"));
        waitFor(a::isFinishing);
        assertEquals("保存成功", toast());
    }

    @Test
    public void changeAvatar() throws Exception {
        ProfileActivity a = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        click(a.findViewById(R.id.avatarLayout));
        // The picker intent is kept so that the result can be delivered as its answer.
        Intent toPicker = shadowOf(a).getNextStartedActivity();
        File photo = new File(a.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 400 by 400 PNG is written so the upload has a file to read.
            Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // The result is delivered with request code 1004 and the extra_result_items key, and its
        // list holds the one saved file.
        shadowOf(a).receiveResult(toPicker, 1004, new Intent().putExtra("extra_result_items", items));

        // The dbpath in the upload answer replaces the old avatar as photo in the save request.
        answer("api/upload/filedeal", "{\"dbpath\":\"upload/avatar_1.png\"}");
        click(a.findViewById(R.id.materialButton_save_profile));
        assertEquals("upload/avatar_1.png",
                str(waitForRequest("api/member/mine/updateInfo").json(), "photo"));
        // The upload body is multipart, so it holds a filename= part for the file.
        assertTrue(server.lastRequest("api/upload/filedeal").body.contains("filename="));
    }

    @Test
    public void profileRules() {
        ProfileActivity a = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // A blank name and an eleven-character name are both refused with the same toast before
        // any request is sent.
        type(a, R.id.userName, "  ");
        click(a.findViewById(R.id.materialButton_save_profile));
        assertEquals("用户名为空或者过长", toast());
        type(a, R.id.userName, "一二三四五六七八九十一");
        click(a.findViewById(R.id.materialButton_save_profile));
        assertEquals("用户名为空或者过长", toast());

        // A server refusal shows its message and keeps the screen open, though the request did go
        // out.
        answerError("api/member/mine/updateInfo", "昵称已被使用");
        type(a, R.id.userName, "美美");
        click(a.findViewById(R.id.materialButton_save_profile));
        waitFor(() -> toast().equals("昵称已被使用"));
        assertFalse(a.isFinishing());
        assertTrue(server.lastRequest("api/member/mine/updateInfo") != null);
    }

    @Test
    public void manageAddresses() {
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // The list loads from the server, so the test waits for its one row before laying it out.
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        View first = row(rv, 0);
        assertEquals("上海市浦东新区世纪大道1号", text(first, R.id.title));
        assertEquals("默认", text(first, R.id.btn_default));

        // add: region from the picker, then save
        click(list.findViewById(R.id.btnAdd));
        EditAddressActivity add = Robolectric.buildActivity(EditAddressActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        type(add, R.id.userName, "李四");
        type(add, R.id.phone, "13900000000");
        type(add, R.id.detailAddress, "天河路2号");
        click(add.findViewById(R.id.addressLayout));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Accepting the region picker fills the address field with province, city and district
        // joined.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("北京市北京市东城区", text(add, R.id.address));
        click(add.findViewById(R.id.save));
        JsonObject sent = waitForRequest("api/member/mine/addressAdd").json();
        assertEquals("李四", str(sent, "name"));
        assertEquals("13900000000", str(sent, "mobile"));
        // A new address is sent as not default, with default_flag N.
        assertEquals("N", str(sent, "default_flag"));
        waitFor(add::isFinishing);

        // edit: the row's data goes to the form, saving updates that id
        click(row(rv, 0).findViewById(R.id.btn_edit));
        Intent toEdit = shadowOf(list).getNextStartedActivity();
        EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class, toEdit).setup().get();
        assertEquals("张三", text(edit, R.id.userName));
        click(edit.findViewById(R.id.save));
        assertEquals("11", str(waitForRequest("api/member/mine/addressUpdate").json(), "id"));

        // delete after confirming, then the list reloads
        click(row(rv, 0).findViewById(R.id.btn_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Only the OK in the confirm dialog sends the delete request with the row id.
        click(confirm.findViewById(R.id.textView_confirm_ok));
        assertEquals("11", str(waitForRequest("api/member/mine/addressDelete").json(), "id"));

        // pick: a tap on the row hands the address back
        click(row(rv, 0));
        assertEquals(401, shadowOf(list).getResultCode());
        AddressBody picked = shadowOf(list).getResultIntent().getParcelableExtra("data");
        assertEquals("世纪大道1号", picked.getAddress());
    }

    @Test
    public void addressFormRules() {
        EditAddressActivity a = Robolectric.buildActivity(EditAddressActivity.class).setup().get();
        // Each save reports the first empty field in this order: recipient, phone, region,
        // detailed address. None of these saves reaches the server.
        click(a.findViewById(R.id.save));
        assertEquals("收件人不能为空", toast());
        type(a, R.id.userName, "李四");
        click(a.findViewById(R.id.save));
        assertEquals("手机号码不能为空", toast());
        type(a, R.id.phone, "13900000000");
        click(a.findViewById(R.id.save));
        assertEquals("地区信息不能为空", toast());
        ((TextView) a.findViewById(R.id.address)).setText("上海市上海市黄浦区");
        click(a.findViewById(R.id.save));
        assertEquals("详细地址不能为空", toast());
        assertEquals(null, server.lastRequest("api/member/mine/addressAdd"));

        // With the server stopped, the save shows a network error and leaves the form open.
        server.stop();
        type(a, R.id.detailAddress, "南京东路1号");
        click(a.findViewById(R.id.save));
        waitFor(() -> toast().equals("访问网络出错"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void myInvitations() {
        MyInvitationActivity a = Robolectric.buildActivity(MyInvitationActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Both rows are waited for. Row 0 is accepted and shows its month; row 1 is pending and
        // its date area is still visible.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        View first = row(rv, 0);
        assertEquals("李四", text(first, R.id.userName));
        assertEquals("邀请成功", text(first, R.id.status));
        assertEquals("2024年05月", text(first, R.id.date));
        assertEquals("待接受", text(row(rv, 1), R.id.status));
        assertEquals(View.VISIBLE, row(rv, 1).findViewById(R.id.dateLayout).getVisibility());
        // The first page is requested as pageNum 1.
        assertEquals("1", str(server.lastRequest("api/invite/memberInviteList").json(), "pageNum"));
    }

    @Test
    public void peopleIFollow() {
        MyFollowActivity a = Robolectric.buildActivity(MyFollowActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Each row shows its own follow state, followed for the first and not followed for the
        // second.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("赵六", text(row(rv, 0), R.id.userName));
        assertEquals("已关注", text(row(rv, 0), R.id.follow_status));
        assertEquals("金店", text(row(rv, 1), R.id.userName));
        assertEquals("未关注", text(row(rv, 1), R.id.follow_status));
    }
}
