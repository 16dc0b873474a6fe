/*
 * Wraps a response code and message with one DataBean holding count, allCount and headImg, all
 * kept as Strings.
 */
package com.gardevex.yipaijihe.new_ui.bean;

public class BlockBean {

    private String code;
    private String message;
    /**
     * Null until setData runs, so code and message may be present with no data.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * count and allCount are text, not numbers, so any arithmetic or comparison between them needs
     * parsing by the caller. Integer.parseInt throws on null or non-digit text.
     */
    public static class DataBean {

        private String count;
        private String allCount;
        private String headImg;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getAllCount() {
            return allCount;
        }

        public void setAllCount(String allCount) {
            this.allCount = allCount;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }
    }
}
