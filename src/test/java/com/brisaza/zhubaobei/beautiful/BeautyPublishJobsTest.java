/*
 * Drives PublishActivity under Robolectric against ServerTest's stub server, fills in the form the
 * way a user would, and checks the JSON body posted to api/share/saveShareInfo. Each test first
 * supplies an order, either by seeding BeautyApp's order list or by running OrderListActivity and
 * handing its result back. It then opens the screen with open, which waits until the footer's tag
 * flow has four children. fillIn only works after open, because it reads the footer row of the
 * recycler view. published blocks until the save request has arrived, and signedIn signs the user
 * in before every test.
 */
package com.brisaza.zhubaobei.beautiful;

import static com.brisaza.zhubaobei.beautiful.BeautyJobsTest.click;
import static com.brisaza.zhubaobei.beautiful.BeautyJobsTest.row;
import static com.brisaza.zhubaobei.beautiful.BeautyJobsTest.signIn;
import static com.brisaza.zhubaobei.beautiful.BeautyJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.ServerTest;
import com.brisaza.zhubaobei.common.BeautyApp;
import com.brisaza.zhubaobei.model.result.OrderList;
import com.brisaza.zhubaobei.widget.StarView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;
import com.vincent.filepicker.filter.entity.VideoFile;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

/** Publishing a post (an order to review, a rating, tags, photos or a video), as PublishActivity. */
public class BeautyPublishJobsTest extends ServerTest {

    /**
     * One order in the JSON shape that OrderList.BodyBean.ListBean parses, with id 101 and a
     * single item; reviewAnOrderWithRatingAndTags expects that id back as orderId.
     */
    private static final String ORDER = "{\"id\":\"101\",\"code\":\"O202405010001\",\"create_date\":\"2024-05-01 10:00:00\",\"items\":["
            + "{\"prod_id\":\"1\",\"prod_name\":\"18K金钻石项链\",\"num\":\"1\",\"rent_flag\":\"Y\",\"rent_unit\":\"week\",\"rent_term\":\"1\"}]}";

    @Before
    public void signedIn() {
        signIn();
    }

    /**
     * The activity is built and run through its whole setup lifecycle. Waiting for four children
     * in the tag flow means the tag list has loaded and been drawn, so fillIn can click child 0.
     */
    private PublishActivity open(Intent intent) {
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
        waitFor(() -> footer(publish).<ViewGroup>findViewById(R.id.flow_layout).getChildCount() == 4);
        return publish;
    }

    /** The footer under the order list: rating, description, pictures, video, tags. */
    private static View footer(PublishActivity publish) {
        // The footer is the adapter's last row, at item count minus one. With no order it is
        // position 0; with one order it is position 1, after the order row at 0.
        RecyclerView rv = publish.findViewById(R.id.recyclerView);
        return row(rv, rv.getAdapter().getItemCount() - 1);
    }

    /** Tag 0 (项链), 4 stars, a description. */
    private static void fillIn(PublishActivity publish) {
        View footer = footer(publish);
        // Choosing tag 0 is what later appears as labelId "1" in the posted body, and the star
        // mark of 4 becomes commentPoint 4.0.
        click(((ViewGroup) footer.findViewById(R.id.flow_layout)).getChildAt(0).findViewById(R.id.tv_tag));
        ((StarView) footer.findViewById(R.id.starView)).setStarMark(4);
        ((EditText) footer.findViewById(R.id.content)).setText("项链很好看");
    }

    /**
     * Sends a down and then an up 10 ms later at a point 5 px inside the child's top-left corner,
     * dispatched to the parent RecyclerView rather than clicked on the child. That way a touch
     * listener on the recycler view sees the tap, and idling the main looper lets any activity
     * start it causes be recorded.
     */
    private static void tap(View child) {
        RecyclerView rv = (RecyclerView) child.getParent();
        long t = SystemClock.uptimeMillis();
        float x = child.getLeft() + 5, y = child.getTop() + 5;
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the JSON body of the save request, waiting first until the stub server has seen one
     * on that path.
     */
    private JsonObject published() {
        return waitForRequest("api/share/saveShareInfo").json();
    }

    @Test
    public void reviewAnOrderWithRatingAndTags() {
        // The order list is seeded before the activity is built; row 0 of the recycler view then
        // shows that order's code.
        BeautyApp.getInstance().setOrderList(new ArrayList<>(Collections.singletonList(new Gson().fromJson(ORDER, OrderList.BodyBean.ListBean.class))));
        // The orderComment extra opens the screen in order-review mode, which hides the top bar,
        // as the next line checks.
        PublishActivity publish = open(new Intent().putExtra("orderComment", "orderComment"));
        assertEquals(View.GONE, publish.findViewById(R.id.topBarLayout).getVisibility());
        assertEquals("订单编号：O202405010001", text(row(publish.findViewById(R.id.recyclerView), 0), R.id.name));
        fillIn(publish);
        click(publish.findViewById(R.id.btn_publish));
        JsonObject sent = published();
        assertEquals("101", sent.get("orderId").getAsString());
        assertEquals(4.0, sent.get("commentPoint").getAsDouble(), 0);
        assertEquals("1", sent.get("labelId").getAsString());
        assertEquals("项链很好看", sent.get("content").getAsString());
        // The success toast and finish only follow the server's reply, so the test polls rather
        // than checking at once.
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(publish.isFinishing());
    }

    @Test
    public void publishPhotosOfAChosenOrder() throws IOException {
        PublishActivity publish = open(new Intent());
        click(publish.findViewById(R.id.btn_select_order));
        // Choosing an order starts OrderListActivity for a result; the test builds that activity
        // itself from the captured intent, because Robolectric records started activities without
        // running them.
        ShadowActivity.IntentForResult pick = shadowOf(publish).getNextStartedActivityForResult();
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class, pick.intent).setup().get();
        // The order page is requested with status "4".
        assertEquals("4", waitForRequest("api/order/page").json().get("status").getAsString());
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        click(row(list, 0).findViewById(R.id.title));
        click(orders.findViewById(R.id.btn_select));
        // The chosen order comes back with result code 303 and no data; after the result is handed
        // back, the footer counts one product.
        assertEquals(303, shadowOf(orders).getResultCode());
        shadowOf(publish).receiveResult(pick.intent, 303, null);
        assertEquals("共1种商品", text(footer(publish), R.id.product_count));

        // Tapping the first cell of the picture grid starts a picker for a result, whose intent is
        // captured on the next line.
        tap(footer(publish).<ViewGroup>findViewById(R.id.picRecyclerView).getChildAt(0));
        Intent grid = shadowOf(publish).getNextStartedActivityForResult().intent;
        // A real temp file is written, so the path returned in the ImageItem under
        // extra_result_items points at an existing file.
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        shadowOf(publish).receiveResult(grid, 1004,
                new Intent().putExtra("extra_result_items", new ArrayList<>(Collections.singletonList(item))));
        fillIn(publish);
        click(publish.findViewById(R.id.btn_publish));
        JsonObject sent = published();
        // No upload answer is set in this test, so the stored path is the stub server's default
        // answer; videoPath stays empty when no video was chosen.
        assertEquals("upload/picture.jpg", sent.get("imagePath").getAsString());
        assertEquals("", sent.get("videoPath").getAsString());
        assertEquals("101", sent.get("orderId").getAsString());
    }

    @Test
    public void publishAVideo() throws IOException {
        // The upload answer is set before anything is uploaded, so the video upload returns
        // upload/clip.mp4 as dbpath.
        answer("api/upload/filedeal", "{\"dbpath\":\"upload/clip.mp4\"}");
        BeautyApp.getInstance().setOrderList(new ArrayList<>(Collections.singletonList(new Gson().fromJson(ORDER, OrderList.BodyBean.ListBean.class))));
        PublishActivity publish = open(new Intent());
        click(footer(publish).findViewById(R.id.addVideo));
        Intent picker = shadowOf(publish).getNextStartedActivityForResult().intent;
        File video = File.createTempFile("clip", ".mp4");
        // Registers a frame for this path with the shadow retriever, so a frame can be read from
        // the otherwise empty video file.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1,
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        ArrayList<VideoFile> picked = new ArrayList<>(Collections.singletonList(new VideoFile("clip", video.getPath())));
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ResultPickVideo", picked));
        fillIn(publish);
        click(publish.findViewById(R.id.btn_publish));
        JsonObject sent = published();
        assertEquals("upload/clip.mp4", sent.get("videoPath").getAsString());
        assertEquals("upload/preview_clip.gif", sent.get("thumbnail").getAsString());
        // When only a video is posted, imagePath is sent as an empty string.
        assertEquals("", sent.get("imagePath").getAsString());
    }

    /** A post needs an order and a description; the server's refusal is shown. */
    @Test
    public void publishRulesAndRefusal() {
        // With no order seeded, publishing is refused on the device with the order toast.
        PublishActivity publish = open(new Intent());
        click(publish.findViewById(R.id.btn_publish));
        assertEquals("请至少选择一个订单", ShadowToast.getTextOfLatestToast());
        publish.finish();

        // The refusal is set up before the valid post, so the save returns an error whose message
        // is shown as a toast.
        answerError("api/share/saveShareInfo", "内容含有敏感词");
        BeautyApp.getInstance().setOrderList(new ArrayList<>(Collections.singletonList(new Gson().fromJson(ORDER, OrderList.BodyBean.ListBean.class))));
        publish = open(new Intent());
        click(publish.findViewById(R.id.btn_publish));
        assertEquals("请输入描述内容", ShadowToast.getTextOfLatestToast());
        // A missing description is caught before any request goes out.
        assertNull(server.lastRequest("api/share/saveShareInfo"));
        fillIn(publish);
        click(publish.findViewById(R.id.btn_publish));
        // The lambda below needs an effectively final variable, and publish is reassigned in this
        // method.
        PublishActivity shown = publish;
        waitFor(() -> "内容含有敏感词".equals(ShadowToast.getTextOfLatestToast()));
        // After the server refuses the post, the screen stays open.
        assertTrue(!shown.isFinishing());
    }
}
