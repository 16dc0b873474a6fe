/*
 * Lets the user pick up to three cities from a grouped list loaded from the new_city.json asset.
 * Tapping a city in the group list appends it to names, unless the name is already there or the
 * list is full. The horizontal strip below shows names through CitySelectAdapter, which shares the
 * same list, so adds and deletes appear after notifyDataSetChanged. Confirming joins the names
 * with commas, passes them to OpenConstruction.setCity and closes the screen.
 */
package com.gardevex.yipaijihe.new_ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.modle.CityGroup;
import com.gardevex.yipaijihe.new_ui.adapter.CityGroupAdapter;
import com.gardevex.yipaijihe.new_ui.adapter.CitySelectAdapter;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.GetJsonDataUtil;
import com.gardevex.yipaijihe.utils.StatusBarUtil;
import com.gardevex.yipaijihe.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SelectDataCityActivity extends BaseActivity {

    /**
     * Replaced by the Gson result in onCreate.
     */
    ArrayList<CityGroup> mData = new ArrayList<>();

    CityGroupAdapter mAdapter;
    CitySelectAdapter selectAdapter;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.rv_select)
    RecyclerView rv_select;
    /**
     * Selected city names in the order they were picked, shared by reference with selectAdapter.
     * Adds keep it at three entries at most, with no duplicates.
     */
    ArrayList<String> names = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_data_city);
        ButterKnife.bind(this);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, rl_title);
        LinearLayoutManager manager= new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rv_list.setLayoutManager(manager);
        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        String JsonData = getJsonDataUtil.getJson(this, "new_city.json");
        Type listType = new TypeToken<List<CityGroup>>() { }.getType();
        Gson gson = new Gson();
        mData=gson.fromJson(JsonData, listType);
        mAdapter=new CityGroupAdapter(mData);
        rv_list.setAdapter(mAdapter);
        mAdapter.setSelectListener(new CityGroupAdapter.CitySelectListener() {
            @Override
            public void onSelect(String name) {
               // A linear scan sets gz when the name is already picked, and a repeat tap then does
               // nothing. When three names are already held, a toast is shown instead of adding.
               boolean gz=false;
                for(String pre:names){
                    if(TextUtils.equals(pre,name)){
                        gz=true;
                    }
                }
                if(!gz){
                    if(names.size()==3){
                        ToastUtils.toast(SelectDataCityActivity.this,"最多选择3个城市");
                    }else{
                        names.add(name);
                        selectAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // selectAdapter is created here. The select listener above uses it only on later taps,
        // which come after onCreate has finished.
        initSelect();
    }

    private void initSelect(){
        LinearLayoutManager manager= new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rv_select.setLayoutManager(manager);
        selectAdapter=new CitySelectAdapter(names);
        rv_select.setAdapter(selectAdapter);
        selectAdapter.setCityListener(new CitySelectAdapter.SelectCityListener() {
            @Override
            public void onDelect(int position) {
                // The position comes from the strip adapter and can index names directly, because
                // both use the same list.
                names.remove(position);
                selectAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick(R.id.tv_confirm)
    public void onConfirmClick(){
        // Besides prompting the user, this guard keeps substring below from getting an end index
        // of -1 when nothing is selected.
        if(names.size()==0){
            ToastUtils.toast(SelectDataCityActivity.this,"请选择城市");
        }else{
            String joinedNames="";
            for(String name:names){
                joinedNames=joinedNames+name+",";
            }
            // Drops the trailing comma: for ["A","B"] the loop builds "A,B," and substring returns
            // "A,B".
            String show=joinedNames.substring(0,joinedNames.length()-1);
            OpenConstruction.Companion.setCity(show);
            finish();
        }
    }


    @OnClick(R.id.iv_back)
    public void onBackClick(){
        finish();
    }
}
