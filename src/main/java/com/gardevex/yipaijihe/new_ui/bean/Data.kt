/*
 * Holds one user's audio, video, chat, greet and gift prices and rates, plus channel rates, with
 * an id, user id and update time. As a plain class, it has no generated equals, toString or copy.
 */
package com.gardevex.yipaijihe.new_ui.bean

class Data(
    val audioPrice: Double,
    val audioRate: Double,
    val channelAudioRate: Double,
    val channelChatRate: Double,
    val channelGiftRate: Double,
    val channelGreetRate: Double,
    val channelRate: Double,
    val channelVideoRate: Double,
    val chatPrice: Double,
    val chatRate: Double,
    val giftRate: Double,
    val greetPrice: Double,
    val greetRate: Double,
    val id: Int,
    val updateTime: String,
    val userId: String,
    val videoPrice: Double,
    val videoRate: Double
)
