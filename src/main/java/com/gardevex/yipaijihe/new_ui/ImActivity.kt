/*
 * Runs a private text chat with the peer whose id arrives in the "targetId" intent extra, using
 * RongIMClient for history, incoming messages and sending. onCreate builds the adapter before
 * initView and initData, because both hand messages to it, and every loaded, received or sent
 * message reaches the screen through imMessageAdapter.addData. The list is laid out reversed, so
 * position 0 sits at the bottom and scrolling to the last message means scrolling to 0. The
 * keyboard callback, touch listener and a shared scroll listener work together so that scrolling
 * the list hides the keyboard only while it is open.
 */
package com.gardevex.yipaijihe.new_ui

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.adapter.ImMessageAdapter
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.KeyboardChangeListener
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage

class ImActivity : BaseActivity(), View.OnClickListener {

    lateinit var imMessageAdapter: ImMessageAdapter
    lateinit var targetId:String
    /**
     * Toggled by onClick between "text" and "voice"; any value other than "text" counts as voice
     * mode, so the next tap switches back to text.
     */
    var nowInputType = "text"
    lateinit var objectAnimator: ObjectAnimator
    lateinit var linearLayoutManager:LinearLayoutManager
    /**
     * One instance is kept so that removeOnScrollListener in the keyboard callback removes the
     * same object that addOnScrollListener attached.
     */
    lateinit var onScrollListener:RecyclerView.OnScrollListener
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_im)
        // The !! throws when the extra is missing, before the adapter or any listener exists.
        targetId = intent.getStringExtra("targetId")!!

        imMessageAdapter = ImMessageAdapter(this)
        initView()
        initData()
    }

    private fun initData() {
        // Asks for up to 20 history messages of the private conversation with targetId, passing -1
        // as the starting message id; the result is handed to the adapter as one batch.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE,targetId,-1,20,object :RongIMClient.ResultCallback<List<Message>>(){
            override fun onSuccess(messages: List<Message>?) {
                imMessageAdapter.addData(messages)
                Log.d("messageDebug","数据源大小"+messages?.size)

                // Logs each loaded message's objectName under a tag that carries its index.
                for (index in 0 until messages!!.size){
                    Log.d("messageDebug"+index,messages[index]?.objectName.toString())
                }
            }

            override fun onError(errorCode: RongIMClient.ErrorCode?) {

            }

        })
    }

    private fun initView() {
        linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL,false)
        // With reverseLayout, adapter position 0 is drawn at the bottom, which is why
        // setMessageListToLast scrolls to 0.
        linearLayoutManager.reverseLayout = true
        findViewById<RecyclerView>(R.id.messageRecyclerView).layoutManager = linearLayoutManager

        val defaultItemAnimator = DefaultItemAnimator()
        // Inserts and removals animate for 300 ms each, so a message added by addData slides in
        // visibly.
        defaultItemAnimator.addDuration =300
        defaultItemAnimator.removeDuration = 300
        findViewById<RecyclerView>(R.id.messageRecyclerView).itemAnimator = defaultItemAnimator
        findViewById<RecyclerView>(R.id.messageRecyclerView).adapter = imMessageAdapter

        onScrollListener = object :RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                dismissKey()
            }
        }
        KeyboardChangeListener(this).setKeyBoardListener(object :KeyboardChangeListener.KeyBoardListener{
            override fun onKeyboardChange(isShow: Boolean, height: Int) {
                if(isShow){
                    //滚动到底部
                    setMessageListToLast()
                    // The listener is attached 100 ms after the jump to position 0, so that jump
                    // and the keyboard's own layout change do not fire onScrolled and close the
                    // keyboard straight away.
                    Handler().postDelayed(object :Runnable{
                        override fun run() {
                            findViewById<RecyclerView>(R.id.messageRecyclerView).addOnScrollListener(onScrollListener)
                        }
                    },100)

                }else{
                    //键盘收起
                    findViewById<RecyclerView>(R.id.messageRecyclerView).removeOnScrollListener(onScrollListener)
                    // Clearing focus leaves the input without a cursor after the keyboard hides.
                    findViewById<EditText>(R.id.inputMessage).clearFocus()
                }
            }

        })
        // Returning false leaves the event to the RecyclerView, so scrolling still works while
        // each finger lift on the list also calls dismissKey.
        findViewById<RecyclerView>(R.id.messageRecyclerView).setOnTouchListener(object :View.OnTouchListener{
            override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
                if(motionEvent !=null){
                    if(motionEvent.action == MotionEvent.ACTION_UP){
                        dismissKey()
                    }
                }
                return false
            }

        })

        // A static registration on RongIMClient; onDestroy sets it back to null so messages no
        // longer reach this finished activity.
        RongIMClient.setOnReceiveMessageListener(object :RongIMClient.OnReceiveMessageWrapperListener(){
            override fun onReceived(message: Message?, left: Int, hasPackage: Boolean, offline: Boolean): Boolean {
                // The callback is posted to the main looper because a RecyclerView adapter must be
                // changed on the UI thread.
                Handler(Looper.getMainLooper()).post(object :Runnable{
                    override fun run() {
                        // Only private messages whose targetId matches this chat are added; all
                        // others are dropped here.
                        if (message?.conversationType == Conversation.ConversationType.PRIVATE && message.targetId == targetId) {
                            imMessageAdapter.addData(message)
                        }
                    }

                })
                return false
            }

        })

        findViewById<ImageView>(R.id.changeButton).setOnClickListener(this)
        findViewById<TextView>(R.id.sendButton).setOnClickListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        RongIMClient.setOnReceiveMessageListener(null)
    }

    /**
     * A delayTime of 0 jumps to position 0 at once; any other value waits that many milliseconds,
     * then smooth-scrolls there with TopSmoothScroller.
     */
    private fun setMessageListToLast(delayTime:Long=0){
        if(0L == delayTime){
            findViewById<RecyclerView>(R.id.messageRecyclerView).scrollToPosition(0)
        }else{
            Handler().postDelayed(object :Runnable{
                override fun run() {
                    val topSmoothScroller = TopSmoothScroller(this@ImActivity)
                    topSmoothScroller.setTargetPosition(0)
                    linearLayoutManager.startSmoothScroll(topSmoothScroller)
                }

            },delayTime)
        }

    }

    /**
     * True when the list cannot scroll further down, which with reverseLayout means the end
     * holding position 0 is reached.
     */
    private fun istMessageListToLast():Boolean {
        return !(findViewById<RecyclerView>(R.id.messageRecyclerView).canScrollVertically(1))
    }
    override fun onClick(view: View?) {
        // When clickNext returns false the whole tap is ignored.
        if(clickNext()){
            when(view?.id){

                R.id.changeButton->{
                    if("text" == nowInputType){
                        // Switching to voice closes the keyboard first, then swaps the EditText
                        // for the voice button and fades it in from alpha 0 to 1 over 600 ms.
                        dismissKey()
                        findViewById<EditText>(R.id.inputMessage).visibility = View.GONE
                        findViewById<TextView>(R.id.voiceButton).visibility = View.VISIBLE
                        objectAnimator = ObjectAnimator.ofFloat(findViewById<TextView>(R.id.voiceButton),"alpha",0f,1f)
                        objectAnimator.duration = 600
                        objectAnimator.start()
                        nowInputType = "voice"
                    }else{
                        // Switching back fades the EditText in the same way but does not open the
                        // keyboard.
                        findViewById<EditText>(R.id.inputMessage).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.voiceButton).visibility = View.GONE
                        objectAnimator = ObjectAnimator.ofFloat(findViewById<EditText>(R.id.inputMessage),"alpha",0f,1f)
                        objectAnimator.duration = 600
                        objectAnimator.start()
                        nowInputType = "text"
                    }
                }
                R.id.sendButton->{
                    val string = findViewById<EditText>(R.id.inputMessage).text.toString()
                    // Only zero-length text is skipped; text made of spaces is still sent.
                    if(!TextUtils.isEmpty(string)){
                        sendText(string)
                    }

                }

            }
        }
    }

    private fun sendText(str:String) {
        val conversationType = Conversation.ConversationType.PRIVATE
        var msg = TextMessage.obtain(str)
        var message = Message.obtain(targetId, conversationType, msg)
        // The input is cleared and the message added only in onSuccess, so on error the typed text
        // stays in the box and nothing appears in the list.
        RongIMClient.getInstance().sendMessage(message,null,null,object :IRongCallback.ISendMessageCallback{
            override fun onAttached(sentMessage: Message?) {
                Log.d("messageDebug-send-text","onAttached")
            }

            override fun onSuccess(sentMessage: Message?) {
                findViewById<EditText>(R.id.inputMessage).setText("")
                imMessageAdapter.addData(sentMessage!!)
                Log.d("messageDebug-send-text","onSuccess")
            }

            override fun onError(sentMessage: Message?, errorCode: RongIMClient.ErrorCode?) {
                Log.d("messageDebug-send-text","onError"+errorCode?.message)
            }

        })
    }
    /**
     * SNAP_TO_START on both axes aligns the target item's start edge with the list's start edge
     * when the smooth scroll ends.
     */
    class TopSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }

        override fun getHorizontalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }
}
