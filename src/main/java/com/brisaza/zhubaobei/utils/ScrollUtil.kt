/*
 * Keeps vertical drags inside a scrollable view that sits in another touch-intercepting parent.
 * While the view can scroll either way, its parent is asked not to intercept touches until the
 * finger lifts.
 */
package com.brisaza.zhubaobei.utils

import android.view.MotionEvent
import android.view.View

class ScrollUtil {

	companion object{
		fun initScrollHandler(view: View) {
			view.setOnTouchListener(object : View.OnTouchListener {
				override fun onTouch(v: View?, event: MotionEvent?): Boolean {
					if (view.canScrollVertically(1) || view.canScrollVertically(-1)) {
						view.parent.requestDisallowInterceptTouchEvent(true)
						if (event!!.action == MotionEvent.ACTION_UP) {
							view.parent.requestDisallowInterceptTouchEvent(false)
						}
					}

					// Returning false leaves the event to the view's own scrolling.
					return false
				}
			});
		}
	}


}
