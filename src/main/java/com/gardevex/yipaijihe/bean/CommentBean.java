/*
 * Holds one comment together with the publisher of the item it belongs to and the commenter who
 * wrote it. Each field is reached only through its getter and setter, and nothing is validated.
 * Counts are ints and every other field, the timestamp included, is a String.
 */
package com.gardevex.yipaijihe.bean;

public class CommentBean {

    private String publisher_id;
    private String publisher_head_url;
    /**
     * Like count as an int; it starts at 0 when the no-argument constructor is used.
     */
    private int likerNum;
    private String publisher_name;
    private String owner_id;
    private String comment_id;
    /**
     * Id of the comment this one answers, kept as a String next to this comment's own comment_id.
     */
    private String reply_to_comment_id;
    private String commenter_name;
    /**
     * Comment count as an int, separate from likerNum.
     */
    private int commentNum;
    private String commenter_id;
    private String comment;
    private String commenter_head_url;
    /**
     * Kept as a String, so any ordering or arithmetic on time needs the caller to parse it first.
     */
    private String timestamp;

    /**
     * Takes all thirteen fields in declaration order; the two ints come third and ninth, and the
     * eleven Strings around them are easy to swap because the compiler cannot tell them apart.
     */
    public CommentBean(String publisher_id, String publisher_head_url, int likerNum, String publisher_name, String owner_id, String comment_id, String reply_to_comment_id, String commenter_name, int commentNum, String commenter_id, String comment, String commenter_head_url, String timestamp) {
        this.publisher_id = publisher_id;
        this.publisher_head_url = publisher_head_url;
        this.likerNum = likerNum;
        this.publisher_name = publisher_name;
        this.owner_id = owner_id;
        this.comment_id = comment_id;
        this.reply_to_comment_id = reply_to_comment_id;
        this.commenter_name = commenter_name;
        this.commentNum = commentNum;
        this.commenter_id = commenter_id;
        this.comment = comment;
        this.commenter_head_url = commenter_head_url;
        this.timestamp = timestamp;
    }

    /**
     * Leaves every String null and both counts 0, for callers that fill the fields through
     * setters.
     */
    public CommentBean() {
    }

    public String getPublisher_id() {
        return publisher_id;
    }

    public void setPublisher_id(String publisher_id) {
        this.publisher_id = publisher_id;
    }

    public String getPublisher_head_url() {
        return publisher_head_url;
    }

    public void setPublisher_head_url(String publisher_head_url) {
        this.publisher_head_url = publisher_head_url;
    }

    public int getLikerNum() {
        return likerNum;
    }

    public void setLikerNum(int likerNum) {
        this.likerNum = likerNum;
    }

    public String getPublisher_name() {
        return publisher_name;
    }

    public void setPublisher_name(String publisher_name) {
        this.publisher_name = publisher_name;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getReply_to_comment_id() {
        return reply_to_comment_id;
    }

    public void setReply_to_comment_id(String reply_to_comment_id) {
        this.reply_to_comment_id = reply_to_comment_id;
    }

    public String getCommenter_name() {
        return commenter_name;
    }

    public void setCommenter_name(String commenter_name) {
        this.commenter_name = commenter_name;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getCommenter_id() {
        return commenter_id;
    }

    public void setCommenter_id(String commenter_id) {
        this.commenter_id = commenter_id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCommenter_head_url() {
        return commenter_head_url;
    }

    public void setCommenter_head_url(String commenter_head_url) {
        this.commenter_head_url = commenter_head_url;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
