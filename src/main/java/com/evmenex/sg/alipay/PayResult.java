/*
 * Splits a PayTask.pay result string into its resultStatus, memo and result values; an empty or
 * null string leaves all three null.
 */
package com.evmenex.sg.alipay;

import android.text.TextUtils;

/**
 * Result of PayTask.pay: resultStatus={..};memo={..};result={..}
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        resultStatus = getValue(rawResult, "resultStatus");
        memo = getValue(rawResult, "memo");
        result = getValue(rawResult, "result");
    }

    // The text between "key={" and the "};" that ends it (or the last "}"), null when absent
    private static String getValue(String raw, String key) {
        String prefix = key + "={";
        int start = raw.indexOf(prefix);
        if (start < 0) {
            return null;
        }
        start += prefix.length();
        // A value ends at the first "};" after it, and only a field with no trailing semicolon
        // falls back to the last "}". For "resultStatus={1};memo={};result={ok}", memo is the
        // empty string and result is "ok".
        int end = raw.indexOf("};", start);
        if (end < 0) {
            end = raw.lastIndexOf("}");
        }
        return end < start ? null : raw.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
