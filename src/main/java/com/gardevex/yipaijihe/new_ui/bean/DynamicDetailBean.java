/*
 * Groups two independent nested holders: DynamicFeedsBean for a feed's id, publisher id and poster
 * profile, and CommentFeedsBean for one comment's detail. The outer class has no fields, so it
 * only serves as a namespace for these types. The three-argument CommentFeedsBean constructor lets
 * code build a comment locally and stamp it with the current time, instead of filling it in
 * through setters.
 */
package com.gardevex.yipaijihe.new_ui.bean;

public class DynamicDetailBean {


    public static class DynamicFeedsBean {

        private String feed_id;
        private String publisher_id;
        private UserInfoBean user_info;

        public String getFeed_id() {
            return feed_id;
        }

        public void setFeed_id(String feed_id) {
            this.feed_id = feed_id;
        }

        public String getPublisher_id() {
            return publisher_id;
        }

        public void setPublisher_id(String publisher_id) {
            this.publisher_id = publisher_id;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        /**
         * Holds only head and name. It is a distinct type from AuthorDynamicBean's UserInfoBean,
         * which also has sex, so the two are not interchangeable.
         */
        public static class UserInfoBean {

            private String head;
            private String name;

            public String getHead() {
                return head;
            }

            public void setHead(String head) {
                this.head = head;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    public static class CommentFeedsBean {

        private DetailBean detail;

        /**
         * Declaring the three-argument constructor removes Java's implicit no-argument one. This
         * empty constructor keeps plain construction available to callers and to reflection-based
         * mappers, and it leaves detail null.
         */
        public CommentFeedsBean() {
        }

        /** A comment this user has just sent, as the detail lists it. */
        public CommentFeedsBean(String comment, String commenterName, String commenterHeadUrl) {
            // DetailBean's private fields are written directly here because Java lets an enclosing
            // top-level class reach the private members of its nested classes.
            detail = new DetailBean();
            detail.comment = comment;
            detail.commenter_name = commenterName;
            detail.commenter_head_url = commenterHeadUrl;
            // Epoch milliseconds are turned into decimal text to match the field's String type;
            // for example, 1234567 becomes "1234567".
            detail.timestamp = String.valueOf(System.currentTimeMillis());
        }

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public static class DetailBean {

            private String comment;
            private String commenter_name;
            private String commenter_head_url;
            private String timestamp;

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public String getCommenter_name() {
                return commenter_name;
            }

            public void setCommenter_name(String commenter_name) {
                this.commenter_name = commenter_name;
            }

            public String getCommenter_head_url() {
                return commenter_head_url;
            }

            public void setCommenter_head_url(String commenter_head_url) {
                this.commenter_head_url = commenter_head_url;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }
        }
    }
}
