@file:JvmName("IncomeListFragmentKt")

package com.gardevex.yipaijihe.new_ui.fragment

// 收入列表类型参数的 Bundle 键
internal const val INCOME_PARAM1 = "income_param1"
