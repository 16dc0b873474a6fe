/*
 * Shows the city selection layout, runs initView, and then creates a DistrictSearch tied to this
 * activity's context in initData.
 */
package com.gardevex.yipaijihe.activity;

import android.os.Bundle;

import com.amap.api.services.district.DistrictSearch;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.utils.BaseActivity;

//城市选择
public class SelectAddressActivity extends BaseActivity {

    //搜索地址
    private DistrictSearch districtSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        initView();
        initData();
    }

    //初始化搜索器
    private void initData() {
        districtSearch =new DistrictSearch(this);
    }

    private void initView() {

    }
}
