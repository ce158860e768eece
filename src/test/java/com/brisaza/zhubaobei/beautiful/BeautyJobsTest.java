/*
 * Tests the beauty section against the per-test server. It covers the tab's three feeds, the
 * reader's own list with pull-to-refresh and delete, and a post's page. It also covers what a
 * reader does there (comment, quick reply, reward, follow, share, related products), the sign-in
 * gates for guests, and how business and network errors show. openBeautyTab hosts BeautyFragment
 * in a bare activity, child finds its tab fragments, and latestFeed and openPost wait until the
 * first load is bound. row lays a list out before each lookup, and the checks read the server's
 * request log for what the app sent.
 */
package com.brisaza.zhubaobei.beautiful;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.JZVideoPlayerStandard;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.ServerTest;
import com.brisaza.zhubaobei.login.LoginActivity;
import com.brisaza.zhubaobei.mine.MyBeautyListActivity;
import com.brisaza.zhubaobei.model.User;
import com.brisaza.zhubaobei.productdetail.ProductDetailActivity;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.widget.QuickReplyFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The beauty tab's feeds, a post with its comments and likers, and what a reader does on it. */
public class BeautyJobsTest extends ServerTest {

    /**
     * Besides the login keys, it saves a local User with id "1" and an avatar. "1" is also the
     * member id the followed feed is requested with.
     */
    static void signIn() {
        SpUtil.getInstance().putString("user_id", "1");
        SpUtil.getInstance().putString("access_token", "t1");
        SpUtil.getInstance().putBoolean("is_login", true);
        User user = new User();
        user.setUserId("1");
        user.setAvatar("me.jpg");
        user.save();
    }

    /**
     * Runs the main looper after the click so posted work such as fragment commits, toasts and
     * view updates is done before the test reads it; server answers still need waitFor.
     */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A RecyclerView creates view holders only during layout, so the list is measured and laid out
     * at 1080×6000, tall enough for every row this data yields. A position that is not laid out
     * gives a null holder, and .itemView then throws. Calling row again after a change returns the
     * rebound view.
     */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * id must name a TextView under root; a missing id throws NullPointerException.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The beauty tab as MainActivity shows it: BeautyFragment with its three child tabs. */
    private BeautyFragment openBeautyTab() {
        // A plain AppCompatActivity hosts the fragment, so only the beauty tab's own calls are
        // made. commitNow attaches it at once, and idle lets its child fragments attach.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BeautyFragment beauty = new BeautyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, beauty).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return beauty;
    }

    private <T extends Fragment> T child(BeautyFragment beauty, Class<T> cls, int type) {
        for (Fragment f : beauty.getChildFragmentManager().getFragments()) {
            // type 0 matches any instance. Otherwise the fragment's "type" argument must equal
            // type, which tells the followed (1) and own (2) lists apart. A fragment without
            // arguments then throws.
            if (cls.isInstance(f) && (type == 0 || f.getArguments().getInt("type") == type)) return cls.cast(f);
        }
        throw new AssertionError(cls + " not shown");
    }

    /** The latest feed with its header (video and best list) bound; returns the feed's list. */
    private RecyclerView latestFeed(BeautyFragment beauty) {
        LatestBeautyFragment latest = child(beauty, LatestBeautyFragment.class, 0);
        RecyclerView rv = latest.getView().findViewById(R.id.recyclerView);
        // Three items are the header plus two posts. The video-path call is awaited too because it
        // fills the header's player.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3
                && server.lastRequest("api/share/getVideoPath") != null);
        return rv;
    }

    private ShowProductDetailActivity openPost() {
        // Post 31 with an empty video cover. The page is ready once the list holds the header and
        // one comment and the header's content text is bound.
        Intent intent = new Intent().putExtra("id", "31").putExtra("videoCover", "");
        ShowProductDetailActivity post = Robolectric.buildActivity(ShowProductDetailActivity.class, intent).setup().get();
        RecyclerView rv = post.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 2 && text(row(rv, 0), R.id.content).length() > 0);
        return post;
    }

    private View header(ShowProductDetailActivity post) {
        // The header is the detail list's first row, laid out again on each call, so callers get
        // the currently bound view after a change.
        return row(post.findViewById(R.id.recyclerView), 0);
    }

    @Test
    public void latestFeedShowsVideoBestListAndPosts() {
        RecyclerView rv = latestFeed(openBeautyTab());
        assertEquals("ShareImage", waitForRequest("api/member/index/commonInfo").json().get("type").getAsString());
        View header = row(rv, 0);
        // Row 0 is read again on each poll because a rebind may replace the player. The wait ends
        // when its URL ends with the server's video path.
        waitFor(() -> ((JZVideoPlayerStandard) row(rv, 0).findViewById(R.id.jzVideo)).getCurrentUrl() != null
                && ((JZVideoPlayerStandard) row(rv, 0).findViewById(R.id.jzVideo)).getCurrentUrl().toString().endsWith("video/intro.mp4"));
        // Started activities are read from the application's shadow, since the start comes from
        // the fragment's host rather than an activity the test holds.
        click(((JZVideoPlayerStandard) row(rv, 0).findViewById(R.id.jzVideo)).thumbImageView);
        assertEquals("31", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("id"));
        RecyclerView best = header.findViewById(R.id.best_list);
        assertEquals(2, best.getAdapter().getItemCount());
        assertEquals("小美", text(row(best, 0), R.id.name));
        // The best entry's comment line is "commenter：text", and dashang shows its reward count.
        assertEquals("小丽：好看！", text(row(best, 0), R.id.text1));
        assertEquals("3", text(row(best, 0), R.id.dashang));
        assertEquals("手链搭配白裙子很仙。", text(row(rv, 1), R.id.title));
        assertEquals("珠宝小铺", text(row(rv, 2), R.id.name));
        // Tapping a post row opens its detail page with that post's id, here 41.
        click(row(rv, 1));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShowProductDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("41", open.getStringExtra("id"));
    }

    @Test
    public void followedAndMyPosts() {
        signIn();
        BeautyFragment beauty = openBeautyTab();
        ((ViewPager) beauty.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        RecyclerView followed = child(beauty, BeautyListFragment.class, 1).getView().findViewById(R.id.recyclerView);
        waitFor(() -> followed.getAdapter().getItemCount() == 2);
        assertEquals("1", waitForRequest("api/share/shareFollowPage").json().get("memberId").getAsString());
        assertEquals("阿珍", text(row(followed, 0), R.id.userName));
        // A post's tags are joined with two spaces.
        assertEquals("耳环  通勤", text(row(followed, 0), R.id.tag));
        RecyclerView mine = child(beauty, BeautyListFragment.class, 2).getView().findViewById(R.id.recyclerView);
        waitFor(() -> mine.getAdapter().getItemCount() == 2);
        assertEquals("租来的项链拍照很好看。", text(row(mine, 0), R.id.content));

        MyBeautyListActivity my = Robolectric.buildActivity(MyBeautyListActivity.class).setup().get();
        RecyclerView list = my.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // In the own list, the reader's name is shown as "我".
        assertEquals("我", text(row(list, 0), R.id.userName));
        // a pull down reloads the first page
        server.clearRequests();
        View pull = my.findViewById(R.id.swipe_refresh_layout);
        // A drag at x 500 from y 600 to 1500: down, two moves, then up. The refresh layout takes
        // it as a pull and reloads.
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 700}, {MotionEvent.ACTION_MOVE, 1500}, {MotionEvent.ACTION_UP, 1500}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 500, e[1], 0));
        }
        assertEquals(1, waitForRequest("api/share/myShareInfosPage").json().get("pageNum").getAsInt());
        // After the reload the list still holds one item, so page 1 replaces the rows instead of
        // being appended.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** A post of mine is deleted from its row in my posts, and the list reloads. */
    @Test
    public void deleteMyPost() {
        signIn();
        MyBeautyListActivity my = Robolectric.buildActivity(MyBeautyListActivity.class).setup().get();
        RecyclerView list = my.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        server.clearRequests();
        // Own posts show a delete button on their row.
        View delete = row(list, 0).findViewById(R.id.btn_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        click(delete);
        // The delete sends post 51's id and is followed by a reload of page 1.
        assertEquals("51", waitForRequest("api/share/deleteShareInfo").json().get("id").getAsString());
        assertEquals(1, waitForRequest("api/share/myShareInfosPage").json().get("pageNum").getAsInt());
    }

    @Test
    public void postShowsPicturesCommentsAndLikers() {
        signIn();
        ShowProductDetailActivity post = openPost();
        assertEquals("31", server.lastRequest("api/share/details").json().get("id").getAsString());
        View header = header(post);
        assertEquals("项链很精致，戴着去婚礼很合适。", text(header, R.id.content));
        assertEquals("评论(1)", text(header, R.id.textView_comment));
        // The count reads current picture over total, starting at 1.
        assertEquals("1/1", text(header, R.id.imagecount));
        assertEquals("未关注", text(header, R.id.btn_follow));
        assertEquals("好看！", text(row(post.findViewById(R.id.recyclerView), 1), R.id.content));
        // The header's like list holds one liker; the separate interest list below has two rows
        // once loaded.
        assertEquals(1, ((RecyclerView) header.findViewById(R.id.likeRecyclerView)).getAdapter().getItemCount());
        RecyclerView likers = post.findViewById(R.id.recyclerView_interest);
        waitFor(() -> likers.getAdapter().getItemCount() == 2);
        assertEquals("阿珍", text(row(likers, 1), R.id.textView_name_like_beauty));
    }

    /** A post whose details carry no follow status opens as not followed, with all its counts. */
    @Test
    public void postWithoutFollowStatus() throws Exception {
        signIn();
        // Removing the key together with its trailing comma keeps the JSON valid only while
        // followStatus is not the last field in its object.
        String details = new String(Files.readAllBytes(new File(data, "api/share/details.json").toPath()), StandardCharsets.UTF_8);
        answer("api/share/details", details.replace("\"followStatus\":\"N\",", ""));
        ShowProductDetailActivity post = openPost();
        assertEquals("未关注", text(header(post), R.id.btn_follow));
        // Without the field, the page still shows its counts from the data and raises no error
        // toast.
        assertEquals("10", text(post.getWindow().getDecorView(), R.id.likeNum));
        assertEquals("3", text(post.getWindow().getDecorView(), R.id.btn_reward));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentOnPostAndQuickReplyFromFeed() {
        signIn();
        ShowProductDetailActivity post = openPost();
        View header = header(post);
        ((EditText) header.findViewById(R.id.comment_content)).setText(" 真漂亮 ");
        click(header.findViewById(R.id.send_comment));
        assertEquals("真漂亮", waitForRequest("api/share/saveShareComment").json().get("content").getAsString());
        // commentType "1" is sent for a comment written on the post page.
        assertEquals("1", server.lastRequest("api/share/saveShareComment").json().get("commentType").getAsString());
        // A second details request shows that the page reloads after a comment is sent.
        waitFor(() -> server.requests().stream().filter(r -> r.path.equals("api/share/details")).count() == 2);

        BeautyFragment beauty = openBeautyTab();
        RecyclerView feed = latestFeed(beauty);
        RecyclerView best = row(feed, 0).findViewById(R.id.best_list);
        // The next best-list answer is empty, so the reload that follows the quick reply yields no
        // items.
        answer("api/share/bestShareInfo", "[]");
        // Row 1's comment button opens the quick-reply dialog in BeautyFragment's child fragments
        // under the tag "dialogFragment".
        click(row(best, 1).findViewById(R.id.comment));
        QuickReplyFragment reply = (QuickReplyFragment) beauty.getChildFragmentManager().findFragmentByTag("dialogFragment");
        ((EditText) reply.getView().findViewById(R.id.editText_quick_reply)).setText("同款求链接");
        click(reply.getView().findViewById(R.id.textView_quick_reply_send));
        waitFor(() -> "同款求链接".equals(server.lastRequest("api/share/saveShareComment").json().get("content").getAsString()));
        // The reply goes to that row's post, 32.
        assertEquals("32", server.lastRequest("api/share/saveShareComment").json().get("shareId").getAsString());
        // the best list reloaded after the reply stays when the feed redraws its header
        waitFor(() -> best.getAdapter().getItemCount() == 0);
        // Forcing the feed to rebind its header checks that the header keeps the reloaded, empty
        // best list instead of the first one.
        feed.getAdapter().notifyDataSetChanged();
        assertEquals(0, ((RecyclerView) row(feed, 0).findViewById(R.id.best_list)).getAdapter().getItemCount());
    }

    @Test
    public void rewardAndFollowTheAuthor() {
        signIn();
        ShowProductDetailActivity post = openPost();
        click(header(post).findViewById(R.id.btn_reward));
        // After the reward the toast reports 10 points, the reward count goes from 3 to 4, and the
        // likers list grows from 1 to 2.
        assertEquals("31", waitForRequest("api/share/shareReward").json().get("shareId").getAsString());
        waitFor(() -> "已打赏该用户10积分".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("4", text(post.getWindow().getDecorView(), R.id.btn_reward));
        assertEquals(2, ((RecyclerView) header(post).findViewById(R.id.likeRecyclerView)).getAdapter().getItemCount());

        // likeNum acts as the follow control for author 2: following raises it from 10 to 11 and
        // relabels the header, and a second click unfollows.
        click(post.findViewById(R.id.likeNum));
        assertEquals("Y", waitForRequest("api/share/shareFollow").json().get("followStatus").getAsString());
        assertEquals("2", server.lastRequest("api/share/shareFollow").json().get("memberId").getAsString());
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("11", text(post.getWindow().getDecorView(), R.id.likeNum));
        assertEquals("已关注", text(header(post), R.id.btn_follow));
        click(post.findViewById(R.id.likeNum));
        waitFor(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("N", server.lastRequest("api/share/shareFollow").json().get("followStatus").getAsString());
        assertEquals("未关注", text(header(post), R.id.btn_follow));
    }

    /** The latest feed's follow icon follows the author, and a second tap unfollows. */
    @Test
    public void followFromTheLatestFeed() {
        signIn();
        RecyclerView best = row(latestFeed(openBeautyTab()), 0).findViewById(R.id.best_list);
        // In the feed, a best entry's like icon toggles following its author; the log is cleared
        // so the second wait sees only the unfollow.
        click(row(best, 0).findViewById(R.id.like));
        assertEquals("Y", waitForRequest("api/share/shareFollow").json().get("followStatus").getAsString());
        assertEquals("2", server.lastRequest("api/share/shareFollow").json().get("memberId").getAsString());
        server.clearRequests();
        click(row(best, 0).findViewById(R.id.like));
        assertEquals("N", waitForRequest("api/share/shareFollow").json().get("followStatus").getAsString());
    }

    @Test
    public void sharePostThroughTheShareSheet() {
        signIn();
        ShowProductDetailActivity post = openPost();
        // The storage permissions are granted before the share action so it is not held up by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(post.findViewById(R.id.shareNum));
        Fragment sheet = post.getSupportFragmentManager().findFragmentByTag("dialogFragment");
        // The sheet's weixin button records the share of post 31 with the server.
        click(sheet.getView().findViewById(R.id.weixin));
        com.google.gson.JsonObject sent = waitForRequest("api/member/mine/memberShareSave").json();
        assertEquals("31", sent.get("id").getAsString());
        assertEquals("1", sent.get("shareWay").getAsString());
        assertEquals("2", sent.get("shareType").getAsString());

        BeautyFragment beauty = openBeautyTab();
        // From the feed, row 1's share button opens the sheet in the host activity's fragment
        // manager, not in BeautyFragment's children.
        click(row(row(latestFeed(beauty), 0).findViewById(R.id.best_list), 1).findViewById(R.id.share));
        // Clearing the log here leaves only the feed's share record for waitForRequest, so post
        // 31's earlier record cannot match.
        server.clearRequests();
        click(beauty.getActivity().getSupportFragmentManager().findFragmentByTag("dialogFragment").getView().findViewById(R.id.weixin));
        assertEquals("32", waitForRequest("api/member/mine/memberShareSave").json().get("id").getAsString());
    }

    @Test
    public void relatedProductsOpenTheProduct() {
        signIn();
        ShowProductDetailActivity post = openPost();
        click(post.findViewById(R.id.relative_product));
        RelativeProductFragment sheet = (RelativeProductFragment) post.getSupportFragmentManager().findFragmentByTag("dialogFragment");
        // The related-products sheet is loaded for post 31; its first product opens
        // ProductDetailActivity with id "1".
        assertEquals("31", waitForRequest("api/share/shareRelatedProdList").json().get("id").getAsString());
        RecyclerView rv = sheet.getView().findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("18K金钻石项链", text(row(rv, 0), R.id.title));
        click(row(rv, 0));
        Intent open = shadowOf(post).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("id"));
    }

    /** Rewarding, the followed and own lists, and commenting ask a guest to sign in first. */
    @Test
    public void guestsAreSentToSignIn() {
        BeautyFragment beauty = openBeautyTab();
        RecyclerView best = row(latestFeed(beauty), 0).findViewById(R.id.best_list);
        // A guest tapping reward is sent to LoginActivity before any call is made.
        click(row(best, 0).findViewById(R.id.dashang));
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        ((ViewPager) beauty.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        ShowProductDetailActivity post = openPost();
        ((EditText) header(post).findViewById(R.id.comment_content)).setText("好看");
        click(header(post).findViewById(R.id.send_comment));
        assertEquals(LoginActivity.class.getName(), shadowOf(post).getNextStartedActivity().getComponent().getClassName());
        // None of the gated calls reached the server.
        assertNull(server.lastRequest("api/share/shareReward"));
        assertNull(server.lastRequest("api/share/shareFollowPage"));
        assertNull(server.lastRequest("api/share/saveShareComment"));
    }

    @Test
    public void emptyCommentIsNotSent() {
        signIn();
        ShowProductDetailActivity post = openPost();
        ((EditText) header(post).findViewById(R.id.comment_content)).setText("   ");
        click(header(post).findViewById(R.id.send_comment));
        // A whitespace-only comment counts as empty after trimming: it gives a toast and no
        // request.
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("api/share/saveShareComment"));
    }

    /** A refused reward shows the server's message; a failed network shows the network message. */
    @Test
    public void serverErrors() {
        signIn();
        // The reward endpoint answers a business error, so the server's errmsg is toasted and the
        // count stays at 3.
        answerError("api/share/shareReward", "今日打赏次数已用完");
        ShowProductDetailActivity post = openPost();
        click(header(post).findViewById(R.id.btn_reward));
        waitFor(() -> "今日打赏次数已用完".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", text(post.getWindow().getDecorView(), R.id.btn_reward));
        // Stopping the server makes the next call fail at the network level; the app reports it
        // with its general network message.
        server.stop();
        click(post.findViewById(R.id.likeNum));
        waitFor(() -> "访问网络出错".equals(ShadowToast.getTextOfLatestToast()));
    }
}
