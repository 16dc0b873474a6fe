/*
 * Carries one comment as twelve string fields: the comment itself, its publisher and commenter
 * identities, the comment it replies to, a type and a timestamp. All twelve are set at once by the
 * single constructor, and each can be replaced through its setter; nothing is validated.
 */
package com.gardevex.yipaijihe.jsonbean;

public class PutCommentBean {

    private String ownerId;
    private String commentId;
    private String comment;
    private String publisherName;
    private String publisherHeadUrl;
    private String publisherId;
    private String commenterId;
    private String commenterName;
    private String commenterHeadUrl;
    /**
     * No link to an existing commentId is checked; any string or null is stored.
     */
    private String replyToCommentId;
    /**
     * A free string; the bean does not restrict it to any set of values.
     */
    private String commentType;
    /**
     * Stored as text with no format check.
     */
    private String timestamp;

    /**
     * Arguments are positional and all of type String, so passing two in the wrong order still
     * compiles and only shows in the stored values. Watch the order here: publisher fields come as
     * name, head url, id, while commenter fields come as id, name, head url.
     */
    public PutCommentBean(String ownerId, String commentId, String comment, String publisherName, String publisherHeadUrl, String publisherId, String commenterId, String commenterName, String commenterHeadUrl, String replyToCommentId, String commentType, String timestamp) {
        this.ownerId = ownerId;
        this.commentId = commentId;
        this.comment = comment;
        this.publisherName = publisherName;
        this.publisherHeadUrl = publisherHeadUrl;
        this.publisherId = publisherId;
        this.commenterId = commenterId;
        this.commenterName = commenterName;
        this.commenterHeadUrl = commenterHeadUrl;
        this.replyToCommentId = replyToCommentId;
        this.commentType = commentType;
        this.timestamp = timestamp;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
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

    public String getPublisherId() {
        return publisherId;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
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

    public String getReplyToCommentId() {
        return replyToCommentId;
    }

    public void setReplyToCommentId(String replyToCommentId) {
        this.replyToCommentId = replyToCommentId;
    }

    public String getCommentType() {
        return commentType;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
