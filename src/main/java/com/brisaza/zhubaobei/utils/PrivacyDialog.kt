/*
 * Shows a consent dialog that cannot be cancelled and is sized to 80% of the screen width. It has
 * a title, an HTML intro and a sentence in which the two agreement titles can be clicked. onCreate
 * builds that sentence from fixed segments and registers each segment's character range with
 * MultiActionTextView. Clicks on the linked ranges go to MyMultiActionClickListener, which opens a
 * page chosen by the segment index. The agree and disagree buttons go through onClick to the
 * callbacks passed to the constructor, so the caller decides what agreeing or leaving does.
 */
package com.brisaza.zhubaobei.utils

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.brisaza.zhubaobei.R
import com.brisaza.zhubaobei.utils.multiactiontextview.InputObject
import com.brisaza.zhubaobei.utils.multiactiontextview.MultiActionTextView
import com.brisaza.zhubaobei.utils.multiactiontextview.MultiActionTextviewClickListener

class PrivacyDialog : Dialog, View.OnClickListener {
	private var mContext: Context
	private var exitCallback: () -> Unit
	private var agreeCallback: () -> Unit

	constructor(mContext: Context, exitFunc: () -> Unit, agreeFunc: () -> Unit) : super(
		mContext,
		R.style.privacy_dialog
	) {
		this.mContext = mContext
		this.exitCallback = exitFunc
		this.agreeCallback = agreeFunc
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.privacy_dialog)
		val dialogWindow: Window = window!!
		val lp: WindowManager.LayoutParams = dialogWindow.attributes
		val dm: DisplayMetrics = context.resources.displayMetrics
		lp.width = (dm.widthPixels * 0.8).toInt()
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT
		lp.gravity = Gravity.CENTER
		dialogWindow.attributes = lp
		// The back key and taps outside cannot close the dialog; only the agree button dismisses
		// it.
		setCancelable(false)
		val appName = "示例"
		findViewById<TextView>(R.id.textView_privacy_title)!!.setText("${appName}个人信息保护指引")
		HtmlUtil.setHtmlText(
			findViewById(R.id.textView_privacy_content_top)!!,
			"<strong>感谢您信任并使用" + appName + "APP<br><br>当您使用本APP前，请仔细阅读《用户注册协议》及《隐私协议》，了解我们对您个人信息的处理规则。</strong><br><br>我们深知个人隐私的重要性，在您使用我们的产品和服务时所提供的个人信息将只用于本<strong>《用户注册协议》</strong>及<strong>《隐私协议》</strong>中规定的用途。为了您更好的使用本APP，请您仔细阅读并确认您已经充分理解本<strong>《用户注册协议》</strong>及<strong>《隐私协议》</strong>的内容。"
		)

		//set link
		var multiActionView = MultiActionTextView()
		var listener = MyMultiActionClickListener(mContext)

		val strings = arrayOf(
			"如您同意", "《用户注册协议》", "及", "《隐私协议》", "，请点击\"继续使用\"开始使用我们的产品和服务。"
		)
		var builder = SpannableStringBuilder()
		for (string in strings) {
			builder.append(string)
		}
		// Ranges are cumulative. The first pass keeps [0, 4) for "如您同意", and each later segment
		// starts where the previous one ended: "《用户注册协议》" gets [4, 12), "及" gets [12, 13) and
		// "《隐私协议》" gets [13, 19). Reordering the array shifts every range.
		var index = 0
		var start = 0
		var end = strings[index].length
		for (string in strings) {
			if (index > 0) {
				start = end
				end = end + string.length
			}
			var input = InputObject()
			input.start = start
			input.end = end
			input.text = builder
			input.listener = listener
			// The segment index is stored as flags so the click listener can tell which agreement
			// was tapped. Indices 1 and 3 must stay the two agreement titles, because both the
			// link styling and the listener depend on them.
			input.flags = index
			if (index == 1 || index == 3) {
				multiActionView.addActionOnTextViewWithLink(input, index)
			} else {
				multiActionView.addActionOnTextViewWithoutLink(input, index)
			}
			index++
		}


		multiActionView.setupTextView(
			findViewById(R.id.textView_privacy_content)!!,
			builder,
			ContextCompat.getColor(mContext, R.color.blue),
			ContextCompat.getColor(mContext, R.color.text_gray)
		)

		findViewById<TextView>(R.id.textView_agree)!!.setOnClickListener(this)
		findViewById<TextView>(R.id.textView_disagree)!!.setOnClickListener(this)
	}

	override fun onClick(v: View?) {
		when (v!!.id) {
			R.id.textView_agree -> {
				agreeCallback()
				dismiss()
			}
			// Disagree only runs the exit callback and leaves the dialog on screen.
			R.id.textView_disagree -> {
				exitCallback()
			}
			else -> {}
		}
	}

	/**
	 * Opens the registration terms for flags 1 and the bundled privacy page for flags 3. Other
	 * flags do nothing, even though the unlinked segments are given this listener too.
	 */
	class MyMultiActionClickListener(private var context: Context) :
		MultiActionTextviewClickListener {
		override fun onActionClick(inputObject: InputObject, index: Int) {
			when (inputObject.flags) {
				1 -> { //注册协议
					CommonUtil.openWebPage(context, "h5/common/goLawStatement?plateForm=member")
				}
				3-> { //隐私协议
					CommonUtil.openWebPageRaw(context, "file:///android_asset/privacy_agreement_zbb.html", true)
				}
			}
		}
	}
}
