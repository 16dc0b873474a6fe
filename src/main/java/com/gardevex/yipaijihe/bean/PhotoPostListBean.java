/*
 * Wraps a list of DataBean entries, each holding string ids, a name, a head URL and a VIP flag,
 * int type, item type and status codes, and a long creation time. DataBean implements the adapter
 * library's MultiItemEntity, so a multi-type list adapter can read getItemType to choose a layout
 * per entry. Fields start at null or zero until a setter runs, and no setter checks its input.
 */
package com.gardevex.yipaijihe.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class PhotoPostListBean {

    /**
     * Null until setData runs; getData hands back the stored list itself, so changes made through
     * it show in this bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements MultiItemEntity {

        private String id;
        private String userId;
        private String name;
        private String headUrl;
        private String vipFlag;
        private int type;
        /**
         * Returned by getItemType for MultiItemEntity; kept apart from type, and stays 0 unless
         * setItemType is called.
         */
        private int itemType;
        private int status;
        private long createTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getVipFlag() {
            return vipFlag;
        }

        public void setVipFlag(String vipFlag) {
            this.vipFlag = vipFlag;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
