/*
 * Shows a searchable, letter-indexed list of countries and lets the user switch the app's current
 * country. After the view is created, the fragment builds its views, then loads all areas from
 * RegionViewModel into RegionAdapter, and marks the current country from LocationHelper. A tapped
 * item goes through itemClick. That either switches at once (changeRegion, then saveData, then
 * responseSuccess) or first asks for confirmation when the item's serverCode differs from the
 * current one. When the "should_logout" flag is set, a confirmed change goes through logout
 * instead: the country is saved and the app is sent to the login screen rather than this screen
 * returning a result.
 */
package com.evririo.aqara.location

import com.evririo.aqara.R
import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.common.service.account.IAccount
import com.drabevan.common.service.login.ILogin
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.commonui.indexpicker.IndexPickerView
import com.drabevan.commonui.recycleview.RecycleViewPositionHelper
import com.drabevan.commonui.search.ClearableEditLayout
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.CommonUtils
import com.evririo.aqara.application.repository.BaseAPIManager
import com.drabevan.module.web.ui.WebConfig
import com.evririo.aqara.application.repository.aiot.BaseWebApi
import com.evririo.aqara.common.ui.titlebar.TitleBar
import com.evririo.aqara.location.bean.CountryEntity
import com.evririo.aqara.location.repository.LocationHelper
import com.evririo.aqaralife.location.RegionChangeServerConfirmPopup
import com.evririo.aqaralife.location.RegionDialog
import com.evririo.aqaralife.location.RegionListActivity
import com.evririo.aqaralife.location.viewbinder.RegionAdapter
import com.evririo.aqaralife.location.viewmodel.RegionViewModel
import com.evririo.aqaralife.login.event.LogoutEvent
import com.evririo.aqaralife.login.helper.LoginHelper
import com.evririo.aqaralife.main.launch.AppEntrySessionHelper
import com.evririo.aqaralife.utils.applyUnifiedBackIcon
import com.uber.autodispose.AutoDispose
import io.reactivex.android.schedulers.AndroidSchedulers
import me.drakeet.multitype.Items
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import org.greenrobot.eventbus.EventBus
import java.util.Comparator

/**
 * Each view below is looked up on first access from the fragment's view, so it must not be touched
 * before onCreateView has produced a view; with a null view the cast throws.
 */
@Route(path = "/region/RegionListActivity/fragment")
class RegionListFragment : BaseFragment(), IndexPickerView.IndexListener {
    private val mTitleBar: TitleBar by lazy { view?.findViewById<View>(R.id.tb) as TitleBar }
    private val mRecyclerView: RecyclerView by lazy { view?.findViewById<View>(R.id.rv_area) as RecyclerView }
    private val sideIndexBar: IndexPickerView by lazy { view?.findViewById<View>(R.id.side_index_bar_layout) as IndexPickerView }
    private val mSearchBarLayout: ClearableEditLayout by lazy { view?.findViewById<View>(R.id.search_bar_layout) as ClearableEditLayout }
    private val mCellSelected: CommonCell by lazy { view?.findViewById<View>(R.id.cc_selected) as CommonCell }
    /**
     * Both this flag and hasRegionCache are filled from the route arguments by ARouter.inject in
     * onCreate, and both are read only when an item is clicked.
     */
    @Autowired(name = "should_logout")
    @JvmField
    var shouldLogout = false
    /**
     * 是否有缓存
     */
    @Autowired(name = EXTRA_HAS_ALL_REGION_CACHE)
    @JvmField
    var hasRegionCache = false
    private val items = Items()
    /**
     * Copy of the last successful queryAllArea result; it is cleared together with items when the
     * view is destroyed.
     */
    private val countryList: MutableList<CountryEntity> = ArrayList()
    /**
     * Null until initView runs; every use goes through ?. so calls made earlier do nothing.
     */
    private var mAdapter: RegionAdapter? = null
    /**
     * Scoped to this fragment, so the index map, filter and index letters survive configuration
     * changes but not the fragment.
     */
    private val mRegionViewModel: RegionViewModel by viewModels()

    /**
     * Recolors the side index bar by reflection: it sets the colors of three private Paint fields,
     * then calls the bar's private updateView so the new paints are drawn. runCatching swallows
     * any failure, for example a field name that no longer matches, and then the bar keeps its
     * default look.
     */
    private fun applyIndexBarStyle() {
        val textColor = ContextCompat.getColor(requireContext(), R.color.db_text_40)
        val spotColor = ContextCompat.getColor(requireContext(), R.color.db_text_30)
        val selectedColor = ContextCompat.getColor(requireContext(), R.color.db_text_10)
        runCatching {
            val clazz = sideIndexBar.javaClass
            clazz.getDeclaredField("textPaint").apply {
                isAccessible = true
                (get(sideIndexBar) as? Paint)?.color = textColor
            }
            clazz.getDeclaredField("focusDotPaint").apply {
                isAccessible = true
                (get(sideIndexBar) as? Paint)?.color = spotColor
            }
            clazz.getDeclaredField("celectTextPaint").apply {
                isAccessible = true
                (get(sideIndexBar) as? Paint)?.color = selectedColor
            }
            clazz.getDeclaredMethod("updateView").apply {
                isAccessible = true
                invoke(sideIndexBar)
            }
        }
    }

    override fun getResLayoutId(): Int {
        return R.layout.activity_region_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before shouldLogout or hasRegionCache are read; without it both stay false.
        ARouter.getInstance().inject(this)
    }

    override fun onDestroyView() {
        // Both lists are emptied before super so the next view starts without stale rows.
        countryList.clear()
        items.clear()
        super.onDestroyView()
    }

    /**
     * Called when a letter on the side index bar is tapped. A letter missing from
     * locationGroupIndex maps to -1 and is ignored. If "C" maps to 12, row 12 is scrolled to the
     * very top, because the offset is 0.
     */
    override fun onIndexSelect(title: String) {
        // 当用户点击索引条中的某个字母时调用
        if (mRegionViewModel.isShowSideIndexBar()) {
            val index = mRegionViewModel.locationGroupIndex[title] ?: -1
            if (index >= 0) {
                (mRecyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, 0)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: the views and mAdapter must exist before initData's callbacks use them.
        // The loading dialog shown here is dismissed in both the success and error branches of
        // queryAllArea.
        showChangeCountryDialog()
        showLoadingDialog()
        initView()
        initData()
    }

    /**
     * Last text reported by the search box's edit-finish listener.
     */
    private var currentSearch: String? = null

    private fun initData() {
        // 初始化视图中显示的数据
        mRegionViewModel.indexChar.observe(viewLifecycleOwner) { indexList ->
            if (indexList.isNotEmpty()) {
                sideIndexBar.updateIndexList(indexList)
                sideIndexBar.setTouchIndex(0)
            }
        }
        // Results are handled on the main thread, and the subscription is disposed through
        // mScopeProvider when the fragment's scope ends.
        mRegionViewModel.queryAllArea()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(mScopeProvider))
            .subscribe({ areas ->
                countryList.clear()
                countryList.addAll(areas)
                mAdapter?.setList(areas)
                // The selected-country cell is refreshed only after the adapter has its rows, so
                // setCountryCode can mark the current row.
                initSelectCountry()
                dismissDialog()
            }, { throwable ->
                throwable.printStackTrace()
                dismissDialog()
                Toast.makeText(
                    applicationContext,
                    throwable.localizedMessage ?: throwable.toString(),
                    Toast.LENGTH_SHORT
                ).show()
            })
    }

    private fun initSearch() {
        // The list is filtered only when editing finishes, not on every keystroke.
        mSearchBarLayout.setEditFinishListener { text, _ ->
            currentSearch = text?.toString()
            filterList(text?.toString())
        }
        // These ids are child views inside ClearableEditLayout; they are recolored to match this
        // screen.
        val rootBg = mSearchBarLayout.findViewById<View>(R.id.fl_edit_rootbg)
        rootBg.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.edit_bg))
        val searchIcon = mSearchBarLayout.findViewById<TextView>(R.id.iv_edit_search)
        searchIcon.setTextColor(ContextCompat.getColor(requireContext(), R.color.edit_hint))
        findEditText(mSearchBarLayout)?.let {
            it.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_primary))
            it.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.edit_text_hint))
        }
    }

    /**
     * Depth-first search returning the first EditText in the view tree, or null if there is none.
     */
    private fun findEditText(view: View): EditText? {
        if (view is EditText) {
            return view
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                val edit = findEditText(child)
                if (edit != null) {
                    return edit
                }
            }
        }
        return null
    }

    /**
     * 按名称排序
     */
    internal class WrapComparator : Comparator<CountryEntity> {
        /**
         * Uses String.compareTo, which compares UTF-16 code units and is case-sensitive, so
         * "Zambia" sorts before "albania".
         */
        override fun compare(lhs: CountryEntity, rhs: CountryEntity): Int {
            val lhsName: String = lhs.name
            val rhsName: String = rhs.name
            return lhsName.compareTo(rhsName)
        }
    }

    /**
     * 根据输入框中的值来过滤数据，并更新列表
     * @param keyword
     */
    private fun filterList(keyword: String?) {
        // Scrolls back to the first row so the filtered results are shown from the top.
        mAdapter?.setList(mRegionViewModel.filter(keyword))
        mRecyclerView.scrollToPosition(0)
    }

    private fun initSelectCountry() {
        // 初始化顶部切换视图的显示值
        val selectedCountryName = LocationHelper.currentCountry.name
        // A null name shows as an empty cell.
        mCellSelected.setTvCellLeft(selectedCountryName ?: "")
        mCellSelected.setRightType(4, true)
        mCellSelected.setBackgroundResId(R.drawable.base_cell_rect_bg)
        mCellSelected.tvCellLeft.setTextColor(
            ContextCompat.getColor(
                LumiConfigWrapper.getApp(),
                R.color.text_color_primary
            )
        )
        // Lets the adapter mark the row whose countryCode matches the current country.
        mAdapter?.setCountryCode(LocationHelper.currentCountry?.countryCode)
    }

    private fun initView() {
        // 初始化View
        mTitleBar.setTextCenter(getString(R.string.faq_title))
        mTitleBar.applyUnifiedBackIcon()
        mTitleBar.setImageViewRight(R.drawable.svg_base_commom_white_question)
        mTitleBar.setOnLeftClickListener { _mActivity.onBackPressed() }
        mTitleBar.setOnRightClickListener { goFAQ() }

        // Every row tap goes through itemClick.
        mAdapter = RegionAdapter { itemClick(it) }
        mRecyclerView.adapter = mAdapter
        // 设置滚动监听器
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var positionHelper: RecycleViewPositionHelper? = null
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // A new helper is created on every scroll event from the current layout manager.
                positionHelper = RecycleViewPositionHelper.create(mRecyclerView)

                val firstVisibleItemPosition =
                    positionHelper?.findFirstVisibleItemPosition() ?: 0
                (mAdapter?.getItemOrNull(firstVisibleItemPosition) as? CountryEntity)?.let {
                    // Only title rows carry a letter, so the bar follows the section of the
                    // topmost visible row.
                    if (it.isTitle) {
                        sideIndexBar.setTouchIndex(it.title)
                    }
                }
            }
        })
        initSearch()
        // The index listener is registered only when the side bar is shown, yet onIndexSelect
        // rechecks the same condition.
        if (mRegionViewModel.isShowSideIndexBar()) {
            sideIndexBar.visibility = View.VISIBLE
            applyIndexBarStyle()
            sideIndexBar.setIndexListener(this)
        } else {
            sideIndexBar.visibility = View.GONE
        }
    }

    /**
     * Decides how a tap is handled. Logged out with no region cache: switch at once. Otherwise, a
     * different serverCode opens the confirmation popup. The same server and same country only
     * shows a toast. The same server and a different country switches. Example: current A on
     * server X; B on X switches directly, while C on Y asks first.
     */
    private fun itemClick(entity: CountryEntity?) {
        // Rapid repeat taps are dropped.
        if (CommonUtils.isDoubleClick(_mActivity)) return
        entity?.apply {
            val account = ARouter.getInstance().build("/account/IAccount").navigation() as IAccount
            if (!account.isLogin() && !hasRegionCache) {
                changeRegion(this)
            } else {
                if (this.serverCode != LocationHelper.currentCountry?.serverCode) {
                    showTipDialog(this)
                } else {
                    if (this.countryCode == LocationHelper.currentCountry?.countryCode) {
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.TheServerIsSame),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        changeRegion(this)
                    }
                }
            }
        }
    }

    /**
     * isLoadingDialog is true only when the cross-server popup is confirmed. Only that path, with
     * shouldLogout set, logs out instead of switching directly.
     */
    private fun changeRegion(entity: CountryEntity, isLoadingDialog: Boolean = false) {
        if (shouldLogout && isLoadingDialog) {
            logout(entity)
        } else {
            mAdapter?.setCountryCode(entity.countryCode)
            mAdapter?.notifyDataSetChanged()
            // The country is saved before responseSuccess, because that call finishes the activity
            // or pops this fragment.
            saveData(entity)
            responseSuccess(entity)
            // Posted only for a logged-out user, with an empty payload.
            if (!LoginHelper.haveLogin()) {
                LiveEventBus.get<String>(EVENT_SHOW_CHANGE_COUNTRY_POP).post("")
            }
        }
    }

    /**
     * 跳转常见问题页
     */
    private fun goFAQ() {
        // The FAQ page is chosen by the account-region setting identifier passed as a query
        // parameter.
        val url = BaseAPIManager.getBaseH5Url() + "faqPage" + "?configIdentifier=" + BaseWebApi.accountRegionSettingAction
        val webConfig =
            WebConfig.builder().url(url).title(getString(R.string.faq_title))
                .isFullScreen(false).enableJsCallHandler(true).build()
        ARouter.getInstance()
                .build("/lm_module_web/webActivity")
                .withParcelable("web_config", webConfig)
                .navigation()
    }

    @SuppressLint("CheckResult")
    private fun logout(entity: CountryEntity) {
        // The loading dialog is made non-cancellable so the user cannot leave while the logout
        // request is pending.
        showLoadingDialog()
        initLoadingDialog()?.setCanceledOnTouchOutside(false)
        initLoadingDialog()?.setCancelable(false)
        val iLogin =
            ARouter.getInstance().build("/login/ILogin").navigation() as ILogin
        val account =
            ARouter.getInstance().build("/account/IAccount").navigation() as IAccount
        val userId = account.getUserId()
        val userAccount = account.getUserAccount()
        // With no user id, nothing is changed and only the dialog is closed.
        if (!TextUtils.isEmpty(userId)) {
            iLogin.logout(userId!!, userAccount!!).`as`(AutoDispose.autoDisposable(mScopeProvider))
                .subscribe { response: ApiResponseWithJava<String> ->
                    if (response.isSuccess) {
                        // UI and state updates are skipped if the fragment has been detached by
                        // the time the response arrives.
                        if (!isDetached) {
                            // On success the session is cleared, the new country is marked and
                            // saved, LogoutEvent is posted, and the login route opens.
                            // responseSuccess is not called on this path.
                            AppEntrySessionHelper.clearSessionForFreshLogin()
                            mAdapter?.setCountryCode(entity.countryCode)
                            mAdapter?.notifyDataSetChanged()
                            dismissDialog()
                            saveData(entity)
                            EventBus.getDefault().post(LogoutEvent())
                            ARouter.getInstance()
                                .build("/api/goLogin")
                                .withBoolean("district", false)
                                .navigation()
                        }
                    } else if (response.isError) {
                        if (!isDetached) {
                            dismissDialog()
                            // The server's message is shown and the country is left unchanged.
                            showApiError(response.message)
                        }
                    }
                }
        } else {
            dismissDialog()
        }
    }
    /**
     * 成功回调
     */
    private fun responseSuccess(entity : CountryEntity) {

        // The chosen country's name is returned under the key "region" with REQ_CODE.
        val data = Bundle()
        data.putString("region", entity.name)

        setFragmentResult(REQ_CODE,data)

        // Inside RegionListActivity the whole activity closes; in any other host only this
        // fragment is popped.
        if (activity is RegionListActivity) {
            activity?.finish()
        } else {
            pop()
        }
    }

    /**
     * 保存
     */
    private fun saveData(entity : CountryEntity) {
        // Applies the country, persists its code, and publishes its name. postValue delivers the
        // name on the main thread. The Retrofit domain "life_open_api" is then set from the base
        // URL that LumiConfigWrapper reports after applyCountry.
        LocationHelper.applyCountry(entity)
        LocationHelper.saveSelectedCountry(entity.countryCode)
        LocationHelper.countryNameLiveData.postValue(entity.name)
        RetrofitUrlManager.getInstance().putDomain("life_open_api", LumiConfigWrapper.getBaseUrl())
    }

    private fun showChangeCountryDialog() {
        // newInstance may return null, hence the safe call; its callback does nothing.
        val dialog = RegionDialog.newInstance(_mActivity) { }

        dialog?.show()
    }

    private fun showTipDialog(data: CountryEntity) {
        // Confirming calls changeRegion with isLoadingDialog true, which may take the logout path;
        // the second action opens the FAQ page.
        RegionChangeServerConfirmPopup.newInstance(
            requireContext(),
            { changeRegion(data, true) }
        ) { goFAQ() }.show()
    }

    /**
     * The two EXTRA keys name the injected route arguments. REQ_CODE identifies the result set in
     * responseSuccess, and the event key is the LiveEventBus channel posted in changeRegion.
     */
    companion object {
        const val EXTRA_HAS_ALL_REGION_CACHE = "extra_has_all_region_cache"
        const val EXTRA_SHOULD_LOGOUT = "should_logout"
        const val REQ_CODE = 18411
        const val EVENT_SHOW_CHANGE_COUNTRY_POP = "event_show_change_country_pop"
    }
}
