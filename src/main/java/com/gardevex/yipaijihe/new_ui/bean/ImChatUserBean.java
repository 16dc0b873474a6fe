/*
 * Holds one user's profile record for display. It covers membership, verification and contact
 * flags (stored as strings), activity counters (stored as ints), a MainPageInfoBean of personal
 * details, a photo wall, interest and label lists, and a list of posts. Each post is a
 * DynamicVosBean with its image set, coordinates, labels and a short poster summary. No class here
 * has logic. Getters return the stored references and setters keep the reference they are given,
 * so a list handed in or out is shared with the bean, not copied.
 */
package com.gardevex.yipaijihe.new_ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without declaring serialVersionUID, so Java computes one from the
 * class's structure. Adding, removing or retyping a field changes that value, and reading a
 * previously serialized instance then fails with InvalidClassException.
 */
public class ImChatUserBean implements Serializable {

    private String userId;
    /**
     * Flags are Strings and need equals, not ==. An absent flag is null, and the accepted values
     * are not defined in this class.
     */
    private String vipFlag;
    /**
     * A long that reads as 0 when absent. Its unit is not fixed here.
     */
    private long vipEndTime;
    private String authStatus;
    private String photoWallStatus;
    private String tangquanStatus;
    private String tangquanFlag;
    private String tangquanLabel;
    private String accostFlag;
    private String authFlag;
    /**
     * Counters are plain ints, so a missing count reads as 0, the same as a real zero.
     */
    private int diamondCount;
    private int appointmentCount;
    private int activeCount;
    private int integralCount;
    private int visitorCount;
    private int dynamicCount;
    private int accostCount;
    private int photoCount;
    private int sceneInfoCount;
    private String videoStatus;
    private String videoUrl;
    private String userBlack;
    private String wxFlag;
    private String wxHideFlag;
    private String isOpenPhoto;
    private String wxNo;
    private String wxStatus;
    /**
     * Null when absent. Its fields are all Strings apart from one long.
     */
    private MainPageInfoBean mainPageInfo;
    /**
     * A null list and an empty list are distinct states, and callers iterating it must handle
     * null.
     */
    private List<DynamicVosBean> dynamicVos;
    /**
     * The elements are MinePageBean.PhotoWallBean. For Java serialization of this bean to succeed,
     * every element's class must also be Serializable.
     */
    private List<MinePageBean.PhotoWallBean> photoWall;
    /**
     * Two lists of plain strings with no ordering or uniqueness rule enforced here. A duplicate
     * label is kept as given.
     */
    private List<String> userInterest;
    private List<String> tangquanLabels;
    /**
     * Kept as a plain field, so it travels with the object whenever the object is serialized.
     */
    private String rongyunToken;

    public String getWxHideFlag() {
        return wxHideFlag;
    }

    public void setWxHideFlag(String wxHideFlag) {
        this.wxHideFlag = wxHideFlag;
    }

    public int getVisitorCount() {
        return visitorCount;
    }

    public void setVisitorCount(int visitorCount) {
        this.visitorCount = visitorCount;
    }

    public int getAccostCount() {
        return accostCount;
    }

    public void setAccostCount(int accostCount) {
        this.accostCount = accostCount;
    }

    public int getDynamicCount() {
        return dynamicCount;
    }

    public void setDynamicCount(int dynamicCount) {
        this.dynamicCount = dynamicCount;
    }

    public String getAccostFlag() {
        return accostFlag;
    }

    public void setAccostFlag(String accostFlag) {
        this.accostFlag = accostFlag;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }

    public String getTangquanLabel() {
        return tangquanLabel;
    }

    public void setTangquanLabel(String tangquanLabel) {
        this.tangquanLabel = tangquanLabel;
    }

    public String getTangquanFlag() {
        return tangquanFlag;
    }

    public void setTangquanFlag(String tangquanFlag) {
        this.tangquanFlag = tangquanFlag;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getUserBlack() {
        return userBlack;
    }

    public void setUserBlack(String userBlack) {
        this.userBlack = userBlack;
    }

    public MainPageInfoBean getMainPageInfo() {
        return mainPageInfo;
    }

    public void setMainPageInfo(MainPageInfoBean mainPageInfo) {
        this.mainPageInfo = mainPageInfo;
    }

    public int getDiamondCount() {
        return diamondCount;
    }

    public void setDiamondCount(int diamondCount) {
        this.diamondCount = diamondCount;
    }

    public int getActiveCount() {
        return activeCount;
    }

    public void setActiveCount(int activeCount) {
        this.activeCount = activeCount;
    }

    public String getWxFlag() {
        return wxFlag;
    }

    public void setWxFlag(String wxFlag) {
        this.wxFlag = wxFlag;
    }

    public int getSceneInfoCount() {
        return sceneInfoCount;
    }

    public void setSceneInfoCount(int sceneInfoCount) {
        this.sceneInfoCount = sceneInfoCount;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public String getTangquanStatus() {
        return tangquanStatus;
    }

    public void setTangquanStatus(String tangquanStatus) {
        this.tangquanStatus = tangquanStatus;
    }

    public String getPhotoWallStatus() {
        return photoWallStatus;
    }

    public void setPhotoWallStatus(String photoWallStatus) {
        this.photoWallStatus = photoWallStatus;
    }

    public int getIntegralCount() {
        return integralCount;
    }

    public void setIntegralCount(int integralCount) {
        this.integralCount = integralCount;
    }

    public String getAuthFlag() {
        return authFlag;
    }

    public void setAuthFlag(String authFlag) {
        this.authFlag = authFlag;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(String videoStatus) {
        this.videoStatus = videoStatus;
    }

    public long getVipEndTime() {
        return vipEndTime;
    }

    public void setVipEndTime(long vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    public String getIsOpenPhoto() {
        return isOpenPhoto;
    }

    public void setIsOpenPhoto(String isOpenPhoto) {
        this.isOpenPhoto = isOpenPhoto;
    }

    public String getRongyunToken() {
        return rongyunToken;
    }

    public void setRongyunToken(String rongyunToken) {
        this.rongyunToken = rongyunToken;
    }

    public int getAppointmentCount() {
        return appointmentCount;
    }

    public void setAppointmentCount(int appointmentCount) {
        this.appointmentCount = appointmentCount;
    }

    public String getWxNo() {
        return wxNo;
    }

    public void setWxNo(String wxNo) {
        this.wxNo = wxNo;
    }

    public String getWxStatus() {
        return wxStatus;
    }

    public void setWxStatus(String wxStatus) {
        this.wxStatus = wxStatus;
    }

    public String getVipFlag() {
        return vipFlag;
    }

    public void setVipFlag(String vipFlag) {
        this.vipFlag = vipFlag;
    }

    /**
     * Returns the stored list itself, so adding or removing through the result changes this bean.
     */
    public List<DynamicVosBean> getDynamicVos() {
        return dynamicVos;
    }

    /**
     * Keeps the caller's list without copying, so later changes the caller makes to that list show
     * up here.
     */
    public void setDynamicVos(List<DynamicVosBean> dynamicVos) {
        this.dynamicVos = dynamicVos;
    }

    public List<MinePageBean.PhotoWallBean> getPhotoWall() {
        return photoWall;
    }

    public void setPhotoWall(List<MinePageBean.PhotoWallBean> photoWall) {
        this.photoWall = photoWall;
    }

    public List<String> getUserInterest() {
        return userInterest;
    }

    public void setUserInterest(List<String> userInterest) {
        this.userInterest = userInterest;
    }

    public List<String> getTangquanLabels() {
        return tangquanLabels;
    }

    public void setTangquanLabels(List<String> tangquanLabels) {
        this.tangquanLabels = tangquanLabels;
    }

    /**
     * One post. It holds counters and ids, an ImageUrlsBean image set, an LLIInfoBean location, a
     * UserInfoBean poster summary and a list of labels. Like the outer class, it is Serializable
     * without a serialVersionUID.
     */
    public static class DynamicVosBean implements Serializable {

        private int commentNum;
        private String publisherId;
        private String feedId;
        private ImageUrlsBean imageUrls;
        private String likeFlag;
        /**
         * publishTime and timestamp are separate longs. Nothing here relates one to the other, and
         * either reads as 0 when absent.
         */
        private long publishTime;
        private String feeling;
        private String place;
        private LLIInfoBean LLIInfo;
        private int likerNum;
        /**
         * Stored as a String, like likeFlag, so checks need equals against whatever values the
         * data uses.
         */
        private String topFlag;
        /**
         * This is a separate small summary of the poster. Its vipFlag, tangquanFlag and authFlag
         * are independent of the outer class's fields with the same names.
         */
        private UserInfoBean userInfo;
        private long timestamp;
        private String city;
        private List<String> dynamicLabels;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public long getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(long publishTime) {
            this.publishTime = publishTime;
        }

        public int getLikerNum() {
            return likerNum;
        }

        public void setLikerNum(int likerNum) {
            this.likerNum = likerNum;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public LLIInfoBean getLLIInfo() {
            return LLIInfo;
        }

        public void setLLIInfo(LLIInfoBean LLIInfo) {
            this.LLIInfo = LLIInfo;
        }

        public String getTopFlag() {
            return topFlag;
        }

        public void setTopFlag(String topFlag) {
            this.topFlag = topFlag;
        }

        public String getFeeling() {
            return feeling;
        }

        public void setFeeling(String feeling) {
            this.feeling = feeling;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public String getPublisherId() {
            return publisherId;
        }

        public void setPublisherId(String publisherId) {
            this.publisherId = publisherId;
        }

        public String getFeedId() {
            return feedId;
        }

        public void setFeedId(String feedId) {
            this.feedId = feedId;
        }

        public ImageUrlsBean getImageUrls() {
            return imageUrls;
        }

        public void setImageUrls(ImageUrlsBean imageUrls) {
            this.imageUrls = imageUrls;
        }

        public String getLikeFlag() {
            return likeFlag;
        }

        public void setLikeFlag(String likeFlag) {
            this.likeFlag = likeFlag;
        }

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public List<String> getDynamicLabels() {
            return dynamicLabels;
        }

        public void setDynamicLabels(List<String> dynamicLabels) {
            this.dynamicLabels = dynamicLabels;
        }

        /**
         * Groups a type string with a list of image entries. The type values are not interpreted
         * in this class.
         */
        public static class ImageUrlsBean implements Serializable{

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
             * UrlsBean, ThumbnailBean and OriginalBean do not implement Serializable. Java
             * serialization of the enclosing bean therefore succeeds only while every urls list is
             * null or empty.
             */
            public static class UrlsBean {

                /**
                 * Each entry pairs a thumbnail with an original. Either one can be null
                 * independently of the other.
                 */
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
                 * ThumbnailBean and OriginalBean have the same fields but are separate types, so
                 * one cannot be assigned where the other is expected.
                 */
                public static class ThumbnailBean {

                    private String url;
                    /**
                     * width and height read as 0 when absent. A ratio computed from them needs a
                     * zero check: for example, the int expression 600 / width throws
                     * ArithmeticException when width is 0.
                     */
                    private int width;
                    private int height;

                    public int getWidth() {
                        return width;
                    }

                    public void setWidth(int width) {
                        this.width = width;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public int getHeight() {
                        return height;
                    }

                    public void setHeight(int height) {
                        this.height = height;
                    }
                }

                public static class OriginalBean {

                    private String url;
                    private int width;
                    private int height;

                    public int getWidth() {
                        return width;
                    }

                    public void setWidth(int width) {
                        this.width = width;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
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
         * Longitude and latitude are kept as Strings, so numeric use needs parsing.
         * Double.parseDouble throws on null or non-numeric input.
         */
        public static class LLIInfoBean implements Serializable{

            private String lon;
            private String lat;

            public String getLon() {
                return lon;
            }

            public void setLon(String lon) {
                this.lon = lon;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }
        }

        public static class UserInfoBean implements Serializable{
            private String vipFlag;
            private String tangquanFlag;
            private String authFlag;
            private String head;
            /**
             * This birthday is a long, while MainPageInfoBean.birthday is a String, so values
             * cannot be copied between them without conversion.
             */
            private long birthday;
            private String id;
            private String name;
            private String sex;

            public String getHead() {
                return head;
            }

            public void setHead(String head) {
                this.head = head;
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

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

    /**
     * The user's personal details. Every field is a String except lastImUpdateTime, so
     * numeric-looking values such as height and weight need parsing before arithmetic.
     */
    public static class MainPageInfoBean implements Serializable {

        private String liveAddress;
        private String birthday;
        private String getAlone;
        private String headImg;
        private String name;
        private String introduction;
        private String seekRelation;
        private String sex;
        private String height;
        private String weight;
        private String likeType;
        /**
         * Location here is one String, whereas posts split it into separate lon and lat fields in
         * LLIInfoBean.
         */
        private String llInfo;
        /**
         * A long that reads as 0 when absent. Its unit is not fixed here.
         */
        private long lastImUpdateTime;

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getGetAlone() {
            return getAlone;
        }

        public void setGetAlone(String getAlone) {
            this.getAlone = getAlone;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getLiveAddress() {
            return liveAddress;
        }

        public void setLiveAddress(String liveAddress) {
            this.liveAddress = liveAddress;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getLikeType() {
            return likeType;
        }

        public void setLikeType(String likeType) {
            this.likeType = likeType;
        }

        public String getLlInfo() {
            return llInfo;
        }

        public void setLlInfo(String llInfo) {
            this.llInfo = llInfo;
        }

        public long getLastImUpdateTime() {
            return lastImUpdateTime;
        }

        public void setLastImUpdateTime(long lastImUpdateTime) {
            this.lastImUpdateTime = lastImUpdateTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getSeekRelation() {
            return seekRelation;
        }

        public void setSeekRelation(String seekRelation) {
            this.seekRelation = seekRelation;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

    }
}
