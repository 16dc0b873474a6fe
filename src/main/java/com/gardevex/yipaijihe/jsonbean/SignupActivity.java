/*
 * Pairs an activity id with a list of SignupUserIdsBean entries. There is no constructor, so both
 * start as null, and the list is stored and returned by reference.
 */
package com.gardevex.yipaijihe.jsonbean;

import java.util.List;

public class SignupActivity {
    private String activityId;
    private List<SignupUserIdsBean> signupUserIds;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public List<SignupUserIdsBean> getSignupUserIds() {
        return signupUserIds;
    }

    public void setSignupUserIds(List<SignupUserIdsBean> signupUserIds) {
        this.signupUserIds = signupUserIds;
    }

    /**
     * Each element holds one string in _$001. It is a separate type from the same-shaped class in
     * ReviewActivity, so the two are not interchangeable.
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
