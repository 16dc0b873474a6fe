/*
 * Holds one comment: its id, owner id, type and text, the ids, names and head-image urls of both
 * the commenter and the publisher, the id of the comment replied to, and a timestamp. Every field
 * is a string kept as set, and the class does nothing to link or check them.
 */
package com.gardevex.yipaijihe.new_ui.bean;

public class SendCommentBean {

    private String commentId;
    private String ownerId;
    private String commentType;
    private String comment;
    /**
     * Names and head urls sit beside the ids, so the bean carries display data without another
     * lookup, but nothing keeps them in step with the ids.
     */
    private String commenterId;
    private String commenterName;
    private String commenterHeadUrl;
    private String publisherId;
    private String publisherName;
    private String publisherHeadUrl;
    /**
     * replyToCommentId stays null when unset. Callers can tell a reply from a top-level comment
     * only by reading this field, since no flag here records which it is.
     */
    private String replyToCommentId;
    /**
     * timestamp is a string, so ordering comments by it needs parsing first; in plain string order
     * "9" sorts after "10".
     */
    private String timestamp;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getCommentType() {
        return commentType;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCommenterId() {
        return commenterId;
    }

    public void setCommenterId(String commenterId) {
        this.commenterId = commenterId;
    }

    public String getCommenterName() {
        return commenterName;
    }

    public void setCommenterName(String commenterName) {
        this.commenterName = commenterName;
    }

    public String getCommenterHeadUrl() {
        return commenterHeadUrl;
    }

    public void setCommenterHeadUrl(String commenterHeadUrl) {
        this.commenterHeadUrl = commenterHeadUrl;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public String getPublisherHeadUrl() {
        return publisherHeadUrl;
    }

    public void setPublisherHeadUrl(String publisherHeadUrl) {
        this.publisherHeadUrl = publisherHeadUrl;
    }

    public String getReplyToCommentId() {
        return replyToCommentId;
    }

    public void setReplyToCommentId(String replyToCommentId) {
        this.replyToCommentId = replyToCommentId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
