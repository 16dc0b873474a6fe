/*
 * Pairs an imageUri string with a nested UserBean whose only value is a portrait string.
 */
package com.gardevex.yipaijihe.new_ui.bean.rong;

public class MessageImage {

    private String imageUri;
    /**
     * Null until setUser runs, so getUser().getPortrait() needs a null check on a fresh object.
     */
    private UserBean user;

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public static class UserBean {

        private String portrait;

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }
    }
}
