package com.brisaza.zhubaobei.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.brisaza.zhubaobei.ServerTest;
import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.SmsBody;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import stubserver.StubServer;

/** The signing every call carries, the stored settings' defaults, and a call through RetrofitHelper. */
public class FoundationTest extends ServerTest {

    @Test
    public void signsTheSortedParametersAndAddsTheTokenOnceSignedIn() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("phone", "13800000000");
        params.put("memberId", "7");
        Map<String, String> header = CommonUtil.buildSignedParams(params);
        String text = "memberId=7&phone=13800000000&timestamp=" + header.get("timestamp");
        String md5 = String.format("%032x", new BigInteger(1,
                MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        assertEquals(md5, header.get("sign"));
        assertNull(header.get("access_token"));

        SpUtil.getInstance().putString("access_token", "tk1");
        assertEquals("tk1", CommonUtil.buildSignedParams(params).get("access_token"));
    }

    @Test
    public void missingSettingsReadAsEmptyFalseAndZero() {
        assertEquals("", SpUtil.getInstance().getString("user_id"));
        assertFalse(SpUtil.getInstance().getBoolean("has_txpwd"));
        assertEquals(0, SpUtil.getInstance().getInt("count"));
        assertEquals("d", SpUtil.getInstance().getString("x", "d"));
    }

    @Test
    public void callGoesThroughRetrofitHelperToTheServerAndComesBackParsed() {
        answerError("api/sms/send", "手机号格式不正确");
        Map<String, String> params = new HashMap<>();
        params.put("phone", "13800000000");
        BaseWrap answer = RetrofitHelper.createBeautyService()
                .sendSms(CommonUtil.buildSignedParams(params), new SmsBody("13800000000", "1"))
                .blockingFirst();
        assertEquals("1001", answer.getHeader().getErrcode());
        assertEquals("手机号格式不正确", answer.getHeader().getErrmsg());
        StubServer.Request sent = server.lastRequest("api/sms/send");
        assertEquals("13800000000", sent.json().get("phone").getAsString());
        assertEquals("ANDROID", sent.json().get("platform").getAsString());
    }
}
