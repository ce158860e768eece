/*
 * Holds the three values read from the result map passed in. The constructor reads them at once,
 * and the getters return them as they were read.
 */
package com.brisaza.zhubaobei.utils;

import java.util.Map;

/**
 * The result map of Alipay's payV2: resultStatus ("9000" is paid), result and memo.
 */
public class PayResult {
    private final Map<String, String> rawResult;
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        this.rawResult = rawResult;
        parseResult();
    }

    public void parseResult() {
        // With a null map, all three values stay null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        // Each value is wrapped in braces, so a missing one prints as {null}.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
