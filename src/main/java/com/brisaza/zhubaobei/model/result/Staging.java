package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

import java.util.List;

/**
 * Huabei instalment plans for an amount: one entry per number of instalments.
 */
public class Staging extends BaseWrap {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {
        private String stagesNumber;
        private String prinAndFee;
        private String eachFee;
        private String stagesInterest;
        private boolean select;

        public String getStagesNumber() {
            return stagesNumber;
        }

        public String getPrinAndFee() {
            return prinAndFee;
        }

        public String getEachFee() {
            return eachFee;
        }

        public String getStagesInterest() {
            return stagesInterest;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        /**
         * The plan's number of instalments as a STAGING value; S_0 when it is none of them.
         */
        public STAGING getStagingType() {
            for (STAGING staging : STAGING.values()) {
                if (staging.getStagingType().equals(stagesNumber)) {
                    return staging;
                }
            }
            return STAGING.S_0;
        }

        /**
         * Number of instalments, sent to the server as hbFqNum. S_0 is no instalments.
         */
        public enum STAGING {
            S_0("0"), S_3("3"), S_6("6"), S_12("12");

            private final String stagingType;

            STAGING(String stagingType) {
                this.stagingType = stagingType;
            }

            public String getStagingType() {
                return stagingType;
            }
        }
    }
}
