/*
 * Holds the data for a user's own page as one mutable object: identity, status and flag strings,
 * several int counts, a double integralCount, a long vipEndTime, a nested MainPageInfoBean of
 * profile values, and lists of PhotoWallBean, UserInterestBean and untyped items. Each member is a
 * field read and written through a getter/setter pair, with three exceptions. infoPrivacy and
 * followStatus have getters only. PhotoWallBean.getImgUrlSize builds a thumbnail address from
 * imgUrl. No method validates or copies its input, and lists are kept by reference. The outer
 * class and its three nested beans implement Serializable, so a whole page can go through Java
 * serialization as long as every list element is serializable too.
 */
package com.gardevex.yipaijihe.new_ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The class declares no constructor, so only Java's implicit no-arg one exists and every field
 * starts at its default: null for strings, lists and the nested bean, and 0 for the numbers.
 */
public class MinePageBean implements Serializable {

    private String userId;
    /**
     * Status and flag values throughout this class, such as disturbStatus, authStatus, anchorFlag,
     * wxFlag and videoStatus, are plain Strings with no fixed set of values here, so comparisons
     * must use equals and allow for null.
     */
    private String disturbStatus;
    /**
     * infoPrivacy has a getter but no setter, so within these classes it stays null unless the
     * field is written directly, for example by reflection.
     */
    private String infoPrivacy;

    public String getInfoPrivacy() {
        return infoPrivacy;
    }
    /**
     * These fields have no access modifier, so unlike the private fields any class in this package
     * can read or write them directly without going through the accessors.
     */
    String authStatus;
    String datingCity;

    public String getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public String getDatingCity() {
        return datingCity;
    }

    public void setDatingCity(String datingCity) {
        this.datingCity = datingCity;
    }

    public String getRelationships() {
        return relationships;
    }

    public void setRelationships(String relationships) {
        this.relationships = relationships;
    }

    public String getRelationshipsDescribe() {
        return relationshipsDescribe;
    }

    public void setRelationshipsDescribe(String relationshipsDescribe) {
        this.relationshipsDescribe = relationshipsDescribe;
    }

    /**
     * Declared below the accessors that use them; Java resolves fields regardless of where they
     * appear in the class, so moving these declarations changes no behaviour.
     */
    String relationships;
    String relationshipsDescribe;
    String iunlike;

    public String getIlike() {
        return ilike;
    }

    public void setIlike(String ilike) {
        this.ilike = ilike;
    }

    public String getIunlike() {
        return iunlike;
    }

    public void setIunlike(String iunlike) {
        this.iunlike = iunlike;
    }

    String ilike;

    /**
     * userId is a String, so ids must be compared with equals rather than ==, and an unset id is
     * null, not empty.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDisturbStatus() {
        return disturbStatus;
    }

    public void setDisturbStatus(String disturbStatus) {
        this.disturbStatus = disturbStatus;
    }

    private String anchorStatus;
    private String anchorFlag;

    public String getAnchorStatus() {
        return anchorStatus;
    }

    public void setAnchorStatus(String anchorStatus) {
        this.anchorStatus = anchorStatus;
    }

    public String getAnchorFlag() {
        return anchorFlag;
    }

    public void setAnchorFlag(String anchorFlag) {
        this.anchorFlag = anchorFlag;
    }

    /**
     * An int, so only whole numbers can be stored here, and an unset value reads as 0.
     */
    private int rtcPrice;

    public int getRtcPrice() {
        return rtcPrice;
    }

    public void setRtcPrice(int rtcPrice) {
        this.rtcPrice = rtcPrice;
    }

    private String wxStatus;

    public String getWxStatus() {
        return wxStatus;
    }

    public void setWxStatus(String wxStatus) {
        this.wxStatus = wxStatus;
    }

    /**
     * The int counts here (visitorCount, accostCount, activeCount, sceneInfoCount, dynamicCount,
     * appointmentCount, diamondCount) read 0 both when the value is zero and when it was never
     * set, so the two cases can't be told apart.
     */
    private int visitorCount;

    public int getVisitorCount() {
        return visitorCount;
    }

    public void setVisitorCount(int visitorCount) {
        this.visitorCount = visitorCount;
    }

    private String tangquanStatus;
    /**
     * This single String and the tangquanLabels list below are independent fields, and setting one
     * leaves the other untouched.
     */
    private String tangquanLabel;

    public String getTangquanStatus() {
        return tangquanStatus;
    }

    public void setTangquanStatus(String tangquanStatus) {
        this.tangquanStatus = tangquanStatus;
    }

    public String getTangquanLabel() {
        return tangquanLabel;
    }

    public void setTangquanLabel(String tangquanLabel) {
        this.tangquanLabel = tangquanLabel;
    }

    private int accostCount;

    public int getAccostCount() {
        return accostCount;
    }

    public void setAccostCount(int accostCount) {
        this.accostCount = accostCount;
    }

    private String tangquanFlag;
    private String accostFlag;

    public String getAccostFlag() {
        return accostFlag;
    }

    public void setAccostFlag(String accostFlag) {
        this.accostFlag = accostFlag;
    }

    public String getTangquanFlag() {
        return tangquanFlag;
    }

    public void setTangquanFlag(String tangquanFlag) {
        this.tangquanFlag = tangquanFlag;
    }

    /**
     * The setter stores the caller's list reference and the getter returns it as is, so adding to
     * the returned list changes this bean's contents; null until set.
     */
    private List<String> tangquanLabels;

    public List<String> getTangquanLabels() {
        return tangquanLabels;
    }

    public void setTangquanLabels(List<String> tangquanLabels) {
        this.tangquanLabels = tangquanLabels;
    }

    private String wxFlag;

    public String getWxFlag() {
        return wxFlag;
    }

    public void setWxFlag(String wxFlag) {
        this.wxFlag = wxFlag;
    }

    private String videoStatus;
    /**
     * videoUrl is returned exactly as stored; only PhotoWallBean's getImgUrlSize appends a
     * thumbnail suffix, and nothing here applies one to this field.
     */
    private String videoUrl;

    public String getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(String videoStatus) {
        this.videoStatus = videoStatus;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    private String userBlack;

    public String getUserBlack() {
        return userBlack;
    }

    public void setUserBlack(String userBlack) {
        this.userBlack = userBlack;
    }

    /**
     * wxNo and wxHideFlag are independent: getWxNo returns wxNo whatever wxHideFlag holds, because
     * no accessor in this class looks at another field.
     */
    private String wxNo;

    public String getWxNo() {
        return wxNo;
    }

    public void setWxNo(String wxNo) {
        this.wxNo = wxNo;
    }

    private String wxHideFlag;

    public String getWxHideFlag() {
        return wxHideFlag;
    }

    public void setWxHideFlag(String wxHideFlag) {
        this.wxHideFlag = wxHideFlag;
    }

    private int activeCount;

    public int getActiveCount() {
        return activeCount;
    }

    public void setActiveCount(int activeCount) {
        this.activeCount = activeCount;
    }

    private String activityOffest;

    public String getActivityOffest() {
        return activityOffest;
    }

    public void setActivityOffest(String activityOffest) {
        this.activityOffest = activityOffest;
    }

    private int sceneInfoCount;

    public int getSceneInfoCount() {
        return sceneInfoCount;
    }

    public void setSceneInfoCount(int sceneInfoCount) {
        this.sceneInfoCount = sceneInfoCount;
    }

    /**
     * A double, unlike the int counts, so decimal amounts such as 0.1 are held only approximately
     * in binary floating point.
     */
    private double integralCount;

    public double getIntegralCount() {
        return integralCount;
    }

    public void setIntegralCount(double integralCount) {
        this.integralCount = integralCount;
    }

    private String authFlag;
    private int dynamicCount;

    public String getAuthFlag() {
        return authFlag;
    }

    public void setAuthFlag(String authFlag) {
        this.authFlag = authFlag;
    }

    public int getDynamicCount() {
        return dynamicCount;
    }

    public void setDynamicCount(int dynamicCount) {
        this.dynamicCount = dynamicCount;
    }

    /**
     * A long that reads 0 when unset; this class never compares it with any clock.
     */
    private long vipEndTime;

    public long getVipEndTime() {
        return vipEndTime;
    }

    public void setVipEndTime(long vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    private String dynamicOffset;

    public String getDynamicOffset() {
        return dynamicOffset;
    }

    public void setDynamicOffset(String dynamicOffset) {
        this.dynamicOffset = dynamicOffset;
    }

    private int appointmentCount;

    public int getAppointmentCount() {
        return appointmentCount;
    }

    public void setAppointmentCount(int appointmentCount) {
        this.appointmentCount = appointmentCount;
    }

    private String isOpenPhoto;

    public String getIsOpenPhoto() {
        return isOpenPhoto;
    }

    public void setIsOpenPhoto(String isOpenPhoto) {
        this.isOpenPhoto = isOpenPhoto;
    }

    private String photoWallStatus;
    /**
     * photoCount is a String, unlike the int counts, so numeric use needs a conversion that
     * handles null and non-numeric text. Nothing keeps it equal to the size of photoWall, because
     * the two are set separately.
     */
    private String photoCount;

    public String getPhotoWallStatus() {
        return photoWallStatus;
    }

    public void setPhotoWallStatus(String photoWallStatus) {
        this.photoWallStatus = photoWallStatus;
    }

    public String getPhotoCount() {
        return photoCount;
    }

    public void setPhotoCount(String photoCount) {
        this.photoCount = photoCount;
    }

    /**
     * Null until set, so reading any profile value means calling getMainPageInfo() and checking
     * the result for null first.
     */
    private MainPageInfoBean mainPageInfo;

    public MainPageInfoBean getMainPageInfo() {
        return mainPageInfo;
    }

    public void setMainPageInfo(MainPageInfoBean mainPageInfo) {
        this.mainPageInfo = mainPageInfo;
    }

    private int diamondCount;

    public int getDiamondCount() {
        return diamondCount;
    }

    public void setDiamondCount(int diamondCount) {
        this.diamondCount = diamondCount;
    }

    private String vipFlag;

    public String getVipFlag() {
        return vipFlag;
    }

    public void setVipFlag(String vipFlag) {
        this.vipFlag = vipFlag;
    }

    private List<PhotoWallBean> photoWall;
    /**
     * Holds UserInterestBean objects, while MainPageInfoBean keeps a separate String field also
     * called userInterest; setting one never changes the other.
     */
    private List<UserInterestBean> userInterest;
    /**
     * dynamics and activities are List<?>, so their elements come back only as Object and nothing
     * but null can be added through these references. Java serialization of the page succeeds only
     * if their elements are serializable, which these declarations do not enforce.
     */
    private List<?> dynamics;
    private List<?> activities;

    public List<PhotoWallBean> getPhotoWall() {
        return photoWall;
    }

    public void setPhotoWall(List<PhotoWallBean> photoWall) {
        this.photoWall = photoWall;
    }

    public List<UserInterestBean> getUserInterest() {
        return userInterest;
    }

    public void setUserInterest(List<UserInterestBean> userInterest) {
        this.userInterest = userInterest;
    }

    public List<?> getDynamics() {
        return dynamics;
    }

    public void setDynamics(List<?> dynamics) {
        this.dynamics = dynamics;
    }

    public List<?> getActivities() {
        return activities;
    }

    public void setActivities(List<?> activities) {
        this.activities = activities;
    }

    /**
     * Static, so an instance holds no reference to an enclosing MinePageBean and can be built on
     * its own through either constructor.
     */
    public static class PhotoWallBean implements Serializable {

        /**
         * The field is named isVideo but its accessors are isVideo() and setVideo(), so JavaBeans
         * introspection reports a property called video while tools that read fields see isVideo.
         * getImgUrlSize ignores this flag and picks the video form from the URL suffix, so the two
         * can disagree.
         */
        private boolean isVideo;
        private String auth;
        private long id;
        private String imgUrl;
        private String status;
        private String ephemeralFlag;
        /**
         * Neither constructor sets it, so it starts false.
         */
        private boolean selected;

        /**
         * Sets only auth, id and imgUrl; isVideo and selected stay false, and status,
         * ephemeralFlag and type stay null. For example, new PhotoWallBean("x", 7L, "p/a.jpg")
         * gives getId() 7 and getStatus() null.
         */
        public PhotoWallBean(String auth, long id, String imgUrl) {
            this.auth = auth;
            this.id = id;
            this.imgUrl = imgUrl;
        }

        /**
         * Declaring the three-argument constructor removes Java's implicit no-arg one, so this
         * empty constructor is what keeps new PhotoWallBean() available.
         */
        public PhotoWallBean() {
        }

        public boolean isVideo() {
            return isVideo;
        }

        public void setVideo(boolean video) {
            isVideo = video;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getAuth() {
            return auth;
        }

        public void setAuth(String auth) {
            this.auth = auth;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        // Thumbnail URL: a video snapshot for mp4 files, otherwise a resized image
        public String getImgUrlSize() {
            // imgUrl must be non-null here, or endsWith throws NullPointerException. The test is
            // case-sensitive on the final characters, so "clip.MP4" falls through to the image
            // branch.
            if (imgUrl.endsWith("mp4")) {
                // Example: "a/v.mp4" returns "a/v.mp4?x-oss-process=video/snapshot,t_0,f_jpg".
                return imgUrl + "?x-oss-process=video/snapshot,t_0,f_jpg";
            } else {
                // Example: "a/p.jpg" returns
                // "a/p.jpg?x-oss-process=image/resize,m_lfit,h_300,w_300". The suffix is only
                // added to the returned string and imgUrl itself is not modified, so getImgUrl
                // still returns the bare address.
                return imgUrl + "?x-oss-process=image/resize,m_lfit,h_300,w_300";
            }


        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
        public String getEphemeralFlag() {
            return ephemeralFlag;
        }

        public void setEphemeralFlag(String ephemeralFlag) {
            this.ephemeralFlag = ephemeralFlag;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Neither constructor sets it, so it stays null until setType is called.
         */
        private String type;
    }

    /**
     * Static nested profile holder reached through MinePageBean.getMainPageInfo(). Each field is a
     * String except the boolean followStatus and the long lastImUpdateTime, so values such as
     * height, weight and birthday are kept as text.
     */
    public static class MainPageInfoBean implements Serializable {
        /**
         * Has only a getter, named getFollowStatus, and no setter, so within these classes it
         * stays false unless the field is written directly.
         */
        private boolean followStatus;

        public boolean getFollowStatus() {
            return followStatus;
        }

        private String birthday;
        private String income;
        private String figure;
        /**
         * The field is named getAlone, which is why its accessors are getGetAlone and setGetAlone.
         */
        private String getAlone;
        private String name;
        private String hometown;
        private String education;
        private String occupation;
        private String headImg;
        private String liveAddress;
        private String emotional;
        private String children;
        private String sex;
        private String height;
        private String weight;
        private String activeState;
        private String seekRelation;
        private String whetherDrinking;
        private String receivingDate;
        private String roomToBuy;
        private String premaritalCohabitation;
        private String whetherToBuy;
        private String graduateSchool;
        private String livingSituation;
        private String introduction;
        private String llInfo;
        /**
         * A long that reads 0 when unset; this class fixes no unit for it.
         */
        private long lastImUpdateTime;
        private String userInterest;
        private String likeType;

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public String getFigure() {
            return figure;
        }

        public void setFigure(String figure) {
            this.figure = figure;
        }

        public String getGetAlone() {
            return getAlone;
        }

        public void setGetAlone(String getAlone) {
            this.getAlone = getAlone;
        }

        public String getHometown() {
            return hometown;
        }

        public void setHometown(String hometown) {
            this.hometown = hometown;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public String getOccupation() {
            return occupation;
        }

        public void setOccupation(String occupation) {
            this.occupation = occupation;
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

        public String getEmotional() {
            return emotional;
        }

        public void setEmotional(String emotional) {
            this.emotional = emotional;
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

        public String getUserInterest() {
            return userInterest;
        }

        public void setUserInterest(String userInterest) {
            this.userInterest = userInterest;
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

        public String getChildren() {
            return children;
        }

        public void setChildren(String children) {
            this.children = children;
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

        public String getActiveState() {
            return activeState;
        }

        public void setActiveState(String activeState) {
            this.activeState = activeState;
        }

        public String getGraduateSchool() {
            return graduateSchool;
        }

        public void setGraduateSchool(String graduateSchool) {
            this.graduateSchool = graduateSchool;
        }

        public String getLivingSituation() {
            return livingSituation;
        }

        public void setLivingSituation(String livingSituation) {
            this.livingSituation = livingSituation;
        }

        public String getWhetherToBuy() {
            return whetherToBuy;
        }

        public void setWhetherToBuy(String whetherToBuy) {
            this.whetherToBuy = whetherToBuy;
        }

        public String getRoomToBuy() {
            return roomToBuy;
        }

        public void setRoomToBuy(String roomToBuy) {
            this.roomToBuy = roomToBuy;
        }

        public String getWhetherDrinking() {
            return whetherDrinking;
        }

        public void setWhetherDrinking(String whetherDrinking) {
            this.whetherDrinking = whetherDrinking;
        }

        public String getReceivingDate() {
            return receivingDate;
        }

        public void setReceivingDate(String receivingDate) {
            this.receivingDate = receivingDate;
        }

        public String getPremaritalCohabitation() {
            return premaritalCohabitation;
        }

        public void setPremaritalCohabitation(String premaritalCohabitation) {
            this.premaritalCohabitation = premaritalCohabitation;
        }
    }

    /**
     * Static nested label record holding an int id, which reads 0 when unset (PhotoWallBean uses a
     * long id), plus labelName, labelType, place and delFlag strings. Nothing here filters entries
     * by delFlag.
     */
    public static class UserInterestBean implements Serializable {

        private int id;
        private String labelName;
        private String labelType;
        private String place;
        private String delFlag;

        public String getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public String getLabelType() {
            return labelType;
        }

        public void setLabelType(String labelType) {
            this.labelType = labelType;
        }

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }
    }
}
