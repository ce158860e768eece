/*
 * Carries an id, with platform defaulting to ANDROID when it is not passed.
 */
package com.brisaza.zhubaobei.model

data class LikeBeautyBody(
    var id: String,
    var platform: String="ANDROID"
)
