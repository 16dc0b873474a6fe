/*
 * Binds hot-user cards with name, age and weight, and a rounded avatar. Tapping the avatar packs
 * the item's profile fields into a ToOtherHomeBean and opens that user's home page through
 * ToActivityUtils. Tapping the iv_zh view only reports the row position to the HotClicklisener
 * given to setClicklisener.
 */
package com.gardevex.yipaijihe.new_ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.new_ui.bean.NearData;
import com.gardevex.yipaijihe.new_ui.bean.ToOtherHomeBean;
import com.gardevex.yipaijihe.new_ui.util.ToActivityUtils;
import com.gardevex.yipaijihe.utils.BaseRyAdapter;
import com.gardevex.yipaijihe.utils.BitmapUtil;

import java.util.List;

public class HomeHotAdapter extends BaseRyAdapter<NearData.DataBean> {
    /**
     * One 365-day year in milliseconds, 31,536,000,000. The final 1000L makes the last
     * multiplication long, because the product exceeds int range.
     */
    private static final long TIME = 365 * 24 * 60 * 60 * 1000L;
    public HomeHotAdapter(List<NearData.DataBean> data) {
        super(R.layout.home_hot_item, data);
    }
    HotClicklisener clicklisener;
    @Override
    protected void convert(BaseViewHolder helper, NearData.DataBean item, int position) {
        ImageView iv = helper.getView(R.id.iv_head);
        // Long.parseLong throws NumberFormatException on a null or non-numeric birthday, so every
        // item needs a numeric timestamp.
        String age = getAge(Long.parseLong(item.getBirthday()));
        helper.setText(R.id.tv_name,item.getName()).setText(R.id.tv_age,age+"岁 | "+item.getWeight());
        BitmapUtil.showRadiusImage(getContext(),item.getHeadImg(),10,iv);
        helper.getView(R.id.iv_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToOtherHomeBean bean=new ToOtherHomeBean(item.getId(),item.getName(),item.getSex(),item.getHeadImg(),item.getWeight(),item.getHeight(),item.getLiveAddress(),item.getBirthday(),item.getTangquanFlag(),item.getLlinfo());
                new ToActivityUtils(getContext()).toOtherHome(item.getId(),bean);
            }
        });

        helper.getView(R.id.iv_zh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before a tap, and it receives the position from this
                // bind.
                clicklisener.onZhClick(position);
            }
        });
    }
    public void setClicklisener(HotClicklisener clicklisener){
        this.clicklisener=clicklisener;
    }
    public interface HotClicklisener{
        void onZhClick(int postion);
    }

    public String getAge(Long myDate) {
        if (myDate == null) {
            return null;
        }
        Long curr = System.currentTimeMillis();
        // A birthday in the future reads as 0, and a zero or negative timestamp reads as 未知.
        if (myDate > curr) {
            return "0";
        } else if (myDate > 0) {
            // Both operands are long, so the division drops the fraction. A birthday 9000 days
            // back gives 9000/365, which is 24.
            return (int) Math.ceil((curr - myDate) / TIME) + "";
        } else {
            return "未知";
        }
    }
}
