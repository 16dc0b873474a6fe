/*
 * Makes four POST requests for the messages screen, each sending the current user id: the latest
 * system and interaction messages, users suggested for greeting, the greeting texts, and a bulk
 * send of one greeting. Each reply is turned into its bean with Gson and passed straight to the
 * caller's single-method callback. No response code is checked here, so the caller must look at
 * it.
 */
package com.gardevex.yipaijihe.modle;

import android.content.Context;

import com.google.gson.Gson;
import com.gardevex.yipaijihe.bean.GreetListBean;
import com.gardevex.yipaijihe.bean.GreetListTvBean;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息页面模块处理类：最新消息和批量打招呼
 * */
public class ImFragmentModle extends BaseModle {

    private Context context;

    public ImFragmentModle(Context context) {
        this.context = context;
    }

    /**
     * 获取最新的系统消息和互动消息
     * */
    public void getNewestMessage(dataCallBack dataCallBack) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", getUserId(context));
        Http http = new Http(context, BaseUrl.getUserMessage(), map);
        // The whole reply maps onto Message, whose data part holds one summary each for system and
        // interaction messages.
        http.post(response -> dataCallBack.dataCall(new Gson().fromJson(response, Message.class)));
    }

    /**
     * 获取推荐打招呼的用户
     * */
    public void getGreetUserList(getGreetUserListCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", getUserId(context));
        Http http = new Http(context, BaseUrl.getGreetUserList(), map);
        http.post(response -> callBack.dataCall(new Gson().fromJson(response, GreetListBean.class)));
    }

    /**
     * 获取招呼语
     * */
    public void getGreetUserTvList(getGreetUserListTvCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", getUserId(context));
        Http http = new Http(context, BaseUrl.getGreetMessage(), map);
        http.post(response -> callBack.dataCall(new Gson().fromJson(response, GreetListTvBean.class)));
    }

    /**
     * 向推荐的用户批量发送招呼语
     * */
    public void sendGreetByList(String messageId, String content, sendGreetByListCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", getUserId(context));
        // messageId and content are added to the map as given, with no check for null or empty.
        map.put("messageId", messageId);
        map.put("content", content);
        Http http = new Http(context, BaseUrl.sendGreetByList(), map);
        // The reply is read with the shared Http.MessageBean type rather than a bean of its own.
        http.post(response -> callBack.dataCall(new Gson().fromJson(response, Http.MessageBean.class)));
    }

    /**
     * Top-level shape of the newest-message reply: a string code and one data object.
     */
    public static class Message {

        private String code;
        private DataBean data;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {

            /**
             * Both summaries share the MessageInfo shape, so either may be null when the reply
             * lacks it.
             */
            private MessageInfo systemMessage;
            private MessageInfo interactMessage;

            public MessageInfo getSystemMessage() {
                return systemMessage;
            }

            public void setSystemMessage(MessageInfo systemMessage) {
                this.systemMessage = systemMessage;
            }

            public MessageInfo getInteractMessage() {
                return interactMessage;
            }

            public void setInteractMessage(MessageInfo interactMessage) {
                this.interactMessage = interactMessage;
            }
        }

        public static class MessageInfo {

            /**
             * An int, so a reply without this field leaves it at 0 rather than null.
             */
            private int unReadCount;
            private String originUserName;
            /**
             * Kept as a plain string; no set of types is enforced here.
             */
            private String messageType;

            public int getUnReadCount() {
                return unReadCount;
            }

            public void setUnReadCount(int unReadCount) {
                this.unReadCount = unReadCount;
            }

            public String getOriginUserName() {
                return originUserName;
            }

            public void setOriginUserName(String originUserName) {
                this.originUserName = originUserName;
            }

            public String getMessageType() {
                return messageType;
            }

            public void setMessageType(String messageType) {
                this.messageType = messageType;
            }
        }
    }

    /**
     * Each request has its own callback interface, typed to the bean that request parses.
     */
    public interface dataCallBack {
        void dataCall(Message message);
    }

    public interface getGreetUserListCallBack {
        void dataCall(GreetListBean bean);
    }

    public interface getGreetUserListTvCallBack {
        void dataCall(GreetListTvBean bean);
    }

    public interface sendGreetByListCallBack {
        void dataCall(Http.MessageBean bean);
    }
}
