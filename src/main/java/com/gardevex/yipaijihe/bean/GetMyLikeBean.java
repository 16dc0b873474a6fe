/*
 * Pairs a long sequence id with a list of LikerInfoBean entries, each linking a liker id to a
 * comment id.
 */
package com.gardevex.yipaijihe.bean;

import java.util.List;

public class GetMyLikeBean {

    /**
     * A long here, while MyRoomBean and ActivityDetailedBean keep their sequence ids as int.
     */
    private long seqId;
    private List<LikerInfoBean> likerInfo;

    public long getSeqId() {
        return seqId;
    }

    public void setSeqId(long seqId) {
        this.seqId = seqId;
    }

    public List<LikerInfoBean> getLikerInfo() {
        return likerInfo;
    }

    public void setLikerInfo(List<LikerInfoBean> likerInfo) {
        this.likerInfo = likerInfo;
    }

    /**
     * Static nested class, so instances can be built without a GetMyLikeBean. Its only constructor
     * needs both ids.
     */
    public static class LikerInfoBean {

        private String likerId;
        private String commentId;

        public LikerInfoBean(String likerId, String commentId) {
            this.likerId = likerId;
            this.commentId = commentId;
        }

        public String getLikerId() {
            return likerId;
        }

        public void setLikerId(String likerId) {
            this.likerId = likerId;
        }

        public String getCommentId() {
            return commentId;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }
    }
}
