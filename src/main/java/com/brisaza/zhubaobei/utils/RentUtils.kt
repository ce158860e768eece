/*
 * Converts a price, given as a string or a double, into a per-day figure by dividing by seven and
 * formatting it with CommonUtil.formatPrice. The show variants write that figure into a TextView
 * prefixed with "￥".
 */
package com.brisaza.zhubaobei.utils

import android.widget.TextView

class RentUtils {
	companion object {
		@JvmStatic
		fun formatDailyRent(price:String):String{
			return formatDailyRent(price.toDouble())
		}

		@JvmStatic
		fun formatDailyRent(fPrice: Double): String {
            // The price is divided by 7 days, e.g. 70.0 becomes "10.0" before
            // CommonUtil.formatPrice.
            return CommonUtil.formatPrice((fPrice/7).toString()+"")
        }

		@JvmStatic
		fun showDailyRent(price: String, textView: TextView) {
			textView.text = "￥"+formatDailyRent(price)
		}

		@JvmStatic
		fun showDailyRent(fPrice: Double, textView: TextView) {
			textView.text = "￥"+formatDailyRent(fPrice)
		}
	}
}
