/*
 * Pairs a ticket string with a param string. The only constructor takes both, so each instance
 * starts with both set, though setters may later replace either.
 */
package com.gardevex.yipaijihe.new_ui.bean;

public class EncryptionParamBean {

    private String ticket;
    private String param;

    public EncryptionParamBean(String ticket, String param) {
        this.ticket = ticket;
        this.param = param;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
