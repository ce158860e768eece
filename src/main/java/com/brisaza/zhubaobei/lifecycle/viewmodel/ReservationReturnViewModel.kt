/*
 * Declares a ViewModel with a returnReservation(orderId) entry point and no state.
 */
package com.brisaza.zhubaobei.lifecycle.viewmodel

import androidx.lifecycle.ViewModel

class ReservationReturnViewModel : ViewModel() {

    fun returnReservation(orderId: String) {
    }
}
