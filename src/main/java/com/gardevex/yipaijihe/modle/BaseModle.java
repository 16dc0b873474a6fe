/*
 * Base for the page modules, with shared helpers for stored user data, a click throttle and
 * location. Head URL and nickname live in the "paipai" SharedPreferences, the user id comes from a
 * BaseActivity, and setUserId writes to SqLite. getLaAndLo reuses coordinates cached in
 * OpenConstruction when both are non-zero; otherwise it runs GpsUtil and caches the fix in
 * TimeetPublic and OpenConstruction. getProiceCity always takes a new fix, reverse-geocodes it,
 * stores the city, reports the province and city, then uploads the position. The key-value helpers
 * cast the context to BaseActivity, so other contexts throw ClassCastException.
 */
package com.gardevex.yipaijihe.modle;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import com.gardevex.yipaijihe.new_ui.OpenConstruction;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.GpsUtil;
import com.gardevex.yipaijihe.utils.Http;
import com.gardevex.yipaijihe.utils.TimeetPublic;
import com.gardevex.yipaijihe.utils.db.SqLite;
import com.gardevex.yipaijihe.view.dialog.BoxDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseModle {
    /**
     *最后点击时间
     * */
    private static long lastClickTime;

    private String SharedPreferencesKey = "paipai";
    private SharedPreferences sharedPreferences;
    private BoxDialog boxDialog;
    /**
     * Missing keys read back as the text "null", not a Java null, so callers must compare against
     * that string.
     */
    private String nullString = "null";
    /**
     * 获取保存的头像url
     * */
    public String getHeadUrl(Context context){
        sharedPreferences = context.getSharedPreferences(SharedPreferencesKey,Context.MODE_PRIVATE);
        return sharedPreferences.getString("headUrl",nullString);
    }

    /**
     * 保存头像url
     * */
    public void setHeadUrl(String url, Context context){
        sharedPreferences = context.getSharedPreferences(SharedPreferencesKey,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("headUrl",url);
        // commit writes to disk synchronously; its boolean result is not checked.
        editor.commit();
    }

    /**
     * 获取用户昵称
     * */
    public String getUserName(Context context){
        sharedPreferences = context.getSharedPreferences(SharedPreferencesKey,Context.MODE_PRIVATE);
        return sharedPreferences.getString("userName",nullString);
    }

    /**
     * Set only by setUserId; getUserId does not read it.
     */
    String userId = null;
    /**
     * 获取当前用户id
     * */
    public String getUserId(Context context){
        BaseActivity baseActivity;
        try {
            // A context that is not a BaseActivity, or any exception from getUserId_2, gives ""
            // instead of an id.
            baseActivity = (BaseActivity) context;
            return baseActivity.getUserId_2();
        } catch (Exception e) {
            return "";
        }

    }

    /**
     * 保存nUserId
     */
    public void setUserId(String userId, Context context) {
        this.userId = userId;
        // Saved under key "nUserId"; the context argument is not used.
        SqLite.insertKeyValue("nUserId",userId);
    }

    /**
     * 屏蔽连续点击
     * */
    public boolean clickNext() {
        long currentTime = System.currentTimeMillis();
        // Example: a pass at t=2000 ms blocks calls up to 2500 ms; a call at 2300 returns false
        // without moving the time, so the next call passes only after 2500.
        if ((currentTime - lastClickTime) > DELAY) {
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }
    //连续点击屏蔽时长
    public static final int DELAY = 500;
    public interface LocationCallBack{
        void success(double la,double lo);
        void fail();
    }
    public interface LocationCityCallBack{
        void success(String provinces,String city);
        void fail();
    }
    /**
     * 获取经纬度
     * */
    public void getLaAndLo(Context context, String url, LocationCallBack locationCallBack) throws Exception {
        //获取经纬度
        Log.e("getLaAndLo", ".......111");
        // Either coordinate being exactly 0 counts as no cache, so a real latitude or longitude of
        // 0 forces a new GPS fix.
        if (OpenConstruction.Companion.getLa() == 0 || OpenConstruction.Companion.getLo() == 0) {
            //没有缓存的经纬度则重新定位
            Log.e("getLaAndLo", ".......222");
            GpsUtil.getGps(context, new LocationCallBack() {
                @Override
                public void success(double la, double lo) {
                    Log.e("getLaAndLo", ".......3333");
                    // The new fix is cached in both TimeetPublic and OpenConstruction before the
                    // caller is told, so the next call takes the cached branch.
                    TimeetPublic.setLatitude(la);
                    TimeetPublic.setLongitude(lo);
                    OpenConstruction.Companion.setLa(la);
                    OpenConstruction.Companion.setLo(lo);
                    locationCallBack.success(la,lo);
                }

                @Override
                public void fail() {
                    Log.e("getLaAndLo", ".......444");
                    locationCallBack.fail();
                }
            });

        }else {
            // The cached branch answers synchronously, before getLaAndLo returns.
            locationCallBack.success(OpenConstruction.Companion.getLa(),OpenConstruction.Companion.getLo());
        }
    }
    /**
     * 获取省，市
     * */
    public void getProiceCity(Context context, LocationCityCallBack locationCallBack) throws Exception {
        //获取经纬度
        GpsUtil.getGps(context, new LocationCallBack() {
            @Override
            public void success(double la, double lo) {
                Geocoder geocoder = new Geocoder(context);
                try {

                    // Asks for at most one address for the fix.
                    List<Address> addresses = geocoder.getFromLocation(la,lo,1);

                    // A null or empty result, or an IOException, calls fail.
                    if (addresses!=null&&!addresses.isEmpty()) {
                        Address address = addresses.get(0);
                        String provinces = address.getAdminArea();
                        String cities = address.getLocality();
                        // nearCity and cities both come from getLocality, so the two stored values
                        // are the same.
                        String nearCity = address.getLocality();
                        OpenConstruction.Companion.setNearOnlineCity(cities);
                        OpenConstruction.Companion.setNearLocation(nearCity);
                        // The caller is told before the upload starts, and the upload reply is
                        // ignored.
                        locationCallBack.success(provinces,cities);
                        //上传用户当前地址
                        Map<String,String> map = new HashMap<>();
                        // Example: latitude 30.5 and longitude 114.3 are sent as "30.5,114.3".
                        map.put("llInfo",la+","+lo);
                        map.put("city",cities);
                        Http http = new Http(context, BaseUrl.uploadUserPosition(),map);
                        http.post(response -> {
                        });
                    } else {
                        locationCallBack.fail();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    locationCallBack.fail();
                }
            }

            @Override
            public void fail() {
                locationCallBack.fail();
            }
        });

    }
    /**
     *获取key值,在当前用户登录下的key值
     */
    public String getAppKeyValue(Context context, String key) {
        // No catch here, unlike getUserId: any other context throws ClassCastException.
        BaseActivity baseActivity = (BaseActivity) context;
        return baseActivity.getAppKeyValue(key);
    }

    /**
     * 在app中存储key值
     */
    public void setAppKeyValue(Context context, String key, String value) {
        ((BaseActivity) context).setAppKeyValue(key,value);
    }
}
