package com.gardevex.yipaijihe.new_ui.util

/**
 * Answer of isOpenRechargeShare (DialogUtil.showCancelPayDialog): the offer shown when a payment
 * was cancelled, its product (rateData) and the gift products listed with it.
 */
class CancelPayProductBean(
    val status: Int,
    val data: DataBean?
) {
    class DataBean(
        val rateData: RateData?,
        val productVoWithRateList: List<ProductVoWithRate>?
    )

    class RateData(
        val id: String,
        val amount: String,
        val abc: String,
        val lowPrice: String,
        val defaultCounts: String
    )

    class ProductVoWithRate(
        val img: String,
        val name: String,
        val `fun`: String
    )
}
