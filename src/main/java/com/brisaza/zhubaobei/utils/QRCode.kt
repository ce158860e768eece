/*
 * Turns a string into a QR code bitmap with ZXing, at the requested size and error-correction
 * level, and can stamp a logo in the middle. encodeToBitmap encodes the string to a BitMatrix,
 * paints set modules opaque black and all other pixels fully transparent, then passes the result
 * to overlayLogo when a logo is given. overlayLogo copies the code onto a new bitmap and draws the
 * logo centred, scaled to one fifth of the code width.
 */
package com.brisaza.zhubaobei.utils

import android.graphics.Bitmap
import android.graphics.Canvas

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.Hashtable

object QRCode {


	fun encodeToBitmap(
		content: String, qrWidth: Int,
		qrHeight: Int, ecl: ErrorCorrectionLevel, logoBm: Bitmap? = null
	): Bitmap? {
		val hints = Hashtable<EncodeHintType, Any>()
		hints[EncodeHintType.ERROR_CORRECTION] = ecl
		// 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
		val matrix: BitMatrix? = try {
			// Re-reading the UTF-8 bytes as ISO-8859-1 turns each byte into one char. The writer
			// then emits the raw UTF-8 bytes, so non-Latin text still decodes.
			var string = String(content.toByteArray(Charset.forName("UTF-8")), Charset.forName("ISO-8859-1"))
			MultiFormatWriter().encode(
				string,
				BarcodeFormat.QR_CODE, qrWidth, qrHeight, hints
			)
		} catch (e: WriterException) {
			e.printStackTrace()
			null
		} catch (e: IllegalArgumentException) {
			// An invalid argument reported by the writer makes the whole method return null at
			// once.
			return null
		} catch (e: UnsupportedEncodingException) {
			e.printStackTrace()
			null
		}
		if (matrix == null)
			throw NullPointerException()
		val width = matrix.width
		val height = matrix.height
		val pixels = IntArray(width * height)
		for (y in 0 until height) {
			for (x in 0 until width) {
				if (matrix.get(x, y)) {
					pixels[y * width + x] = 0xff000000L.toInt()
				} else {
					pixels[y * width + x] = 0
				}
			}
		}
		val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
		// logo图片不能超过二维码大小的1/5
		return if (logoBm == null) {
			bitmap
		} else {
			overlayLogo(bitmap, logoBm)
		}
	}


	/**
	 * 二维码添加logo
	 */
	private fun overlayLogo(zxingBm: Bitmap?, logobm: Bitmap?): Bitmap? {
		if (zxingBm == null)
			return null
		if (logobm == null)
			return zxingBm
		val qrWidth = zxingBm.width
		val qrHeight = zxingBm.height
		val logoWidth = logobm.width
		val logoHeight = logobm.height
		if (qrWidth == 0 || qrHeight == 0)
			return null
		if (logoWidth == 0 || logoHeight == 0)
			return zxingBm
		// 计算图像缩放比例
		val zxingScale = qrWidth.toFloat() * 1.0f / 5 / logoWidth
		var bitmap: Bitmap? = null
		bitmap = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888)
		try {
			// -----------------------画布载入原图----------------------------------------
			val canvas = Canvas(bitmap!!)
			canvas.drawBitmap(zxingBm, 0f, 0f, null)
			// -----------------------缩放画布----------------------------------------
			canvas.scale(zxingScale, zxingScale, (qrWidth / 2).toFloat(), (qrHeight / 2).toFloat())
			// 计算logo开始绘制的位置
			val logoLeft = (qrWidth - logoWidth) / 2
			val logoTop = (qrHeight - logoHeight) / 2
			// The canvas is scaled about its centre, so the logo is positioned as if unscaled.
			// With the numbers above, left 150 and width 200 map to 200..300, a 100px logo in the
			// middle.
			canvas.drawBitmap(logobm, logoLeft.toFloat(), logoTop.toFloat(), null)
			canvas.save()
			canvas.restore()
		} catch (e: Exception) {
			bitmap = null
			e.stackTrace
		}

		return bitmap
	}
}
