// Stand-in for RongCloud IMLib (not served): keeps conversations and messages on this device.
package io.rong.common;

import android.os.Parcel;

public class ParcelUtils {
    public static void writeToParcel(Parcel out, String value) {
        out.writeString(value);
    }

    public static String readFromParcel(Parcel in) {
        return in.readString();
    }
}
