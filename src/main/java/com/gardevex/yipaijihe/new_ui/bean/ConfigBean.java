/*
 * Holds a configuration payload and a signature string carried next to it. DataBean describes the
 * API endpoint (host, plain and TLS ports, and a forced-TLS flag), which login options are
 * enabled, a verification-code URL, and update information. The classes only store values, with no
 * validation, defaults or checks. In particular, nothing here compares the signature with the
 * data.
 */
package com.gardevex.yipaijihe.new_ui.bean;

public class ConfigBean {

    /**
     * Stays null until it is set, so a chain such as getData().getApi_host() needs a null check
     * first.
     */
    private DataBean data;
    /**
     * Stored as given. This class never reads it.
     */
    private String signature;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Every field has one getter and one setter that copy the value straight through. Unset int
     * fields read as 0 and unset String fields read as null, so an absent flag cannot be told
     * apart from a flag set to 0.
     */
    public static class DataBean {

        private int version;
        private String api_host;
        /**
         * api_port and tls_api_port are stored separately. Choosing between them, for example by
         * api_forced_tls, is left to whoever reads this bean.
         */
        private int api_port;
        private int tls_api_port;
        /**
         * The enable and update flags are ints, not booleans, and this class gives no meaning to
         * their values.
         */
        private int api_forced_tls;
        private int sms_login_enbaled;
        private int quick_login_enabled;
        private int verfication_code_enabled;
        private String verfication_code_url;
        private String url;
        private int is_update;
        private String is_update_description;
        private String update_resume;
        private String update_resume_description;
        /**
         * Stored as an int, like version, with no unit defined here.
         */
        private int valid_until;

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public int getValid_until() {
            return valid_until;
        }

        public void setValid_until(int valid_until) {
            this.valid_until = valid_until;
        }

        public String getApi_host() {
            return api_host;
        }

        public void setApi_host(String api_host) {
            this.api_host = api_host;
        }

        public int getApi_port() {
            return api_port;
        }

        public void setApi_port(int api_port) {
            this.api_port = api_port;
        }

        public int getTls_api_port() {
            return tls_api_port;
        }

        public void setTls_api_port(int tls_api_port) {
            this.tls_api_port = tls_api_port;
        }

        public int getApi_forced_tls() {
            return api_forced_tls;
        }

        public void setApi_forced_tls(int api_forced_tls) {
            this.api_forced_tls = api_forced_tls;
        }

        public int getSms_login_enbaled() {
            return sms_login_enbaled;
        }

        public void setSms_login_enbaled(int sms_login_enbaled) {
            this.sms_login_enbaled = sms_login_enbaled;
        }

        public int getQuick_login_enabled() {
            return quick_login_enabled;
        }

        public void setQuick_login_enabled(int quick_login_enabled) {
            this.quick_login_enabled = quick_login_enabled;
        }

        public int getVerfication_code_enabled() {
            return verfication_code_enabled;
        }

        public void setVerfication_code_enabled(int verfication_code_enabled) {
            this.verfication_code_enabled = verfication_code_enabled;
        }

        public String getVerfication_code_url() {
            return verfication_code_url;
        }

        public void setVerfication_code_url(String verfication_code_url) {
            this.verfication_code_url = verfication_code_url;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getIs_update() {
            return is_update;
        }

        public void setIs_update(int is_update) {
            this.is_update = is_update;
        }

        public String getIs_update_description() {
            return is_update_description;
        }

        public void setIs_update_description(String is_update_description) {
            this.is_update_description = is_update_description;
        }

        public String getUpdate_resume() {
            return update_resume;
        }

        public void setUpdate_resume(String update_resume) {
            this.update_resume = update_resume;
        }

        public String getUpdate_resume_description() {
            return update_resume_description;
        }

        public void setUpdate_resume_description(String update_resume_description) {
            this.update_resume_description = update_resume_description;
        }
    }
}
