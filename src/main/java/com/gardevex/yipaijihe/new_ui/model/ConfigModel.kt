/*
 * Reads the cached "nConfig" value and parses it as ConfigBean. If the config is still valid, it
 * sets the global BaseUrl.HOST and, when an update applies, the update fields in OpenConstruction.
 * effect returns false when the config has expired or a non-type-3 update is pending, and true
 * otherwise. The Context must be a BaseActivity or the cast fails.
 */
package com.gardevex.yipaijihe.new_ui.model

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.gardevex.yipaijihe.new_ui.OpenConstruction
import com.gardevex.yipaijihe.new_ui.bean.ConfigBean
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.BaseUrl
import com.gardevex.yipaijihe.utils.LogUtils

class ConfigModel(context: Context) {

    fun effect():Boolean{
        var bean: ConfigBean ?= null

        var host: String?=null
        val appKeyValue =  (context as BaseActivity).getAppKeyValue("nConfig")
        try {
            bean = Gson().fromJson(appKeyValue, ConfigBean::class.java)
            val data = bean.data
            // Milliseconds are divided by 1000 so the value can be compared with valid_until in
            // seconds.
            val currentTimeMillis = System.currentTimeMillis()/1000
            if (currentTimeMillis>data.valid_until){
                LogUtils.systemLog("config","过期")
                OpenConstruction.IS_UPDATA=false
                return false
            }else{
                if (1==(data.api_forced_tls)){
                    host="https://"+data.api_host+":"+data.tls_api_port.toString()
                    OpenConstruction.isHttps=true
                }else{
                    host="http://"+data.api_host+":"+data.api_port.toString()
                    OpenConstruction.isHttps=false
                }
                BaseUrl.HOST=host+"/";

                // is_update 3 lets the caller proceed without recording any update info.
                if (data .version>107){
                    if (data.is_update==3){
                        return true
                    }else{
                        OpenConstruction.IS_UPDATA=true
                        OpenConstruction.UP_DATA_CONTENT=data.update_resume
                        OpenConstruction.UP_DATA_VERSION=data.version
                        OpenConstruction.UP_DATA_TYPE=data.is_update
                        OpenConstruction.UP_DATA_URL=data.url
                        return false
                    }
                }
                return true
            }
        } catch (e: JsonSyntaxException) {
            // Malformed JSON is treated as usable, which leaves BaseUrl.HOST and the update flags
            // unchanged.
            return true
        }
    }

    var context:Context  = context


}
