/*
 * Reads the SIM's operator code through TelephonyManager from the application-wide context and
 * maps it to a small integer by matching it against fixed code lists.
 */
package com.gardevex.yipaijihe.new_ui.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.gardevex.yipaijihe.utils.MainApplication;

/**
 * Tells which mobile operator the SIM belongs to: 1 China Mobile, 2 China Unicom, 3 China Telecom,
 * 0 unknown or no SIM.
 */
public class OperatorUtils {
    public static int getCellularOperatorType() {
        TelephonyManager manager = (TelephonyManager) MainApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (null == manager)
            return 0;
        String operator = manager.getSimOperator();
        if (operator == null)
            return 0;
        // Any code that is not listed, including an empty string, falls to the default and gives
        // 0.
        switch (operator) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return 1;
            case "46001": case "46006": case "46009":
                return 2;
            case "46003": case "46005": case "46011":
                return 3;
            default:
                return 0;
        }
    }
}
