/*
 * Each non-blank edit of the search box starts an asynchronous AMap POI search on the trimmed
 * text, asking for page 0 with ten results. The latest query is kept in a field, and onPoiSearched
 * drops any result whose query differs, so a slow reply to an earlier keystroke cannot overwrite
 * newer results. An accepted result replaces the shared data list and refreshes the adapter.
 * Tapping an item's address view returns that item to the caller.
 */
package com.gardevex.yipaijihe.new_ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.bean.LocationAddressInfo;
import com.gardevex.yipaijihe.new_ui.adapter.MapLocationListAdapter;
import com.gardevex.yipaijihe.utils.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Address search for MapSelectAddressActivity: a keyword POI search, and the tapped place goes
 * back with result code 10003 and the extras "address", "lng" and "lat".
 */
public class AddressActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {

    /**
     * The same list object is given to the adapter and refilled on every accepted search.
     */
    private final List<LocationAddressInfo> data = new ArrayList<>();
    private MapLocationListAdapter mapLocationListAdapter;
    /**
     * Holds only the most recent query; onPoiSearched compares against it.
     */
    private PoiSearch.Query query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView addressList = findViewById(R.id.address_list);
        mapLocationListAdapter = new MapLocationListAdapter(data);
        addressList.setLayoutManager(new LinearLayoutManager(this));
        addressList.setAdapter(mapLocationListAdapter);
        // Only taps on the R.id.adress child view reach the listener below; a tap elsewhere in the
        // row does nothing.
        mapLocationListAdapter.addChildClickViewIds(R.id.adress);
        mapLocationListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Reads the item from the adapter's current data, so the position must match the
                // list last shown.
                LocationAddressInfo info = (LocationAddressInfo) mapLocationListAdapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("address", info.getDetailAddress());
                intent.putExtra("lng", info.getLongitude());
                intent.putExtra("lat", info.getLatitude());
                setResult(10003, intent);
                finish();
            }
        });
        EditText searchEdit = findViewById(R.id.search_edit);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank or whitespace-only text starts no search, so clearing the box leaves the
                // last results on screen.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    doSearchQuery(s.toString().trim());
                }
            }
        });
    }

    private void doSearchQuery(String keyword) {
        query = new PoiSearch.Query(keyword, "", "");
        query.setPageSize(10);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int code) {
        // Typing "ab" then "abc" starts two searches; if the "ab" reply comes back last, its query
        // no longer equals the stored one and it is ignored. Any code other than 1000, or a null
        // result, is also ignored.
        if (code != 1000 || poiResult == null || !query.equals(poiResult.getQuery())) {
            return;
        }
        // Clearing first makes the list hold only this result's places, never a mix with the
        // previous search.
        data.clear();
        for (PoiItem poiItem : poiResult.getPois()) {
            LatLonPoint latLonPoint = poiItem.getLatLonPoint();
            data.add(new LocationAddressInfo(String.valueOf(latLonPoint.getLongitude()),
                    String.valueOf(latLonPoint.getLatitude()), poiItem.getTitle(), poiItem.getSnippet()));
        }
        mapLocationListAdapter.setDatas(data);
        mapLocationListAdapter.notifyDataSetChanged();
    }

    /**
     * Required by the listener interface; this screen only runs keyword searches, so it has
     * nothing to do.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }
}
