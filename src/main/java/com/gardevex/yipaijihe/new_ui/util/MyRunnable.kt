/*
 * One-second ticking counter: each run adds 1000 to time, reports it through call, and posts
 * itself again after 1000 ms. It stops once time passes maxTime or continueStatus is set to false,
 * and then reports the last time through finish.
 */
package com.gardevex.yipaijihe.new_ui.util

import android.os.Handler
import android.util.Log

class MyRunnable(var maxTime : Long,var callBack: CallBack): Runnable {
    var continueStatus = true
    interface CallBack{
        fun call(time : Long)
        fun finish(time : Long)
    }
    var time : Long = 0
    override fun run() {
        Log.d("aghsyhfvaas",time.toString())
        // Example with maxTime 3000: call gets 1000, 2000, 3000 and 4000, because 3000 still
        // passes the check, and then finish(4000).
        if(time<=maxTime&&continueStatus){
            time+=1000
            callBack.call(time)
            // A Handler built with no arguments uses the current thread's Looper, so the first run
            // must happen on a looper thread.
            val handler = Handler()
            handler.postDelayed(this, 1000)
        }else{
            Log.d("aghsyhfvaas","结束")
            callBack.finish(time)
        }
    }
}
