/*
 * Wraps one DataBean holding three credential strings: an access key id, its paired secret and a
 * security token, each read and written through plain accessors with no checks.
 */
package com.gardevex.yipaijihe.new_ui.bean;

public class NewOssBean {

    /**
     * Null until setData runs, so getData().getAccessKeyId() throws NullPointerException on an
     * unfilled wrapper.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public void setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public void setAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public void setSecurityToken(String securityToken) {
            this.securityToken = securityToken;
        }
    }
}
