/*
 * Loads a user's friends list or one of two follow lists from the server and shows it in a
 * vertical RecyclerView. getData picks the endpoint from the label given to the constructor and
 * posts a first-page body. On the main looper it turns each array element into a FriendListBean
 * and hands the finished list to the caller's httpCall. setRecyclerrView builds the adapter from
 * whatever list the data field holds when it is called. setRecyclerrViewItemListener uses that
 * adapter, so it must run after setRecyclerrView.
 */
package com.gardevex.yipaijihe.modle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.gardevex.yipaijihe.adapter.FriendListRrecyclerviewAdapter;
import com.gardevex.yipaijihe.bean.FriendListBean;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class FirendsListFragmentModle extends BaseModle {
    private Context context;
    private String lable;
    /**
     * Created in setRecyclerrView and null until then.
     */
    private FriendListRrecyclerviewAdapter friendListRrecyclerviewAdapter;
    /**
     * Each getData call replaces this with a new list, so an adapter built earlier keeps its
     * reference to the list it was given.
     */
    private List<FriendListBean> data;

    public FirendsListFragmentModle(Context context,String lable) {
        this.context=context;
        this.lable=lable;
    }

    public void setRecyclerrView(RecyclerView recyclerrView){
        recyclerrView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        friendListRrecyclerviewAdapter = new FriendListRrecyclerviewAdapter(context,data);
        recyclerrView.setAdapter(friendListRrecyclerviewAdapter);
    }
    /**
     * 点击事件
     * @param onClick
     */
    public void setRecyclerrViewItemListener(FriendListRrecyclerviewAdapter.onClick onClick){
        friendListRrecyclerviewAdapter.setOnClickListener(onClick);
    }
    /**
     * 获取数据
     */
    public void getData(httpCall httpCall){
        data=new ArrayList<>();
        String id = getUserId(context);
        // Example: user id "42" gives {"limit":"20", "offset":"0", "id":"42"}; limit and offset
        // are sent as quoted strings and always ask for the first 20 entries.
        String body = "{\"limit\":\""+20+"\", \"offset\":\""+0+"\", \"id\":\""+id+"\"}";
        String url = "";
        // "friends", "afollow" and "bfollow" each map to their own BaseUrl endpoint.
        switch (lable){
            case "friends":
                url= BaseUrl.getFriends();
                break;
            case "afollow":
                url=BaseUrl.getAfollow();
                break;
            case "bfollow":
                url=BaseUrl.getBfollow();
                break;
        }

        Http http = new Http(context, url,body);
        http.post(new Http.onResponse() {
            @Override
            public void OnResponse(String jsonData) {
                // Parsing and the callback both run on the main looper, so httpCallBack may touch
                // views directly.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONArray jsonArray = new JSONArray(jsonData);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Object o = jsonArray.get(i);
                                String s = o.toString();

                                // Each element is turned back into text and parsed by Gson; its
                                // userInfo field is itself a JSON string, so it is parsed a second
                                // time into UserBean.
                                FriendListBean.FriendNetBean friendNetBean = new Gson().fromJson(s, FriendListBean.FriendNetBean.class);
                                FriendListBean.UserBean userBean = new Gson().fromJson(friendNetBean.getUserInfo(), FriendListBean.UserBean.class);
                                String user_id = friendNetBean.getUser_id();
                                // The id may arrive as user_id or as userId; user_id wins when
                                // both are present.
                                if (user_id==null){
                                    user_id=friendNetBean.getUserId();
                                }
                                // The fourth argument is the same fixed text for every entry.
                                data.add(new FriendListBean(
                                        user_id,
                                        userBean.getHeadImg(),
                                        userBean.getName(),
                                        "多少人参加活动"));
                            }

                            // Runs only after every element has parsed; a JSONException anywhere
                            // skips the callback, and the entries already added stay in data.
                            httpCall.httpCallBack(data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

            }
        });
    }


    public void getFriend(){
    }

    public interface httpCall{
        void httpCallBack(List<FriendListBean> data);
    }
}
