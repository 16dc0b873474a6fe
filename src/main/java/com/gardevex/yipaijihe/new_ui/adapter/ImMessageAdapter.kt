/*
 * Renders a chat list of Rong IM Message objects, with adapter position 0 reserved for an empty
 * header row, so position n shows data[n-1]. getItemViewType picks the row kind from the message
 * direction. Sent messages bind into Holder1 with the current user's avatar from the hosting
 * BaseActivity, and received ones bind into Holder2 with the sender's portrait. Each bind rebuilds
 * the bubble from getTextView or getImageView. getImageView stores each image's measured height in
 * SqLite under its URL, so later binds can size the image before it loads.
 */
package com.gardevex.yipaijihe.new_ui.adapter

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.bean.rong.MessageImage
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.db.SqLite
import com.gardevex.yipaijihe.view.CircleImageView
import com.gardevex.yipaijihe.view.RadiusImageView
import com.thirdgoddess.tnt.view.DipPx

import io.rong.imlib.model.Message
import io.rong.message.TextMessage

class ImMessageAdapter(var context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row for sent messages; messageLayout1 is the container that each bind refills with one
     * bubble view.
     */
    class Holder1(itemView : View) : RecyclerView.ViewHolder(itemView){
        val messageLayout1: LinearLayout = itemView.findViewById<LinearLayout>(R.id.messageLayout1)
        val face1: ImageView = itemView.findViewById<CircleImageView>(R.id.face1)
    }

    /**
     * Row for received messages, filled the same way through messageLayout2.
     */
    class Holder2(itemView : View) : RecyclerView.ViewHolder(itemView){
        val messageLayout2: LinearLayout = itemView.findViewById<LinearLayout>(R.id.messageLayout2)
        val face2: ImageView = itemView.findViewById<CircleImageView>(R.id.face2)
    }

    /**
     * Holder3 and Holder4 expose no views, and onBindViewHolder sets nothing on them.
     */
    class Holder3(itemView: View) : RecyclerView.ViewHolder(itemView)
    class Holder4(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Index 0 here is displayed at adapter position 1; a single added message goes to the front,
     * while lists are appended at the back.
     */
    val data = mutableListOf<Message?>()

    /**
     * The cast runs at construction, so a Context that is not a BaseActivity throws
     * ClassCastException immediately.
     */
    var baseActivity : BaseActivity = context as BaseActivity

    /**
     * 100dp in pixels; twice this value is the height cap for image bubbles.
     */
    var imageMaxWidth = DipPx.dipGoPx(context,100f)

    companion object{
        const val ITEM1 = 1
        const val ITEM2 = 2
        const val ITEM3 = 3
        const val ITEM4 = 4
        const val ITEM5 = 5
    }

    /**
     * Only ITEM1 to ITEM4 create a holder; any other viewType leaves viewHolder null and the !!
     * throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view : View? = null
        var viewHolder : RecyclerView.ViewHolder? = null
        when(viewType){
            ITEM1->{
                view = LayoutInflater.from(context).inflate(R.layout.n_item_im_message1,parent,false)
                viewHolder = Holder1(view)
            }
            ITEM2->{
                view = LayoutInflater.from(context).inflate(R.layout.n_item_im_message2,parent,false)
                viewHolder = Holder2(view)
            }
            ITEM3->{
                view = LayoutInflater.from(context).inflate(R.layout.n_item_im_message_time,parent,false)
                viewHolder = Holder3(view)
            }
            ITEM4->{
                view = LayoutInflater.from(context).inflate(R.layout.n_item_im_message_empty,parent,false)
                viewHolder = Holder4(view)
            }
        }
        return viewHolder!!
    }

    /**
     * One extra row for the header at position 0.
     */
    override fun getItemCount(): Int {
        return 1+data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is Holder1){
            // getItemViewType returns ITEM1 only for a non-null message, so the !! holds for this
            // row type.
            val message = data[position-1]!!
            // A recycled row still holds the previous message's bubble, so it is cleared before a
            // new one is added.
            holder.messageLayout1.removeAllViews()
            // "RC:TxtMsg" and "RC:ImgMsg" add content; any other object name leaves the row empty.
            when(message.objectName){
                "RC:TxtMsg"->{
                    holder.messageLayout1.addView(getTextView((message.content as TextMessage).content,true))
                    Glide.with(context).load(baseActivity.userInformation.mainPageInfo.headImg).into(holder.face1)
                }
                "RC:ImgMsg"->{
                    val gson = Gson()
                    // The image content is encoded to JSON bytes and parsed into MessageImage to
                    // read its imageUri.
                    val imageMessage = gson.fromJson(message.content.encode().toString(charset = Charsets.UTF_8),MessageImage::class.java)
                    holder.messageLayout1.addView(getImageView(imageMessage.imageUri))
                    Glide.with(context).load(baseActivity.userInformation.mainPageInfo.headImg).into(holder.face1)
                }
            }
        }else if(holder is Holder2){
            val message = data[position-1]!!
            holder.messageLayout2.removeAllViews()
            when(message.objectName){
                "RC:TxtMsg"->{
                    holder.messageLayout2.addView(getTextView((message.content as TextMessage).content))
                    // Received text rows take the avatar from the content's userInfo, which may be
                    // absent.
                    Glide.with(context).load(message.content.userInfo?.portraitUri).into(holder.face2)
                }
                "RC:ImgMsg"->{
                    Log.d("messageDebug-msg",message.content.encode().toString(charset = Charsets.UTF_8))
                    val gson = Gson()
                    val imageMessage = gson.fromJson(message.content.encode().toString(charset = Charsets.UTF_8),MessageImage::class.java)
                    holder.messageLayout2.addView(getImageView(imageMessage.imageUri))
                    // Received image rows take the avatar from the user field of the parsed JSON
                    // instead.
                    Glide.with(context).load(imageMessage.user.portrait).into(holder.face2)
                }
            }
        }else if(holder is Holder3){
        }
    }

    /**
     * For example, with three messages: position 0 gives ITEM4, and position 2 reads data[1]. SEND
     * gives ITEM1, RECEIVE gives ITEM2, and a null message or any other direction gives ITEM3.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0-> {
                ITEM4
            }
            else -> {
                when{
                    data[position-1]?.messageDirection == Message.MessageDirection.SEND->{
                        ITEM1
                    }
                    data[position-1]?.messageDirection == Message.MessageDirection.RECEIVE->{
                        ITEM2
                    }
                    else->{
                        ITEM3
                    }
                }
            }
        }
    }

    /**
     * The new message becomes data[0], which is adapter position 1 just below the header, so only
     * that row is announced as inserted.
     */
    fun addData(data : Message){
        this.data.add(0,data)
        notifyItemInserted(1)
    }

    /**
     * Null or empty input is ignored; otherwise the messages are appended and every row is
     * rebound.
     */
    fun addData(data : List<Message>?){
        if(data != null && data.size != 0){
            this.data.addAll(data)
            notifyDataSetChanged()
        }
    }

    /**
     * The layout is inflated with no parent, so the bubble gets its layout params when addView
     * attaches it. isMine selects white text, and other messages use #333333.
     */
    private fun getTextView(messageText : String,isMine:Boolean = false):View{
        val inflate = LayoutInflater.from(context).inflate(R.layout.n_item_im_message_text,null,false)
        val tv = inflate.findViewById<TextView>(R.id.messageText)
        tv.text = messageText
        when{
            isMine->{
                inflate.findViewById<TextView>(R.id.messageText).setTextColor(Color.parseColor("#FFFFFF"))
            }
            else->{
                inflate.findViewById<TextView>(R.id.messageText).setTextColor(Color.parseColor("#333333"))
            }
        }
        return inflate
    }

    private fun getImageView(url:String):View{
        val inflate = LayoutInflater.from(context).inflate(R.layout.n_item_im_message_image,null,false)
        val messageImage = inflate.findViewById<RadiusImageView>(R.id.messageImage)
        // cached height for this image url, "nNull" when none was stored yet
        val height = SqLite.selectKeyValue(url)
        // On a cache hit the stored height is applied before Glide loads the image, so the row
        // keeps that height while the image is loading.
        if(height != "nNull"){
            val layoutParams = messageImage.layoutParams
            layoutParams.height = height.toInt()
            messageImage.layoutParams = layoutParams
            Glide.with(context).load(url).into(messageImage)
        }else{
            // On a miss, the listener records the height once the image view has laid out.
            // Example: with imageMaxWidth 300px, a bottom of 800 exceeds 600, so the view is
            // clamped to 600 and 600 is stored. A bottom of 450 is stored unchanged.
            inflate.findViewById<RadiusImageView>(R.id.messageImage).addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, _ ->
                if(bottom != 0){
                    if(bottom > imageMaxWidth*2){
                        val layoutParams = messageImage.layoutParams
                        layoutParams.height = imageMaxWidth*2
                        messageImage.layoutParams = layoutParams
                        SqLite.insertKeyValue(url,(imageMaxWidth*2).toString())
                    }else{
                        SqLite.insertKeyValue(url,bottom.toString())
                    }
                }
            }
            // The load starts after the listener is attached, so the layout caused by the loaded
            // image is seen by the listener.
            Glide.with(context).load(url).into(messageImage)
        }
        return inflate
    }

}
