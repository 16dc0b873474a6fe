package com.gardevex.yipaijihe.new_ui.util

/**
 * Answer of getProductListByTicket (DialogUtil.showTicketPayDialog): status 1 carries the ticket
 * product to pay for.
 */
class ProductListByTicketBean(
    val status: Int,
    val dataBean: DataBean
) {
    class DataBean(
        val id: String,
        val price: Double
    )
}
