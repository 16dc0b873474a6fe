/*
 * Drives a media picker grid: position 0 is a camera tile, and every later position shows one
 * CreateSreBean from data, either a photo or a video with its duration. Tapping tiles builds a
 * selection in selectTemp and numbers the picked items 1, 2, 3 in click order through each bean's
 * select value. The tap handlers allow up to four photos or a single video and refuse to mix the
 * two, tracked by selectImage and selectVideo. After each change the adapter redraws all rows and
 * passes the tapped bean and the current selection to the onItemClick listener. removeSelect lets
 * outside code undo one pick.
 */
package com.gardevex.yipaijihe.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.bean.CreateSreBean;
import com.gardevex.yipaijihe.utils.ToastUtils;
import com.gardevex.yipaijihe.view.MaskSquareImageView;
import com.gardevex.yipaijihe.view.SquareImageView;

import java.util.ArrayList;
import java.util.List;

public class CreateDynamicSreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<CreateSreBean> data;
    private onItemClick onClickListener;
    /**
     * Highest pick number handed out so far; a new pick gets the value after the increment, so
     * numbering starts at 1.
     */
    private int selectIndex = 0;//选中数量
    /**
     * Turns false while a video is picked, and image taps are refused until it turns true again.
     */
    private boolean selectImage = true;
    /**
     * Turns false while any photo is picked, and video taps are refused until it turns true again.
     */
    private boolean selectVideo = true;
    /**
     * Duration limit in milliseconds, 31000. Longer videos get a mask and cannot be picked, and
     * the toast reports maxDut / 1000 - 1, which is 30 seconds.
     */
    private long maxDut = 31 * 1000;
    /**
     * Picked beans in click order; isUse searches it by id, and it is the list handed to the
     * listener.
     */
    private List<CreateSreBean> selectTemp;

    public CreateDynamicSreAdapter(Context context, List<CreateSreBean> data) {
        this.context = context;
        this.data = data;
        selectTemp = new ArrayList<>();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // View types come from getItemViewType: 1 is the camera tile, 2 a photo and 3 a video.
        switch (viewType) {
            case 1:
                View view = LayoutInflater.from(context).inflate(R.layout.item_sre1, parent, false);
                holder = new Item1(view);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.item_sre2, parent, false);
                holder = new Item2(view);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.item_sre3, parent, false);
                holder = new Item3(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Row 0 is the camera tile, so the data index is one less than the adapter position;
        // position 3 shows data.get(2).
        int index = position - 1;
        if (holder instanceof Item1) {
            ((Item1) holder).itemView.setOnClickListener(v -> onClickListener.cameraClick(v));

        } else if (holder instanceof Item2) {
            Glide.with(context).asBitmap().load(data.get(index).getPhotoBean().getPath())
                    .into(((Item2) holder).image);
            // A select value of 0 means not picked and shows an empty badge; any other value is
            // shown as the pick number.
            if (data.get(index).getSelect() == 0) {
                ((Item2) holder).select.setBackgroundResource(R.drawable.create_select1);
                ((Item2) holder).select.setText("");
            } else {
                ((Item2) holder).select.setBackgroundResource(R.drawable.create_select2);
                ((Item2) holder).select.setText(data.get(index).getSelect() + "");
            }

            ((Item2) holder).itemView.setOnClickListener(v -> {
                if (!selectImage) {
                    ToastUtils.toast(context, "不能同时选择视频和图片");
                    return;
                }
                // i is the tapped bean's slot in selectTemp, or -1 if it is not yet picked. A new
                // pick is refused once four are held, but an already picked tile can still be
                // unpicked.
                int i=isUse(data.get(index).getId());
                if (selectTemp.size()==4&&i==-1){
                    ToastUtils.toast(context,"最多上传4张图片");
                    return;
                }

                // Picking appends to selectTemp and stamps the next number. Unpicking removes the
                // bean, lowers selectIndex and closes the gap through refreshId; for example,
                // unpicking #2 of 1, 2, 3 leaves 1 and 2.
                if (-1==i&&selectTemp.size()<4){
                    selectTemp.add(data.get(index));
                    selectIndex++;
                    data.get(index).setSelect(selectIndex);
                }else{
                    selectTemp.remove(isUse(data.get(index).getId()));
                    selectIndex--;
                    refreshId(data.get(index).getSelect());
                    data.get(index).setSelect(0);
                }
                if (selectTemp.size() == 0) {
                    selectVideo = true;
                }else{
                    selectVideo = false;
                }
                // All rows redraw because renumbering can change the badges on tiles other than
                // the tapped one.
                notifyDataSetChanged();
                onClickListener.imageClick(v, data.get(index),selectTemp);
            });
        }else if (holder instanceof Item3) {
            Glide.with(context).load(data.get(index).getVideoBean().getPath())
                    .into(((Item3) holder).video);

            if (data.get(index).getSelect() == 0) {
                ((Item3) holder).select.setBackgroundResource(R.drawable.create_select1);
                ((Item3) holder).select.setText("");
            } else {
                ((Item3) holder).select.setBackgroundResource(R.drawable.create_select2);
                ((Item3) holder).select.setText(data.get(index).getSelect() + "");
            }
            long duration = data.get(index).getVideoBean().getDuration();

            ((Item3) holder).dutText.setText(getTimeFormLong(duration));
            // The mask marks videos over maxDut, the same test that refuses their selection in the
            // click handler.
            if (duration > maxDut) {
                ((Item3) holder).video.showMask();
            } else {
                ((Item3) holder).video.dismissMask();
            }

            ((Item3) holder).itemView.setOnClickListener(v -> {
                if (!selectVideo) {
                    ToastUtils.toast(context, "不能同时选择视频和图片");
                    return;
                }
                if (duration > maxDut) {
                    ToastUtils.toast(context, "不能上传大于" + (maxDut / 1000 - 1) + "秒的视频");
                    return;
                }
                int i=isUse(data.get(index).getId());
                // Only one video may be held: while one is picked, tapping another is refused, and
                // tapping the picked one falls through to unpick it.
                if (selectTemp.size()>=1&&i==-1){
                    ToastUtils.toast(context,"最多上传1个视频");
                    return;
                }

                if (-1==i){
                    selectTemp.add(data.get(index));
                    selectIndex++;
                    data.get(index).setSelect(selectIndex);
                }else{
                    selectTemp.remove(isUse(data.get(index).getId()));
                    selectIndex--;
                    refreshId(data.get(index).getSelect());
                    data.get(index).setSelect(0);
                }

                if (selectTemp.size() == 0) {
                    selectImage = true;
                }else{
                    selectImage = false;
                }
                notifyDataSetChanged();
                onClickListener.videoClick(v, data.get(index),selectTemp);
            });
        }
    }

    /**
     * Undoes one pick from outside by matching the bean in data by id. It decrements selectIndex,
     * clears that bean's number and shifts every higher number down by one. Both media types
     * reopen when a video was removed or no photos remain. Unlike the tap handlers, it leaves
     * selectTemp unchanged.
     */
    public void removeSelect(CreateSreBean bean) {
        int id = bean.getId();
        // If no bean matches, select stays 0 and the second loop lowers every nonzero pick number
        // by one.
        int select = 0;
        for (int i = 0; i < data.size(); i++) {
            if (id == data.get(i).getId()) {
                selectIndex--;
                select = data.get(i).getSelect();
                if (select > 0) {
                    data.get(i).setSelect(0);
                }
                break;
            }
        }
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getSelect() > select) {

                data.get(i).setSelect(data.get(i).getSelect() - 1);
            }
        }
        String type = bean.getType();
        if ("video".equals(type)) {
            selectVideo = true;
            selectImage = true;
        } else if ("image".equals(type)) {
            // For a photo, both types reopen only when the count has fallen to zero.
            if (selectIndex==0){
                selectVideo = true;
                selectImage = true;
            }

        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The extra row is the camera tile at position 0.
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int i = position - 1;
        if (position == 0) {
            return 1;
        } else if (data.get(i).getType().equals("image")) {
            return 2;
        } else if (data.get(i).getType().equals("video")) {
            return 3;
        } else {
            return 1;
        }
    }

    public void setOnClickListener(onItemClick onClickListener) {
        this.onClickListener = onClickListener;
    }

    class Item1 extends RecyclerView.ViewHolder {
        SquareImageView camera;

        public Item1(@NonNull View itemView) {
            super(itemView);
            camera = itemView.findViewById(R.id.camera);
        }
    }

    class Item2 extends RecyclerView.ViewHolder {
        SquareImageView image;
        TextView select;

        public Item2(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            select = itemView.findViewById(R.id.select);
        }
    }

    class Item3 extends RecyclerView.ViewHolder {
        com.gardevex.yipaijihe.view.MaskSquareImageView video;
        TextView select;
        TextView dutText;

        public Item3(@NonNull View itemView) {
            super(itemView);
            video = itemView.findViewById(R.id.video);
            select = itemView.findViewById(R.id.select);
            dutText = itemView.findViewById(R.id.dutText);
        }
    }

    public interface onItemClick {
        void cameraClick(View view);

        void imageClick(View view, CreateSreBean bean,List<CreateSreBean> selectTemp);

        void videoClick(View view, CreateSreBean bean,List<CreateSreBean> selectTemp);
    }

    /**
     * Formats milliseconds as mm:ss with two-digit padding. 75000 becomes 75 s, so mm is 1 and ss
     * is 15, giving "01:15". Zero or a negative value gives "00:00", and more than 99 minutes
     * prints all the digits: 6000000 gives "100:00".
     */
    private String getTimeFormLong(long ss) {
        if (ss <= 0) {
            return "00:00";
        }
        ss = ss / 1000;
        int mm = (int) (ss / 60);
        ss = ss % 60;

        StringBuffer timeBuff = new StringBuffer();

        if (mm >= 10) {
            timeBuff.append(String.valueOf(mm));
        } else {
            timeBuff.append("0").append(String.valueOf(mm));
        }
        timeBuff.append(":");

        if (ss >= 10) {
            timeBuff.append(String.valueOf(ss));
        } else {
            timeBuff.append("0").append(String.valueOf(ss));
        }

        return timeBuff.toString();
    }

    /**
     * Searches selectTemp in order by bean id and returns the slot, or -1 if the id is not there.
     */
    private int isUse(int id) {
        for (int i = 0; i < selectTemp.size(); i++) {
            if (selectTemp.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Lowers by one every pick number above the one being removed, so the numbers stay contiguous.
     */
    private void refreshId(int id) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getSelect() > id) {
                int a = data.get(i).getSelect() - 1;
                data.get(i).setSelect(a);
            }
        }
    }


}
