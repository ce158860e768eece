/*
 * Draws a ring chart in which each (color, score) pair in colorAndScore becomes a slice sized by
 * its share of the total score, labelled with its rounded percentage. Setting colorAndScore
 * invalidates the view. onDraw then recomputes the geometry from the current width and fills
 * sweepAngles and percentages. It draws the slices, then a white inner disc that hollows them into
 * a ring, then the labels, so each layer covers the one before. onMeasure forces the view to be
 * square.
 */
package com.brisaza.zhubaobei.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet

import androidx.annotation.RequiresApi

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

class Ring : android.view.View {
	private var radius: Float = 0F
	private var innerRadius: Float = 0F
	private var centerX: Float = 0F
	private var centerY: Float = 0F
	private var startAngle: Float = 0F

	/**
	 * Each pair is (color int, score); scores matter only relative to their sum.
	 */
	var colorAndScore: List<Pair<Int, Int>> = arrayListOf()
		set(value) {
			field = value
			invalidate()
		}

	private var sweepAngles: MutableList<Float> = mutableListOf()

	constructor(context: Context) : super(context) {

	}

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

	constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
		context,
		attrs,
		defStyleAttr
	) {
	}

	@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
	constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
		context,
		attrs,
		defStyleAttr,
		defStyleRes
	) {

	}

	private fun drawSlices(canvas: Canvas?) {
		val rectF =
			RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius)
		val paint: Paint = Paint()
		paint.setAntiAlias(true)
		var i = 0
		var range = colorAndScore.size
		while (i < range) {
			paint.color = colorAndScore[i].first
			canvas?.drawArc(rectF, startAngle, sweepAngles[i], true, paint)
			// startAngle advances through the slices, which is why onDraw resets it to 0 before
			// every draw.
			startAngle += sweepAngles[i]
			i++
		}
	}

	private fun drawInnerCircle(canvas: Canvas?) {
		val paint: Paint = Paint()
		paint.color = Color.parseColor("#ffffff")
		canvas?.drawCircle(centerX, centerY, innerRadius, paint)
	}

	private fun drawBackgroundCircle(canvas: Canvas?) {
		val paint: Paint = Paint()
		paint.color = Color.parseColor("#EEEEEE")
		canvas?.drawCircle(centerX, centerY, radius, paint)
	}

	private var percentages: MutableList<Int> = mutableListOf()
	private fun drawLabels(canvas: Canvas?) {
		val textPaint: Paint = Paint()
		textPaint.color = Color.WHITE
		textPaint.textSize = (radius - innerRadius)/2

		for((index,i) in sweepAngles.withIndex()){
			var angle = 0F
			if(index > 0){
				// Each label sits at the middle angle of its slice. Sweeps of 120 and 240 give
				// label angles of 60 and 240 degrees, measured clockwise from the positive x axis
				// as Canvas arcs are.
				angle = sweepAngles.subList(0, index).sum() + i/2;
			}else{
				angle = i/2;
			}

			// Halfway between the outer and inner radius, in the middle of the ring band.
			val radius = (this.radius + innerRadius) / 2
			val x = (centerX + radius * cos(angle * PI / 180)).toFloat();
			val y = (centerY + radius * sin(angle * PI / 180)).toFloat();

			val label = percentages[index].toString() + "%"

			val textWidth = textPaint!!.measureText(label);
			val bounds = android.graphics.Rect();
			textPaint.getTextBounds(label, 0, label.length, bounds);
			val textHeight = bounds.height();

            // Shifting left by half the text width and down by half the bounds height centres the
            // label on that point.
            canvas?.drawText(label,x - textWidth / 2,y + textHeight / 2,textPaint)
        }
    }

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)

		startAngle = 0F
		radius = ((width) * 0.5).toFloat()
		// The inner radius is 70% of the outer one, so the band is 30% of the radius and the label
		// text size is half of that band.
		innerRadius = ((radius)*0.7).toFloat()

		centerX = (getRight() - getLeft()) / 2F
		centerY = (getBottom() - getTop()) / 2F

		var total: Int = 0
		colorAndScore.forEach {
            total += it.second
        }

		// When the total is not positive, only a grey ring is drawn, and the division by the total
		// below is never reached.
		if(total <= 0){
			drawBackgroundCircle(canvas)
			drawInnerCircle(canvas)
			return
		}

		sweepAngles.clear()
		percentages.clear()
		for(pair in colorAndScore){
			// Each sweep is rounded to whole degrees. Scores 1, 1, 1 give 120 degrees and 33%
			// each, and seven equal scores give 51 degrees each, which sums to 357.
			sweepAngles.add((360.0 * pair.second / total).roundToInt().toFloat())

			percentages.add((100.0 * pair.second / total).roundToInt())
        }

		drawSlices(canvas)
		drawInnerCircle(canvas)
		drawLabels(canvas)
    }

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		//修改为圆形
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		val width = MeasureSpec.getSize(widthMeasureSpec)
		// Height is set to the measured width, keeping the view square so a radius taken from the
		// width fits it.
		setMeasuredDimension(width, width);
    }
}
