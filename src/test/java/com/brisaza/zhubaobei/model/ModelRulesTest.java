package com.brisaza.zhubaobei.model;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.brisaza.zhubaobei.model.result.DepositNumber;
import com.brisaza.zhubaobei.model.result.ProductDetail;
import com.brisaza.zhubaobei.model.result.ShoppingCar;
import com.brisaza.zhubaobei.model.result.Staging;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The model rules the jobs rest on: the server's envelope, flag and amount defaults, instalments. */
@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {

    private final Gson gson = new Gson();

    @Test
    public void envelopeCarriesHeaderAndBody() {
        DepositNumber answer = gson.fromJson("{\"header\":{\"errcode\":\"0000\",\"errmsg\":\"成功\"},"
                + "\"body\":{\"normal_deposit\":\"300\"}}", DepositNumber.class);
        assertEquals("0000", answer.getHeader().getErrcode());
        assertEquals("成功", answer.getHeader().getErrmsg());
        assertEquals("300", answer.getBody().getNormal_deposit());
    }

    @Test
    public void absentFlagsAndAmountsReadAsDefaults() {
        ProductDetail detail = gson.fromJson("{\"body\":{}}", ProductDetail.class);
        assertEquals("N", detail.getBody().getIs_ring());
        ShoppingCar.BodyBean.ListBean item = gson.fromJson("{\"week_rent_amount\":\"\",\"deposit\":\"12.5\"}",
                ShoppingCar.BodyBean.ListBean.class);
        assertEquals("0", item.getWeek_rent_amount());
        assertEquals("0", item.getDay_rent_amount());
        assertEquals("12.5", item.getDeposit());
    }

    @Test
    public void stagingPlanMapsToItsInstalmentCount() {
        Staging staging = gson.fromJson("{\"body\":[{\"stagesNumber\":\"6\"},{\"stagesNumber\":\"5\"}]}", Staging.class);
        assertEquals(Staging.BodyBean.STAGING.S_6, staging.getBody().get(0).getStagingType());
        assertEquals(Staging.BodyBean.STAGING.S_0, staging.getBody().get(1).getStagingType());
        assertEquals("6", Staging.BodyBean.STAGING.S_6.getStagingType());
    }

    @Test
    public void settledItemSurvivesTheIntentWithItsRawVipFlag() {
        SettleOrderBody item = new SettleOrderBody("m1");
        item.setProdId("p9");
        item.setNum(2);
        assertEquals("N", item.getVip_flag());
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        SettleOrderBody copy = SettleOrderBody.CREATOR.createFromParcel(parcel);
        assertEquals("p9", copy.getProdId());
        assertEquals(2, copy.getNum());
        assertEquals("N", copy.getVip_flag());
        assertEquals("m1", copy.getMemberId());
    }
}
