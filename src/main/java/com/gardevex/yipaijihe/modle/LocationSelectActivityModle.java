/*
 * Runs keyword place searches with the AMap POI search service and shows the hits in a vertical
 * list, passing a tapped place to a registered listener. setRecyclerViewManager must come first,
 * because setRecyclerViewAdapter attaches to the stored RecyclerView. Each setInputSearch call
 * starts an asynchronous search whose callback builds CreateLocationBean rows and swaps in a fresh
 * adapter. setDefault and setItemOnclick configure what the next adapter and item taps use.
 */
package com.gardevex.yipaijihe.modle;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.gardevex.yipaijihe.adapter.LocationRecyclerViewAdapter2;
import com.gardevex.yipaijihe.bean.CreateLocationBean;

import java.util.ArrayList;
import java.util.List;

public class LocationSelectActivityModle {

    private Context context;
    private RecyclerView recyclerView;
    private LocationRecyclerViewAdapter2 locationRecyclerViewAdapter;
    private PoiSearch poiSearch;
    private LocationSelectActivityModle.onClick onClick;
    /**
     * This flag is read only when an adapter is built, so setDefault takes effect at the next list
     * rebuild.
     */
    boolean idDefault = false;

    public LocationSelectActivityModle(Context context) {
        this.context = context;
    }

    public void setRecyclerViewManager(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    public void setRecyclerViewAdapter(List<CreateLocationBean> locationData) {
        locationRecyclerViewAdapter = new LocationRecyclerViewAdapter2(context, locationData);
        locationRecyclerViewAdapter.setIsOpenDefault(idDefault);
        recyclerView.setAdapter(locationRecyclerViewAdapter);

        locationRecyclerViewAdapter.setOnClick(new LocationRecyclerViewAdapter2.onClick() {
            @Override
            public void linsetne(CreateLocationBean bean) {
                // The relay calls the listener without a check, so setItemOnclick must be called
                // before any item can be tapped.
                onClick.onClick(bean);
            }
        });
    }

    public void refreshList() {
        locationRecyclerViewAdapter.notifyDataSetChanged();
    }

    public void setInputSearch(String key, String city) {
        // The empty second argument leaves the category open. Page 0 with size 15 means a search
        // returns at most the first 15 places.
        PoiSearch.Query query = new PoiSearch.Query(key, "");
        query.setPageSize(15);
        query.setPageNum(0);
        // Each search gets its own PoiSearch, and the field keeps only the newest one.
        poiSearch = new PoiSearch(context, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // On a non-success code or missing results the method returns early, and the
                // current list stays as it was.
                if (i != AMapException.CODE_AMAP_SUCCESS || poiResult == null || poiResult.getPois() == null) {
                    return;
                }
                List<CreateLocationBean> locationData = new ArrayList<>();
                // The adapter is rebuilt once all hits are collected, so an empty result clears the
                // shown list.
                for (int j = 0; j < poiResult.getPois().size(); j++) {
                    // The row title is the PoiItem's toString text, stored alongside its city,
                    // codes and coordinates.
                    String title = poiResult.getPois().get(j).toString();
                    String city = poiResult.getPois().get(j).getCityName();
                    String cityCode = poiResult.getPois().get(j).getCityCode();
                    String adName = poiResult.getPois().get(j).getAdName();
                    double lat = poiResult.getPois().get(j).getLatLonPoint().getLatitude();
                    double lng = poiResult.getPois().get(j).getLatLonPoint().getLongitude();
                    locationData.add(new CreateLocationBean(title, city, cityCode, adName, lat, lng));
                }
                setRecyclerViewAdapter(locationData);

            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        poiSearch.searchPOIAsyn();


    }

    public void setItemOnclick(LocationSelectActivityModle.onClick onClick) {
        this.onClick = onClick;
    }

    public void setDefault(boolean isDefault) {
        idDefault = isDefault;
    }

    public interface onClick {
        void onClick(CreateLocationBean bean);
    }
}
