/*
 * Binds each security entity to a tile whose background, name color and icon follow its alarm,
 * warned, confirmed, activated and closed flags; while a deploy or alarm delay is pending the icon
 * is swapped for a countdown ring driven by a CountDownTimer. Timers are kept in timerMap by
 * linkageId, so each bind cancels the entity's old timer before possibly starting a new one, and
 * detaching from the list cancels them all. When a deploy countdown finds zero time left it
 * requests a LOADING_IMAGE partial rebind, which blocks clicks and spins a loading image until the
 * next full bind.
 */
package com.drabevan.card.cardui.security.adapter

import android.os.CountDownTimer
import android.view.View
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.card.R
import com.drabevan.card.databinding.CardItemSecurityGuardBinding
import com.drabevan.card.uiModel.securtiy.SecurityEntity
import com.drabevan.card.uiModel.securtiy.getSecurityIcon
import com.drabevan.card.uiModel.securtiy.getSecuritySimpleName
import com.drabevan.card.utils.CardImageUrlManager
import com.drabevan.card.utils.adapter.CommonDiffCallback
import com.drabevan.external.manager.load
import kotlin.math.max

class SecurityGuardAdapter :
    BaseQuickAdapter<SecurityEntity, BaseViewHolder>(R.layout.card_item_security_guard, null) {

    init {
        setDiffCallback(CommonDiffCallback())
    }

    /**
     * Holds one running timer per linkageId, so two items sharing a linkageId cancel each other's
     * countdown when either is bound.
     */
    private val timerMap = mutableMapOf<String, CountDownTimer>()
    /**
     * When false, the tile, name and icon are drawn at 0.4 alpha with gray colors; it is read only
     * at bind time, so a change shows after a rebind.
     */
    var isNormal = true
    /**
     * Receives the entity and its remaining whole seconds on each alarm tick, truncated, so 12400
     * ms gives 12.
     */
    var delayAlarmBlock: ((SecurityEntity, Int) -> Unit)? = null
    var delayDeployBlock: ((SecurityEntity, Int) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: SecurityEntity) {
        val binding = CardItemSecurityGuardBinding.bind(holder.itemView)
        // Reset on every full bind because the LOADING_IMAGE path turns it off, and setOnItemClick
        // ignores non-clickable views.
        binding.root.isClickable = true

        binding.tvName.text = item.getSecuritySimpleName()
        binding.guardView.alpha = if (!isNormal) 0.4f else 1f
        // Branches are tried in order, so a pending alarm delay wins: currentDelayAlarmTime 5000
        // gives the normal color whatever the flags.
        binding.guardView.helper.setBackgroundColorNormal(
            when {
                item.currentDelayAlarmTime > 0L -> {
                    context.getColor(R.color.cardSecurityNormalColor)
                }
                !(item.isWarned && item.isAlarmConfirmed) -> {
                    context.getColor(R.color.cardSecurityAlarmColor)
                }
                item.isActivated && item.currentDelayAlarmTime <= 0L -> {
                    context.getColor(R.color.cardSecurityClosedColor)
                }
                else -> {
                    context.getColor(R.color.cardSecurityNormalColor)
                }
            }
        )
        binding.tvName.alpha = if (!isNormal) 0.4f else 1f
        binding.tvName.setTextColor(
            when {
                !isNormal -> context.getColor(R.color.cardSecurityGrayColor)
                item.isClosed -> context.getColor(R.color.cardSecurityLightGrayColor)
                else -> context.getColor(R.color.cardSecurityNormalGrayColor)
            }
        )
        binding.ivSecurity.alpha = if (!isNormal) 0.4f else 1f
        // The icon name ends in abnor only for a warned item that is not activated, otherwise in
        // nor.
        binding.ivSecurity.load(
            CardImageUrlManager.securityImageUrl(
                item.getSecurityIcon() + "_new_" + if (item.isActivated || !item.isWarned) "nor" else "abnor"
            )
        )
        binding.ivSecurity.clearAnimation()

        // Cancelled first so a rebound view never has an old timer writing to it alongside a new
        // one.
        timerMap[item.linkageId]?.cancel()
        if (item.currentDelayDeployTime > 0L) {
            // 布撤防
            binding.ivSecurity.visibility = View.GONE
            val time = item.currentDelayDeployTime
            // Converts the delay from seconds to the ring's millisecond scale: a 30 s arming delay
            // gives 30000.
            val maxTime = item.delayArmingTime * 1000
            binding.proTimer.apply {
                visibility = View.VISIBLE
                setCricleColor(context.getColor(if (isNormal) R.color.cardSecurityNormalColor else R.color.cardSecurityGrayLineColor))

                setCricleProgressColor(if (isNormal) context.getColor(R.color.cardSecurityArmingColor) else context.getColor(R.color.cardSecurityGrayColor))
                setTextColor(if (isNormal) context.getColor(R.color.cardSecurityArmingColor) else context.getColor(R.color.cardSecurityGrayColor))
                max = maxTime
                // Turns progress back into remaining seconds: with max 30000 and progress 17600
                // the label reads 12.
                setTextChangedListener {
                    ((max - it) / 1000f).toInt().toString()
                }
            }
            // millisUntilFinished only toggles visibility; the ring position is read from the
            // entity's currentDelayDeployTime, so it moves only as that field changes.
            val countDownTimer = downTimer(time) { millisUntilFinished ->
                binding.proTimer.visibility =
                    if (millisUntilFinished >= 0) View.VISIBLE else View.GONE
                val currentDelayDeployTime = item.currentDelayDeployTime
                // Clamped at 0, so a remaining time longer than the configured delay shows an
                // empty ring.
                binding.proTimer.setProgress(
                    max(
                        0,
                        (maxTime - currentDelayDeployTime).toInt()
                    )
                )
                // At zero the tile switches to the loading state through a partial rebind at the
                // item's current position.
                if (currentDelayDeployTime == 0L) {
                    notifyItemChanged(
                        getItemPosition(item),
                        LOADING_IMAGE
                    )
                }
                delayDeployBlock?.invoke(
                    item,
                    (currentDelayDeployTime / 1000f).toInt()
                )
            }
            // downTimer has already drawn the first frame before start, so the ring is right
            // before the first 100 ms tick.
            countDownTimer.start()
            timerMap[item.linkageId] = countDownTimer
        } else if (item.currentDelayAlarmTime > 0L) {
            // 延时报警
            binding.ivSecurity.visibility = View.GONE
            val time = item.currentDelayAlarmTime
            val maxTime = item.delayAlarmTime * 1000
            binding.proTimer.apply {
                visibility = View.VISIBLE
                setCricleProgressColor(context.getColor(R.color.cardSecurityAlarmColor))
                setTextColor(context.getColor(R.color.cardSecurityAlarmColor))
                max = maxTime
                setTextChangedListener {
                    ((max - it) / 1000f).toInt().toString()
                }
            }
            // Works like the deploy countdown, but reaching zero never triggers the loading
            // payload.
            val countDownTimer = downTimer(time) { millisUntilFinished ->
                binding.proTimer.visibility =
                    if (millisUntilFinished >= 0) View.VISIBLE else View.GONE
                val currentDelayAlarmTime = item.currentDelayAlarmTime
                binding.proTimer.setProgress(
                    max(
                        0,
                        (maxTime - currentDelayAlarmTime).toInt()
                    )
                )
                delayAlarmBlock?.invoke(
                    item,
                    (currentDelayAlarmTime / 1000f).toInt()
                )
            }
            countDownTimer.start()
            timerMap[item.linkageId] = countDownTimer
        } else {
            binding.ivSecurity.visibility = View.VISIBLE
            binding.proTimer.visibility = View.GONE
        }

    }

    override fun convert(
        holder: BaseViewHolder,
        item: SecurityEntity,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        payloads.forEach {
            when (it) {
                // Matches by string equality with the constant; it stops the countdown, blocks
                // clicks and spins a loading image on the normal background.
                LOADING_IMAGE -> {
                    timerMap[item.linkageId]?.cancel()
                    val binding = CardItemSecurityGuardBinding.bind(holder.itemView)
                    binding.root.isClickable = false
                    binding.proTimer.visibility = View.GONE
                    binding.guardView.helper.setBackgroundColorNormal(context.getColor(R.color.cardSecurityNormalColor))
                    binding.ivSecurity.visibility = View.VISIBLE
                    binding.ivSecurity.load(
                        CardImageUrlManager.functionImgUrl(if (isNormal) "loading_a" else "loading_b")
                    )
                    binding.ivSecurity.startAnimation(
                        AnimationUtils.loadAnimation(
                            binding.ivSecurity.context,
                            R.anim.loading_circle
                        )
                    )
                }
                is SecurityEntity -> convert(holder, it)
                else -> convert(holder, item)
            }
        }
    }

    /**
     * Calls block once with the full time, then every 100 ms with the milliseconds left, then with
     * 0 from onFinish; the caller must call start.
     */
    private fun downTimer(time: Long, block: (Long) -> Unit): CountDownTimer {
        block.invoke(time)
        return object : CountDownTimer(time, 100) {
            override fun onTick(millisUntilFinished: Long) {
                block.invoke(millisUntilFinished)
            }

            override fun onFinish() {
                block.invoke(0)
            }
        }
    }

    override fun setOnItemClick(v: View, position: Int) {
        if (v.isClickable) {
            super.setOnItemClick(v, position)
        }
    }

    /**
     * Cancels and forgets every timer so none keep updating views once the adapter leaves the
     * list.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        timerMap.values.forEach { it.cancel() }
        timerMap.clear()
    }

    companion object {
        private const val LOADING_IMAGE = "loading"
    }
}
