/*
 * Builds the lists of a post-creation screen and holds the two image adapters they share. A picker
 * grid (PhotoRecyclerViewAdapter) feeds taps into a horizontal strip of chosen images
 * (RecyclerViewImageAddAdapter2), and its camera entry opens the gallery capped by how many images
 * the strip holds. setSelectImgAdapter must run before the picker is used, and before getImageData
 * or addImage are called, since it creates the strip adapter. Three label lists use wrapping
 * flexbox rows: a caller-given list, a random pick from a fixed pool, and a replaceable list.
 * videoImgBody builds a JSON body naming a video's frame image.
 */
package com.gardevex.yipaijihe.modle;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.adapter.DynamicLableAdapter;
import com.gardevex.yipaijihe.adapter.LableRecyclerViewAdapter;
import com.gardevex.yipaijihe.adapter.LableRecyclerViewAdapter2;
import com.gardevex.yipaijihe.adapter.PhotoRecyclerViewAdapter;
import com.gardevex.yipaijihe.adapter.RecyclerViewImageAddAdapter2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CreateDynamicActivityModle {

    private Context context;
    private PhotoRecyclerViewAdapter photoRecyclerViewAdapter;
    private RecyclerViewImageAddAdapter2 recyclerViewImageAddAdapter2;
    private DynamicLableAdapter dynamicLableAdapter;

    public CreateDynamicActivityModle(Context context) {
        this.context = context;
    }

    public void setLayoutManager(RecyclerView recyclerView) {
        // The grid is four columns wide; only the layout manager is set here, and the adapter
        // comes from setPhotoRecyclerViewAdapter.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));


    }

    public void setPhotoRecyclerViewAdapter(RecyclerView recyclerView, List<String> urlList) {
        // The data is the camera icon followed by the URLs in reverse, so index 0 of the grid is
        // always the camera entry.
        photoRecyclerViewAdapter = new PhotoRecyclerViewAdapter(context, reversalList(urlList));
        photoRecyclerViewAdapter.setOnClickListener(new PhotoRecyclerViewAdapter.onClick() {
            @Override
            public void onclick(Object url) {
                // A tapped picture goes straight into the strip of selected images.
                recyclerViewImageAddAdapter2.addImage(url.toString());
            }

            @Override
            public void camera() {
                // The context must be an Activity for this cast. The picked media come back to
                // that Activity's result handler under request code 604, and the maximum is 5
                // minus the images already selected; with 2 chosen, up to 3 more can be picked.
                PictureSelector.create((Activity) context)
                        .openGallery(PictureMimeType.ofAll())
                        .selectionMode(2)
                        .maxSelectNum(5 - recyclerViewImageAddAdapter2.getData().size())
                        .compress(false)
                        .showCropGrid(false)
                        .rotateEnabled(false)
                        .previewVideo(true)
                        .isGif(true)
                        .forResult(604);
            }
        });
        recyclerView.setAdapter(photoRecyclerViewAdapter);

    }

    public List<Object> getImageData() {
        return recyclerViewImageAddAdapter2.getData();
    }

    public void refreshRecyclerView() {
        photoRecyclerViewAdapter.notifyDataSetChanged();
    }

    public void addImage(Object o) {
        recyclerViewImageAddAdapter2.addImage(o.toString());
    }

    /**
     * Given ["a","b","c"], the result is [nav_camera_2 resource id, "c", "b", "a"]. Resource ids
     * and strings share one Object list, so the adapter has to tell them apart.
     */
    private List<Object> reversalList(List<String> myList) {
        List<Object> list = new ArrayList<>();
        list.add(R.mipmap.nav_camera_2);
        for (int i = myList.size() - 1; i >= 0; i--) {
            list.add(myList.get(i));
        }
        return list;
    }

    public void setSelectImgAdapter(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewImageAddAdapter2 = new RecyclerViewImageAddAdapter2(context);
        recyclerView.setAdapter(recyclerViewImageAddAdapter2);
    }

    public void setLableRecyclerViewSelect(RecyclerView recyclerView, List<String> lableData, LableRecyclerViewAdapter2.onClicks onClicks) {
        // Vertical scrolling is turned off, so the wrapped rows do not scroll inside their own
        // view.
        recyclerView.setLayoutManager(new FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        LableRecyclerViewAdapter2 lableRecyclerViewAdapter = new LableRecyclerViewAdapter2(context , lableData);
        lableRecyclerViewAdapter.setOnClickListener(onClicks);
        recyclerView.setAdapter(lableRecyclerViewAdapter);

    }

    public void setLableRecyclerView(RecyclerView recyclerView, LableRecyclerViewAdapter.onClicks onClick) {
        recyclerView.setLayoutManager(new FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // nextInt(10) yields 0 to 9, so dx % 3 is 0, 1 or 2 and dx ends as 8, 9 or 10. For
        // example, a draw of 7 gives 7 % 3 = 1 and 9 labels.
        int dx = new Random().nextInt(10);
        dx = 8 + dx % 3;
        LableRecyclerViewAdapter lableRecyclerViewAdapter = new LableRecyclerViewAdapter(context, getRandomLable(dx));
        lableRecyclerViewAdapter.setOnClickListener(onClick);
        recyclerView.setAdapter(lableRecyclerViewAdapter);

    }

    private List<String> getRandomLable(int i) {
        List<String> list = new ArrayList<>();
        list.add("#最舍不得删除的对话");
        list.add("#杂技");
        list.add("#假如时光能倒流");
        list.add("#你哭得最惨的那天");
        list.add("#高个子的烦恼");
        list.add("#失眠电台");
        list.add("#努力上班");
        list.add("#太累了");
        list.add("#我力气大，可是打不开瓶盖");
        list.add("#超开心");
        list.add("#我还年轻");
        list.add("#看电影");
        list.add("#恋爱应该AA制吗");
        list.add("#追星");
        list.add("#什么时候你最有安全感");
        list.add("#时间过得好快");
        list.add("#旅游啦");
        list.add("#第一天");
        list.add("#看病的奇葩经历");
        list.add("#不能告诉异性的小秘密");
        list.add("#水彩打卡");
        list.add("#如何度过异地恋的瓶颈期");
        list.add("#说个笑话吧");
        list.add("#你拍过最难忘的一张照片");
        list.add("#浴室歌王大赛");
        list.add("#一起跑步吗");
        list.add("#晒晒你的玩具总动员");
        list.add("#生活需要一点点甜");
        list.add("#为梦想而努力");
        list.add("#今天也是很好的一天");
        list.add("#拍过最有烟火气的照片");
        list.add("#集合啦！动物森友会");
        list.add("#风景");
        list.add("#有首歌唱给你听");
        list.add("#姐弟恋是什么感觉");
        list.add("#你的大学专业有多坑");
        list.add("#春田花花“守护”你");
        list.add("#万能的Timeet");
        list.add("#喝奶茶的一百种理由");
        list.add("#声音好听的男孩子");
        list.add("#表白计划");
        list.add("#想念的人");
        list.add("#报复性熬夜");
        list.add("#鬓边不是海棠红");
        list.add("#国学");
        list.add("#想再去一次的城市");
        list.add("#世界上最可爱的生物");
        list.add("#今天的哪个瞬间让你想要恋爱");
        list.add("#极致");
        list.add("#最让人心酸的一句话");
        list.add("#下雨天最想做的事");
        list.add("#巧妙躲避爱情的方法");
        list.add("#一个人回家的路上在想什么");
        list.add("#异地恋会在一起吗");
        list.add("#哪些地方让你有归属感");
        list.add("#那些让你觉得身在桃源的美景");
        list.add("#卖家秀和买家秀");
        list.add("#晚霞");
        list.add("#一次最疯狂的经历");
        list.add("#一张图证明你的性格");
        list.add("#那些提升幸福感的家居小物");
        list.add("#鸡汤");
        list.add("#毕业后你还好吗？");
        list.add("#此刻最想见到的一个人");
        list.add("#你拍过最惊喜的一张照片");
        list.add("#时间是让人猝不及防的东西");
        list.add("#给孩子的一封信");
        list.add("#无法断舍的衣物");
        list.add("#生活感悟");
        list.add("#女孩子最想听到的一句话");
        list.add("#国漫之崛起");
        list.add("#内心深处不为人知的故事");
        list.add("#假期学会的新技能");
        list.add("#男生加分项");
        list.add("#珍惜");
        list.add("#如何看待恋爱中的查岗行为");
        list.add("#好感度骤升细节");
        list.add("#给自己画束花");
        list.add("#一直没说出口的抱歉");
        list.add("#缓解压力的方法");
        list.add("#恋与制作人");
        list.add("#男生害羞时的表现");
        list.add("#面试要不要讲真话");
        list.add("#你喜欢的人不喜欢你");
        list.add("#来不级说出口的再见");
        list.add("#人性");
        list.add("#星星不孤单");
        list.add("#你身边的沙雕八卦");
        list.add("#减肥路上的障碍物");
        if(list.size()<i){
           int b=list.size();

        }
        List<String> list2 = new ArrayList<>();
        // Indices are drawn uniformly at random. A label already taken makes the pass repeat (a--
        // undoes the increment), so the result holds i distinct labels in draw order, and the loop
        // ends only when the pool has at least i distinct entries.
        for(int a=0;a<i;a++){
            int c=(int)(Math.random()*list.size());
            if(list2.contains( list.get(c))) {//如果包含了重复的就让count减一。
                a--;
            }else {
                list2.add(list.get(c));
            }

        }
        return list2;
    }

    /**
     * The adapter is kept in a field so refreshLableView can later swap its data without
     * rebuilding the view.
     */
    public void setDynamicLable(List<String> list, RecyclerView lableRecyclerView, DynamicLableAdapter.onClicks onClicks) {
        lableRecyclerView.setLayoutManager(new FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        dynamicLableAdapter = new DynamicLableAdapter(context, list);
        dynamicLableAdapter.setOnClickListener(onClicks);
        lableRecyclerView.setAdapter(dynamicLableAdapter);

    }

    public void refreshLableView(List<String> lable) {
        // Calls made before setDynamicLable are ignored, since no adapter exists yet.
        if (dynamicLableAdapter!=null)
        dynamicLableAdapter.setData(lable);
    }

    /**
     * A null URL gives "". Otherwise any query string is cut off and "?vframe/jpg/offset/1"
     * appended, so "v.mp4?t=1" and "v.mp4" both give {"imageUrl":"v.mp4?vframe/jpg/offset/1"}.
     */
    public String videoImgBody(String videoUrl) {
        if (videoUrl==null){
            return "";
        }
        String url = "";
        if (videoUrl.contains("?")) {
            int position = videoUrl.indexOf("?");
            videoUrl = videoUrl.substring(0, position);
            url = videoUrl + "?vframe/jpg/offset/1";
        } else {
            url = videoUrl + "?vframe/jpg/offset/1";
        }
        return "{\"imageUrl\":\"" + url + "\"}";
    }
}
