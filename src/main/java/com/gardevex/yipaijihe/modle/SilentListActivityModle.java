/*
 * Declares types for a silent list: a callback interface that delivers a list of entries, and an
 * entry type with an id, name, face and an overTime stored as a long, each with a getter and
 * setter.
 */
package com.gardevex.yipaijihe.modle;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SilentListActivityModle {
    private Context context;

    public SilentListActivityModle(Context context) {
        this.context = context;
    }

    private Map<String, Long> map = new HashMap<>();
    private List<SilendData> data = new ArrayList<>();

    public interface dataCallBack {
        void dataCall(List<SilendData> data);
    }

    /**
     * This is an inner class, not a static one, so each entry can only be created through an
     * existing SilentListActivityModle instance, for example outer.new SilendData(id, name, time,
     * face).
     */
    public class SilendData {
        private String id;
        private String name;
        /**
         * This is a plain long, and neither the constructor nor the setter checks it, so zero and
         * negative values are accepted as given.
         */
        private long overTime;
        private String face;

        public SilendData(String id, String name, long overTime, String face) {
            this.id = id;
            this.name = name;
            this.overTime = overTime;
            this.face = face;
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

        public long getOverTime() {
            return overTime;
        }

        public void setOverTime(long overTime) {
            this.overTime = overTime;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }
    }
}
