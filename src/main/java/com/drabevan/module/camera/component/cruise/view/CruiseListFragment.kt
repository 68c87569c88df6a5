/*
 * Shows the camera's cruise entries as a refreshable list with slide menus, backed by a
 * ModeViewModel scoped to the root fragment so the list and edit pages share one instance.
 * initData runs from onViewCreated and does three things: it initializes the view model from the
 * "did" and "model" arguments, observes its cruise list LiveData, and starts a query. Rows are
 * built only from the observed LiveData; the query's own callbacks only stop the refresh spinner
 * and toast errors. Tapping a row opens its edit page, the title bar's add button opens a create
 * page, and the slide menu's delete and rename actions confirm through bottom-anchored dialogs
 * before calling the view model.
 */
package com.drabevan.module.camera.component.cruise.view

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.drabevan.external.model.entity.LifeHelperItemViewBean
import com.drabevan.external.model.entity.RecycleActionBean
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.commonui.dialog.EditConfirmationDialog
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.http.exception.ApiException
import com.drabevan.external.utils.CommonUtils as ExternalCommonUtils
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.FormatUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.base.ui.simplelist.LifeHelperListWithSlideMenuFragment
import com.drabevan.module.camera.model.entity.CruiseEntity
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.viewmodel.ModeViewModel
import com.uber.autodispose.AutoDispose
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 自动巡航列表页
 */
class CruiseListFragment : LifeHelperListWithSlideMenuFragment() {

    // Shared with the root fragment so that the list and the edit page see the same data
    private val modeViewModel by viewModels<ModeViewModel>(ownerProducer = {
        CommonUtils.findRootFragment(this)
    })

    /**
     * Results arrive on the main thread because the callbacks touch views, and the subscription is
     * tied to mScopeProvider so it is disposed with the fragment's scope.
     */
    private fun queryData() {
        modeViewModel.queryCruiseList()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(mScopeProvider))
            .subscribe(
                {
                    // The spinner stops only on a success result, so any other emission leaves it
                    // running until another emission or an error arrives.
                    if (it.isSuccess()) {
                        mSwipeRefreshLayout.isRefreshing = false
                    }
                },
                {
                    mSwipeRefreshLayout.isRefreshing = false
                    // An ApiException is shown by its errMsg; any other throwable is shown by its
                    // message, which may be null.
                    if (it is ApiException) {
                        ExternalCommonUtils.showInfoByToast(it.errMsg)
                    } else {
                        ExternalCommonUtils.showInfoByToast(it.message)
                    }
                })
    }

    private fun showAddPage() {
        // A null LiveData value counts as zero entries. The limit counts every entry, including
        // those hidden because their type is not 1, so six entries of which only four are shown
        // still block adding.
        if ((modeViewModel.currentCruiseListLiveData.value?.size ?: 0) >= 6) {
            ExternalCommonUtils.showInfoByToast(getString(R.string.lm_base_max_cruise_count_6_tip))
            return
        }
        start(CruiseEditFragment.newInstanceForCreate())
    }

    override fun initData() {
        super.initData()
        // Without arguments nothing is set up: no title, no observer, no add button and no query.
        if (arguments == null) {
            return
        }
        // A missing or non-String value becomes an empty string.
        val did = arguments?.get("did") as? String ?: ""
        val model = arguments?.get("model") as? String ?: ""
        mTitleBar.textCenter = getString(R.string.lm_base_title_cruise)
        modeViewModel.initViewModel(did, model)
        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed.
        // Each emission rebuilds mShowItems from scratch.
        modeViewModel.currentCruiseListLiveData.observe(viewLifecycleOwner) {
            mShowItems.clear()
            val cruiseRows = mutableListOf<RecycleActionBean>()
            if (it.isNotEmpty()) {
                // Only entries with type 1 become rows. For example, [type 1, type 2, type 1]
                // yields two rows.
                it.forEach { item ->
                    if (item.type == 1) {
                        // A slide row (its menu renames and deletes) titled with the cruise's name.
                        val record = LifeHelperItemViewBean().apply {
                            showSlideMenu = true
                            leftMainInfo = item.name
                            data = item
                        }
                        cruiseRows.add(record)
                    }
                }
            }
            // When no entry qualifies, the cleared list falls back to the empty-state view instead
            // of an adapter refresh.
            if (cruiseRows.isEmpty()) {
                showEmpty()
                return@observe
            }
            mShowItems.addAll(cruiseRows)
            mAdapter.notifyDataSetChanged()
        }
        // The right side of the title bar shows the add icon instead of text.
        mTitleBar.ivRight.visibility = View.VISIBLE
        mTitleBar.tvRight.visibility = View.GONE
        mTitleBar.ivRight.setImageResource(R.drawable.lumi_base_add_btn_selector)
        mTitleBar.ivRight.setOnClickListener {
            showAddPage()
        }
        queryData()
    }

    override fun isDarkMode() = true

    override fun onItemClickListener(v: View) {
        super.onItemClickListener(v)
        // Rows carry their LifeHelperItemViewBean in the view tag. Its data is cast to
        // CruiseEntity and only its id is passed to the edit page.
        if (v.tag is LifeHelperItemViewBean) {
            val recycleActionBean = v.tag as LifeHelperItemViewBean
            recycleActionBean.data?.let {
                start(CruiseEditFragment.newInstance((it as CruiseEntity).id))
            }
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        // Pull-to-refresh issues a new query; the rows change only through the LiveData observer.
        queryData()
    }

    override fun onSlideDeleteClick(v: View) {
        super.onSlideDeleteClick(v)
        if (v.tag is LifeHelperItemViewBean) {
            val recycleActionBean = v.tag as LifeHelperItemViewBean
            (recycleActionBean.data as CruiseEntity).let {
                val confirmationDialog: BaseDialogFragment = SecondaryConfirmationDialog()
                    .setContentInfo(getString(R.string.lm_base_cruise_delete_tip))
                    .setConfirmClickListener(listener = object : OnClickListener {
                        override fun onClick(
                            dialogFragment: DialogFragment,
                            content: String?
                        ) {
                            // The dialog and slide menu close before the request is sent, so a
                            // failed delete surfaces only as a toast.
                            dialogFragment.dismiss()
                            mRecycleView.closeMenu()
                            // The entity captured when the dialog opened is deleted, rather than
                            // whatever the tag holds when the user confirms.
                            modeViewModel.deleteCruiseList(it.id)
                                .`as`(AutoDispose.autoDisposable(mScopeProvider))
                                .subscribe(
                                    {},
                                    {
                                        ExternalCommonUtils.showInfoByToast(it.message)
                                    })
                        }
                    })
                // The dialog is configured to sit at the bottom before it is shown.
                DialogUtils.INSTANCE.compatPadDialog(
                    confirmationDialog,
                    this,
                    DialogUtils.CompatDialogBuilder()
                        .gravity(Gravity.BOTTOM)
                )
                confirmationDialog.show(childFragmentManager, "deleteDialog")
            }
        }
    }

    override fun onSlideRenameItemClick(view: View) {
        super.onSlideRenameItemClick(view)
        if (view.tag is LifeHelperItemViewBean) {
            val recycleActionBean = view.tag as LifeHelperItemViewBean
            (recycleActionBean.data as CruiseEntity).let { cruise ->
                val confirmationDialog: BaseDialogFragment = EditConfirmationDialog()
                    .setContentInfo(getString(R.string.lm_device_control_rename_tip))
                    .setEditContent(cruise.name)
                    .setConfirmClickListener(
                        getString(R.string.lm_base_save),
                        object : OnClickListener {
                            override fun onClick(
                                dialogFragment: DialogFragment,
                                content: String?
                            ) {
                                // Checks run in order: empty, then format, then length. For
                                // example, a 41-character name that passes the format check fails
                                // on length. Each failed check returns before dismiss, so the
                                // dialog stays open for another try.
                                if (TextUtils.isEmpty(content)) {
                                    ExternalCommonUtils.showInfoByToast(getString(R.string.lm_device_control_name_not_empty))
                                    return
                                }
                                if (!FormatUtils.isPosDevServiceFormatValid(content)) {
                                    ExternalCommonUtils.showInfoByToast(getString(R.string.lm_device_control_name_not_valid))
                                    return
                                }
                                if (content != null && content.length > 40) {
                                    ExternalCommonUtils.showInfoByToast(getString(R.string.lm_assistant_text_limit_40_words))
                                    return
                                }
                                // The rename is sent on a separate entity filled by deepCopy from
                                // the row's entity, with only its name replaced, so this code
                                // never assigns the new name to the row's own entity.
                                val dupCruise = CruiseEntity()
                                dupCruise.deepCopy(cruise)
                                dupCruise.name = content ?: ""
                                modeViewModel.renameCruise(dupCruise)
                                    .`as`(AutoDispose.autoDisposable(mScopeProvider))
                                    .subscribe(
                                        {
                                            // The dialog and menu close only on success. Loading
                                            // emissions are ignored, and any other result toasts
                                            // its message while leaving the dialog open.
                                            if (it.isSuccess()) {
                                                mRecycleView.closeMenu()
                                                dialogFragment.dismiss()
                                            } else if (!it.isLoading) {
                                                ExternalCommonUtils.showInfoByToast(it.message)
                                            }
                                        },
                                        {
                                            // On an error the dialog stays open and the message is
                                            // toasted.
                                            it.printStackTrace()
                                            ExternalCommonUtils.showInfoByToast(it.message)
                                        })
                            }
                        })
                DialogUtils.INSTANCE.compatPadDialog(
                    confirmationDialog,
                    this,
                    DialogUtils.CompatDialogBuilder()
                        .gravity(Gravity.BOTTOM)
                )
                confirmationDialog.show(childFragmentManager, "slideRenameDialog")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        // initData runs after the view exists because it observes with viewLifecycleOwner, which
        // is only available once onCreateView has returned.
        initData()
    }

    override fun showEmpty() {
        // The empty state shows only the tip: the button text is empty and no click handler is
        // given.
        mAdapter.showNoDataWithTipsAndButton(getString(R.string.lm_base_mode_empty_cruise_task), "", null)
    }

    companion object {
        /**
         * Fragment的实例化
         */
        @JvmStatic
        fun newInstance(args: Bundle?): CruiseListFragment {
            return CruiseListFragment().apply {
                // args may be null, in which case initData returns early and the list is never
                // loaded.
                arguments = args
            }
        }
    }
}
