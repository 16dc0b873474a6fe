package com.gardevex.yipaijihe.utils;

import android.content.Context;
import android.location.Location;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.gardevex.yipaijihe.modle.BaseModle;

/**
 * One-shot location fix (AMap) and the distance between two coordinates.
 */
public class GpsUtil {

    public static void getGps(Context context, BaseModle.LocationCallBack callBack) {
        AMapLocationClient client = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        client.setLocationOption(option);
        client.setLocationListener(location -> {
            client.stopLocation();
            client.onDestroy();
            if (location != null && location.getErrorCode() == 0) {
                callBack.success(location.getLatitude(), location.getLongitude());
            } else {
                callBack.fail();
            }
        });
        client.startLocation();
    }

    /** Distance in metres. */
    public static float calculateDistance(double la1, double lo1, double la2, double lo2) {
        float[] results = new float[1];
        Location.distanceBetween(la1, lo1, la2, lo2, results);
        return results[0];
    }
}
