/*
 * Supports a profile-completion screen with three pieces: a birthday date picker, a two-level
 * province and city picker fed from a bundled JSON asset, and the request that saves the profile.
 * Construction sends MSG_LOAD_DATA to the handler, which starts one background thread. That thread
 * reads province2.json, parses it with Gson, and fills jsonBean plus the option lists whose
 * indices line up with it. selectAddress reads those lists and jsonBean, so it depends on that
 * load having finished. jump builds the save body using the activity's user id and reports the
 * server's raw result back on the UI thread.
 */
package com.gardevex.yipaijihe.modle;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.gardevex.yipaijihe.jsonbean.AddressBean;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.GetJsonDataUtil;
import com.gardevex.yipaijihe.utils.Http;
import com.gardevex.yipaijihe.utils.ToastUtils;
import com.thirdgoddess.tnt.board.Board;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

public class PerfectActivityModle2 {

    /**
     * Used as context for the pickers, asset reading and HTTP, and cast to BaseActivity in the
     * body builders, so it must be a BaseActivity for jump to work.
     */
    private Activity activity;

    public PerfectActivityModle2(Activity activity) {
        this.activity = activity;
        // Queues the asset load as soon as the model exists; the handler moves the parsing work
        // onto its own thread.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    public void selectDate(TextView textView, TimerText timerText) {
        Board.hide(activity);
        //时间选择器
        //获取当前时区的时间戳
        Calendar selectedDate = Calendar.getInstance();
        // Calendar months are zero-based, so the wheel opens on June 1, 1995.
        selectedDate.set(1995, 5, 1);
        Calendar startDate = Calendar.getInstance();
        long nowTime = System.currentTimeMillis();
        String y = new SimpleDateFormat("yyyy").format(new Date(nowTime));
        String m = new SimpleDateFormat("MM").format(new Date(nowTime));
        String d = new SimpleDateFormat("dd").format(new Date(nowTime));
        // Earliest selectable date; month 1 is February in Calendar, so the range starts on
        // February 1, 1960.
        startDate.set(1960, 1, 1);
        Calendar endDate = Calendar.getInstance();
        // The latest selectable date is built from today's year, month and day strings parsed back
        // to ints.
        endDate.set(Integer.parseInt(y), Integer.parseInt(m), Integer.parseInt(d));
        // On confirm, the label shows the date as yyyy-MM-dd, while the callback gets the epoch
        // milliseconds as decimal text.
        TimePickerView pvCustomTime = new TimePickerBuilder(activity, (date, v) -> {
            long time = date.getTime();
            textView.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(time)));
            timerText.text(time + "");
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setSubmitColor(Color.parseColor("#007AFF"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#7F7F7F"))//取消按钮文字颜色
                .setTitleBgColor(Color.parseColor("#FFFFFF"))//标题背景颜色 Night mode
                .setBgColor(Color.parseColor("#FFFFFF"))//滚轮背景颜色 Night mode
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvCustomTime.show();
    }

    /**
     * Parsed provinces; index i here matches index i in options1Items, options2Items and
     * options3Items. It is null until the loader thread sets it.
     */
    private ArrayList<AddressBean> jsonBean;

    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    private Thread thread;
    /**
     * Only MSG_LOAD_DATA does work; the success and failure codes sent by the loader fall to the
     * default branch.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // The null check keeps repeated load messages from starting a second parse on
                    // the same instance.
                    if (thread == null) {
                        thread = new Thread(() -> initJsonData());
                        thread.start();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Picker data: province names, then city names per province, then county names per province
     * and city. Example: jsonBean holding province P with one city C1 whose counties are A and B
     * gives [P], [[C1]] and [[[A,B]]].
     */
    private List<String> options1Items = new ArrayList();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Runs on the loader thread. It rebuilds options1Items but appends to options2Items and
     * options3Items, so those two stay aligned with jsonBean only because the thread check lets
     * this run once per instance.
     */
    private void initJsonData() {
        String JsonData = new GetJsonDataUtil().getJson(activity, "province2.json");//获取assets目录下的json文件数据
        jsonBean = parseData(JsonData);
        /**
         * 添加省份数据
         */
        options1Items = new ArrayList();
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            String name = jsonBean.get(i).getProvinceName();
            options1Items.add(name);
        }
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getCityName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//該城市的所有地区列表
                for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getCountyList().size(); d++) {
                    String AreaName = jsonBean.get(i).getCityList().get(c).getCountyList().get(d).getCountyName();
                    City_AreaList.add(AreaName);//添加该城市所有地区数据
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            options2Items.add(CityList);
            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
        // Sent only after all three lists are filled.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Shows only provinces and cities, since options3Items is not passed to the picker. The label
     * joins the province and city names with a space; for example, indices (0,1) give the first
     * province's name, a space, and that province's second city.
     */
    public void selectAddress(TextView textView) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(activity, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String tx = jsonBean.get(options1).getProvinceName() + " " + jsonBean.get(options1)
                    .getCityList().get(options2).getCityName();
            textView.setText(tx);
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项的颜色
                .setContentTextSize(18)
                .setTitleSize(18)
                .build();
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }

    /**
     * Receives the picked date as epoch milliseconds in decimal text.
     */
    public interface TimerText {
        void text(String text);
    }

    public interface addressCallBack {
        void call(String value1, String value2);

    }

    /**
     * Parses a JSON array and converts each object with Gson. If parsing throws partway, the
     * entries already added are still returned and MSG_LOAD_FAILED is queued; input that is not an
     * array yields an empty list.
     */
    private ArrayList<AddressBean> parseData(String result) {//Gson 解析
        ArrayList<AddressBean> jsonBean = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                AddressBean entity = gson.fromJson(data.optJSONObject(i).toString(), AddressBean.class);
                jsonBean.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return jsonBean;
    }

    /**
     * Posts the profile to the save endpoint. On the UI thread a toast appears unless the response
     * text is exactly saveMyInfoSuccess, and the callback receives the raw result either way, so
     * the caller decides whether to move on.
     */
    public void jump(String headImg, String name, String selectDate, String sexiOn, jumpCall jumpCall) {
        Http http = new Http(activity, BaseUrl.saveMyInfor(), jumpBody(headImg, name, selectDate, sexiOn));
        http.post(result -> {
            activity.runOnUiThread(() -> {
                if (!result.equals("saveMyInfoSuccess")) {
                    ToastUtils.toast(activity, "信息保存失败");
                }
                jumpCall.jump(result);
            });
        });
    }

    /**
     * Builds the JSON by string concatenation. Birthday, headImg, name and sex come from the
     * arguments, and userId comes from the host BaseActivity. Hometown, introduction, liveAddress,
     * occupation and userInterest are sent as empty strings.
     */
    private String jumpBody(String headImg, String name, String selectDate, String sexiOn) {
        return "{\n" +
                "    \"userDetail\": {\n" +
                "        \"birthday\": \"" + selectDate + "\",\n" +
                "        \"headImg\": \"" + headImg + "\",\n" +
                "        \"hometown\": \"" + "" + "\",\n" +
                "        \"introduction\": \"" + "" + "\",\n" +
                "        \"liveAddress\": \"" + "" + "\",\n" +
                "        \"name\": \"" + name + "\",\n" +
                "        \"occupation\": \"" + "" + "\",\n" +
                "        \"sex\": \"" + sexiOn + "\",\n" +
                "        \"userInterest\": \"" + "" + "\"\n" +
                "    },\n" +
                "    \"userId\": \"" + ((BaseActivity) activity).getUserId_2() + "\"\n" +
                "}";
    }

    public interface jumpCall {
        void jump(String s);
    }

    /**
     * Same shape as jumpBody, but also fills introduction, liveAddress and occupation; hometown
     * and userInterest are still sent as empty strings.
     */
    private String saveInforBody(String headImg, String name, String selectDate, String sexiOn, String hometown, String liveAddress, String occupation, String introduction) {
        return "{\n" +
                "    \"userDetail\": {\n" +
                "        \"birthday\": \"" + selectDate + "\",\n" +
                "        \"headImg\": \"" + headImg + "\",\n" +
                "        \"hometown\": \"" + "" + "\",\n" +
                "        \"introduction\": \"" + introduction + "\",\n" +
                "        \"liveAddress\": \"" + liveAddress + "\",\n" +
                "        \"name\": \"" + name + "\",\n" +
                "        \"occupation\": \"" + occupation + "\",\n" +
                "        \"sex\": \"" + sexiOn + "\",\n" +
                "        \"userInterest\": \"" + "" + "\"\n" +
                "    },\n" +
                "    \"userId\": \"" + ((BaseActivity) activity).getUserId_2() + "\"\n" +
                "}";
    }
}
