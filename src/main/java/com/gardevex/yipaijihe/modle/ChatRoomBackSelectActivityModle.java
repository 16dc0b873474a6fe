/*
 * Pages through the background images returned by getBackGround, always sending type "2" and
 * isDefault "1". refreshPage resets offset to 0, addOffsetPage moves it forward by limit, and both
 * then call getData, which sends the current window. A reply with code "200" and a non-null list
 * reaches dataCall on the main thread. If a later page comes back empty, offset is moved back one
 * page so the next addOffsetPage asks for that page again. ImgBean and its DataBean are the Gson
 * shape of the reply.
 */
package com.gardevex.yipaijihe.modle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取网络背景数据
 * */
public class ChatRoomBackSelectActivityModle extends BaseModle {

    private Context context;
    /**
     * limit and offset form the page window that getData sends with type and isDefault.
     */
    private int limit = 50;
    private int offset = 0;

    public ChatRoomBackSelectActivityModle(Context context) {
        this.context = context;
    }

    public void getData(dataCallBack dataCallBack){
        Map<String,String> map = new HashMap<>();
        map.put("type","2");
        map.put("isDefault","1");
        map.put("limit",String.valueOf(limit));
        map.put("offset",String.valueOf(offset));
        Http http = new Http(context, BaseUrl.getBackGround(),map);
        http.post(s -> {
            Gson gson = new Gson();
            ImgBean imgBean=gson.fromJson(s,ImgBean.class);
            // An empty reply parses to null; a reply without code or data reaches no callback.
            if (imgBean == null) {
                return;
            }
            String code = imgBean.getCode();
            List<ImgBean.DataBean> list = imgBean.getData();
            // This step-back runs even when code is not "200". Example: after two addOffsetPage
            // calls offset is 100; if that page is empty it drops to 50, so the next addOffsetPage
            // asks for 100 again instead of 150.
            if (list!=null&&list.size()==0&&offset>0) {
                offset = offset - limit;
            }
            if ("200".equals(code)&&list!=null){
                // dataCall runs on the main thread even though the reply may arrive on another
                // thread.
                new Handler(Looper.getMainLooper()).post(() -> {
                    dataCallBack.dataCall(list);
                });

            }
        });
    }

    public void addOffsetPage(dataCallBack dataCallBack){
        // offset is advanced before the request, so a request that fails leaves it one page ahead.
        offset += limit;
        getData(dataCallBack);
    }
    public void refreshPage(dataCallBack dataCallBack){
        // Restarts from the first page, e.g. offset 100 becomes 0 and items 0 to 49 are requested.
        offset = 0;
        getData(dataCallBack);
    }
    public void addLimit(){

    }


    /**
     * Gson fills these fields from JSON keys with the same names, so renaming a field breaks
     * parsing of that key.
     */
    public static class ImgBean {

        private String code;
        private String message;
        private List<DataBean> data;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String id;
            private String url;
            private String width;
            private String height;
            private String purchase;
            private String placeType;
            private String isDefault;
            private String imgName;
            /**
             * Defaults to false when the reply has no selectStatus key, so it can also serve as
             * local selection state.
             */
            private boolean selectStatus;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getWidth() {
                return width;
            }

            public void setWidth(String width) {
                this.width = width;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public String getPurchase() {
                return purchase;
            }

            public void setPurchase(String purchase) {
                this.purchase = purchase;
            }

            public String getPlaceType() {
                return placeType;
            }

            public void setPlaceType(String placeType) {
                this.placeType = placeType;
            }

            public String getIsDefault() {
                return isDefault;
            }

            public void setIsDefault(String isDefault) {
                this.isDefault = isDefault;
            }

            public String getImgName() {
                return imgName;
            }

            public void setImgName(String imgName) {
                this.imgName = imgName;
            }

            public boolean isSelectStatus() {
                return selectStatus;
            }

            public void setSelectStatus(boolean selectStatus) {
                this.selectStatus = selectStatus;
            }
        }
    }

    /**
     * Called on the main thread with a non-null list, which may be empty.
     */
    public interface  dataCallBack{
        void dataCall(List<ImgBean.DataBean> list);
    }
}
