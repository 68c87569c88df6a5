/*
 * Binds the feedback form row: an editable description field and a privacy notice whose trailing
 * agreement title is a clickable link. Each bind swaps out the text watcher stored in the
 * EditText's tag, so typing writes into the entity currently bound. The link's click is passed to
 * onPrivateUrlClickListener, which the owner sets after construction.
 */
package com.drabevan.module.camera.aqara.album

import com.drabevan.module.camera.R

import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.camera.aqara.album.entity.AlbumFeedbackDesEntity
import com.drabevan.module.camera.aqara.album.entity.ItemEntity

class AlbumFeedbackDescItemProvider(
    val onItemClick: ((data: ItemEntity<*>, position: Int, isInteractiveViewClick: Boolean) -> Unit)?,
    val onDataSetChanged: ((data: ItemEntity<*>, position: Int) -> Unit)?
) : BaseItemProvider<ItemEntity<*>>() {

    /**
     * Set by the owner; while it is null, tapping the agreement link does nothing.
     */
    var onPrivateUrlClickListener: View.OnClickListener? = null

    /**
     * View type 1 routes feedback description entities to this provider.
     */
    override val itemViewType: Int get() {
        return 1
    }

    override val layoutId: Int get() {
        return R.layout.iotcam_album_item_feedback_desc
    }

    override fun convert(helper: BaseViewHolder, data: ItemEntity<*>) {
        val etDesc = helper.getView<EditText>(R.id.et_feedback_desc)
        val tvPrivateDesc = helper.getView<TextView>(R.id.tv_private_desc)
        val userData = data.userData
        if (userData is AlbumFeedbackDesEntity) {
            (etDesc.getTag(R.id.et_feedback_desc) as? TextWatcher)?.let { etDesc.removeTextChangedListener(it) }
            etDesc.setText(userData.desc)
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                // Every edit is copied straight into the entity, so the description survives
                // scrolling and rebinding.
                override fun afterTextChanged(p0: Editable?) {
                    userData.desc = p0.toString()
                }
            }
            etDesc.addTextChangedListener(watcher)
            etDesc.setTag(R.id.et_feedback_desc, watcher)
            // The editable flag both locks the field and chooses which notice text is shown.
            etDesc.isEnabled = userData.editable
            val tag = if (userData.editable) {
                context.getString(R.string.iotcam_album_feedback_desc_tag1) + " "
            } else {
                context.getString(R.string.iotcam_album_feedback_desc_tag2) + " "
            }
            // The span begins right after the notice text and its trailing space, and runs to the
            // end, covering the brackets and the agreement title. For example, a 10-character
            // notice gives a span from index 11 to the end.
            val startIndex = tag!!.length
            val spanString = tag.plus("《").plus(context.getString(R.string.iotcam_album_setting_privacy_agreement)).plus("》")
            val endIndex = spanString.length

            //设置SpannableStringBuilder的文本
            val style = SpannableStringBuilder(spanString)
            //设置可点击文字的颜色和下划线
            style.setSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // The link gets a fixed color and an underline, regardless of the TextView's
                    // own text color.
                    ds.color = Color.parseColor("#4660FF")
                    ds.isUnderlineText = true
                }

                override fun onClick(widget: View) {
                    onPrivateUrlClickListener?.onClick(widget)
                }
            }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // A transparent highlight hides the press background. LinkMovementMethod is required
            // for the ClickableSpan to receive taps.
            tvPrivateDesc.highlightColor = Color.TRANSPARENT
            tvPrivateDesc.movementMethod = LinkMovementMethod.getInstance()
            tvPrivateDesc.text = style
        }

    }
}
