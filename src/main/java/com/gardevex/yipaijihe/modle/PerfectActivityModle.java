/*
 * Backs a profile-completion screen: it loads the province, city and county tree from the bundled
 * asset province2.json, offers date and address pickers, and posts profile data to the
 * save-my-info endpoint. The constructor sends MSG_LOAD_DATA to mHandler, which starts one worker
 * thread running initJsonData. That thread parses the asset and hands the finished lists to the
 * main thread, where they replace jsonBean and the option fields. selectAddress reads those
 * fields, so before the hand-off it sees a null jsonBean and empty option lists. jump and
 * saveInfor each post a hand-built JSON body and report the raw reply through jumpCall on the UI
 * thread.
 */
package com.gardevex.yipaijihe.modle;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.gardevex.yipaijihe.jsonbean.AddressBean;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.GetJsonDataUtil;
import com.gardevex.yipaijihe.utils.Http;
import com.gardevex.yipaijihe.utils.TimeetPublic;
import com.gardevex.yipaijihe.utils.ToastUtils;
import com.thirdgoddess.tnt.board.Board;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

public class PerfectActivityModle {

    /**
     * Stays null until initJsonData's main-thread hand-off runs; selectAddress treats null as not
     * loaded yet.
     */
    private ArrayList<AddressBean> jsonBean;
    /**
     * Message codes for mHandler. handleMessage has a case only for MSG_LOAD_DATA; the other two
     * are only sent.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    private Thread thread;
    private Activity activity;
    /**
     * Option lists for the address picker. They are empty until loading ends, then replaced
     * wholesale on the main thread rather than filled in place.
     */
    private List<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * creates this object. This object must therefore be constructed on a thread that has a
     * Looper, normally the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

            }
        }
    };

    /**
     * Loading starts as soon as the object exists and nothing waits for it, so a picker opened
     * right away can run before the data is ready.
     */
    public PerfectActivityModle(Activity activity) {
        this.activity = activity;
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(activity, "province2.json");//获取assets目录下的json文件数据

        final ArrayList<AddressBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        // 添加省份数据
        final ArrayList<String> provinceNames = new ArrayList<>();
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            provinceNames.add(jsonBean.get(i).getProvinceName());//省份名
        }
        // The three lists share indices: cityItems.get(i) holds the cities of
        // provinceNames.get(i), and countyItems.get(i).get(c) holds the counties of city c in that
        // province. For example, one province with two cities gives one list of two names in
        // cityItems and one list of two county lists in countyItems.
        final ArrayList<ArrayList<String>> cityItems = new ArrayList<>();
        final ArrayList<ArrayList<ArrayList<String>>> countyItems = new ArrayList<>();
        for (int i = 0; i < jsonBean.size(); i++) {//遍历各省里面的城市
            ArrayList<String> Province_AreaList = new ArrayList<>();
            ArrayList<ArrayList<String>> Province_AreaList_AreaList = new ArrayList<>();
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                AddressBean.CityListBean city = (AddressBean.CityListBean) jsonBean.get(i).getCityList().get(c);
                String cityName = city.getCityName();//市区名
                Province_AreaList.add(cityName);// 将市区名添加到格式化市（区）列表中
                ArrayList<String> countyName = new ArrayList<>();//格式化区县列表
                for (int d = 0; d < city.getCountyList().size(); d++) {//遍历市区中的区县
                    String countyName2 = ((AddressBean.CityListBean.CountyListBean) city.getCountyList().get(d)).getCountyName();
                    countyName.add(countyName2);//将区县名添加到格式化区县列表中
                }
                Province_AreaList_AreaList.add(countyName);//将格式化区县列表添加到格式化二维列表中
            }
            cityItems.add(Province_AreaList);//将格式化市区列表添加到ArrayList<ArrayList>中
            countyItems.add(Province_AreaList_AreaList);//将格式化区县列表添加到ArrayList<ArrayList<ArrayList>>中
        }
        // The fields are swapped on the UI thread only after the whole tree is built, so the
        // picker on the main thread never sees a half-filled list.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PerfectActivityModle.this.jsonBean = jsonBean;
                options1Items = provinceNames;
                options2Items = cityItems;
                options3Items = countyItems;
            }
        });

        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    public void selectDate(final TextView textView, final TimerText timerText) {
        Board.hide(activity);
//      日期选择器
        Calendar startDate = Calendar.getInstance();
        // Month index 5 here selects June as the month the wheels open on.
        startDate.set(1995, 5, 1);

        Calendar startDate2 = Calendar.getInstance();
        long time_2 = System.currentTimeMillis();
        // Today's year, month and day are formatted separately and parsed back to set the upper
        // bound, so no future day can be picked; for example, the month text "03" becomes 3, then
        // 2 for Calendar.
        String nowTime_2 = new SimpleDateFormat("yyyy")
                .format(new Date(time_2));
        String nowTime_3 = new SimpleDateFormat("MM")
                .format(new Date(time_2));
        String nowTime_4 = new SimpleDateFormat("dd")
                .format(new Date(time_2));

        // Lower bound of the range; month index 1 is February, so the earliest choice is the first
        // of February 1960.
        startDate2.set(1960, 1, 1);
        Calendar endDate = Calendar.getInstance();
        // Calendar 的月份从 0 开始
        endDate.set(Integer.parseInt(nowTime_2), Integer.parseInt(nowTime_3) - 1, Integer.parseInt(nowTime_4));
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The TextView shows yyyy-MM-dd, while timerText receives the epoch milliseconds
                // as a decimal string, so stored values should come from the callback rather than
                // the label.
                long millis = date.getTime();
                SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd");
                String dateText = sdr.format(new Date(millis));
                textView.setText(dateText);
                timerText.text("" + millis);
            }
        })

                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setDate(startDate)// 默认选中日期
                .setRangDate(startDate2, endDate)//起始终止年月日设定
                .setSubmitColor(Color.parseColor("#007AFF"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#7F7F7F"))//取消按钮文字颜色
                .setTitleBgColor(Color.parseColor("#FFFFFF"))
                .setBgColor(Color.parseColor("#FFFFFF"))
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvTime.show();
    }

    public void selectAddress(final TextView textView) {
        // Snapshot taken when the picker opens; if loading has not finished it is null, and any
        // selection then returns without changing the text.
        final ArrayList<AddressBean> beans = jsonBean;
        OptionsPickerView pvOptions = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                StringBuilder builder = new StringBuilder();
                if (beans == null || options1 >= beans.size()) {
                    return;
                }
                // Only the province and city names are written, joined by one space, so choosing
                // city C in province P shows "P C".
                builder.append(beans.get(options1).getProvinceName()).append(" ").append(((AddressBean.CityListBean) beans.get(options1).getCityList().get(options2)).getCityName());
                textView.setText(builder.toString());
            }
        })

                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setSubmitColor(Color.parseColor("#2A2A2A"))
                .setCancelColor(Color.parseColor("#2A2A2A"))
                .setContentTextSize(18)
                .setTitleSize(18)
                .build();
        // Only the first two levels are supplied, so the picker shows province and city wheels
        // without counties.
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }

    /**
     * If the text is not a JSON array, or an entry is not an object (optJSONObject then gives
     * null), parsing stops, MSG_LOAD_FAILED is sent and the entries decoded so far are returned.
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

    public void jump(String headUrl, String nickName, String birthday, String sex, final jumpCall call) {
        Http http = new Http(activity, BaseUrl.saveMyInfor(), jumpBody(headUrl, nickName, birthday, sex));
        http.post(new Http.steing() {
            @Override
            public void getString(final String string) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success is recognised only by the exact reply text "saveMyInfoSuccess".
                        // Any other reply shows the failure toast, but call.jump still receives
                        // the reply either way, so the caller must check the tag itself.
                        if (!string.equals("saveMyInfoSuccess")) {
                            ToastUtils.toast(activity, "信息保存失败");
                        }
                        getUserInfor(headUrl, nickName);
                        call.jump(string);
                    }
                });
            }
        });
    }

    private void getUserInfor(String headImg, String nickName) {
    }

    private void saveTIM(String headImgUrl, String nickName) {

    }

    public void selectAddressOrg(final addressCallBack callBack) {
    }

    /**
     * Same encoding as elsewhere: String.valueOf, then a Gson string literal, so 180 becomes "180"
     * with quotes and null becomes the quoted text null.
     */
    private static String quote(Object value) {
        return new Gson().toJson(String.valueOf(value));
    }

    /**
     * Builds {"userDetail":{...},"userId":...} with birthday, headImg, name and sex filled in and
     * the other detail fields as empty strings. Caller values pass through quote(), so embedded
     * quotes are escaped. The cast requires the activity to be a BaseActivity.
     */
    private String jumpBody(String headImg, String nickName, String birthday, String sex) {
        StringBuilder body = new StringBuilder();
        body.append("{\n");
        body.append("    \"userDetail\": {\n");
        body.append("        " + "\"" + "birthday" + "\": " + quote(birthday) + ",\n");
        body.append("        " + "\"" + "headImg" + "\": " + quote(headImg) + ",\n");
        body.append("        " + "\"" + "hometown" + "\": \"\",\n");
        body.append("        " + "\"" + "introduction" + "\": \"\",\n");
        body.append("        " + "\"" + "liveAddress" + "\": \"\",\n");
        body.append("        " + "\"" + "name" + "\": " + quote(nickName) + ",\n");
        body.append("        " + "\"" + "occupation" + "\": \"\",\n");
        body.append("        " + "\"" + "sex" + "\": " + quote(sex) + ",\n");
        body.append("        \"userInterest\": \"\"\n");
        body.append("    },\n");
        body.append("    " + "\"" + "userId" + "\": " + quote(((BaseActivity) activity).getUserId_2()) + "\n");
        body.append("}");
        return body.toString();
    }

    /**
     * Same nesting as jumpBody, but userId comes first, every detail field is filled, and height
     * and weight are added. getAlone and likeType go at the top level as empty strings, and
     * channelCode from TimeetPublic is placed between literal quotes.
     */
    private String saveInforBody(String headImg, String nickName, String birthday, String sex, String hometown, String liveAddress, String occupation, String introduction, String height, String weight, String userInterest) {
        StringBuilder builer = new StringBuilder();
        builer.append("{\n");
        builer.append("    \"userId\": " + quote(((BaseActivity) activity).getUserId_2()) + ",\n");
        builer.append("    \"userDetail\": {\n");
        builer.append("        \"introduction\": " + quote(introduction) + ",\n");
        builer.append("        \"hometown\": " + quote(hometown) + ",\n");
        builer.append("        \"birthday\": " + quote(birthday) + ",\n");
        builer.append("        \"occupation\": " + quote(occupation) + ",\n");
        builer.append("        \"liveAddress\": " + quote(liveAddress) + ",\n");
        builer.append("        \"headImg\": " + quote(headImg) + ",\n");
        builer.append("        \"sex\": " + quote(sex) + ",\n");
        builer.append("        \"name\": " + quote(nickName) + ",\n");
        builer.append("        \"userInterest\": " + quote(userInterest) + ",\n");
        builer.append("        \"height\": " + quote(height) + ",\n");
        builer.append("        \"weight\": " + quote(weight) + "\n");
        builer.append("    },\n" +
                "    \"getAlone\": \"\",\n" +
                "    \"likeType\": \"\",\n" +
                "    \"channelCode\": \"" + (TimeetPublic.channelCode) + "\"\n");
        builer.append("}");
        return builer.toString();
    }

    /**
     * Posts the full profile and handles the reply exactly as jump does: a failure toast on any
     * text other than "saveMyInfoSuccess", then call.jump with the raw reply on the UI thread.
     */
    public void saveInfor(String headUrl, String nickName, String birthday, String sex, String hometown, String liveAddress, String occupation, String introduction, final String height, String weight, String userInterest, final jumpCall call) {
        Http http = new Http(activity, BaseUrl.saveMyInfor(), saveInforBody(headUrl, nickName, birthday, sex, hometown, liveAddress, occupation, introduction, height, weight, userInterest));
        http.post(new Http.steing() {
            @Override
            public void getString(final String string) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!string.equals("saveMyInfoSuccess")) {
                            ToastUtils.toast(activity, "信息保存失败");
                        }
                        getUserInfor(headUrl, nickName);
                        call.jump(string);
                    }
                });
            }
        });
        // Runs right after http.post returns, not from the reply callback, so it does not wait for
        // the save result.
        saveTIM(headUrl, nickName);
    }

    /**
     * Receives the chosen date as epoch milliseconds in string form.
     */
    public interface TimerText {
        void text(String text);
    }

    /**
     * Receives the raw save reply, whether or not it was "saveMyInfoSuccess".
     */
    public interface jumpCall {
        void jump(String tag);
    }

    public interface addressCallBack {
        void call(String province, String city);
    }
}
