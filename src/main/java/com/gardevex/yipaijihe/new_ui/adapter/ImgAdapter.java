/*
 * Shows a user's media as rounded tiles. An image-processing query is appended to each URL so the
 * server returns a small picture.
 */
package com.gardevex.yipaijihe.new_ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.new_ui.bean.NearData;
import com.gardevex.yipaijihe.utils.BaseRyAdapter;
import com.gardevex.yipaijihe.utils.BitmapUtil;

import java.util.List;

public class ImgAdapter extends BaseRyAdapter<NearData.Img> {
    public ImgAdapter(List<NearData.Img> data) {super(R.layout.photo_img_item, data);}

    @Override
    protected void convert(BaseViewHolder helper, NearData.Img item, int position) {
        ImageView iv = helper.getView(R.id.iv_head);
        String url=item.getImgUrl();
        // A link ending in mp4 asks for a JPEG frame at time 0 of the video. Any other link asks
        // for an image scaled to fit within 300 by 300.
        if(url.endsWith("mp4")){
            url+="?x-oss-process=video/snapshot,t_0,f_jpg";
        }else{
            url+="?x-oss-process=image/resize,m_lfit,h_300,w_300";
        }
        BitmapUtil.showRadiusImage(getContext(),url,5,iv);
    }
}
