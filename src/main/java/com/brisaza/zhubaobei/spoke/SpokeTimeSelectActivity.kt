/*
 * Lets the user pick either a single month or a day range with one DatePickerView, then returns
 * the choice to the caller through setResult. The "time" extra sets the starting mode: two
 * dash-separated parts mean month mode, otherwise six parts are read as a start day and an end
 * day. Both modes keep their start and end strings in separate fields. The picker listener writes
 * into the start pair or the end pair depending on isStartSelecting. Tapping the start or end text
 * switches the target and calls syncPickerValues to reset the picker's range and selection. The
 * mode toggle flips isMonth and calls updateModeViews, and the confirm button validates the choice
 * and returns isMonth, startDate and, in day mode, endDate.
 */
package com.brisaza.zhubaobei.spoke

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.transition.TransitionManager
import com.brisaza.zhubaobei.R
import com.brisaza.zhubaobei.common.RxBaseActivity
import com.brisaza.zhubaobei.utils.CommonUtil
import com.brisaza.zhubaobei.utils.ToastUtil
import com.zyyoona7.picker.DatePickerView
import com.zyyoona7.picker.base.BaseDatePickerView
import com.zyyoona7.picker.ex.DayWheelView
import java.text.SimpleDateFormat
import java.util.Date

class SpokeTimeSelectActivity : RxBaseActivity(), View.OnClickListener {
    //	记录当前的模式
    private var isMonth: Boolean = true

    //记录是否正在选择开始时间
    private var isStartSelecting: Boolean = true

    /**
     * Month strings have the form year-month and day strings have the form year-month-day. An
     * empty end string means no end has been picked yet, which the confirm check and
     * syncPickerValues both test.
     */
    private var monthStart: String = ""
    private var monthEnd: String = ""
    private var dayStart: String = ""
    private var dayEnd: String = ""

    /**
     * These are filled from the picker's initial selection in initView and later serve as the
     * fixed upper bound in syncPickerValues.
     */
    private var selectedYear: Int = 1900
    private var selectedMonth: Int = 1
    private var selectedDay: Int = 1

    private var initialTime = ""

    // 布局文件
    override fun getLayoutId(): Int {
        return R.layout.activity_spoke_time_select
    }

    //绑定title
    override fun resolveTitle(): Any {
        return R.string.time_select
    }

    //绑定传参
    override fun readArguments(bundle: Bundle?) {
        super.readArguments(bundle)
        // With no extra, the two-part default puts the screen into month mode.
        initialTime = intent.getStringExtra("time") ?: "1900-01"
    }

    /*
	* * 针对不同的模式，显示不同的selector
	* */
    override fun initView() {
        // 传入的时间按 "-" 切分后只有两段时为月度模式
        isMonth = initialTime.split("-").size == 2
        //配置一些样式
        findViewById<DatePickerView>(R.id.datePickerView_time).setTextSize(24f, true)
        findViewById<DatePickerView>(R.id.datePickerView_time).setLabelTextSize(20f)
        findViewById<DatePickerView>(R.id.datePickerView_time).setShowLabel(false)
        val yearView = findViewById<DatePickerView>(R.id.datePickerView_time).getYearWv()
        val monthView = findViewById<DatePickerView>(R.id.datePickerView_time).getMonthWv()
        val dayView = findViewById<DatePickerView>(R.id.datePickerView_time).getDayWv()
        yearView.setIntegerNeedFormat("%d年")
        monthView.setIntegerNeedFormat("%d月")
        dayView.setIntegerNeedFormat("%02d日")
        dayView.setCurved(true)
        dayView.setCurvedArcDirection(2)
        // The day wheel starts hidden, and updateModeViews shows it only in day mode.
        dayView.setVisibility(View.GONE)

        //存储初始化时选择的项目
        selectedYear = yearView.getSelectedYear()
        // These three values are captured once here and never change afterwards, so later picks
        // cannot go past the picker's starting date.
        selectedMonth = monthView.getSelectedMonth()
        selectedDay = dayView.getSelectedDay()
        // These defaults use the unpadded month and are overwritten below by the incoming time in
        // the matching mode. syncPickerValues splits and converts each part to an integer, so
        // padded and unpadded forms both parse.
        monthStart = yearView.getSelectedYear().toString() + "-" + monthView.getSelectedMonth()
        dayStart = yearView.getSelectedYear()
            .toString() + "-" + monthView.getSelectedMonth() + "-" + dayView.getSelectedDay()

        //根据模式显示不同的时间
        updateModeViews(dayView)
        /*
		*
		* 现在来处理传过来的时间
		* */
        if (isMonth) {
            // In month mode the incoming string is shown and stored as it is, with no trimming.
            findViewById<TextView>(R.id.textView_time_start).text = initialTime
            //根据传过来的数据，初始化存储的起始时间
            monthStart = initialTime
        } else {
            //对传过来的时间字符串进行切割
            val rawTimeList = initialTime.split("-")
            //对干扰字符进行清除
            dayStart = rawTimeList[0].trim() + "-" + rawTimeList[1].trim() + "-" + rawTimeList[2].trim()
            // In day mode the string must split into at least six parts, or the index access
            // throws. Splitting "a - b" style input leaves spaces around the middle separator, so
            // each part is trimmed.
            dayEnd = rawTimeList[3].trim() + "-" + rawTimeList[4].trim() + "-" + rawTimeList[5].trim()
            //展示
            findViewById<TextView>(R.id.textView_time_start).text = dayStart
            findViewById<TextView>(R.id.textView_time_end).text = dayEnd
        }
        //根据不同的模式，去初始化picker
        syncPickerValues(true)

        //进行基本View的配置
        //监听时间选择器
        findViewById<DatePickerView>(R.id.datePickerView_time).setOnDateSelectedListener { _: BaseDatePickerView, year: Int, month: Int, dayOfMonth: Int, _: Date? ->
            //根据不同的选择记录不同的时间
            if (isStartSelecting) {
                // Both the month form and the day form of the current target are updated, so a
                // later mode switch shows a value that matches the last pick.
                monthStart = year.toString() + "-" + CommonUtil.formatTwoDigits(month)
                dayStart =
                    year.toString() + "-" + CommonUtil.formatTwoDigits(month) + "-" + CommonUtil.formatTwoDigits(dayOfMonth)
                // Only the form for the current mode is displayed.
                findViewById<TextView>(R.id.textView_time_start).text =
                    if (isMonth) monthStart else dayStart
            } else {
                monthEnd = year.toString() + "-" + CommonUtil.formatTwoDigits(month)
                dayEnd =
                    year.toString() + "-" + CommonUtil.formatTwoDigits(month) + "-" + CommonUtil.formatTwoDigits(dayOfMonth)
                findViewById<TextView>(R.id.textView_time_end).text =
                    if (isMonth) monthEnd else dayEnd
            }
        }
        //进行模式选择的监听
        findViewById<TextView>(R.id.textView_time_type_select).setOnClickListener {
            //改变模式（布尔取反实现）
            isMonth = !isMonth
            //更新页面显示
            updateModeViews(dayView)
        }
        //使用同一个监听器来实现时间切换
        findViewById<TextView>(R.id.textView_time_start).setOnClickListener(this)
        // The start text, end text and confirm button all route to onClick, which branches on the
        // view id.
        findViewById<TextView>(R.id.textView_time_end).setOnClickListener(this)
        //进行确定按钮的显示
        findViewById<TextView>(R.id.right_btn).text = "完成"
        // The title bar's right button is reused as the confirm action.
        findViewById<TextView>(R.id.right_btn).visibility = View.VISIBLE
        findViewById<TextView>(R.id.right_btn).setOnClickListener(this)

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.right_btn -> {
                //对时间是否设置进行判断
                if (!isMonth) {
                    // In day mode an end date is required. performClick moves the picker to the
                    // end target so the user can choose it right away.
                    if (dayEnd.isEmpty()) {
                        ToastUtil.showLong("请选择结束时间")
                        findViewById<TextView>(R.id.textView_time_end).performClick()
                        return
                    }
                    // Equal start and end dates pass, and only a start strictly after the end is
                    // rejected.
                    val dayFormat = SimpleDateFormat("yyyy-MM-dd")
                    if ((dayFormat.parse(dayStart)?.time ?: 0L) > (dayFormat.parse(dayEnd)?.time ?: 0L)) {
                        ToastUtil.showLong("开始时间不能晚于结束时间")
                        return
                    }
                }
                val intent = Intent()
                // Month mode returns only startDate, and endDate is added only for a day range.
                intent.putExtra("isMonth", isMonth)
                intent.putExtra("startDate", if (isMonth) monthStart else dayStart)
                if (!isMonth) {
                    intent.putExtra("endDate", dayEnd)
                }
                setResult(RESULT_OK, intent)
                finish()
            }

            // Choosing the start target resets the picker's lower bound to 1900, draws the start
            // text and underline in black, and grays out the end.
            R.id.textView_time_start -> {
                //切换时间设置目标
                isStartSelecting = true
                //对picker的值进行更新
                syncPickerValues(true)
                //对字体颜色进行设置
                findViewById<TextView>(R.id.textView_time_start).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.text_black
                    )
                )
                findViewById<View>(R.id.view_time_start).setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.text_black
                    )
                )
                findViewById<TextView>(R.id.textView_time_end).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.text_gray
                    )
                )
                findViewById<View>(R.id.view_time_end).setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.text_gray
                    )
                )
            }

            // Choosing the end target makes the current start the picker's lower bound, so the
            // picker cannot offer an end before the start. The highlight colors are swapped.
            R.id.textView_time_end -> {
                //切换时间设置目标
                isStartSelecting = false
                //对picker的值进行更新
                syncPickerValues(false)
                //对字体颜色进行设置
                findViewById<TextView>(R.id.textView_time_start).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.text_gray
                    )
                )
                findViewById<View>(R.id.view_time_start).setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.text_gray
                    )
                )
                findViewById<TextView>(R.id.textView_time_end).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.text_black
                    )
                )
                findViewById<View>(R.id.view_time_end).setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.text_black
                    )
                )
            }
        }
    }

    //对不同的模式显示的内容进行调整
    private fun updateModeViews(dayView: DayWheelView) {
        //获取用于显示模式选择的textView
        val textViewTimeTypeSelect = findViewById<TextView>(R.id.textView_time_type_select)

        // Switches the layout between the two modes and then retargets the picker to the start
        // value.
        val titleResId: Int //标题的资源id
        if (isMonth) {
            dayView.setVisibility(View.GONE)
            findViewById<TextView>(R.id.textView_time_start).text = monthStart
            if (!dayEnd.isEmpty()) {
                findViewById<TextView>(R.id.textView_time_end).text = monthEnd
            }
            // Month mode has a single value, so the picker is re-anchored with 20dp side margins
            // and the end text, the "to" label and the end underline are hidden.
            setPickerConstraints(2131296513, 2131296513, true)

            //对不需要显示的view进行设置
            findViewById<TextView>(R.id.textView_time_end).visibility = View.GONE
            findViewById<TextView>(R.id.textView_to).visibility = View.GONE
            findViewById<View>(R.id.view_time_end).visibility = View.GONE

            titleResId = R.string.month_select
        } else {
            findViewById<TextView>(R.id.textView_time_start).text = dayStart
            if (!dayEnd.isEmpty()) {
                findViewById<TextView>(R.id.textView_time_end).text = dayEnd
            }
            // Day mode anchors the picker to the spacer views with no margins and shows all the
            // end-related views plus the day wheel.
            setPickerConstraints(R.id.space_start_left, R.id.space_start_right, false)
            //显示结束时间相关的view
            findViewById<TextView>(R.id.textView_time_end).visibility = View.VISIBLE
            findViewById<TextView>(R.id.textView_to).visibility = View.VISIBLE
            findViewById<View>(R.id.view_time_end).visibility = View.VISIBLE
            dayView.setVisibility(View.VISIBLE)

            titleResId = R.string.day_select
        }

        // The toggle's text shows the title of the mode just entered.
        textViewTimeTypeSelect.setText(titleResId)

        //通过外部onClick
        findViewById<TextView>(R.id.textView_time_start).performClick()
        // performClick on the start text resets the highlight and calls syncPickerValues for the
        // new mode. This line then makes sure start stays the target after every mode change.
        isStartSelecting = true
    }

    /**
     * 根据模式重新设置目标 View 的左右约束与边距。
     *
     * @param startRef 起始边对齐的锚点 View
     * @param endRef 结束边对齐的锚点 View
     * @param isMonthMode true 表示月模式（左右各留 20dp），false 表示日模式（无边距）
     */
    private fun setPickerConstraints(startRef: Int, endRef: Int, isMonthMode: Boolean) {
        // The constraints are cloned from the live layout so that only the connections and margins
        // set below change.
        val constraintSet = ConstraintSet()
        constraintSet.clone(findViewById<ConstraintLayout>(R.id.constrainLayout_time_select))

        // 将目标 View 的起止边重新绑定到锚点 View 的对应边
        constraintSet.connect(
            2131297595,
            ConstraintSet.START,
            startRef,
            ConstraintSet.START
        )
        constraintSet.connect(2131297595, ConstraintSet.END, endRef, ConstraintSet.END)

        // dipToPx converts the dp margin to pixels. Month mode uses 20dp on each side and day mode
        // uses 0.
        val sideMargin = if (isMonthMode) 20f else 0f
        constraintSet.setMargin(2131297595, ConstraintSet.START, CommonUtil.dipToPx(this, sideMargin))
        constraintSet.setMargin(2131297595, ConstraintSet.END, CommonUtil.dipToPx(this, sideMargin))

        constraintSet.applyTo(findViewById<ConstraintLayout>(R.id.constrainLayout_time_select))
        // Animates the switch between the margined month layout and the full-width day layout.
        TransitionManager.beginDelayedTransition(findViewById<ConstraintLayout>(R.id.constrainLayout_time_select))
    }

    /**
     * 根据当前模式和选择目标，更新 DatePickerView 的范围和当前值。
     */
    private fun syncPickerValues(isStart: Boolean) {
        // The pattern has to match the stored strings for the current mode, or parse fails on the
        // min, max or selection values.
        val datePattern = if (isMonth) "yyyy-MM" else "yyyy-MM-dd"
        val dateFormat = SimpleDateFormat(datePattern)

        // 选择开始时间时，下边界固定为最小年份；选择结束时间时，下边界跟随已确定的开始时间。
        val minDateStr = when {
            // For the start target the lower bound is the fixed earliest date. For the end target
            // it is the current start, so in the picker the end can equal the start but never come
            // before it.
            isStart -> if (isMonth) "1900-01" else "1900-01-01"
            isMonth -> monthStart
            else -> dayStart
        }

        val maxDateStr = when {
            // In both modes the upper bound comes from the selection captured in initView.
            isMonth -> "$selectedYear-${CommonUtil.formatTwoDigits(selectedMonth)}"
            else -> "$selectedYear-${CommonUtil.formatTwoDigits(selectedMonth)}-${CommonUtil.formatTwoDigits(selectedDay)}"
        }

        findViewById<DatePickerView>(R.id.datePickerView_time).setMinDate(dateFormat.parse(minDateStr))
        findViewById<DatePickerView>(R.id.datePickerView_time).setMaxDate(dateFormat.parse(maxDateStr))

        // 正在选择结束时间且已有结束时间时选中结束时间，否则选中开始时间
        val currentSelected = when {
            // If the end target is active but no end has been chosen yet, the selection falls
            // through to the start value. So in day mode with an empty dayEnd the picker opens on
            // dayStart.
            isMonth && !isStartSelecting && !monthEnd.isEmpty() -> monthEnd
            isMonth -> monthStart
            !isStartSelecting && !dayEnd.isEmpty() -> dayEnd
            else -> dayStart
        }

        // Each part is trimmed and converted to an integer, so stored strings with padded or
        // unpadded parts select the same wheel values.
        val selectedValues = currentSelected.split("-")
        findViewById<DatePickerView>(R.id.datePickerView_time).setSelectedYear(selectedValues[0].trim().toInt())
        findViewById<DatePickerView>(R.id.datePickerView_time).setSelectedMonth(
            selectedValues[1].trim().toInt()
        )
        // The day is set only in day mode, because month strings have just two parts and the day
        // wheel is hidden.
        if (!isMonth) {
            findViewById<DatePickerView>(R.id.datePickerView_time).setSelectedDay(selectedValues[2].trim().toInt())
        }
    }

}
