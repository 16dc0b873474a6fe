/*
 * Wraps a DataDTO with an id, a name and a headImg string; the outer object holds only that nested
 * value and adds no logic.
 */
package com.gardevex.yipaijihe.new_ui.bean.rong;

public class ImUserInfoBean {

    /**
     * Null until setData runs, so chained reads like getData().getName() throw
     * NullPointerException on a fresh object.
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        private String id;
        private String name;
        private String headImg;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }
    }
}
