/*
 * A RecyclerView that scrolls itself sideways on a timer, bouncing between its two ends. start
 * posts an AutoPollTask after pollDelay, and each run scrolls by a fixed step, picks a direction
 * and posts itself again. The loop continues until stop removes the callback or running turns
 * false. Pressing the list pauses the loop, and lifting the finger resumes it once start has been
 * called.
 */
package com.brisaza.zhubaobei.utils

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.LinearInterpolator

import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView

import java.lang.ref.WeakReference

class AutoPollRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    private var running = false
    private var started = false
    /**
     * Calling stop first when already running keeps a second copy of the task from being queued.
     */
    fun start() {
        if (running) {
            stop()
        }
        started = true
        running = started
        postDelayed(autoPollTask, pollDelay)
    }

    fun stop() {
        running = false
        removeCallbacks(autoPollTask)
    }

    /**
     * Holds the view through a weak reference. A run that finds the view gone or stopped does not
     * post again, which ends the loop.
     */
    internal class AutoPollTask(reference: AutoPollRecyclerView, distance: Int) : Runnable {
        private val mRecyclerViewRef: WeakReference<AutoPollRecyclerView>
        private val distance: Int
        private var reversing = false
        @RequiresApi(Build.VERSION_CODES.M)
        override fun run() {
            val recyclerView = mRecyclerViewRef.get()
            if (recyclerView != null && recyclerView.running && recyclerView.started) {
                val overallXScroll = recyclerView.computeHorizontalScrollOffset()
                val currentXScroll = overallXScroll + recyclerView.computeHorizontalScrollExtent()
                val maximumXScroll = recyclerView.computeHorizontalScrollRange()
                // With a range of 1000 and an extent of 400, an offset of 600 flips to negative
                // steps. Only an offset of 0 flips back, so between the ends the current direction
                // is kept.
                if (currentXScroll >= maximumXScroll) {
                    reversing = true
                } else if (overallXScroll == 0) {
                    reversing = false
                }
                recyclerView.smoothScrollBy(if (reversing) -distance else distance, 0, LinearInterpolator())
                // Posts whatever task the view holds now, so after setDistanceOnce the new step
                // takes over.
                recyclerView.postDelayed(recyclerView.autoPollTask, pollDelay)
            }
        }

        init {
            mRecyclerViewRef = WeakReference(reference)
            this.distance = distance
        }
    }

    fun setDistanceOnce(distanceOnce: Int) {
        removeCallbacks(autoPollTask)
        autoPollTask = AutoPollTask(this, distanceOnce)
        if (running) {
            postDelayed(autoPollTask, pollDelay)
        }
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        val action = e.action
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_OUTSIDE) {
                // started stays true after stop, so lifting a finger restarts polling on any view
                // that was ever started.
                if (started) {
                    start()
                }
            }
        } else if (running) {
            stop()
        }
        return super.onTouchEvent(e)
    }

    val distanceOnce = 550

    /**
     * Initialized after distanceOnce in declaration order, so the first task steps 550 pixels.
     */
    internal var autoPollTask = AutoPollTask(this, distanceOnce)


    companion object {
        // Kept in the companion object, so the delay is shared by every instance.
        private var pollDelay: Long = 4000
    }
}
