/*
 * Holds a code and a data object with one boolean flag.
 */
package com.gardevex.yipaijihe.bean;

public class ChatCardBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private boolean isFlag;

        /**
         * The flag starts false; its getter is isFlag() and its setter is setFlag().
         */
        public boolean isFlag() {
            return isFlag;
        }

        public void setFlag(boolean isFlag) {
            this.isFlag = isFlag;
        }
    }
}
