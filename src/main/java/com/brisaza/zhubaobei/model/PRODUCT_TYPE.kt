package com.brisaza.zhubaobei.model

/**
 * Constant order fixes ordinal(), so reordering changes ordinal values and comparisons.
 */
enum class PRODUCT_TYPE {
    RENT, // 租赁
    SELL,
    NEW, // 新品
}
