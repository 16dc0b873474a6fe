package com.gardevex.yipaijihe.new_ui.util

import com.gardevex.yipaijihe.bean.ProductBean

/**
 * A diamond product of getProductList, as DialogUtil names it; the same item that
 * NewBuyDiamondsAdapter shows.
 */
typealias ProductdataBean = ProductBean.DataBean
