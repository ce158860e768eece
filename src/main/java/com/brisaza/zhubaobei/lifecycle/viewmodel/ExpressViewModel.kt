/*
 * Holds a single entry point, trackExpress, which takes an order id.
 */
package com.brisaza.zhubaobei.lifecycle.viewmodel

import androidx.lifecycle.ViewModel

class ExpressViewModel : ViewModel() {

    fun trackExpress(orderId: String) {
    }
}
