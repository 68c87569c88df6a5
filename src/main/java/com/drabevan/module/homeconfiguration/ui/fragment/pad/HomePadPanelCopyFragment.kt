/*
 * Lets the user pick panels from the list queried for `positionId` and either copy one panel or
 * copy a batch of up to 10. In single-select mode, confirm fetches the chosen panel through
 * `queryPanel`, then hands the entity to `copySinglePanelListener`. In multi-select mode, confirm
 * sends the chosen ids to `panelCopy`, then hands the returned ids to `copyPanelListener`.
 * Selection lives in each item's `uiState`, and the confirm button is enabled only while at least
 * one item is selected. On failure, the parent dialog is hidden and a `TipsDialog` offers a retry
 * or leaving the screen.
 */
package com.drabevan.module.homeconfiguration.ui.fragment.pad

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.external.utils.clickWithFilter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.homeconfiguration.HomePanelApplyTo
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.positionId
import com.drabevan.module.homeconfiguration.ui.HomeBaseFragment
import com.drabevan.module.homeconfiguration.ui.widget.TipsDialog
import com.drabevan.module.homeconfiguration.utils.getAdapter
import com.drabevan.commonui.layout.RxConstraintLayout
import com.drabevan.commonui.layout.RxTextView
import com.drabevan.module.homeconfiguration.viewmodel.HomePanelViewModel
import org.jetbrains.anko.textColor

class HomePadPanelCopyFragment : HomeBaseFragment() {


    override fun getResLayoutId(): Int {
        return R.layout.homeconfiguration_fragment_pad_panel_copy
    }

    private val panelViewModel by viewModels<HomePanelViewModel>()

    var copySinglePanelListener: ((PanelBoardEntity) -> Unit)? = null

    var copyPanelListener: ((List<String>) -> Unit)? = null

    /**
     * Adapter position of the selected row in single-select mode, or -1 when no row is selected;
     * it is used to clear the previous selection.
     */
    private var currentIndex = -1

    /**
     * Number of selected rows in multi-select mode; it changes only in the item click handler and
     * is checked against the limit of 10 there.
     */
    var currentPanelCount: Int = 0

    /**
     * Read while binding, clicking and confirming, so it decides both how rows look and which copy
     * flow confirm starts.
     */
    var isSingleSelect: Boolean = false


    /**
     * Hides rather than dismisses the parent dialog, so a tips dialog can appear on its own;
     * nothing happens if the parent is not a `DialogFragment`.
     */
    private fun hideDialog() {
        val parentFragment = parentFragment
        if (parentFragment is DialogFragment) {
            parentFragment.dialog?.hide()
        }
    }

    /**
     * Built lazily on first access, which is the `panelList` observer; the block calls
     * `requireView()`, so that first access must happen after the view exists.
     */
    private val adapter: BaseQuickAdapter<PanelBoardEntity, BaseViewHolder> by lazy {
        val multiSelectLayout = R.layout.homeconfiguration_item_pad_setting_tab_copy
        getAdapter(multiSelectLayout, { holder: BaseViewHolder, item: PanelBoardEntity ->
            val isSelect = item.uiState?.isSelect ?: false
            // Single-select marks a row by filling its whole background blue; passing 0 clears the
            // `ivState` background on unselected rows.
            if (isSingleSelect) {
                (holder.getViewOrNull<RxConstraintLayout>(R.id.ll_root)?.helper)?.apply {
                    setBackgroundColor(Color.parseColor(
                        if (isSelect) "#4660FF" else "#FFFFFF"
                    ))
                }
                holder.setBackgroundResource(R.id.ivState, if (isSelect) R.drawable.general_shape_pad_setting_tab_copy_list_selected else 0)
            } else {
                // Multi-select shows a checked or unchecked icon instead of recolouring the row.
                holder.setImageResource(R.id.ivState, if (isSelect) R.drawable.general_ic_pad_setting_tab_copy_selected else R.drawable.general_ic_pad_setting_tab_copy_normal)
            }
            holder.setText(R.id.tvName, item.name)
            // The sharing marker is shown only for panels not created by the owner.
            holder.getViewOrNull<View>(R.id.view_sharing)?.visibility =
                if (item.createdByOwner) View.GONE else View.VISIBLE
        }).apply {
            setOnItemClickListener { _, _, position ->
                if (isSingleSelect) {
                    // Tapping the selected row again clears the selection; otherwise the old row
                    // is cleared and the new one is set. On the first pick, `currentIndex` is -1,
                    // so `getItemOrNull` returns null and nothing is cleared. A full refresh
                    // redraws both rows.
                    if (currentIndex == position) {
                        getItemOrNull(currentIndex)?.uiState?.isSelect = false
                        currentIndex = -1
                    } else {
                        getItemOrNull(currentIndex)?.uiState?.isSelect = false
                        getItemOrNull(position)?.uiState?.isSelect = true
                        currentIndex = position
                    }
                    notifyDataSetChanged()
                } else {
                    val item = getItem(position)
                    // A panel without UI state cannot be toggled, so the count stays as it is.
                    if (item.uiState == null) return@setOnItemClickListener
                    // Deselecting always lowers the count, while selecting is refused at the
                    // limit. Example: with a count of 10, tapping an unselected row only shows the
                    // toast, but tapping a selected row drops the count to 9.
                    if (item.uiState?.isSelect != false) {
                        currentPanelCount--
                    } else {
                        // at most 10 panels can be selected for a batch copy
                        if (currentPanelCount < 10) {
                            currentPanelCount++
                        } else {
                            showToast(getString(R.string.homeconfiguration_batch_copy_limit_tips))
                            return@setOnItemClickListener
                        }
                    }
                    // The flag is flipped only after the count has been updated, so the refused
                    // case above leaves it unchanged.
                    item.uiState?.isSelect = !(item.uiState?.isSelect ?: false)
                    notifyItemChanged(position)
                }
                // Selected ids are recomputed from all data on every click; a null id becomes an
                // empty string but still counts toward enabling confirm.
                val newList = data.filter {
                    it.uiState?.isSelect == true
                }.map { it.layoutEntityId ?: "" }
                requireView().findViewById<RxTextView>(R.id.rxtv_confirm)?.apply {
                    isEnabled = newList.isNotEmpty()
                }
            }
            // Shown when the list is empty, including after a failed query sets it to null.
            val emptyView =
                TextView(this@HomePadPanelCopyFragment.context).apply {
                    text = getString(R.string.homeconfiguration_panel_list_null)
                    gravity = Gravity.CENTER
                    setTextColor(Color.parseColor("#0C061C"))
                }
            setEmptyView(emptyView)
            // The adapter attaches itself to the list as part of its lazy setup, so the first
            // access also binds it.
            requireView().findViewById<RecyclerView>(R.id.rv_copy)?.adapter = this
        }
    }

    /**
     * Ids of the last batch request; they are kept for comparing results, for the retry, and for
     * the count in the failure title.
     */
    private val needCopyList by lazy {
        mutableListOf<String>()
    }

    /**
     * Retry resends a copy of `needCopyList`, while cancel leaves the screen.
     */
    private fun showBatchCopyFailDialog() {
        hideDialog()
        val dialog = TipsDialog()
        dialog.title = getString(R.string.homeconfiguration_batch_copy_fail_tips, needCopyList.size.toString())
        dialog.left = resources.getString(R.string.common_cancel)
        dialog.right = resources.getString(R.string.common_try_again)
        dialog.rightTextUIBlock = object : (RxTextView) -> Unit {

            override fun invoke(tv: RxTextView) {
                tv.textColor = Color.WHITE
                tv.helper.setBackgroundColorNormal(Color.parseColor("#4660FF"))
            }
        }
        dialog.setRightClickListener {
            it.dismiss()
            panelViewModel.panelCopy(needCopyList.toMutableList())
        }
        dialog.setLeftClickListener {
            it.dismiss()
            pop()
        }
        dialog.show(requireActivity())
    }

    override fun initViewModel() {
        super.initViewModel()
        // A success counts only if every requested id comes back. Example: if `[a,b,c]` is
        // requested and `[a,c]` is returned, then `b` fails, the failure dialog appears, and no
        // pop or listener call happens.
        panelViewModel.panelCopyResult.handleResultWithDialog({ copyList ->
            val fail = needCopyList.filter { !copyList.contains(it) }
            if (fail.isNotEmpty()) {
                showBatchCopyFailDialog()
                return@handleResultWithDialog
            }
            pop()
            copyPanelListener?.invoke(copyList)
            showToast(resources.getString(R.string.homeconfiguration_dialog_copy_success))
        }, { _, _ ->
            showBatchCopyFailDialog()
        })

        // On success, the screen is popped and then the fetched entity is passed on.
        panelViewModel.panelData.handleResultWithDialog({
            pop()
            copySinglePanelListener?.invoke(it)
        }, { _, _ ->
            hideDialog()
            val dialog = TipsDialog()
            dialog.title = getString(R.string.homepage_board_copy_fail)
            dialog.left = resources.getString(R.string.common_cancel)
            dialog.right = resources.getString(R.string.common_try_again)
            dialog.rightTextUIBlock = object : (RxTextView) -> Unit {

                override fun invoke(tv: RxTextView) {
                    tv.textColor = Color.WHITE
                    tv.helper.setBackgroundColorNormal(Color.parseColor("#4660FF"))
                }
            }
            dialog.setRightClickListener {
                it.dismiss()
                // Retry simulates a confirm click, so it re-reads the current selection rather
                // than a stored id.
                requireView().findViewById<RxTextView>(R.id.rxtv_confirm)?.callOnClick()
            }
            dialog.setLeftClickListener {
                it.dismiss()
                pop()
            }
            dialog.show(requireActivity())
        })
        // On failure, a toast is shown and the list is cleared, which shows the empty view.
        panelViewModel.panelList.handleResultSilence({
            adapter.setList(it)
        }, { _, msg ->
            showToast(msg)
            adapter.setList(null)
        })
        // The list is requested for the current position, restricted to the PHONE apply-to value.
        panelViewModel.queryPanelList(positionId, applyTo = HomePanelApplyTo.PHONE.applyTo)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.iv_back)?.clickWithFilter {
            pop()
        }
        // Confirm collects the selected ids. Single-select queries the first id, or an empty
        // string if none is selected. Multi-select replaces `needCopyList` before copying, so a
        // later retry uses this request.
        requireView().findViewById<RxTextView>(R.id.rxtv_confirm)?.clickWithFilter {
            val selectPanels = adapter.data.filter {
                it.uiState?.isSelect == true
            }.map {
                it.layoutEntityId ?: ""
            }
            if (isSingleSelect) {
                panelViewModel.queryPanel(selectPanels.firstOrNull() ?: "", false)
            } else {
                needCopyList.clear()
                needCopyList.addAll(selectPanels.toMutableList())
                panelViewModel.panelCopy(needCopyList)
            }
        }
    }

}
