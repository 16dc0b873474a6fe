/*
 * Fills greeting-list rows with a user's name, age, star sign, height, weight, avatar and VIP
 * badge. Age and star sign both come from the birthday, a millisecond timestamp held as a string,
 * through convert(String) and getConstellation. A null or empty birthday yields 未知 from each.
 */
package com.gardevex.yipaijihe.new_ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.bean.GreetListBean;
import com.gardevex.yipaijihe.utils.BaseRyAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GreetListAdapter extends BaseRyAdapter<GreetListBean.DataBean.VosBean> {
    public GreetListAdapter(List<GreetListBean.DataBean.VosBean> data){
        super(R.layout.item_greet_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GreetListBean.DataBean.VosBean item, int position) {
      ImageView avatar_iv=helper.getView(R.id.greet_avatar);
      ImageView is_vip_icon=helper.getView(R.id.is_vip_icon);
      helper.setText(R.id.greet_name,item.getName());
      // This calls the String overload below, not the row-binding convert.
      helper.setText(R.id.info_age_tv,convert(item.getBirthday()));
      helper.setText(R.id.infos_xingzuo_tv,getConstellation(item.getBirthday()));
      helper.setText(R.id.infos_shengao_tv,item.getHeight());
      helper.setText(R.id.infos_tizhong_tv,item.getWeight());
      Glide.with(getContext()).load(item.getHeadImg()).into(avatar_iv);
      // Only the exact flag "1" shows the badge, and any other value hides it, so a recycled row
      // does not keep an earlier badge.
      if (item.getVipFlag().equals("1")){
          is_vip_icon.setVisibility(View.VISIBLE);
      }else {
          is_vip_icon.setVisibility(View.GONE);
      }
    }

    /**
     * Age is the difference of calendar years in the device time zone, and month and day are
     * ignored. Someone born in December of year N and read in January of year N+24 gets 24岁.
     */
    public String convert(String  jiedao) {

        if (jiedao==null||jiedao.equals("")){
            return "未知";
        }else {
            // A birthday that is not a whole number throws NumberFormatException here.
            long birthMillis=Long.parseLong(jiedao);
            long nowMillis =System.currentTimeMillis();
            SimpleDateFormat simpley =new SimpleDateFormat("yyyy");
            SimpleDateFormat simpley2 =new SimpleDateFormat("yyyy");
            String date1 = simpley.format(new Date(birthMillis));
            String date2 = simpley2.format(new Date(nowMillis));

            int birthYear=Integer.parseInt(date1);
            int currentYear=Integer.parseInt(date2);
            return (currentYear-birthYear)+"岁";
        }

    }

    /**
     *  根据毫秒日期返回星座
     */
    public String getConstellation(String jiedao){
        String str="";
        if (jiedao==null||jiedao.equals("")){
            return "未知";
        }
        // Pattern Mdd writes the month followed by a two-digit day, so 5 February becomes 205 and
        // 3 November becomes 1103. Each range below compares these numbers.
        String month = new SimpleDateFormat("Mdd").format(new Date(Long.parseLong(jiedao)));
        int i=Integer.parseInt(month);
        if(i>=121&&i<=219){
            str="水瓶座";
        } else if(i>=220&&i<=320){
            str="双鱼座";
        }else if(i>=321&&i<=420){
            str="白羊座";
        }else if(i>=421&&i<=521){
            str="金牛座";
        }else if(i>=522&&i<=621){
            str="双子座";
        }else if(i>=622&&i<=722){
            str="巨蟹座";
        }else if(i>=723&&i<=823){
            str="狮子座";
        }else if(i>=824&&i<=923){
            str="处女座";
        }else if(i>=924&&i<=1023){
            str="天秤座";
        }else if(i>=1024&&i<=1122){
            str="天蝎座";
        }else if(i>=1123&&i<=1221){
            str="射手座";
        } else {
            str="魔蝎座";
        }
        return str;
    }


}
