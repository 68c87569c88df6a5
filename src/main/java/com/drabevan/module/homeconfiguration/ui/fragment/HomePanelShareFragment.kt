/*
 * Shows one of two share lists in a bottom or HD panel: the members a dashboard is shared with, or
 * the dashboards shared with one user. The first value of the constructor pair picks the mode.
 * onViewCreated stores either layoutEntityId or memberUserId and attaches the matching adapter.
 * initObserver then binds the view model's LiveData and requests the list for whichever id is set.
 * The adapters switch the confirm button on or off through their callbacks. Confirm sends the
 * adapter's localSelected to the view model, and on failure disables confirm and reloads the list.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.arms.utils.AppUtils
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.isNetworkAvailable_2
import com.drabevan.external.utils.json.toBean
import com.drabevan.module.homeconfiguration.PositionHelper
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.app
import com.drabevan.module.homeconfiguration.isHD
import com.drabevan.module.homeconfiguration.toJsonStr
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.ui.HomeBaseFragment
import com.drabevan.module.homeconfiguration.ui.adapter.HomeShareMemberAdapter
import com.drabevan.module.homeconfiguration.ui.adapter.HomeSharePanelAdapter
import com.drabevan.module.homeconfiguration.utils.glide.load
import com.drabevan.module.homeconfiguration.viewmodel.HomePanelViewModel

/**
 * type_id.first is expected to be SHARE_MEMBER or SHARE_PANEL. With SHARE_MEMBER, second is a
 * PanelBoardEntity; with SHARE_PANEL, second is any object serialised to JSON. Any other first
 * value leaves both ids null, so nothing is loaded and confirm sends nothing.
 */
class HomePanelShareFragment(private val type_id:Pair<*, *>) : HomeBaseFragment() {


    companion object{
        const val SHARE_MEMBER = "share_member"
        const val SHARE_PANEL = "share_panel"
    }

    override fun getResLayoutId()= R.layout.fragment_share_pannel_dialog

    internal val viewModel: HomePanelViewModel by viewModels()

    /**
     * These lazies read view on first access, so they must first be touched in or after
     * onViewCreated; a null read earlier would be cached for good.
     */
    private val rvList by lazy{ view?.findViewById<RecyclerView>(R.id.rv_pannel_share_list)}
    private val tvConfirm by lazy{ view?.findViewById<TextView>(R.id.tv_pannel_share_confirm)}
    private val tvTitle by lazy{ view?.findViewById<TextView>(R.id.tv_pannel_share_title)}

    /**
     * The adapter reports whether the current selection may be submitted, and that drives
     * tvConfirm.isEnabled.
     */
    private val panelAdapter by lazy{ HomeSharePanelAdapter(mutableListOf()){ enable ->
        tvConfirm?.isEnabled = enable
    } }
    private val memberAdapter by lazy{ HomeShareMemberAdapter(mutableListOf()){ enable ->
        tvConfirm?.isEnabled = enable
    } }

    /**
     * At most one of these ids is set in onViewCreated. Which one is set decides what confirm
     * submits, which list is fetched, and which empty-state text appears.
     */
    private var layoutEntityId:String? = null
    private var memberUserId:String? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ConstraintLayout>(R.id.cl_pannel_share).run{
            background =
                ContextCompat.getDrawable(
                    app, if (isHD) R.drawable.bg_fragment_hd else R.drawable.shape_bg_bottom_fragment
                )
            if (isHD) {
                // On HD the panel is capped at three quarters of the screen height, e.g. a 2000 px
                // screen gives a maxHeight of 1500.
                maxHeight = (AppUtils.getScreenHeidth(app) * 0.75).toInt()
            }
        }
        view.findViewById<TextView>(R.id.iv_pannel_share_back).clickWithFilter {
            pop()
        }
        tvConfirm?.clickWithFilter {
            if(isNetworkAvailable_2(_mActivity)){
                // Only the id set for the current mode is non-null, so only one of the two let
                // blocks runs.
                layoutEntityId?.let { layoutEntityId ->
                    viewModel.setShareMembers(memberAdapter.localSelected,layoutEntityId, {
                        // Callbacks are marshalled to the UI thread before touching views or
                        // popping the fragment.
                        requireActivity().runOnUiThread{
                            showSuccessToast()
                            pop()
                        }
                    }) {
                        // On failure the message is shown, confirm is disabled, and members are
                        // refetched so the list matches the server again.
                        requireActivity().runOnUiThread {
                            AppUtils.makeText(app,it)
                            tvConfirm?.isEnabled = false
                            viewModel.getShareMembers(layoutEntityId)
                        }
                    }
                }

                memberUserId?.let { memberUserId ->
                    viewModel.setSharePanels(panelAdapter.localSelected, memberUserId, {
                        requireActivity().runOnUiThread{
                            // The refresh event is posted on both success and failure, so
                            // observers of "/position/_refresh_members" reload either way.
                            LiveEventBus.get<Any>("/position/_refresh_members").post("")
                            showSuccessToast()
                            pop()
                        }
                    }){
                        requireActivity().runOnUiThread {
                            LiveEventBus.get<Any>("/position/_refresh_members").post("")
                            AppUtils.makeText(app,it)
                            tvConfirm?.isEnabled = false
                            viewModel.getSharePanels(memberUserId)
                        }
                    }
                }

            }else{
                showToast(app.getString(R.string.sec_network_error))
            }
        }

        when(type_id.first){
            SHARE_MEMBER ->{
                // Uses a safe cast, so a second value of another type leaves layoutEntityId null
                // and no members are fetched.
                layoutEntityId = (type_id.second as?PanelBoardEntity)?.layoutEntityId
                memberAdapter.themeType = (type_id.second as?PanelBoardEntity)?.themeType ?: ""
                tvTitle?.run {
                    this.text = app.getString(R.string.homeconfig_share_panel)
                }
                rvList?.run {
                    this.adapter = memberAdapter
                }
            }
            SHARE_PANEL ->{
                // Round-trips the object through a JSON string into a JSONObject, so its fields
                // are then read by key name.
                val shareInfo = type_id.second?.let{
                    it.toJsonStr()?.toBean(JSONObject::class.java)
                }

                // The other user's id: the host when this share is owned, else the guest
                val isMyShare = shareInfo?.getBoolean("owner") ?: false
                val userId = if(isMyShare) shareInfo?.getString("hostId") else shareInfo?.getString("guestId")
                // fastjson's getIntValue yields 0 for a missing key, so a null here only comes
                // from a null shareInfo.
                val dashboardCount:Int? = shareInfo?.getIntValue("dashboardCount")
                panelAdapter.themeTypeList = shareInfo?.getJSONArray("themeList")?.toJavaList(String::class.java)?: mutableListOf()
                // Falling back to "" keeps memberUserId non-null in this mode, so panels are
                // always requested and confirm always calls setSharePanels.
                memberUserId = userId ?: ""

                tvTitle?.run{
                    this.text = app.getString(R.string.share_dashboard)
                }
                rvList?.run {
                    this.adapter = panelAdapter
                }

                panelAdapter.userDashboardCount = dashboardCount ?: 0
            }
        }

        initObserver()

    }

    private fun initObserver() {

        // For more than 6 rows the list gets a fixed dp292 height so it scrolls inside the panel;
        // 6 rows or fewer keep the layout's own height. An empty result switches to the empty
        // state.
        viewModel.shareMembersLiveData.handleResult({
            if(it.isNotEmpty()){
                memberAdapter.setData(it.toMutableList())
                if(it.size > 6){
                    rvList?.run{
                        layoutParams?.let {  params ->
                            params.height = app.resources.getDimensionPixelOffset(R.dimen.dp292)
                        }
                    }
                }
            }else{
                showEmpty()
            }
        })

        viewModel.sharePanelsLiveData.handleResult({
            if(it.isNotEmpty()){
                panelAdapter.setData(it.toMutableList())
                if(it.size > 6){
                    rvList?.run{
                        layoutParams?.let {  params ->
                            params.height = app.resources.getDimensionPixelOffset(R.dimen.dp292)
                        }
                    }
                }
            }else{
                showEmpty()
            }
        })


        // Fetches are started only after both observers are registered, so the results reach the
        // handlers above.
        layoutEntityId?.let {
            viewModel.getShareMembers(it)
        }

        memberUserId?.let {
            viewModel.getSharePanels(it)
        }

        // The event carries the user's shared dashboard count. It updates the adapter's limit and
        // toasts the remainder out of 10, e.g. a count of 7 gives 3.
        LiveEventBus.get("event_refresh_panel_share_count", Int::class.java)
            .observe(viewLifecycleOwner){ integer ->
                panelAdapter.userDashboardCount = integer
                AppUtils.makeText(app ,app.getString(R.string.share_share_11, 10 -integer))
            }
    }

    private fun showSuccessToast(){
        AppUtils.makeText(app, app.getString(R.string.share_share_success_toast))
    }

    /**
     * The empty hint depends on the mode. Member mode shows an add-members tip and a start-sharing
     * link that opens home settings for the current home entity, if one is set; panel mode shows a
     * no-sharable-panel tip and hides the link.
     */
    override fun showEmpty() {
        super.showEmpty()
        val layout = mUiState?.mLayouts?.get(mUiState?.mEmptyResId)
        layout?.findViewById<ImageView>(R.id.iv_empty_image)?.load(R.mipmap.panel_empty_placeholder_icon)
        layout?.findViewById<TextView>(R.id.tv_empty_hint)?.run{
            this.setTextColor(ContextCompat.getColor(app,R.color.color_FFFFFF))
            this.text =  if(layoutEntityId != null) app.getString(R.string.share_tip_share_add_members) else  app.getString(R.string.share_this_user_not_have_sharable_panel)
            this.alpha = 0.4f

            this.layoutParams.run{
                // The cast assumes the hint's parent is a ConstraintLayout; a verticalBias of 0.7
                // places the text below centre.
                val params = this as ConstraintLayout.LayoutParams
                params.verticalBias = 0.7f
            }

        }

        layout?.findViewById<TextView>(R.id.tv_empty_linked_btn)?.run{
            this.text= app.getString(R.string.share_dashboard_start_sharing) + " >"
            this.setTextColor(ContextCompat.getColor(app,R.color.color_F6C567))
            this.visibility = if(layoutEntityId != null) View.VISIBLE else View.GONE

            this.clickWithFilter {
                PositionHelper.homeEntity.value?.run {
                    PositionHelper.goHomeSetting(this)
                }
            }

        }

    }

    /**
     * Restyles the base error layout like the empty state: it reuses the empty placeholder image,
     * hides tvThirdParty, shows a params-error hint, and also toasts the network error.
     */
    override fun showNetError(type: String?) {
        super.showNetError(type)
        val layout = mUiState?.mLayouts?.get(mUiState?.mErrorResId)
        layout?.findViewById<ImageView>(R.id.iv_error_image)?.load(R.mipmap.panel_empty_placeholder_icon)
        layout?.findViewById<TextView>(R.id.tvThirdParty)?.visibility = View.GONE
        layout?.findViewById<TextView>(R.id.tv_error_hint)?.run{
            this.setTextColor(ContextCompat.getColor(app,R.color.color_FFFFFF))
            this.text =  app.getString(R.string.homeanccont_params_error)
            this.alpha = 0.4f

            this.layoutParams.run{
                val params = this as ConstraintLayout.LayoutParams
                params.verticalBias = 0.7f
            }

        }
        showToast(app.getString(R.string.sec_network_error))
    }

}
