/*
 * Wraps either a MyInforDynamiBean or a MyInforActivityBean with a block type String and a time
 * String, so both kinds can sit in one list. The constructor takes the block type, the time, the
 * dynamic bean and the activity bean in that order, and nothing checks that the block type matches
 * whichever bean is not null.
 */
package com.gardevex.yipaijihe.bean;

public class SortBean {

    private MyInforDynamiBean myInforDynamiBean;
    private MyInforActivityBean myInforActivityBean;
    private String blockType;

    /**
     * Time is a String, so any ordering on it compares text, not parsed times.
     */
    private String time;

    /**
     * Parameter order differs from field order; the two bean arguments come last, dynamic before
     * activity.
     */
    public SortBean(String blockType, String time, MyInforDynamiBean myInforDynamiBean, MyInforActivityBean myInforActivityBean) {
        this.blockType = blockType;
        this.time = time;
        this.myInforDynamiBean = myInforDynamiBean;
        this.myInforActivityBean = myInforActivityBean;
    }


    public String getBlockType() {
        return blockType;
    }

    public void setBlockType(String blockType) {
        this.blockType = blockType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public MyInforDynamiBean getMyInforDynamiBean() {
        return myInforDynamiBean;
    }

    public void setMyInforDynamiBean(MyInforDynamiBean myInforDynamiBean) {
        this.myInforDynamiBean = myInforDynamiBean;
    }

    public MyInforActivityBean getMyInforActivityBean() {
        return myInforActivityBean;
    }

    public void setMyInforActivityBean(MyInforActivityBean myInforActivityBean) {
        this.myInforActivityBean = myInforActivityBean;
    }
}
