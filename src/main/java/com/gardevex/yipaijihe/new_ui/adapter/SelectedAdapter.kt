/*
 * Binds each NearSelectedBean.DataBean to an n_item_near_selected row: Glide loads headImg into
 * the face view and name fills the name text.
 */
package com.gardevex.yipaijihe.new_ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.bean.NearSelectedBean

/**
 * Selected users shown on the Near tab: head image and name.
 */
class SelectedAdapter :
    BaseQuickAdapter<NearSelectedBean.DataBean, BaseViewHolder>(R.layout.n_item_near_selected) {

    /**
     * Called for each bound row; setting both views every time keeps a recycled row from showing
     * the previous item's picture or name.
     */
    override fun convert(holder: BaseViewHolder, item: NearSelectedBean.DataBean) {
        Glide.with(context).load(item.headImg).into(holder.getView<ImageView>(R.id.face))
        holder.setText(R.id.name, item.name)
    }
}
