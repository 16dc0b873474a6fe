/*
 * Shows a growing list of image URLs, each loaded by Glide into the titleImage view of a
 * viewpager_other_home row. The adapter position indexes data directly, and addData only ever
 * appends, then redraws every row.
 */
package com.gardevex.yipaijihe.new_ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.gardevex.yipaijihe.R

class HomeRecyclerViewAdapter(var context:Context) : RecyclerView.Adapter<HomeRecyclerViewAdapter.Holder>() {

    var data = mutableListOf<String>()

    class Holder(itemView : View) : RecyclerView.ViewHolder(itemView){

        var titleImage = itemView.findViewById<ImageView>(R.id.titleImage)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {

        var layout = LayoutInflater.from(context).inflate(R.layout.viewpager_other_home,parent,false)

        return Holder(layout)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {

        Glide.with(context).load(data[position]).into(holder.titleImage)

    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * An empty list is ignored, with no refresh. Otherwise the items go to the end and
     * notifyDataSetChanged rebinds every row instead of just the new ones.
     */
    fun addData(data : List<String>){
        if(data.size != 0){
            this.data.addAll(data)
            notifyDataSetChanged()
        }
    }

}
