/*
 * Drives the return-pickup booking screen under Robolectric in two steps on one activity. A tap on
 * the address tip starts the address list for a result, and a faked result carrying an AddressBody
 * under "data" fills the name-and-phone and address fields. A tap on the courier label then opens
 * a bottom sheet tagged "Express List", and the tapped row sets the courier name on a form that
 * already holds an address.
 */
package com.brisaza.zhubaobei.productdetail;

import static com.brisaza.zhubaobei.productdetail.Ui.click;
import static com.brisaza.zhubaobei.productdetail.Ui.tapRow;
import static com.brisaza.zhubaobei.productdetail.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.ServerTest;
import com.brisaza.zhubaobei.mine.AddressListActivity;
import com.brisaza.zhubaobei.model.AddressBody;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Booking a return pickup: the address picked from the address list and the courier chosen in the sheet show on the form. */
public class ExpressTest extends ServerTest {

    @Test
    public void returnPickupTakesAddressesAndCourier() {
        ReservationReturnActivity a = Robolectric.buildActivity(ReservationReturnActivity.class).setup().get();
        View v = a.getWindow().getDecorView();
        click(v, R.id.textView_tips_address_get);
        // The shadow's next started-for-result intent is read before receiveResult, because the
        // result has to be delivered against this same intent.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(AddressListActivity.class.getName(), pick.getComponent().getClassName());
        AddressBody address = new AddressBody();
        address.setName("王芳");
        address.setMobile("13800000000");
        address.setAddress("武汉市江汉区解放大道688号");
        // The activity reads the picked AddressBody from "data" under result code 401, and shows
        // name and mobile joined by two spaces.
        shadowOf(a).receiveResult(pick, 401, new Intent().putExtra("data", address));
        assertEquals("王芳  13800000000", text(v, R.id.textView_name_phone));
        assertEquals("武汉市江汉区解放大道688号", text(v, R.id.textView_address_reservation_return));
        // After this result the sender's name line is still GONE.
        assertEquals(View.GONE, v.findViewById(R.id.textView_name_phone_send).getVisibility());

        click(v, R.id.textView_express_select_label);
        ExpressListDialogFragment sheet = (ExpressListDialogFragment) a.getSupportFragmentManager().findFragmentByTag("Express List");
        RecyclerView couriers = sheet.getView().findViewById(R.id.list);
        // Three couriers are listed, and row 1 is the second one, whose name the form must then
        // show.
        assertEquals(3, couriers.getAdapter().getItemCount());
        tapRow(couriers, 1);
        assertEquals("圆通快递", text(v, R.id.textView_express_name));
    }
}
