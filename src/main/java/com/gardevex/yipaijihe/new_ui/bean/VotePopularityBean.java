/*
 * Models a vote response in three layers. The outer object holds code, message and userMessage
 * strings, an int count and a DataBean. DataBean holds a voteNo, three int totals, many attribute
 * fields and the voters list. VotersBean holds one entry per voter. Many attributes are typed
 * Object, so they accept any value and hand it back uncast. None of the three classes has logic,
 * validation or an explicit constructor, and none implements Serializable.
 */
package com.gardevex.yipaijihe.new_ui.bean;

import java.util.List;

public class VotePopularityBean {

    private String code;
    private String message;
    private String userMessage;
    /**
     * data is null until set, so getData() needs a null check before any of its fields are read.
     */
    private DataBean data;
    /**
     * count is kept apart from the totals inside data; nothing here keeps it in step with them or
     * with the size of the voters list.
     */
    private int count;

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

    public String getUserMessage() {
        return userMessage;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Static, so it can be created and used without an enclosing VotePopularityBean instance.
     */
    public static class DataBean {

        private String voteNo;
        /**
         * total, totalAgree and totalUnagree are independent ints, and nothing sums them. Setting
         * totalAgree to 3 and totalUnagree to 2 leaves total at whatever was set, or at 0 if it
         * never was.
         */
        private int total;
        private int totalAgree;
        private int totalUnagree;
        /**
         * createdTime and birthday are ints, unlike the Object-typed attributes around them, so
         * each holds at most 2,147,483,647 and reads 0 when unset.
         */
        private int createdTime;
        /**
         * Fields typed Object keep whatever value is stored. After setHeight(170), which autoboxes
         * to Integer, getHeight() returns that Integer, and casting it to String would throw
         * ClassCastException, so readers should test the type first.
         */
        private Object status;
        private Object name;
        private Object userId;
        private Object tangquanAuthType;
        private Object sex;
        private Object tangquanPics;
        private Object city;
        private Object height;
        private Object weight;
        private Object likeType;
        private Object education;
        private Object getAlone;
        private Object useLabel;
        private Object labels;
        private Object income;
        private Object videoUrl;
        private int birthday;
        /**
         * voters is null until set and is stored and returned by reference, so changes made
         * through the returned list show up in this DataBean.
         */
        private List<VotersBean> voters;

        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public Object getSex() {
            return sex;
        }

        public void setSex(Object sex) {
            this.sex = sex;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public Object getTangquanAuthType() {
            return tangquanAuthType;
        }

        public void setTangquanAuthType(Object tangquanAuthType) {
            this.tangquanAuthType = tangquanAuthType;
        }

        public Object getTangquanPics() {
            return tangquanPics;
        }

        public void setTangquanPics(Object tangquanPics) {
            this.tangquanPics = tangquanPics;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public Object getUseLabel() {
            return useLabel;
        }

        public void setUseLabel(Object useLabel) {
            this.useLabel = useLabel;
        }

        public Object getLabels() {
            return labels;
        }

        public void setLabels(Object labels) {
            this.labels = labels;
        }

        public int getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(int createdTime) {
            this.createdTime = createdTime;
        }

        public String getVoteNo() {
            return voteNo;
        }

        public void setVoteNo(String voteNo) {
            this.voteNo = voteNo;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getTotalAgree() {
            return totalAgree;
        }

        public void setTotalAgree(int totalAgree) {
            this.totalAgree = totalAgree;
        }

        public int getTotalUnagree() {
            return totalUnagree;
        }

        public void setTotalUnagree(int totalUnagree) {
            this.totalUnagree = totalUnagree;
        }


        public Object getCity() {
            return city;
        }

        public void setCity(Object city) {
            this.city = city;
        }

        public Object getHeight() {
            return height;
        }

        public void setHeight(Object height) {
            this.height = height;
        }

        public Object getWeight() {
            return weight;
        }

        public void setWeight(Object weight) {
            this.weight = weight;
        }

        public Object getLikeType() {
            return likeType;
        }

        public void setLikeType(Object likeType) {
            this.likeType = likeType;
        }

        public Object getEducation() {
            return education;
        }

        public void setEducation(Object education) {
            this.education = education;
        }

        public Object getGetAlone() {
            return getAlone;
        }

        public void setGetAlone(Object getAlone) {
            this.getAlone = getAlone;
        }

        public int getBirthday() {
            return birthday;
        }

        public void setBirthday(int birthday) {
            this.birthday = birthday;
        }

        public Object getIncome() {
            return income;
        }

        public void setIncome(Object income) {
            this.income = income;
        }

        public Object getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(Object videoUrl) {
            this.videoUrl = videoUrl;
        }

        public List<VotersBean> getVoters() {
            return voters;
        }

        public void setVoters(List<VotersBean> voters) {
            this.voters = voters;
        }

        /**
         * Nested inside DataBean, so outside code refers to it as
         * VotePopularityBean.DataBean.VotersBean; because it is static, it needs no DataBean
         * instance to exist.
         */
        public static class VotersBean {

            private int id;
            /**
             * This is the voter entry's own voteNo field; nothing here checks that it matches the
             * voteNo of the DataBean whose list holds the entry.
             */
            private String voteNo;
            private String userId;
            private String voterId;
            private String voterHeadImageUrl;
            /**
             * An int that reads 0 when unset; this class does not restrict which numbers it takes.
             */
            private int voterResult;
            /**
             * createTime and voterMobile are Object, while the other voter fields are String or
             * int, so these two need the same type check as DataBean's Object fields. createTime
             * also differs in type from DataBean's int createdTime.
             */
            private Object createTime;
            private String voterName;
            private Object voterMobile;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getVoteNo() {
                return voteNo;
            }

            public void setVoteNo(String voteNo) {
                this.voteNo = voteNo;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getVoterId() {
                return voterId;
            }

            public void setVoterId(String voterId) {
                this.voterId = voterId;
            }

            public String getVoterHeadImageUrl() {
                return voterHeadImageUrl;
            }

            public void setVoterHeadImageUrl(String voterHeadImageUrl) {
                this.voterHeadImageUrl = voterHeadImageUrl;
            }

            public int getVoterResult() {
                return voterResult;
            }

            public void setVoterResult(int voterResult) {
                this.voterResult = voterResult;
            }

            public Object getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public String getVoterName() {
                return voterName;
            }

            public void setVoterName(String voterName) {
                this.voterName = voterName;
            }

            public Object getVoterMobile() {
                return voterMobile;
            }

            public void setVoterMobile(Object voterMobile) {
                this.voterMobile = voterMobile;
            }
        }
    }
}
