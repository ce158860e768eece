package com.brisaza.zhubaobei.home;

import static com.brisaza.zhubaobei.productdetail.Ui.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** H17 a gift card's ad page, opened from the gift card list with its title and picture. */
public class AdPageTest extends ServerTest {

    @Test
    public void adPageShowsItsTitleWhileThePictureLoads() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdDetailActivity.class)
                .putExtra("title", "礼品卡").putExtra("imgUrl", "ad/giftcard.png");
        View v = Robolectric.buildActivity(AdDetailActivity.class, intent).setup().get().getWindow().getDecorView();
        assertEquals("礼品卡", text(v, R.id.barTitle));
        assertEquals(View.VISIBLE, v.findViewById(R.id.progressBar).getVisibility());
    }
}
