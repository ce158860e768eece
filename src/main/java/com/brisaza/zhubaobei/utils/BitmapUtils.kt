/*
 * Combines two bitmaps with Porter-Duff compositing, keeping pixels of first only where the mask
 * drawn from second has coverage.
 */
package com.brisaza.zhubaobei.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

class BitmapUtils {
    companion object {
        /**
         * 将 second 底部对齐绘制作为遮罩，再以 SRC_IN 模式绘制 first，合成一张宽高均为 first 宽度的图片
         * @param first 被绘制的图片
         * @param second 遮罩图片
         */
        fun applyMask(first: Bitmap, second: Bitmap): Bitmap {
            // The height is also taken from first.width, so the result is always square.
            val result = Bitmap.createBitmap(first.width, first.width, Bitmap.Config.ARGB_8888)
            val c = Canvas(result)
            val p = Paint()
            p.isAntiAlias = true
            val ly = first.height - second.height
            c.drawBitmap(second, 0f, ly.toFloat(), p)
            // SRC_IN keeps first only where the mask has already put alpha on the canvas, scaled
            // by that alpha.
            p.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            c.drawBitmap(first, 0f, 0f, p)
            return result
        }
    }
}
