/*
 * Declares no members of its own beyond a nested ImgBean, which in turn only holds a DataBean type
 * pairing an image url with a selection flag.
 */
package com.gardevex.yipaijihe.modle;

/**
 * 用户背景图选择模块
 * */
public class UserBackSelectActivityModle extends BaseModle {

    public static class ImgBean {

        public static class DataBean {

            private String url;
            /**
             * A primitive boolean, so each new DataBean starts unselected.
             */
            private boolean selectStatus;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public boolean isSelectStatus() {
                return selectStatus;
            }

            public void setSelectStatus(boolean selectStatus) {
                this.selectStatus = selectStatus;
            }
        }
    }
}
