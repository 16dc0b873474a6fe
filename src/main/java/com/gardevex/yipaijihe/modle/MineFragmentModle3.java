/*
 * Fetches the data for a user's page as seen by the current user: the main page bundle of profile,
 * dynamics and activities, dynamics alone, activities by user, and scenes by user, each through
 * its own callback interface. Most results are decoded with Gson and handed back through a Handler
 * on the main looper. Only a response code of "200" reaches the org and scene callbacks.
 * getMineData keeps the last decoded MyInforBean in a field. convert and getConstellation are
 * standalone helpers that turn a millisecond birthday string into an age label and a sign name.
 */
package com.gardevex.yipaijihe.modle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.gardevex.yipaijihe.bean.MineDynamicBean;
import com.gardevex.yipaijihe.bean.MineOrgBean;
import com.gardevex.yipaijihe.bean.MineSceneBean;
import com.gardevex.yipaijihe.bean.MyInforActivityBean;
import com.gardevex.yipaijihe.bean.MyInforBean;
import com.gardevex.yipaijihe.bean.MyInforDynamiBean;
import com.gardevex.yipaijihe.bean.MyInforMessageBean;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;
import com.gardevex.yipaijihe.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineFragmentModle3 extends BaseModle {
    /**
     * Page size for the main page request made by getMineData.
     */
    private int limit = 50;
    private int offset = 0;
    private Context context;

    /**
     * Paging sent by getDynamic; the two limit and offset pairs below serve getOrgData and
     * getSceneData in the same way, and every shown request sends these offsets at 0.
     */
    private int dynamicOffset = 0;
    private int dynamicLimit = 20;

    private int orgLimit = 30;
    private int orgOffset = 0;

    private int sceneLimit = 30;
    private int sceneOffset = 0;

    /**
     * Last MyInforBean decoded by either getMineData; it is also passed to the callback.
     */
    private MyInforBean myInforBean = null;

    public MineFragmentModle3(Context context) {
        this.context = context;
    }

    /**
     * Asks for a page of dynamics, sending the current user as userId and visitedId as visitorId.
     * The callback gets only its third argument; the other three are null.
     */
    public void getDynamic(final String visitedId, final dataCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", getUserId(context));
        params.put("visitorId", visitedId);
        params.put("limit", dynamicLimit + "");
        params.put("offset", dynamicOffset + "");
        new Http(context, BaseUrl.getDynamicByUserId(), params).post(new Http.onResponse() {
            @Override
            public void OnResponse(String result) {
                // The callback runs directly in the response handler, without the main-looper post
                // that the other methods use.
                Gson gson = new Gson();
                MineDynamicBean bean = gson.fromJson(result, MineDynamicBean.class);
                callBack.dataCall(null, null, bean.getData(), null);
            }
        });
    }

    /**
     * Resets the offset and loads the first main page for visitedId. All decoding runs inside one
     * try on the main looper, so any failure, such as a body with no dynamics list, shows a toast
     * and skips the callback.
     */
    public void getMineData(final String visitedId, final dataCallBack dataCallBack) {
        offset = 0;
        new Http(context, BaseUrl.getMainPage(), getMyInforBody(offset, visitedId)).post(new Http.onResponse() {
            @Override
            public void OnResponse(final String result) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Gson gson = new Gson();
                            myInforBean = gson.fromJson(result, MyInforBean.class);
                            final MyInforMessageBean myInfor = getMyInfor(result);
                            final List<MyInforDynamiBean> myInforDynamiBeans = getDynamiBeans(myInforBean);
                            final List<MyInforActivityBean> myInforActivityBeans = getActivityBeans(myInforBean.getActivities());
                            dataCallBack.dataCall(myInforBean, myInfor, myInforDynamiBeans, myInforActivityBeans);
                        } catch (Exception e) {
                            ToastUtils.toast(context, "信息解析错误");
                        }
                    }
                });

            }
        });
    }

    /**
     * Makes the same request and decoding as the other getMineData, with the parameters in reverse
     * order. Here a decoding failure shows no toast, and the callback is skipped.
     */
    public void getMineData(final dataCallBack dataCallBack, final String visitedId) {
        offset = 0;
        new Http(context, BaseUrl.getMainPage(), getMyInforBody(offset, visitedId)).post(new Http.onResponse() {
            @Override
            public void OnResponse(final String result) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Gson gson = new Gson();
                            myInforBean = gson.fromJson(result, MyInforBean.class);
                            final MyInforMessageBean myInfor = getMyInfor(result);
                            final List<MyInforDynamiBean> myInforDynamiBeans = getDynamiBeans(myInforBean);
                            final List<MyInforActivityBean> myInforActivityBeans = getActivityBeans(myInforBean.getActivities());
                            dataCallBack.dataCall(myInforBean, myInfor, myInforDynamiBeans, myInforActivityBeans);
                        } catch (Exception e) {

                        }
                    }
                });

            }
        });
    }


    /**
     * Decodes each JSON string in dynamics into a bean, in order. A null list throws, which both
     * getMineData methods catch.
     */
    private List<MyInforDynamiBean> getDynamiBeans(MyInforBean myInforBean) {
        Gson gson;
        List<String> dynamics = myInforBean.getDynamics();
        List<MyInforDynamiBean> myInforDynamiBeans = new ArrayList<>();
        for (int i = 0; i < dynamics.size(); i++) {
            gson = new Gson();
            MyInforDynamiBean dynamiBean = gson.fromJson(dynamics.get(i), MyInforDynamiBean.class);
            myInforDynamiBeans.add(dynamiBean);
        }
        return myInforDynamiBeans;
    }

    /**
     * Any decoding failure gives a fresh empty list and drops the entries already decoded; a null
     * list also gives an empty list.
     */
    private List<MyInforActivityBean> getActivityBeans(List<String> activities) {
        try {
            List<MyInforActivityBean> myInforActivityBeans = new ArrayList<>();
            if (activities != null) {
                for (int i = 0; i < activities.size(); i++) {
                    Gson gson = new Gson();
                    MyInforActivityBean myInforActivityBean = gson.fromJson(activities.get(i), MyInforActivityBean.class);
                    myInforActivityBeans.add(myInforActivityBean);
                }
            }
            return myInforActivityBeans;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Takes the mainPageInfo value as a string with fastjson, then decodes it with Gson.
     */
    private MyInforMessageBean getMyInfor(String str) {
        JSONObject jsonObject = JSON.parseObject(str);
        String mainPageInfo = jsonObject.getString("mainPageInfo");
        Gson gson = new Gson();
        return gson.fromJson(mainPageInfo, MyInforMessageBean.class);
    }


    /**
     * Computes the age from calendar years alone, in the default time zone. A birthday in year Y
     * read in year Y+30 gives "30岁", even before that year's birthday has passed. An empty string
     * gives "未知", and a non-numeric string throws NumberFormatException.
     */
    public String convert(String time) {
        if (!time.equals("")) {
            long birthMillis = Long.parseLong(time);
            long nowMillis = System.currentTimeMillis();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
            Date date = new Date(birthMillis);
            String format = simpleDateFormat.format(date);
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy");
            Date date1 = new Date(nowMillis);
            String format1 = simpleDateFormat1.format(date1);
            int birthYear = Integer.parseInt(format);
            int thisYear = Integer.parseInt(format1);
            return (thisYear - birthYear) + "岁";
        }
        return "未知";
    }

    /**
     * Requests activities for originUserId and calls back on the main looper only when the code is
     * "200". Any other code produces neither a callback nor a message.
     */
    public void getOrgData(String originUserId, final orgDataCall callBack) {
        Map<String,String> params=new HashMap<>();
        params.put("userId",getUserId(context));
        params.put("limit",orgLimit+"");
        params.put("offset" , orgOffset+"");
        params.put("originUserId",originUserId);
        new Http(context, BaseUrl.getActivityByUserId(),params).post(new Http.onResponse() {
            @Override
            public void OnResponse(String result) {
                Gson gson=new Gson();
                final MineOrgBean bean = gson.fromJson(result, MineOrgBean.class);
                if ("200".equals(bean.getCode())){
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            List<MineOrgBean.DataBean> data = bean.getData();
                            callBack.orgData(data);
                        }
                    });
                }
            }
        });
    }

    /**
     * Works like getOrgData but for scenes; here the "200" check runs inside the main-looper task.
     */
    public void getSceneData(String originUserId, final sceneDataCall callBack) {
        Map<String,String> params=new HashMap<>();
        params.put("userId",getUserId(context));
        params.put("limit",sceneLimit+"");
        params.put("offset" , sceneOffset+"");
        params.put("originUserId",originUserId);
        new Http(context, BaseUrl.getSceneInfoByUserId(),params).post(new Http.onResponse() {
            @Override
            public void OnResponse(String result) {
                Gson gson=new Gson();
                final MineSceneBean bean = gson.fromJson(result, MineSceneBean.class);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if ("200".equals(bean.getCode())){
                            List<MineSceneBean.DataBean> data = bean.getData();
                            callBack.sceneData(data);
                        }
                    }
                });

            }
        });
    }


    /**
     * Formats the millisecond birthday as the unpadded month followed by a two-digit day, so month
     * 3, day 5 gives "305". It then finds the range that holds that number.
     */
    public String getConstellation(String birthday) {
        String constellation;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("Mdd");
        Date date = new Date(Long.parseLong(birthday));
        String format = simpleDateFormat.format(date);
        int monthDay = Integer.parseInt(format);
        if (monthDay >= 121 && monthDay <= 219) {
            constellation = "水瓶座";
        } else if (monthDay >= 220 && monthDay <= 320) {
            constellation = "双鱼座";
        } else if (monthDay >= 321 && monthDay <= 420) {
            constellation = "白羊座";
        } else if (monthDay >= 421 && monthDay <= 521) {
            constellation = "金牛座";
        } else if (monthDay >= 522 && monthDay <= 621) {
            constellation = "双子座";
        } else if (monthDay >= 622 && monthDay <= 722) {
            constellation = "巨蟹座";
        } else if (monthDay >= 723 && monthDay <= 823) {
            constellation = "狮子座";
        } else if (monthDay >= 824 && monthDay <= 923) {
            constellation = "处女座";
        } else if (monthDay >= 924 && monthDay <= 1023) {
            constellation = "天秤座";
        } else if (monthDay >= 1024 && monthDay <= 1122) {
            constellation = "天蝎座";
        } else if (monthDay >= 1123 && monthDay <= 1221) {
            constellation = "射手座";
        } else {
            // Reached for month-day values 1222 to 1231 and 101 to 120, the span that no range
            // above covers.
            constellation = "魔蝎座";
        }
        return constellation;
    }


    /**
     * Hand-built JSON body with limit and offset quoted as strings, the current user as visitor
     * and visitedId as visited. With limit 50 and offset 0 it sends "50" and "0".
     */
    private String getMyInforBody(int offset, String visitedId) {
        return "{\"limit\":\"" + limit + "\", \"offset\":\"" + offset + "\", \"visitor\":\"" + getUserId(context) + "\", \"visited\":\"" + visitedId + "\"}";
    }


    /**
     * Carries the raw bean, the profile, the decoded dynamics and the decoded activities;
     * getDynamic fills only the third.
     */
    public interface dataCallBack {
        void dataCall(MyInforBean myInforBean, MyInforMessageBean myInforMessageBean, List<MyInforDynamiBean> myInforDynamiBeans, List<MyInforActivityBean> myInforActivityBeans);
    }

    public interface orgDataCall {
        void orgData(List<MineOrgBean.DataBean> data);
    }

    public interface sceneDataCall {
        void sceneData(List<MineSceneBean.DataBean> data);
    }
}
