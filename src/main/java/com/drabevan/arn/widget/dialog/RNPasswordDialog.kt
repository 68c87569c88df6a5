/*
 * A modal password dialog that reads a short code typed into up to four TCodeEditText boxes.
 * onCreate inflates the layout, loads colors and dimensions, then calls initView. initView styles
 * each box, shows and chains the first mSize boxes into mTcodeList, and hooks the last box's
 * action. After the dialog is attached, focusEdit runs after a delay and on every touch of the
 * code area. When the last box fires its action, the box texts are joined and passed to
 * TCodeChangeListener.onLastAction, while the setNormalInfo and setWrongInfo overloads switch the
 * subtitle between its normal and error text.
 */
package com.drabevan.arn.widget.dialog

import com.drabevan.arn.R
import com.drabevan.module.camera.ui.TCodeEditText

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import me.yokeyword.fragmentation.SupportHelper

/**
 * 密码输入弹窗
 */
class RNPasswordDialog : AlertDialog {

	// 密码输入框个数
	var mSize = 4

	// 是否显示标题和错误信息
	var mIsShowTips = true

	// 标题
	var mTipsTitle: String? = null
	// 正确的情况下, 正常显示的标题
	var mTipsSubTitle: String? = null

	// 输入错误的时候显示的错误信息
	var mWrongSubTitle: String? = null

	// 输入错误的时候显示的错误信息的字体颜色
	var mWrongColor = 0

	/**
	 * Color of the normal subtitle; onCreate always overwrites it with the white color resource.
	 */
	@ColorInt
	var mSubTitleColor = 0

	// 输入框内字体的颜色
	@ColorInt
	var mTextColor = 0

	// 输入框下线的长度
	var mUnderlineLength = 0

	// 是否展示输入框的下划线
	var underLineVisible = false

	// 输入框字体大小
	var mTextSize = 0

	// 密码输入框长度
	var editItemWidth = 0

	// 副标题与输入框之间的距离
	var mCenterSpace = 0

	/**
	 * Applied in setEditItem only when greater than 0, so 0 keeps each box's layout background.
	 */
	@DrawableRes
	var editItemBackground = 0
	var editItemHeight = 0
	var mDinTypeface: Typeface? = null

	private var mClose: Button? = null
	private var mTvSetPwd: TextView? = null
	private var mTvSetPwdTips: TextView? = null
	private var mCodeOneLayout: FrameLayout? = null
	private var mEtCodeOne: TCodeEditText? = null
	private var mCodeTwoLayout: FrameLayout? = null
	private var mEtCodeTwo: TCodeEditText? = null
	private var mCodeThreeLayout: FrameLayout? = null
	private var mEtCodeThree: TCodeEditText? = null
	private var mCodeFourLayout: FrameLayout? = null
	private var mEtCodeFour: TCodeEditText? = null

	private var mAuthCodeLayout: FrameLayout? = null
	/**
	 * Posted in onAttachedToWindow and removed in onDetachedFromWindow, so a pending focus call
	 * does not run after the window is gone.
	 */
	private val mFocusRunnable = Runnable { focusEdit() }
	/**
	 * Filled by initView in box order; this order is both the character order of the password and
	 * the focus order used by focusEdit.
	 */
	var mTcodeList: MutableList<TCodeEditText?>? = ArrayList()
	var mCurFocusEdit: EditText? = null

	var mCloseClickListener: View.OnClickListener? = null
	private var mListener: TCodeChangeListener? = null

	constructor(context: Context) : super(context)

	constructor(context: Context, themeResId: Int) : super(context, themeResId)

	constructor(
		context: Context,
		cancelable: Boolean,
		cancelListener: DialogInterface.OnCancelListener?
	) : super(context, cancelable, cancelListener)

	/**
	 * 恢复正常显示
	 */
	fun setNormalInfo() {
		// Does nothing until a normal subtitle has been set, and the !! requires initView to have
		// found the tips view.
		if (mTipsSubTitle != null) {
			mTvSetPwdTips!!.text = mTipsSubTitle
			mTvSetPwdTips!!.setTextColor(mSubTitleColor)
		}
	}

	/**
	 * Values are stored even before the views exist, but initView does not apply them; they only
	 * show on a later setWrongInfo call.
	 */
	fun setWrongInfo(wrongSubTitle: String?, wrongColor: Int) {
		mWrongSubTitle = wrongSubTitle
		mWrongColor = wrongColor
		if (mTvSetPwdTips != null) {
			mTvSetPwdTips!!.text = mWrongSubTitle
			mTvSetPwdTips!!.setTextColor(wrongColor)
		}
	}

	fun setNormalInfo(subTitle: String?) {
		mTipsSubTitle = subTitle
		if (mTvSetPwdTips != null) {
			mTvSetPwdTips!!.text = mTipsSubTitle
			mTvSetPwdTips!!.setTextColor(mSubTitleColor)
		}
	}

	/**
	 * 输入错误改变字体颜色
	 */
	fun setWrongInfo(wrongSubTitle: String?) {
		mWrongSubTitle = wrongSubTitle
		if (mTvSetPwdTips != null) {
			mTvSetPwdTips!!.text = mWrongSubTitle
			mTvSetPwdTips!!.setTextColor(mWrongColor)
		}
	}

	/**
	 * 输入错误改变字体颜色
	 */
	fun setWrongInfo() {
		// Like setNormalInfo(), this needs the tips view to exist once a wrong subtitle is stored.
		if (mWrongSubTitle != null) {
			mTvSetPwdTips!!.text = mWrongSubTitle
			mTvSetPwdTips!!.setTextColor(mWrongColor)
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	private fun initView() {
		// 密码标题
		mTvSetPwd = findViewById<View>(R.id.tv_set_pwd) as TextView?
		if (mTipsTitle != null && mTvSetPwd != null) {
			mTvSetPwd!!.text = mTipsTitle
		}

		// 副标题 / 错误信息
		mTvSetPwdTips = findViewById<View>(R.id.tv_set_pwd_tips) as TextView?
		if (mTipsSubTitle != null && mTvSetPwdTips != null) {
			mTvSetPwdTips!!.text = mTipsSubTitle
		}
		// The gap is applied as a bottom margin only when the subtitle sits directly in a
		// ConstraintLayout.
		if (mTvSetPwdTips?.layoutParams is ConstraintLayout.LayoutParams) {
			(mTvSetPwdTips?.layoutParams as? ConstraintLayout.LayoutParams)?.bottomMargin = mCenterSpace
		}
		mClose = findViewById<View>(R.id.bt_close) as Button?

		// 密码输入框 * 4
		mEtCodeOne = findViewById<View>(R.id.et_code_one) as TCodeEditText?
		mCodeOneLayout = findViewById<View>(R.id.fl_code_one) as FrameLayout?
		mEtCodeTwo = findViewById<View>(R.id.et_code_two) as TCodeEditText?
		mCodeTwoLayout = findViewById<View>(R.id.fl_code_two) as FrameLayout?
		mEtCodeThree = findViewById<View>(R.id.et_code_three) as TCodeEditText?
		mCodeThreeLayout = findViewById<View>(R.id.fl_code_three) as FrameLayout?
		mEtCodeFour = findViewById<View>(R.id.et_code_four) as TCodeEditText?
		mCodeFourLayout = findViewById<View>(R.id.fl_code_four) as FrameLayout?
		mAuthCodeLayout = findViewById<View>(R.id.auth_code_layout) as FrameLayout?
		mClose?.setOnClickListener(mCloseClickListener)
		// All four boxes are styled whatever mSize is, so the layout must contain all four or !!
		// throws.
		setEditItem(mEtCodeOne!!)
		setEditItem(mEtCodeTwo!!)
		setEditItem(mEtCodeThree!!)
		setEditItem(mEtCodeFour!!)
		if (!mIsShowTips) {
			mTvSetPwd?.visibility = View.GONE
			mTvSetPwdTips?.visibility = View.GONE
		}
		// Example: with mSize 3 the list becomes [one, two, three], linked one↔two↔three; the
		// fourth box's container keeps its layout visibility, and indexes above 3 add nothing.
		for (i in 0 until mSize) {
			when (i) {
				0 -> {
					mTcodeList!!.add(mEtCodeOne)
					mCodeOneLayout?.visibility = View.VISIBLE
				}

				1 -> {
					mTcodeList!!.add(mEtCodeTwo)
					mCodeTwoLayout?.visibility = View.VISIBLE
					mEtCodeOne?.nextEditText = mEtCodeTwo
					mEtCodeTwo?.preEditText = mEtCodeOne
				}

				2 -> {
					mTcodeList!!.add(mEtCodeThree)
					mCodeThreeLayout?.visibility = View.VISIBLE
					mEtCodeTwo?.nextEditText = mEtCodeThree
					mEtCodeThree?.preEditText = mEtCodeTwo
				}

				3 -> {
					mTcodeList!!.add(mEtCodeFour)
					mCodeFourLayout?.visibility = View.VISIBLE
					mEtCodeThree?.nextEditText = mEtCodeFour
					mEtCodeFour?.preEditText = mEtCodeThree
				}

				else -> {}
			}
		}
		// The touch listener returns true, consuming every touch on the code area and turning it
		// into a focus move.
		mAuthCodeLayout?.isClickable = true
		mAuthCodeLayout?.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
		mAuthCodeLayout?.setOnTouchListener { _: View?, _: MotionEvent ->
			focusEdit()
			true
		}
		// Needs at least one box in the list; onCreate's mSize of 4 gives four.
		val lastEditText = mTcodeList!![mTcodeList!!.size - 1]
		lastEditText!!.setLastActionListener(mLastActionListener)
	}

	private fun setEditItem(editText: TCodeEditText) {
		// Each box gets its own transformation instance, plus the shared text color.
		editText.transformationMethod = RNPasswordTransformationMethod()
		editText.setTextColor(mTextColor)
		if (editItemBackground > 0) {
			editText.background = context.resources.getDrawable(editItemBackground)
		}
	}

	/**
	 * The parameter is not read; the keyboard is shown for whatever view has focus, so callers
	 * request focus first, otherwise currentFocus!! throws.
	 */
	private fun showKeyBroad(editText: TCodeEditText?) {
		val focusView = currentFocus!!
		val inputManager = focusView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		inputManager.showSoftInput(focusView, InputMethodManager.SHOW_IMPLICIT)
	}

	/**
	 * 清除所有密码
	 */
	fun clearCode() {
		// An empty list has nothing to clear or focus.
		if (mTcodeList!!.size <= 0)
			return
		for (codeText in mTcodeList!!) {
			codeText!!.setText("")
		}
		mTcodeList!![0]!!.requestFocus()
	}

	/**
	 * The keyboard is hidden while the focused view still exists, before the dialog window goes
	 * away.
	 */
	override fun dismiss() {
		hideEdit()
		super.dismiss()
	}

	/**
	 * 设置密码焦点
	 */
	fun focusEdit() {
		// Scans from the last box back to find the last filled one. Example: texts "1","2","",""
		// give k=1, so box 2 gets focus; if the last box is filled it keeps focus.
		for (k in mTcodeList!!.size - 1 downTo 0) {
			val codeText = mTcodeList!![k]!!
			val textCode = codeText.text
			if (textCode != null && textCode.isNotEmpty()) {
				var index = k
				if (k < mTcodeList!!.size - 1) {
					index = k + 1
					mTcodeList!![index]!!.requestFocus(View.FOCUS_RIGHT)
				} else {
					(mTcodeList!![k]!!.requestFocus(View.FOCUS_RIGHT))
				}
				showKeyBroad(mTcodeList!![index])
				return
			}
		}
		// Reached only when every box is empty, so typing starts at the first box.
		if (mTcodeList!!.size > 0) {
			mTcodeList!![0]!!.requestFocus()
			showKeyBroad(mTcodeList!![0])
		}
	}

	/**
	 * Attached to the last box in initView; it joins all boxes at that moment, so earlier boxes
	 * may still be empty.
	 */
	var mLastActionListener: TCodeEditText.LastActionListener = object : TCodeEditText.LastActionListener {
		override fun lastAction() {
			val password = generatePwdFromEditList()
			mListener?.onLastAction(password)
		}
	}

	/**
	 * Returns null only when the list itself is null. Empty boxes add nothing, so "1","2","",""
	 * gives "12".
	 */
	fun generatePwdFromEditList(): String? {
		if (mTcodeList == null) {
			return null
		}
		val sb = StringBuilder()
		for (edit in mTcodeList!!) {
			sb.append(edit!!.text)
		}
		return sb.toString()
	}

	/**
	 * No-op when nothing in the dialog has focus.
	 */
	fun hideEdit() {
		val view = currentFocus
		if (context == null || view == null) {
			return
		}
		SupportHelper.hideSoftInput(view)
		view.clearFocus()
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		// The 100 ms delay postpones the first focus and keyboard request; the !! requires
		// initView to have found the code layout.
		mAuthCodeLayout!!.postDelayed(mFocusRunnable, 100)
	}

	override fun onDetachedFromWindow() {
		mAuthCodeLayout?.removeCallbacks(mFocusRunnable)
		super.onDetachedFromWindow()
	}

	public override fun onCreate(savedInstanceState: Bundle?) {
		setContentView(R.layout.dialog_password)
		// A color of 0 counts as unset and is replaced by the red resource; any other value set
		// earlier is kept.
		if (mWrongColor == 0) {
			mWrongColor = context.resources.getColor(R.color.red)
		}
		mSubTitleColor = context.resources.getColor(R.color.color_white)
		mSize = 4
		mTextColor = context.resources.getColor(R.color.color_white)
		// 密码输入框下线的长度
		mUnderlineLength = context.resources.getDimensionPixelOffset(R.dimen.rnt_autocode_underline_length)
		// 密码字体大小
		mTextSize = context.resources.getDimensionPixelOffset(R.dimen.rnt_autocode_item_text_size)
		mCenterSpace = context.resources.getDimensionPixelOffset(R.dimen.rnt_autocode_item_padding_v)
		// 密码输入框长度
		editItemWidth = context.resources.getDimensionPixelOffset(R.dimen.rnt_autocode_item_width)
		editItemHeight = context.resources.getDimensionPixelSize(R.dimen.rnt_autocode_item_height)
		// Clamps mSize to 0..5, though initView only handles indexes 0 to 3; with mSize set to 4
		// just above, the value is unchanged.
		if (mSize > 5) {
			mSize = 5
		} else if (mSize < 0) {
			mSize = 0
		}
		initView()
	}

	public override fun onStart() {
		super.onStart()
		// Sizing is done here rather than in onCreate: the window is centred and given a fixed
		// width from a dimension, while its height is left as is.
		val dialogWindow = window!!
		dialogWindow.setBackgroundDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.drawable_corner_dialog_white, null))
		val lp = dialogWindow.attributes
		lp.gravity = Gravity.CENTER
		lp.width = context.resources.getDimension(R.dimen.rnt_password_dialog_width).toInt()
		dialogWindow.attributes = lp
	}

	public override fun onStop() {
		super.onStop()
	}

	/**
	 * Works before or after onCreate; if set earlier, initView attaches the stored listener to the
	 * close button.
	 */
	fun setCloseClickListener(listener: View.OnClickListener?) {
		mCloseClickListener = listener
		mClose?.setOnClickListener(mCloseClickListener)
	}

	// 设置输入完成监听器
	fun setListener(listener: TCodeChangeListener?) {
		mListener = listener
	}

	//设置标题
	fun setTitle(title: String?) {
		// Before onCreate the title is only stored; initView applies it.
		mTipsTitle = title
		mTvSetPwd?.text = mTipsTitle
	}

	/**
	 * Receives the joined text of all boxes when the last box fires its action.
	 */
	interface TCodeChangeListener {
		fun onLastAction(code: String?)
	}
}
