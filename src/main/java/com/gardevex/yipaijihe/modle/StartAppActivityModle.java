/*
 * Gets the device's location once at startup through the AMap location client and publishes it.
 * The listener copies latitude, longitude, city and city code into TimeetPublic's static setters
 * and records them through SqLite.insertLocationData. createCity builds the client, registers the
 * listener and options, and only then starts location. The first successful fix stops the client,
 * while failures are only logged and leave it running.
 */
package com.gardevex.yipaijihe.modle;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.gardevex.yipaijihe.utils.TimeetPublic;
import com.gardevex.yipaijihe.utils.db.SqLite;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StartAppActivityModle extends BaseModle {

    private Context context;

    public StartAppActivityModle(Context context) {
        this.context = context;
    }

    /**
     * Both are public and replaced on every createCity call, so an earlier client is no longer
     * referenced from here.
     */
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;

    public void createCity() {
        mlocationClient = new AMapLocationClient(context);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setNeedAddress(true);
        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // A null callback is ignored, and a nonzero error code takes the logging branch
                // without storing anything.
                if (null != amapLocation) {
                    if (amapLocation.getErrorCode() == 0) {
                        amapLocation.getLocationType();
                        double latitude = amapLocation.getLatitude();
                        double longitude = amapLocation.getLongitude();
                        TimeetPublic.setLatitude(latitude);
                        TimeetPublic.setLongitude(longitude);
                        amapLocation.getAccuracy();
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date date = new Date(amapLocation.getTime());
                        df.format(date);
                        amapLocation.getAddress();
                        amapLocation.getCountry();
                        amapLocation.getProvince();
                        String city = amapLocation.getCity();
                        TimeetPublic.setCity(city);
                        amapLocation.getDistrict();
                        amapLocation.getStreet();
                        amapLocation.getStreetNum();
                        String cityCode = amapLocation.getCityCode();
                        TimeetPublic.setCityCode(cityCode);
                        amapLocation.getAdCode();
                        // Stopping here ends updates after the first good fix, so the 30-minute
                        // interval matters only while fixes keep failing.
                        mlocationClient.stopLocation();
                        // The coordinates are passed to storage as decimal strings built by string
                        // concatenation.
                        SqLite.insertLocationData(cityCode, city, "" + latitude, "" + longitude);
                    } else {
                        Log.e(
                                "AmapError",
                                "location Error, ErrCode:"
                                        + amapLocation.getErrorCode()
                                        + ", errInfo:"
                                        + amapLocation.getErrorInfo());
                    }
                }
            }
        });
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 1000 * 60 * 30 = 1,800,000 ms, that is, one request every 30 minutes while the client
        // runs.
        mLocationOption.setInterval(1000 * 60 * 30);
        mlocationClient.setLocationOption(mLocationOption);
        // Options are applied before starting so the first request already uses high-accuracy mode
        // and asks for the address fields.
        mlocationClient.startLocation();
    }

}
