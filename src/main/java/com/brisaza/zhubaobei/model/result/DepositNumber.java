/*
 * Holds one set of four deposit amounts, for return, apply, frozen and normal deposits, as Strings
 * inside a BaseWrap subtype. The getters and setters only store and return them.
 */
package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

public class DepositNumber extends BaseWrap {

    /**
     * Null until setBody runs, so check it before reading any amount.
     */
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {
        /**
         * The amounts are text. Convert each with new BigDecimal(value) before combining them,
         * because joining the strings "10" and "5" yields "105". A null amount makes that
         * constructor throw.
         */
        private String return_deposit;
        private String apply_deposit;
        private String frozen_deposit;
        private String normal_deposit;

        public String getReturn_deposit() {
            return return_deposit;
        }

        public void setReturn_deposit(String return_deposit) {
            this.return_deposit = return_deposit;
        }

        public String getApply_deposit() {
            return apply_deposit;
        }

        public void setApply_deposit(String apply_deposit) {
            this.apply_deposit = apply_deposit;
        }

        public String getFrozen_deposit() {
            return frozen_deposit;
        }

        public void setFrozen_deposit(String frozen_deposit) {
            this.frozen_deposit = frozen_deposit;
        }

        public String getNormal_deposit() {
            return normal_deposit;
        }

        public void setNormal_deposit(String normal_deposit) {
            this.normal_deposit = normal_deposit;
        }
    }
}
