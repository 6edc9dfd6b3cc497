/*
 * Groups VipBean entries into separate wechat and alipay lists.
 */
package com.jallenia.screen.bean

data class VipListBean(
    val wechat: List<VipBean>,
    val alipay: List<VipBean>
)
