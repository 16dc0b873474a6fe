/*
 * Holds a friend-list row of four strings, set through the constructor or the setters, plus two
 * nested holders: FriendNetBean with three strings and UserBean with a name and a head image. The
 * nested types are static and share no state with the outer row, so copying data between them is
 * done by hand.
 */
package com.gardevex.yipaijihe.bean;

public class FriendListBean {

    private String id;
    private String name;
    private String header;
    private String aboutActivity;

    /**
     * The parameter order is id, header, name, aboutActivity, which differs from the field order.
     * All four are Strings, so the compiler cannot catch swapped arguments: a name passed second
     * would be stored as header.
     */
    public FriendListBean(String id, String header, String name, String aboutActivity) {
        this.id = id;
        this.header = header;
        this.name = name;
        this.aboutActivity = aboutActivity;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getAboutActivity() {
        return aboutActivity;
    }

    public void setAboutActivity(String aboutActivity) {
        this.aboutActivity = aboutActivity;
    }

    public static class FriendNetBean {

        /**
         * user_id and userId are two separate fields; setting one leaves the other unchanged.
         */
        private String user_id;
        private String userId;
        private String userInfo;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(String userInfo) {
            this.userInfo = userInfo;
        }
    }

    public static class UserBean {

        private String name;
        private String headImg;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }
    }
}
