package com.gardevex.yipaijihe.new_ui.util

import com.gardevex.yipaijihe.bean.GiftBean

/**
 * A gift of getGiftList, as DialogUtil names it; the same item that BuyGiftAdapter shows.
 */
typealias GiftBeanBean = GiftBean.DataBean
