/*
 * Loads province, city and county names from the file province.json on a background thread and
 * shows a two-level province-and-city picker that writes the chosen pair into a TextView. The
 * constructor sends MSG_LOAD_DATA to mHandler, which starts one worker thread running
 * initJsonData; that method parses the file into AddressBean objects and fills three parallel
 * option lists. selectAddress reads jsonBean and those lists, so it depends on loading having
 * finished. The handler handles only MSG_LOAD_DATA, so the success and failure messages sent by
 * loading cause no action.
 */
package com.gardevex.yipaijihe.modle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.gardevex.yipaijihe.jsonbean.AddressBean;
import com.gardevex.yipaijihe.utils.GetJsonDataUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class EditDataActivityModle {
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Null until initJsonData runs on the worker thread; the picker listener indexes into it.
     */
    private ArrayList<AddressBean> jsonBean;
    /**
     * Province names, indexed by province.
     */
    private List<String> options1Items = new ArrayList<>();
    /**
     * City names per province: options2Items.get(p).get(c) is city c of province p.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * County names per city, filled in but never passed to the two-level picker.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private Context context;
    private Thread thread;

    public EditDataActivityModle(Context context) {
        this.context = context;
        // Field initializers run before the constructor body, so mHandler, though declared lower
        // down, is already set here.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    //地址选择器，显示省和市
    public void selectAddress(TextView address) {
        // options1 is the province index and options2 the city index; options3 is ignored, so the
        // county is never used.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String region =
                        "" + jsonBean.get(options1).getProvinceName()
                                + " "
                                + jsonBean.get(options1).getCityList().get(options2).getCityName();
                // The text is the province and city names joined by one space, taken from jsonBean
                // with the same indexes the picker used.
                address.setText(region);

            }
        }).setTitleText("城市选择").setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .setTitleSize(18)
                .build();
        //二级选择

        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        // Passing two lists gives a two-column picker; the lists are read as they stand when it is
        // shown.
        pvOptions.show();
    }

    private void initJsonData() {
        //解析数据
        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        String JsonData = getJsonDataUtil.getJson(context, "province.json");
        jsonBean = parseData(JsonData);
        ArrayList<String> options1Items_options = new ArrayList<>();
        // Province order follows the JSON array, so index i here matches jsonBean.get(i) in the
        // listener.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            options1Items_options.add(jsonBean.get(i).getProvinceName());
        }
        this.options1Items = options1Items_options;
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            //该省的城市列表（第二级）
            ArrayList<String> cityList = new ArrayList<>();
            //该省的所有地区列表（第三级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();
            // Cities and their county lists are added in the same order, keeping options2Items and
            // options3Items aligned by city index.
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getCityName();
                cityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();
                for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getCountyList().size(); d++) {//遍历该城市的所有地区
                    //该城市对应地区所有数据
                    String AreaName = jsonBean.get(i).getCityList().get(c).getCountyList().get(d).getCountyName();

                    City_AreaList.add(AreaName);//添加该城市所有地区数据
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            //添加城市数据
            this.options2Items.add(cityList);
            //添加地区数据
            this.options3Items.add(Province_AreaList);
        }
        // Sent from the worker thread after all lists are filled; no case in the handler reacts to
        // it.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    private ArrayList<AddressBean> parseData(String result) {//Gson 解析
        ArrayList<AddressBean> detail = new ArrayList<>();
        try {
            // The text must be a JSON array; each element is turned back into a string and handed
            // to Gson one at a time.
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                AddressBean entity = gson.fromJson(data.optJSONObject(i).toString(), AddressBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The failure message is sent, but the handler takes no action on it.
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // Keeps the load to one worker thread per instance, even if MSG_LOAD_DATA
                    // arrives again.
                    if (thread == null) {//如果已创建就不再重新创建子线程了

                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {

                                // The parsing and list filling run off the handler's thread,
                                // writing the fields that selectAddress later reads.
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
            }
        }
    };
}
