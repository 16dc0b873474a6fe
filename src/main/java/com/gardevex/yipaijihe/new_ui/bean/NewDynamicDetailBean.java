/*
 * Holds the detail of a single published item as a response envelope: a code and message string
 * plus one DataBean payload. DataBean carries the item's text, place, time and counters. It nests
 * four kinds of sub-object: a latitude/longitude pair, an image set whose entries each pair a
 * thumbnail with an original, the publisher's profile, and a list of comment entries typed by
 * DynamicDetailBean. The getters shown return their field as stored and the setters replace it,
 * with no checks, copies or derived values.
 */
package com.gardevex.yipaijihe.new_ui.bean;

import java.util.List;

public class NewDynamicDetailBean {

    /**
     * code and message are kept as plain strings, and nothing here compares them or decides
     * success, so callers must read code themselves before relying on data.
     */
    private String code;
    private String message;
    /**
     * Stays null until setData is called, so readers of getData() must check for null before
     * walking into DataBean.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload of one item. Fields left unset keep Java defaults: null for strings, lists and
     * nested beans, and 0 for publish_time, likerNum and commentNum, so a zero count cannot be
     * told apart from a count that was never set.
     */
    public static class DataBean {

        private String feed_id;
        private String publisher_id;
        private String feeling;
        private String city;
        private String place;
        /**
         * A long, unlike the int counters; this class states no unit or epoch for it, so
         * converting it for display is left to the caller.
         */
        private long publish_time;
        /**
         * likeFlag is a String rather than a boolean, so callers must compare its text exactly.
         */
        private String likeFlag;
        private int likerNum;
        private int commentNum;
        /**
         * Kept by reference: the setter stores the caller's list and the getter hands back that
         * same list, so edits made through either side show up in this bean.
         */
        private List<String> dynamic_labels;
        /**
         * Coordinates arrive as two strings inside LliInfoBean, so any numeric use needs parsing
         * by the caller.
         */
        private LliInfoBean lliInfo;
        /**
         * Despite the plural name this is one ImageUrlsBean, which holds a type string and the
         * list of image entries.
         */
        private ImageUrlsBean image_urls;
        private UserInfoBean user_info;
        /**
         * Element type is the nested CommentFeedsBean of DynamicDetailBean, so a change to that
         * class changes what this list holds.
         */
        private List<DynamicDetailBean.CommentFeedsBean> commentFeeds;

        public String getPublisher_id() {
            return publisher_id;
        }

        public void setPublisher_id(String publisher_id) {
            this.publisher_id = publisher_id;
        }

        public String getFeeling() {
            return feeling;
        }

        public void setFeeling(String feeling) {
            this.feeling = feeling;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public long getPublish_time() {
            return publish_time;
        }

        public void setPublish_time(long publish_time) {
            this.publish_time = publish_time;
        }

        public String getLikeFlag() {
            return likeFlag;
        }

        public void setLikeFlag(String likeFlag) {
            this.likeFlag = likeFlag;
        }

        public int getLikerNum() {
            return likerNum;
        }

        public void setLikerNum(int likerNum) {
            this.likerNum = likerNum;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public List<String> getDynamic_labels() {
            return dynamic_labels;
        }

        public void setDynamic_labels(List<String> dynamic_labels) {
            this.dynamic_labels = dynamic_labels;
        }

        public LliInfoBean getLliInfo() {
            return lliInfo;
        }

        public void setLliInfo(LliInfoBean lliInfo) {
            this.lliInfo = lliInfo;
        }

        public ImageUrlsBean getImage_urls() {
            return image_urls;
        }

        public void setImage_urls(ImageUrlsBean image_urls) {
            this.image_urls = image_urls;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        /**
         * Returns the stored list as is: null when never assigned, and the same reference rather
         * than a copy.
         */
        public List<DynamicDetailBean.CommentFeedsBean> getCommentFeeds() {
            return commentFeeds;
        }

        /**
         * lat and lon stay strings. Double.parseDouble("31.2") gives 31.2, while an empty string
         * throws NumberFormatException and null throws NullPointerException, so callers must guard
         * before converting.
         */
        public static class LliInfoBean {

            private String lat;
            private String lon;

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getLon() {
                return lon;
            }

            public void setLon(String lon) {
                this.lon = lon;
            }
        }

        /**
         * Groups images under one type string; when urls is null or empty there is nothing to
         * show, so callers should check both cases.
         */
        public static class ImageUrlsBean {

            private String type;
            private List<UrlsBean> urls;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public List<UrlsBean> getUrls() {
                return urls;
            }

            public void setUrls(List<UrlsBean> urls) {
                this.urls = urls;
            }

            /**
             * One image in two sizes, a thumbnail and an original, each with its own url, width
             * and height.
             */
            public static class UrlsBean {

                private ThumbnailBean thumbnail;
                private OriginalBean original;

                public ThumbnailBean getThumbnail() {
                    return thumbnail;
                }

                public void setThumbnail(ThumbnailBean thumbnail) {
                    this.thumbnail = thumbnail;
                }

                public OriginalBean getOriginal() {
                    return original;
                }

                public void setOriginal(OriginalBean original) {
                    this.original = original;
                }

                /**
                 * Same shape as OriginalBean but a separate type, so a thumbnail cannot be passed
                 * where an original is expected without copying its fields across.
                 */
                public static class ThumbnailBean {

                    private String url;
                    /**
                     * width and height are ints defaulting to 0. An aspect ratio needs a float
                     * cast: 400f / 300 gives 1.33, while plain int division gives 1, and an int
                     * division by a 0 height throws ArithmeticException.
                     */
                    private int width;
                    private int height;

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public int getWidth() {
                        return width;
                    }

                    public void setWidth(int width) {
                        this.width = width;
                    }

                    public int getHeight() {
                        return height;
                    }

                    public void setHeight(int height) {
                        this.height = height;
                    }
                }

                /**
                 * Full-size counterpart of ThumbnailBean; its fields also default to null and 0
                 * when unset.
                 */
                public static class OriginalBean {

                    private String url;
                    private int width;
                    private int height;

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public int getWidth() {
                        return width;
                    }

                    public void setWidth(int width) {
                        this.width = width;
                    }

                    public int getHeight() {
                        return height;
                    }

                    public void setHeight(int height) {
                        this.height = height;
                    }
                }
            }
        }

        /**
         * Publisher profile shown with the item. sex and the three flags are strings with no
         * allowed values defined here, so comparisons must match the text exactly.
         */
        public static class UserInfoBean {

            private String head;
            private String name;
            private String sex;
            /**
             * birthday is a long with no unit given in this class, so any age calculation belongs
             * to the caller.
             */
            private long birthday;
            private String tangquanFlag;
            private String authFlag;
            private String vipFlag;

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

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public long getBirthday() {
                return birthday;
            }

            public void setBirthday(long birthday) {
                this.birthday = birthday;
            }

            public String getTangquanFlag() {
                return tangquanFlag;
            }

            public void setTangquanFlag(String tangquanFlag) {
                this.tangquanFlag = tangquanFlag;
            }

            public String getAuthFlag() {
                return authFlag;
            }

            public void setAuthFlag(String authFlag) {
                this.authFlag = authFlag;
            }

            public String getVipFlag() {
                return vipFlag;
            }

            public void setVipFlag(String vipFlag) {
                this.vipFlag = vipFlag;
            }
        }
    }
}
