/*
 * Carries a response envelope of code, message and one DataBean. The payload holds an int
 * anchorStart and a list of evaluation entries. Each entry records the evaluator's name and head
 * image, a type, an int start, a duration string, a creation time and a list of label strings. All
 * members are plain fields behind getters and setters with no validation.
 */
package com.gardevex.yipaijihe.new_ui.bean;

import java.util.List;

public class OtherEvaluateBean {

    private String code;
    private String message;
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

    public static class DataBean {

        /**
         * anchorStart is an int defaulting to 0, so an unset value reads the same as a real 0.
         */
        private int anchorStart;
        /**
         * Stored and returned by reference. It is null when never set and empty when there are no
         * entries, and callers need to handle both before iterating.
         */
        private List<EvaluatePeopleVoListBean> evaluatePeopleVoList;

        public int getAnchorStart() {
            return anchorStart;
        }

        public void setAnchorStart(int anchorStart) {
            this.anchorStart = anchorStart;
        }

        public List<EvaluatePeopleVoListBean> getEvaluatePeopleVoList() {
            return evaluatePeopleVoList;
        }

        public void setEvaluatePeopleVoList(List<EvaluatePeopleVoListBean> evaluatePeopleVoList) {
            this.evaluatePeopleVoList = evaluatePeopleVoList;
        }

        public static class EvaluatePeopleVoListBean {

            private String name;
            private String headImg;
            private String type;
            /**
             * start is an int with no range check here, so any value, including negatives, is kept
             * as given.
             */
            private int start;
            /**
             * duration is text, not a number; turning it into a time span is up to the caller.
             */
            private String duration;
            /**
             * createTime is a long, and no unit is stated in this class.
             */
            private long createTime;
            private List<String> labels;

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

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getStart() {
                return start;
            }

            public void setStart(int start) {
                this.start = start;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public List<String> getLabels() {
                return labels;
            }

            public void setLabels(List<String> labels) {
                this.labels = labels;
            }
        }
    }
}
