/*
 * The list of this level comes from AddressBusinessViewModel.locations, and its indexChar feeds
 * the side bar's letters. initData stores the params on the view model and then loads either the
 * first level or the children of locationId. Each deeper level is a new instance of this fragment,
 * started by goNextPage with params copied from the current ones. AddressAdapter receives an
 * AddressSelectHandler built over this fragment, so this fragment's public methods can be reached
 * from it.
 */
package com.drabevan.module.position.ui.fragment.address

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.commonui.indexpicker.IndexPickerView
import com.drabevan.external.base.ui.fragment.BaseFragmentRvWithRefresh
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.request.AddressParams
import com.drabevan.module.position.model.entity.result.Level
import com.drabevan.module.position.model.entity.result.LocationEntity
import com.drabevan.module.position.ui.adpater.AddressAdapter
import com.drabevan.module.position.viewmodel.AddressBusinessViewModel
import com.drabevan.module.position.viewmodel.PositionShareDataViewModel
import com.drabevan.module.position.viewmodel.PositionViewModel
import me.yokeyword.fragmentation.ISupportFragment

/**
 * One level of the address tree (`extra_address_params`): choosing an address that has children
 * opens the next level, choosing a bottom one hands it to the shared data and returns to the page
 * that asked (the params' target class). Its side index jumps to a letter's group.
 */
@Route(path = "/position/AddressListFragment")
class AddressListFragment : BaseFragmentRvWithRefresh() {
    /**
     * Fragment-scoped, so each level keeps its own list and letters.
     */
    val addressViewModel by viewModels<AddressBusinessViewModel>()
    /**
     * Activity-scoped, so every level opened in the same activity shares one instance.
     */
    val positionShareData by activityViewModels<PositionShareDataViewModel>()
    val positionViewModel by viewModels<PositionViewModel>()
    /**
     * Null when the argument is absent; initData and goNextPage then use a default AddressParams.
     */
    val addressParams: AddressParams? by lazy { arguments?.getSerializable("extra_address_params") as AddressParams? }
    private val addressAdapter by lazy { AddressAdapter(AddressSelectHandler(this)) }

    override fun getResLayoutId(): Int = R.layout.position_address_list_fragment

    override fun getAdapter(): BaseQuickAdapter<*, BaseViewHolder> = addressAdapter

    override fun isEnableRefresh(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the global region string when the params or their title are null.
        setTitle(addressParams?.title ?: getString(R.string.home_global_region))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The side index lists the groups' letters; a letter touched brings its group's title to the top.
        view.findViewById<IndexPickerView>(R.id.side_index_bar).setIndexListener(object : IndexPickerView.IndexListener {
            override fun onIndexSelect(title: String) {
                // Only title rows match, by string equality. With no such group, the index is -1
                // and the list does not move.
                val index = addressAdapter.data.indexOfFirst { it.isTitle && it.title == title }
                // An offset of 0 puts the title row at the very top; the cast expects the list to
                // use a LinearLayoutManager.
                if (index >= 0) (mRecyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
            }
        })
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        addressViewModel.locations.handleResult(success = { addressAdapter.setList(it) })
        addressViewModel.indexChar.observe(viewLifecycleOwner) {
            // The bar is looked up again on every emission, so each new list of letters replaces
            // the old one.
            requireView().findViewById<IndexPickerView>(R.id.side_index_bar).updateIndexList(it)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        val params = addressParams ?: AddressParams()
        // The params are stored on the view model before either load starts.
        addressViewModel.addressParam = params
        // The first level lists the countries; a level below one lists the places of the one chosen before.
        if (params.locationLevel == Level.DEFAULT) {
            addressViewModel.initData(params)
        } else {
            // The address chosen on the previous level is forwarded as selectAddress together with
            // the parent id.
            addressViewModel.queryLocationAddressWithLiveData(pLocationId = params.locationId, selectAddress = params.mLastSelectedAddress)
        }
    }

    /**
     * Cancel is the left button and confirm the right one; each callback is wrapped in its own
     * listener class.
     */
    fun showNoHomeAddressesDialog(onCancel: () -> Unit, onConfirm: () -> Unit) {
        CustomAlertDialog.Builder(_mActivity)
            .title(getString(R.string.not_set_home_address))
            .addLeftListener(getString(R.string.cancel), NoHomeAddressesCancelListener(onCancel))
            .addRightListener(getString(R.string.confirm), NoHomeAddressesConfirmListener(onConfirm))
            .build()
            .show()
    }

    @Suppress("UNUSED_PARAMETER")
    fun finishedSelectAddress(targetClassName: String, location: LocationEntity, addressContent: String) {
        // An unknown class name yields null instead of throwing, so the method falls through to
        // the finish or pop branches. The check order is: a target on the stack, then a root page,
        // then one level back. For example, if the target is on the stack three levels down, popTo
        // removes the levels above it and leaves the target on top.
        val target = runCatching { Class.forName(targetClassName) }.getOrNull()
        if (target != null && findFragment(target as Class<ISupportFragment>) != null) {
            popTo(target, false)
        } else if (preFragment == null) {
            _mActivity.finish()
        } else {
            pop()
        }
    }

    fun goNextPage(locationId: String) {
        // copy keeps every other field of the current params and only replaces locationId. The
        // next level therefore returns to the same target.
        val next = (addressParams ?: AddressParams()).copy(locationId = locationId)
        start(ARouter.getInstance().build("/position/AddressListFragment")
            .withSerializable("extra_address_params", next)
            .navigation() as ISupportFragment)
    }
}
