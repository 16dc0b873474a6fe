/*
 * Drives one feed item's detail screen: it fetches the item with its comments, builds the
 * RecyclerView adapter, and posts or deletes comments and the item itself through the server.
 * getDynamicDetailed returns the parsed bean to the caller, who then calls setListAdapter;
 * sendComment, deleteComment and refreshLikeStatus all work on the adapter field that
 * setListAdapter creates, so they depend on it having run. Replies to comment and delete requests
 * are compared with fixed strings, and the screen changes only on a match. Request bodies are
 * built either by string concatenation or by Gson serialization of PutCommentBean and
 * DeletCommentBody.
 */
package com.gardevex.yipaijihe.modle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.gardevex.yipaijihe.adapter.DynamicDetailedRecyclerViewAdapter;
import com.gardevex.yipaijihe.bean.DynamicDetailedBean;
import com.gardevex.yipaijihe.bean.EventFabulousBean;
import com.gardevex.yipaijihe.jsonbean.PutCommentBean;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;
import com.gardevex.yipaijihe.utils.UUIDTool;

import java.util.List;

public class DynamicDetailedActivityModle extends BaseModle {
    private Context context;
    /**
     * Neither this nor commentLimit is changed here, so every detail request asks from sequence
     * "0" for up to 100 comments.
     */
    private String commentSequenceID = "0";
    private int commentLimit = 100;
    /**
     * Created by setListAdapter and replaced on each call; the other methods that change the list
     * go through it.
     */
    private DynamicDetailedRecyclerViewAdapter dynamicDetailedRecyclerViewAdapter;

    public DynamicDetailedActivityModle(Context context) {
        this.context = context;
    }

    public void getDynamicDetailed(String feedId, httpCall httpCall) {
        new Http(context, BaseUrl.dynamicDetailedUrl(), httpBody(feedId, commentSequenceID, commentLimit))
                .post(response -> {
                    // Any parse failure, or an exception thrown by httpCallBack itself, is caught
                    // and dropped, so the caller receives no call at all.
                    try {
                        DynamicDetailedBean dynamicDetailedBean = new Gson().fromJson(response, DynamicDetailedBean.class);
                        // Called directly from the Http response handler with no main-thread post,
                        // which is why setListAdapter does its own post.
                        httpCall.httpCallBack(dynamicDetailedBean);
                    } catch (Exception e) {
                    }
                });
    }

    public void setListAdapter(RecyclerView recyclerView, DynamicDetailedBean.DynamicFeedsBean dynamicFeedsBeans
            , String ownerId, List<DynamicDetailedBean.CommentFeedsBean> commentFeedsBeans, DynamicDetailedRecyclerViewAdapter.adapterOnClick adapterOnClick) {
        // All view work is posted to the main looper, since this is typically called from
        // httpCallBack.
        new Handler(Looper.getMainLooper()).post(() -> {
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            dynamicDetailedRecyclerViewAdapter = new DynamicDetailedRecyclerViewAdapter(context, ownerId, dynamicFeedsBeans, commentFeedsBeans);
            dynamicDetailedRecyclerViewAdapter.setOnClick(adapterOnClick);
            recyclerView.setAdapter(dynamicDetailedRecyclerViewAdapter);
        });
    }

    public void sendComment(String ownerId, String replyId, putSuccess putSuccess, String value) {
        // The id and timestamp are created once so the comment shown locally carries the same
        // values that were sent to the server.
        String commentId = UUIDTool.get();
        long time = System.currentTimeMillis();
        new Http(context, BaseUrl.commentUrl(), new Gson().toJson(commentBody(ownerId, replyId, commentId, time, value)))
                .post(response -> {
                    // Only the exact reply "publishCommentFeedsSuccess" counts; any other reply
                    // leaves the list unchanged and putSuccess is not called.
                    if ("publishCommentFeedsSuccess".equals(response)) {
                        new Handler(Looper.getMainLooper()).post(() -> {
                            // A fresh PutCommentBean is built from the same arguments to insert
                            // into the adapter.
                            dynamicDetailedRecyclerViewAdapter.addComment(commentBody(ownerId, replyId, commentId, time, value));
                            putSuccess.putSuccessListener();
                        });
                    }
                });
    }

    public void deleteComment(String dynamicId, String ownerId, String replyId, int position) {
        DeletCommentBody body=new DeletCommentBody();
        // When the owner and reply ids match the type is "dynamic", otherwise "comment"; for
        // example ownerId "u1" and replyId "u1" give "dynamic".
        if (ownerId.equals(replyId)){
            body.setType("dynamic");
        }else {
            body.setType("comment");
        }
        body.setId(dynamicId);
        body.setOwnerId(ownerId);
        body.setReplyId(replyId);
        String json = new Gson().toJson(body);
        new Http(context, BaseUrl.deleteComment(), json)
                .post(response -> new Handler(Looper.getMainLooper()).post(() -> {
                    if ("deleteCommentFeedsSuccess".equals(response)) {
                        // The row is removed by the position captured when the delete was
                        // requested.
                        dynamicDetailedRecyclerViewAdapter.deleteComment(position);
                    }
                }));
    }

    public void refreshLikeStatus(EventFabulousBean eventFabulousBean) {
        // Needs the adapter from setListAdapter; before that call the field is null.
        dynamicDetailedRecyclerViewAdapter.refreshLikeStatus(eventFabulousBean);
    }

    public void deleteDynamic(String id, deleteDynamicCallBack deleteDynamicCallBack) {
        // The JSON body is built by hand from the id, with no escaping of its text.
        new Http(context, BaseUrl.deleteDynamic(), ("{\"id\":\"" + id + "\"}"))
                .post(response -> new Handler(Looper.getMainLooper()).post(() -> {
                    // Only the reply "SUCCESS" triggers the callback; the callback runs on the
                    // main thread.
                    if ("SUCCESS".equals(response)) {
                        deleteDynamicCallBack.call();
                    }
                }));
    }


    public interface httpCall {
        public void httpCallBack(DynamicDetailedBean dynamicDetailedBean);
    }

    /**
     * Every value is quoted, including the number: feedId "f1" with the defaults gives
     * {"feedId":"f1", "commentSequenceID":"0", "commentLimit":"100"}.
     */
    public String httpBody(String feedId, String commentSequenceID, int commentLimit) {
        return "{\"feedId\":\"" + feedId + "\", \"commentSequenceID\":\"" + commentSequenceID
                + "\", \"commentLimit\":\"" + commentLimit + "\"}";
    }

    public interface putSuccess {
        public void putSuccessListener();
    }

    public interface deleteCommentCallBack {
        public void deleteCommentCall(String id);
    }

    public interface deleteDynamicCallBack {
        public void call();
    }

    /**
     * ownerId fills both the first and sixth constructor positions, and id fills the tenth; the
     * user id, name and getHeadUrl value come from BaseModle, the type is the literal "dynamic"
     * and the timestamp is passed as text.
     */
    private PutCommentBean commentBody(String ownerId, String id, String commentId, long time, String value) {
        PutCommentBean putCommentBean = new PutCommentBean(ownerId, commentId, value, "",
                "", ownerId, getUserId(context),
                getUserName(context), getHeadUrl(context), id, "dynamic", "" + time);
        return putCommentBean;
    }

    /**
     * Gson serializes these four private fields by name as the delete request body.
     */
    class DeletCommentBody {
        private String id;
        private String replyId;
        private String ownerId;
        private String type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getReplyId() {
            return replyId;
        }

        public void setReplyId(String replyId) {
            this.replyId = replyId;
        }

        public String getOwnerId() {
            return ownerId;
        }

        public void setOwnerId(String ownerId) {
            this.ownerId = ownerId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
