/*
 * Shows device cards in a flow layout and can preview a different skin theme while it is open,
 * putting the earlier theme back on back press. In onCreate, changeTheme loads the target skin
 * from the arguments and refreshes the adapter once it applies. On back, changeOldTheme reloads
 * the theme captured first and broadcasts it. onViewCreated builds a RecyclerView with a portrait
 * context, then onNewBundle fills it with cards parsed from the "cardList" JSON string.
 * CardItemProvider restyles each bound card with a translucent icon background and white text, and
 * applies that styling again whenever the card calls its state listener.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.external.base.ui.adapter.CommonDiffCallback
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.CommonUtils
import com.drabevan.external.utils.json.toList
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.homeconfiguration.CardCreatorManager
import com.drabevan.module.homeconfiguration.HomeLaunchRouter
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.base.BaseCardWidget
import com.drabevan.module.homeconfiguration.databinding.HomeFragmentDeviceCardBinding
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.ui.adapter.HomeCardFlowAdapter
import com.drabevan.module.homeconfiguration.ui.adapter.HomeCardTypeAdapter
import com.drabevan.module.homeconfiguration.utils.extensions.toPx
import com.drabevan.module.homeconfiguration.utils.glide.load
import com.drabevan.module.homeconfiguration.utils.layoutmanager.FlowLayoutManager
import com.drabevan.module.homeconfiguration.utils.skin.hepler.SkinHelper
import com.drabevan.module.homeconfiguration.utils.skin.hepler.ThemeStyle

@Route(path = "/homepage/device_card_fragment")
class HomeDeviceCardFragment : BaseFragment() {

    /**
     * Binds the view again on every access, so it works only while the view exists; requireView
     * throws before onViewCreated or after the view is destroyed.
     */
    private val viewBinding: HomeFragmentDeviceCardBinding
        get() = HomeFragmentDeviceCardBinding.bind(requireView())
    /**
     * Lazy, and first read in changeTheme before any skin is loaded, so it holds the theme that
     * was active before this fragment changed it.
     */
    private val currentThemeId by lazy { ThemeStyle.getInstance().getCurrentTheme() }
    private val targetThemeId by lazy { arguments?.getString("themeId") }
    private val isClickCard by lazy {
        // Defaults to true when there are no arguments or the key is absent.
        arguments?.getBoolean("isClickCard", true) ?: true
    }
    private val adapter by lazy {
        HomeCardFlowAdapter().apply {
            val boardEntityBinder = CardItemProvider()
            val diffCallback = CommonDiffCallback()
            // Registers one binder for PanelBoardEntity, and the selector lambda always returns
            // that binder's class, so every item uses CardItemProvider.
            addItemBinder(
                PanelBoardEntity::class.java,
                boardEntityBinder,
                diffCallback
            ) { _, _ -> boardEntityBinder::class.java }
            setOnItemClickListener { _, _, position ->
                val instance = getItemInstance(position)
                // Navigates only when the tap is not a double click, the fragment is still
                // attached and card clicks are enabled.
                val clickHomePage =
                    (!CommonUtils.isDoubleClick(this@HomeDeviceCardFragment) && !isDetached && isClickCard)
                if (clickHomePage) {
                    HomeLaunchRouter.getInstance().gotoHomePage(requireContext(), instance)
                }
            }
        }
    }


    override fun getResLayoutId(): Int {
        return R.layout.home_fragment_device_card

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        changeTheme()
    }

    /**
     * Starts restoring the old theme before the superclass handles the back press.
     */
    override fun onBackPressedSupport(): Boolean {
        changeOldTheme()
        return super.onBackPressedSupport()
    }

    private fun changeOldTheme() {
        // Reloads the saved theme whenever it differs from the target, including when no target
        // was given. Only success posts it on "event_change_theme", and a failure is ignored.
        if (currentThemeId != targetThemeId) {
            SkinHelper.getInstance()
                .loadSDCardSkin(currentThemeId, object : SkinHelper.SkinApplyListener {
                    override fun success() {
                        LiveEventBus
                            .get<Any>("event_change_theme")
                            .post(currentThemeId)
                    }

                    override fun failed() {
                    }
                })
        }
    }

    private fun changeTheme() {
        // Skips a null or blank target and a target that is already the current theme. On success
        // the adapter is rebound so the cards pick up the new skin.
        if (!targetThemeId.isNullOrBlank() && currentThemeId != targetThemeId) {
            SkinHelper.getInstance()
                .loadSDCardSkin(targetThemeId!!, object : SkinHelper.SkinApplyListener {
                    override fun success() {
                        adapter.notifyDataSetChanged()
                    }

                    override fun failed() {
                    }
                })
        }
    }

    override fun onNewBundle(args: Bundle) {
        super.onNewBundle(args)
        // Clears the stored view models and subscribes the adapter, with this fragment as owner,
        // before the list is replaced.
        CardCreatorManager.panelRefreshViewModelStore.clear()
        CardCreatorManager.dataSubscribe(adapter, owner = this)

        // A missing "cardList" passes null to setDataList.
        adapter.setDataList(
            args.getString("cardList")
                ?.toList(PanelBoardEntity::class.java)
                ?.toMutableList()
        )
    }


    /**
     * Returns the same context when the orientation already matches. Otherwise it wraps the
     * context with a copy of its configuration that has the orientation overridden. With the
     * default argument it always returns the context unchanged.
     */
    private fun getOrientation(
        context: Context,
        orientation: Int = context.resources.configuration.orientation
    ): Context {
        if (context.resources.configuration.orientation == orientation) {
            return context
        }

        val configuration = Configuration(context.resources.configuration)
        configuration.orientation = orientation

        return context.createConfigurationContext(configuration)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs first so the RecyclerView and adapter are attached before any data arrives.
        initCard()
        // With no arguments, an empty bundle gives a null card list.
        onNewBundle(arguments ?: Bundle())
    }


    private fun initCard() {
        val container = viewBinding.cardContainer
        val context = container.context
        val orientation =
            getOrientation(context, orientation = Configuration.ORIENTATION_PORTRAIT)
        // Because the RecyclerView gets the portrait context, resources it resolves use portrait
        // qualifiers even when the device is in landscape.
        val recyclerView = RecyclerView(orientation).apply {
            layoutManager = FlowLayoutManager()
            adapter = this@HomeDeviceCardFragment.adapter
        }
        // Width and height of -1 are MATCH_PARENT.
        container.addView(recyclerView, -1, -1)
    }

    class CardItemProvider : HomeCardTypeAdapter.PanelBoardEntityBinder() {
        /**
         * One drawable is shared by every card this provider binds: 12 is converted with toPx for
         * the corner radius, and #20FFFFFF is white at 32/255 alpha, about 12.5%.
         */
        private val gradientDrawable by lazy {
            GradientDrawable().apply {
                cornerRadius = 12.toPx().toFloat()
                setColor(Color.parseColor("#20FFFFFF"))
            }
        }

        /**
         * After the base binding, the first child of panelCardContainer is restyled only if it is
         * a BaseCardWidget. Absent views or views of other types are skipped.
         */
        override fun convert(holder: BaseViewHolder, item: PanelBoardEntity) {
            super.convert(holder, item)
            with(holder) {
                val container = getViewOrNull<ViewGroup>(R.id.panelCardContainer)
                val baseCardWidget = container
                    ?.getChildAt(0)

                (baseCardWidget as? BaseCardWidget)?.let { baseCard ->
                    val deviceIcon = (baseCard.findViewById<View>(R.id.deviceIcon) as? ImageView)
                    deviceIcon?.load(gradientDrawable)
                    val roomName = (baseCard.findViewById<View>(R.id.roomName) as? TextView)
                    roomName?.setTextColor(Color.parseColor("#FFFFFFFF"))
                    val modelValue = (baseCard.findViewById<View>(R.id.modelValue) as? TextView)
                    // Alpha 0x99 is 153/255, so this is white at 60% opacity.
                    modelValue?.setTextColor(Color.parseColor("#99FFFFFF"))
                    val deviceName = (baseCard.findViewById<View>(R.id.deviceName) as? TextView)
                    deviceName?.setTextColor(Color.parseColor("#FFFFFFFF"))

                    // Replaces any listener already on this widget. Each time the widget invokes
                    // it, the same lookups and colours are applied again.
                    baseCard.currentStateListener = {
                        val deviceIcon =
                            (baseCard.findViewById<View>(R.id.deviceIcon) as? ImageView)
                        deviceIcon?.load(gradientDrawable)
                        val roomName = (baseCard.findViewById<View>(R.id.roomName) as? TextView)
                        roomName?.setTextColor(Color.parseColor("#FFFFFFFF"))
                        val modelValue =
                            (baseCard.findViewById<View>(R.id.modelValue) as? TextView)
                        modelValue?.setTextColor(Color.parseColor("#99FFFFFF"))
                        val deviceName =
                            (baseCard.findViewById<View>(R.id.deviceName) as? TextView)
                        deviceName?.setTextColor(Color.parseColor("#FFFFFFFF"))
                    }
                }
            }
        }
    }
}
