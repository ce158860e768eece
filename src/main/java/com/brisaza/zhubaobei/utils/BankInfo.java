package com.brisaza.zhubaobei.utils;

/**
 * Names the issuing bank from the leading digits (the BIN) of a card number.
 */
public class BankInfo {

    private static final String[][] BINS = {
            {"622202", "工商银行"}, {"621226", "工商银行"},
            {"622848", "农业银行"},
            {"622700", "建设银行"}, {"621700", "建设银行"},
            {"621661", "中国银行"}, {"601382", "中国银行"},
            {"622588", "招商银行"}, {"621483", "招商银行"},
            {"622262", "交通银行"},
            {"621799", "邮储银行"}, {"622188", "邮储银行"},
            {"622909", "兴业银行"},
            {"622690", "中信银行"},
            {"622660", "光大银行"},
            {"622622", "民生银行"},
            {"622521", "浦发银行"},
    };

    /**
     * digits holds the card number's leading digits from offset on; a BIN is their first six.
     */
    public static String getBankName(char[] digits, int offset) {
        String number = new String(digits, offset, digits.length - offset);
        for (String[] bin : BINS) {
            if (number.startsWith(bin[0])) {
                return bin[1];
            }
        }
        return "未知银行";
    }
}
