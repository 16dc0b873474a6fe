/*
 * Models a new dynamic post as a tree of plain beans. The outer class holds ids, the feeling text,
 * city, place and timestamp as strings, a list of labels, and three nested beans for coordinates,
 * images and user info. The outer class has only the implicit no-argument constructor and is
 * filled through its setters. Every nested bean must be built with all its values passed to its
 * constructor, and can be changed later through setters. No method validates, copies or defaults
 * anything, so lists and nested beans are shared by reference with whoever passed them in.
 */
package com.gardevex.yipaijihe.jsonbean;

import java.util.List;

public class CreateDynamicBean {

    private String feedId;
    private String publisherId;
    private String feeling;
    private String city;
    private String place;
    /**
     * Kept as a string, so no time format or zone is enforced; whatever the caller puts in is
     * returned unchanged.
     */
    private String timestamp;
    /**
     * The list passed to the setter is the same one the getter returns, so later changes by the
     * caller show up here; null stays null.
     */
    private List<String> dynamicLabels;
    /**
     * Coordinates sit in their own bean rather than as two flat fields, so they are set and
     * cleared together through one reference.
     */
    private LliInfoBean lliInfo;
    /**
     * Image data: a type string plus a list of thumbnail and original pairs.
     */
    private ImageUrlsBean imageUrls;
    private UserInfoBean userInfo;

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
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

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public List<String> getDynamicLabels() {
        return dynamicLabels;
    }

    public void setDynamicLabels(List<String> dynamicLabels) {
        this.dynamicLabels = dynamicLabels;
    }

    public LliInfoBean getLliInfo() {
        return lliInfo;
    }

    public void setLliInfo(LliInfoBean lliInfo) {
        this.lliInfo = lliInfo;
    }

    public ImageUrlsBean getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(ImageUrlsBean imageUrls) {
        this.imageUrls = imageUrls;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Both coordinates are strings, so no numeric parsing or range check happens here; any text,
     * including an empty or null value, is stored as given.
     */
    public static class LliInfoBean {

        private String lat;
        private String lon;

        public LliInfoBean(String lat, String lon) {
            this.lat = lat;
            this.lon = lon;
        }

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

    public static class ImageUrlsBean {

        private String type;
        /**
         * Each entry holds one thumbnail and one original; the list is stored by reference and may
         * be null.
         */
        private List<UrlsBean> urls;

        public ImageUrlsBean(String type, List<UrlsBean> urls) {
            this.type = type;
            this.urls = urls;
        }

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
         * Pairs two sizes of the same entry; either part may be null, since the constructor
         * accepts whatever it is given.
         */
        public static class UrlsBean {

            private ThumbnailBean thumbnail;
            private OriginalBean original;

            public UrlsBean(ThumbnailBean thumbnail, OriginalBean original) {
                this.thumbnail = thumbnail;
                this.original = original;
            }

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

            public static class ThumbnailBean {

                private String url;
                /**
                 * Width and height are ints with no check, so zero or negative sizes are accepted.
                 */
                private int width;
                private int height;

                public ThumbnailBean(String url, int width, int height) {
                    this.url = url;
                    this.width = width;
                    this.height = height;
                }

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
             * Has the same three fields as ThumbnailBean but is a separate type, so a thumbnail
             * cannot be passed where an original is expected.
             */
            public static class OriginalBean {

                private String url;
                private int width;
                private int height;

                public OriginalBean(String url, int width, int height) {
                    this.url = url;
                    this.width = width;
                    this.height = height;
                }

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
     * Holds the name and head strings given at construction; neither is checked.
     */
    public static class UserInfoBean {

        private String name;
        private String head;

        public UserInfoBean(String name, String head) {
            this.name = name;
            this.head = head;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }
    }
}
