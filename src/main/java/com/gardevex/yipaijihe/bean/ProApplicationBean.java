/*
 * Pairs a status String with a JoinUserBean; its single constructor sets both.
 */
package com.gardevex.yipaijihe.bean;

public class ProApplicationBean {
    private String status;
    private JoinUserBean joinUserBean;

    /**
     * No no-argument constructor is declared, so both values must be supplied on creation.
     */
    public ProApplicationBean(String status, JoinUserBean joinUserBean) {
        this.status = status;
        this.joinUserBean = joinUserBean;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public JoinUserBean getJoinUserBean() {
        return joinUserBean;
    }

    public void setJoinUserBean(JoinUserBean joinUserBean) {
        this.joinUserBean = joinUserBean;
    }
}
