/*
 * Exercises the invoice form under Robolectric against the test server. A new invoice is posted to
 * invoiceAdd, while one passed in under "invoice" is prefilled and posted to invoiceUpdate. On
 * success the activity finishes with result code 403 and the server's Invoice as an extra. Each
 * test first stores user_id "1", which the request carries as memberId. The failure paths check
 * that a server message or a network failure ends in a toast while the form stays open.
 */
package com.brisaza.zhubaobei.productdetail;

import static com.brisaza.zhubaobei.productdetail.Ui.click;
import static com.brisaza.zhubaobei.productdetail.Ui.str;
import static com.brisaza.zhubaobei.productdetail.Ui.text;
import static com.brisaza.zhubaobei.productdetail.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.ServerTest;
import com.brisaza.zhubaobei.model.result.Invoice;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Add or edit an invoice: the form's answer goes to the server and back to the screen that opened it. */
public class InvoiceTest extends ServerTest {

    @Before
    public void signIn() {
        // Stored before any activity is built, so the posted memberId is "1".
        SpUtil.getInstance().putString("user_id", "1");
    }

    /**
     * Casts whatever view has this id, so an id that is not an EditText fails the test with
     * ClassCastException.
     */
    private static void type(View root, int id, String s) {
        ((EditText) root.findViewById(id)).setText(s);
    }

    @Test
    public void addCompanyInvoice() {
        InvoiceActivity a = Robolectric.buildActivity(InvoiceActivity.class).setup().get();
        View v = a.getWindow().getDecorView();
        assertEquals("发票信息", text(v, R.id.barTitle));
        // The tax-number field is hidden for a personal title and appears once the company radio
        // button is checked.
        assertEquals(View.GONE, v.findViewById(R.id.number).getVisibility());
        ((RadioButton) v.findViewById(R.id.company)).setChecked(true);
        assertEquals(View.VISIBLE, v.findViewById(R.id.number).getVisibility());
        // Padding spaces are typed on purpose: the sent invoiceTitle must come back without them.
        type(v, R.id.name, " 某某珠宝有限公司 ");
        type(v, R.id.number, "91420100MA4K000000");
        type(v, R.id.phone, "13800000000");
        type(v, R.id.email, "a@example.com");
        click(v, R.id.eInvoice);
        click(v, R.id.commit);
        JsonObject sent = waitForRequest("api/order/invoiceAdd").json();
        assertEquals("1", str(sent, "memberId"));
        // A company title with the e-invoice option sends "2" for both invoiceType and titleType,
        // while the paper invoice in the edit test sends invoiceType "1".
        assertEquals("2", str(sent, "invoiceType"));
        assertEquals("2", str(sent, "titleType"));
        assertEquals("某某珠宝有限公司", str(sent, "invoiceTitle"));
        assertEquals("91420100MA4K000000", str(sent, "taxNumber"));
        // The reply is asynchronous, so the test waits for finish before reading the result. The
        // returned id "inv1" comes from the server's answer, not from the form.
        waitFor(a::isFinishing);
        assertEquals(403, shadowOf(a).getResultCode());
        Invoice back = shadowOf(a).getResultIntent().getParcelableExtra("invoice");
        assertEquals("inv1", back.getBody().getId());
    }

    @Test
    public void editInvoice() {
        // The old invoice with id "inv1" opens as a personal, jewellery, paper invoice, as the
        // three checks below show.
        Invoice old = new Invoice(new Invoice.BodyBean("inv1", "1", "1", "张三", null, "", "13800000000", "a@example.com"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvoiceActivity.class).putExtra("invoice", old);
        InvoiceActivity a = Robolectric.buildActivity(InvoiceActivity.class, intent).setup().get();
        View v = a.getWindow().getDecorView();
        assertEquals("张三", text(v, R.id.name));
        assertTrue(((RadioButton) v.findViewById(R.id.personal)).isChecked());
        assertTrue(((RadioButton) v.findViewById(R.id.jewellery)).isChecked());
        assertTrue(v.findViewById(R.id.paperInvoice).isSelected());
        type(v, R.id.name, "李四");
        click(v, R.id.commit);
        JsonObject sent = waitForRequest("api/order/invoiceUpdate").json();
        assertEquals("inv1", str(sent, "id"));
        assertEquals("李四", str(sent, "invoiceTitle"));
        assertEquals("1", str(sent, "invoiceType"));
        // A personal title sends no taxNumber key at all.
        assertFalse(sent.has("taxNumber"));
        waitFor(a::isFinishing);
        assertEquals(403, shadowOf(a).getResultCode());
        // An invoice that was passed in is only updated, and no add request may be made.
        assertNull(server.lastRequest("api/order/invoiceAdd"));
    }

    @Test
    public void invoiceErrors() {
        // The add endpoint is set to fail with a message before the form opens, and the empty form
        // is submitted as is.
        answerError("api/order/invoiceAdd", "发票抬头不能为空");
        InvoiceActivity a = Robolectric.buildActivity(InvoiceActivity.class).setup().get();
        click(a.getWindow().getDecorView(), R.id.commit);
        waitFor(() -> "发票抬头不能为空".equals(toast()));
        assertFalse(a.isFinishing());
        // With the server stopped, the same click cannot reach it, and the fixed network-error
        // toast shows instead.
        server.stop();
        click(a.getWindow().getDecorView(), R.id.commit);
        waitFor(() -> "访问网络出错".equals(toast()));
    }
}
