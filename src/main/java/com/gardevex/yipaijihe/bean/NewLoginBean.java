/*
 * Pairs a token string with a nested object that holds its own code and data strings.
 */
package com.gardevex.yipaijihe.bean;

public class NewLoginBean {

    private String token;
    private DataBean data;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The nested code and data sit inside data, not beside token, so reading them takes
     * getData().getCode() after a null check on getData().
     */
    public static class DataBean {

        private String code;
        private String data;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
