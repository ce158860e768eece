/*
 * Holds a result whose body carries four text values, reached through getBody. Only getBeatypoint
 * substitutes a default; the other three getters return whatever was stored, null included.
 */
package com.brisaza.zhubaobei.model.result;

import android.text.TextUtils;

import com.brisaza.zhubaobei.model.BaseWrap;

public class PacketAndPoint extends BaseWrap {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {

        private String beatypoint;
        private String convertmoney;
        private String couponnum;
        private String POINT_CONVERT_RATIO;

        /**
         * TextUtils.isEmpty is true for both null and "", so either stored value reads back as
         * "0". For example, setBeatypoint(null) followed by getBeatypoint() yields "0", while the
         * field itself stays null.
         */
        public String getBeatypoint() {
            return TextUtils.isEmpty(beatypoint)?"0":beatypoint;
        }

        public void setBeatypoint(String beatypoint) {
            this.beatypoint = beatypoint;
        }

        public String getConvertmoney() {
            return convertmoney;
        }

        public void setConvertmoney(String convertmoney) {
            this.convertmoney = convertmoney;
        }

        public String getCouponnum() {
            return couponnum;
        }

        public void setCouponnum(String couponnum) {
            this.couponnum = couponnum;
        }

        public String getPOINT_CONVERT_RATIO() {
            return POINT_CONVERT_RATIO;
        }

        public void setPOINT_CONVERT_RATIO(String POINT_CONVERT_RATIO) {
            this.POINT_CONVERT_RATIO = POINT_CONVERT_RATIO;
        }
    }
}
