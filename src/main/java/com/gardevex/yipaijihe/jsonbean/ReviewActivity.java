/*
 * Holds an activity id, a permission flag kept as a String, and a list of SignupUserIdsBean
 * entries. There is no constructor, so every field starts as null.
 */
package com.gardevex.yipaijihe.jsonbean;

import java.util.List;

public class ReviewActivity {
    private String activityId;
    /**
     * The flag is text, not a boolean, and no allowed values are checked here.
     */
    private String isPermitted;
    private List<SignupUserIdsBean> signupUserIds;


    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getIsPermitted() {
        return isPermitted;
    }

    public void setIsPermitted(String isPermitted) {
        this.isPermitted = isPermitted;
    }

    public List<SignupUserIdsBean> getSignupUserIds() {
        return signupUserIds;
    }

    public void setSignupUserIds(List<SignupUserIdsBean> signupUserIds) {
        this.signupUserIds = signupUserIds;
    }

    /**
     * Each list element wraps a single string in _$001, read and written through get_$001 and
     * set_$001.
     */
    public static class SignupUserIdsBean {

        private String _$001;

        public String get_$001() {
            return _$001;
        }

        public void set_$001(String _$001) {
            this._$001 = _$001;
        }
    }
}
