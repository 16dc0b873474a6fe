/*
 * Fetches the home-screen scene list, label tree and banners, and builds province, city and county
 * lists from a bundled JSON file. Each fetch posts a form map through Http and parses the reply
 * with Gson. The data reaches the caller's callback on the main thread only when the reply code is
 * "200"; any other reply reaches no callback. The constructor queues MSG_LOAD_DATA, which starts a
 * worker thread that fills options1Items, options2Items and options3Items so that their indexes
 * line up by province and city. Set city and cityCode before getSceneData.
 */
package com.gardevex.yipaijihe.modle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;
import com.gardevex.yipaijihe.bean.BannerBean;
import com.gardevex.yipaijihe.bean.DataBean;
import com.gardevex.yipaijihe.bean.SceneBean;
import com.gardevex.yipaijihe.bean.TreeLabelBean;
import com.gardevex.yipaijihe.jsonbean.AddressBean;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.GetJsonDataUtil;
import com.gardevex.yipaijihe.utils.Http;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class ActivityFragmentModle2 extends BaseModle {
    private Context context;
    private String city;
    private String cityCode;
    /**
     * Static copy of the last code passed to setCitycode, readable without an instance.
     */
    public static String fragmentCityCode;

    public ActivityFragmentModle2(Context context){
        this.context = context;
        // mHandler is a field initializer, so it already exists here; the message is handled later
        // on the looper of the constructing thread and starts the address parse.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    public void setCitycode(String citycode) {
        cityCode = citycode;
        fragmentCityCode = citycode;
    }

    public String getCity() {
        return city;
    }
    public String getCityCode() {
        return cityCode;
    }
    public void setCity(String city) {
        this.city = city;
    }


    /**
     * Asks for the first 7 scenes (offset 0) of city and cityCode; if either was never set, the
     * map carries null for it.
     */
    public void getSceneData(sceneCallBack back){

        Map<String,String> map = new HashMap<>();
        map.put("limit","7");
        map.put("offset","0");
        map.put("city",city);
        map.put("cityCode",cityCode);
        Http http = new Http(context, BaseUrl.getSceneInfoList(),map);
        http.post(s -> {
            Gson gson = new Gson();
            SceneBean bean=gson.fromJson(s,SceneBean.class);
            String code = bean.getCode();
            if ("200".equals(code)){
                // The list is handed over through the main looper, so dataCall runs on the main
                // thread whichever thread the Http reply arrives on.
                new Handler(Looper.getMainLooper()).post(() ->{
                    List<SceneBean.DataBean> list = bean.getData();
                     back.dataCall(list);
                });

            }
        });

    }
    /**
     * place is fixed at "3" here, while getBannerData takes it from the caller.
     */
    public void getTabDataNew(tabCalBack callBack) {

        Map<String,String> map = new HashMap<>();
        map.put("place","3");
        Http http = new Http(context, BaseUrl.getSystemLabelBySceneNew(),map);
        http.post(s -> {
            Gson gson = new Gson();
            TreeLabelBean bean = gson.fromJson(s, TreeLabelBean.class);
            String code = bean.getCode();
            if ("200".equals(code)){
                new Handler(Looper.getMainLooper()).post(() -> {
                    List<TreeLabelBean.DataBean> list = bean.getData();
                    callBack.OrgSceneTabBean(list);
                });
            }
        });

    }
    /**
     * place goes to the server unchanged.
     */
    public void getBannerData(String place, bannerDataCallBack back){

        Map<String,String> map = new HashMap<>();
        map.put("place",place);
        Http http = new Http(context, BaseUrl.getCarouseChartList(),map);
        http.post(s -> {
            Gson gson = new Gson();
            BannerBean bean=gson.fromJson(s,BannerBean.class);
            String code = bean.getCode();
            if ("200".equals(code)){
                new Handler(Looper.getMainLooper()).post(() -> {
                    back.bannerCall(bean.getData());
                });

            }
        });

    }

    //省市区三级选择器
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    private Thread thread;
    private ArrayList<AddressBean> jsonBean;
    /**
     * options2Items.get(i) lists the cities of province options1Items.get(i), and
     * options3Items.get(i).get(c) lists the counties of city c in that province.
     */
    private List<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // The thread field makes the parse start at most once, even if MSG_LOAD_DATA
                    // arrives again.
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(ActivityFragmentModle2.this::initJsonData);
                        thread.start();
                    }
                    break;

            }
        }
    };


    /**
     * Runs on the worker thread and fills the three option lists from the parsed AddressBean
     * entries.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(context, "province2.json");//获取assets目录下的json文件数据
        // If parsing fails partway, jsonBean holds only the provinces parsed so far and the lists
        // below cover just those.
        jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = new ArrayList<>();
        for (int i=0;i < jsonBean.size();i++){//遍历省份
            options1Items.add(jsonBean.get(i).getProvinceName());
        }

        /**
         * 添加城市数据
         */

        for (int i=0;i< jsonBean.size();i++) {//遍历省份

            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_areaList = new ArrayList<>();//该省的所有地区列表（第三极）

            // Cities and their county lists are added in the same order, so index c matches in
            // cityList and province_areaList.
            for (int c=0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市

                String cityName = jsonBean.get(i).getCityList().get(c).getCityName();
                cityList.add(cityName);//添加城市

                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                for (int d=0; d < jsonBean.get(i).getCityList().get(c).getCountyList().size(); d++) {//该城市对应地区所有数据
                    String countyName = jsonBean.get(i).getCityList().get(c).getCountyList().get(d).getCountyName();
                    city_AreaList.add(countyName);//添加该城市所有地区数据
                }
                province_areaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加地区数据
             */
            options2Items.add(cityList);
            options3Items.add(province_areaList);
        }
        // Sent only after all three lists are filled.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

    }


    /**
     * Each array element is turned back into text and parsed into an AddressBean; any exception
     * ends the loop, sends MSG_LOAD_FAILED and returns the entries parsed before it.
     */
    private ArrayList<AddressBean> parseData(String result) {//Gson 解析
        ArrayList<AddressBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                AddressBean entity = gson.fromJson(data.optJSONObject(i).toString(), AddressBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }


    /**
     * Callbacks for the three fetches; each is called on the main thread and only for a "200"
     * reply.
     */
    public interface tabCalBack{
        void OrgSceneTabBean(List<TreeLabelBean.DataBean> list);
    }
    public interface bannerDataCallBack{
        void bannerCall(List<DataBean> list);
    }

    /**
     * Takes a province and a city name.
     */
    public interface addressCallBack{
        void call(String provinces, String city);
    }
    public interface sceneCallBack{
        void dataCall(List<SceneBean.DataBean> list);
    }

}
