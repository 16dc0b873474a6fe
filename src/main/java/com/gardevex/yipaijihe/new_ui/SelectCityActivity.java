/*
 * Lets the user pick a city from a two-pane province and city list loaded from the province2.json
 * asset, or take the currently located city instead. Tapping a province swaps the city pane to
 * that province's cities. Tapping a city, or the located-city row, stores the name through
 * OpenConstruction, posts an EVENT_NEAR_CITY EventMessage and closes the screen, but only when the
 * user's VIP flag is "1"; otherwise it shows a VIP dialog. The location text is filled once at
 * start and again on each refresh tap through BaseModle's callback. initJsonData must run before
 * the adapters are filled, since both of them read jsonBean.
 */
package com.gardevex.yipaijihe.new_ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.jsonbean.AddressBean;
import com.gardevex.yipaijihe.message.EventMessage;
import com.gardevex.yipaijihe.modle.BaseModle;
import com.gardevex.yipaijihe.new_ui.adapter.SelectCityAdapter;
import com.gardevex.yipaijihe.new_ui.adapter.SelectProvinceAdapter;
import com.gardevex.yipaijihe.new_ui.util.DialogUtil;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.GetJsonDataUtil;
import com.gardevex.yipaijihe.utils.StatusBarUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;

import org.json.JSONArray;

public class SelectCityActivity extends BaseActivity {

    @BindView(R.id.select_city_title)
    RelativeLayout select_city_title;
    @BindView(R.id.loc_tv)
    TextView loc_tv;
    @BindView(R.id.refresh_loc)
    ImageView refresh_loc;
    @BindView(R.id.province_list)
    RecyclerView province_list;
    @BindView(R.id.city_list)
    RecyclerView city_list;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.dw_city)
    LinearLayout dw_city;
    private SelectProvinceAdapter selectProvinceAdapter;
    private SelectCityAdapter selectCityAdapter;
    /**
     * Provinces parsed from the asset, in file order. Each index matches the province adapter
     * position, and each entry carries its own city list.
     */
    private ArrayList<AddressBean> jsonBean;
    private BaseModle baseModle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        ButterKnife.bind(this);
        baseModle = new BaseModle();
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, select_city_title);
        initView(savedInstanceState);


    }

    private void initView(Bundle savedInstanceState) {
        initJsonData();


        province_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        city_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Both adapters start with no data and get their lists through setDatas below.
        selectProvinceAdapter = new SelectProvinceAdapter(null);
        selectCityAdapter = new SelectCityAdapter(null);

        province_list.setAdapter(selectProvinceAdapter);
        city_list.setAdapter(selectCityAdapter);

        selectProvinceAdapter.setDatas(jsonBean);
        // The city pane first shows the first province's cities, which needs the asset to parse
        // into at least one province; with an empty list this get(0) throws.
        selectCityAdapter.setDatas(jsonBean.get(0).getCityList());


        selectProvinceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Stores the tapped position in the adapter, then redraws the whole province list
                // so that every row reflects the new position.
                selectProvinceAdapter.setPositioned(position);
                selectCityAdapter.setDatas(jsonBean.get(position).getCityList());
                selectProvinceAdapter.notifyDataSetChanged();
            }
        });
        selectCityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Any exception in this block, for example from getUserInformation or its VIP
                // flag, goes to the catch. The catch still posts the city and closes the screen,
                // but it skips both setNearOnlineCity and the VIP check.
                try {
                    if (getUserInformation().getVipFlag().equals("1")) {
                        OpenConstruction.Companion.setNearOnlineCity(selectCityAdapter.getData().get(position).getCityName());
                        EventBus.getDefault().post(new EventMessage(OpenConstruction.EVENT_NEAR_CITY, selectCityAdapter.getData().get(position).getCityName()));
                        finish();
                    } else {
                        new DialogUtil(SelectCityActivity.this).showMapVip();
                    }
                }catch (Exception e){
                    EventBus.getDefault().post(new EventMessage(OpenConstruction.EVENT_NEAR_CITY, selectCityAdapter.getData().get(position).getCityName()));
                    finish();
                    e.printStackTrace();
                }


            }
        });
        dw_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getUserInformation().getVipFlag().equals("1")) {
                    // Takes whatever text loc_tv currently holds, which can be the fallback text
                    // that fail() writes when no location was resolved.
                    OpenConstruction.Companion.setNearOnlineCity(loc_tv.getText().toString());
                    EventBus.getDefault().post(new EventMessage(OpenConstruction.EVENT_NEAR_CITY, loc_tv.getText().toString()));
                    finish();
                } else {
                    new DialogUtil(SelectCityActivity.this).showMapVip();
                }


            }
        });
        try {
            // On success, loc_tv shows the callback's city; on failure it shows the fallback text.
            // An exception thrown by the call itself is only logged.
            baseModle.getProiceCity(this, new BaseModle.LocationCityCallBack() {
                @Override
                public void success(String Province, String City) {
                    loc_tv.setText(City);
                }

                @Override
                public void fail() {
                    loc_tv.setText("未知");

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
        // Runs the same location lookup on demand, with the same success and failure handling as
        // at start.
        refresh_loc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    baseModle.getProiceCity(SelectCityActivity.this, new BaseModle.LocationCityCallBack() {
                        @Override
                        public void success(String Province, String City) {
                            loc_tv.setText(City);
                        }

                        @Override
                        public void fail() {
                            loc_tv.setText("未知");

                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }


            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }


    private void initJsonData() {
        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        // GetJsonDataUtil reads the asset file as text, and parseData turns that text into the
        // province list kept in jsonBean.
        String JsonData = getJsonDataUtil.getJson(this, "province2.json");//获取assets目录下的json文件数据
        jsonBean = parseData(JsonData);//用Gson 转成实体

    }


    /**
     * Reads a JSON array and converts each element into an AddressBean with Gson. A parse error,
     * or a non-object element for which optJSONObject returns null, ends the loop through the
     * catch. The result is then the entries parsed so far, so it is never null but may be partial
     * or empty.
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

        }

        return detail;
    }

    /**
     * Receives EventMessage posts on the main thread but does nothing with them.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    @Override
    public void onEvent(EventMessage message) {

    }
}
