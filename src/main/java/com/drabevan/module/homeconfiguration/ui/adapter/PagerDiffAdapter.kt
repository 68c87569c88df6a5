/*
 * Feeds a ViewPager2 with one HomePanelFragment per PanelBoardEntity, each keyed by a hash of its
 * layoutEntityId. The page list can be replaced three ways: setData with a full refresh,
 * setDataDiffer with a synchronous DiffUtil pass, or setDataAsyncDiffer through an
 * AsyncListDiffer. Each of these leaves the new list in items, which getItemCount, getItemId,
 * containsItem and createFragment read. Change events carry the new entity as payload, and
 * onBindViewHolder uses it to refresh an attached fragment in place instead of rebuilding it.
 */
package com.drabevan.module.homeconfiguration.ui.adapter

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import com.drabevan.external.utils.MainLooperHelper
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.ui.fragment.HomeBoardGuideFragment
import com.drabevan.module.homeconfiguration.ui.fragment.HomePanelFragment
import java.util.Objects

class PagerDiffAdapter(private val fragment: Fragment) : FragmentStateAdapter(fragment) {
    val items: MutableList<PanelBoardEntity> = mutableListOf()
    var originPanelSize = 0


    companion object {
        const val MAX_ITEM_COUNT = 10
        const val TYPE_ITEM = 0
        const val TYPE_GUIDE_PAGE = 1

        /**
         * Shared callback for the async differ. Pages match by layoutEntityId, and contents count
         * as equal only when either side has itemType 18. Every other matched pair is dispatched
         * as a change with the new entity as payload.
         */
        val diffCallBack = object : DiffUtil.ItemCallback<PanelBoardEntity>() {
            override fun areItemsTheSame(
                oldItem: PanelBoardEntity,
                newItem: PanelBoardEntity
            ): Boolean {
                return oldItem.layoutEntityId == newItem.layoutEntityId
            }

            override fun areContentsTheSame(
                oldItem: PanelBoardEntity,
                newItem: PanelBoardEntity
            ): Boolean {
                return oldItem.itemType == 18 || newItem.itemType == 18
            }

            override fun getChangePayload(
                oldItem: PanelBoardEntity,
                newItem: PanelBoardEntity
            ): Any {
                return newItem
            }
        }
    }


    /**
     * Built on first use because it wraps this adapter. Each forwarded event first copies the
     * differ's current list into items, so the adapter reads the submitted list when it handles
     * the notification.
     */
    private val asyncListDiffer: AsyncListDiffer<PanelBoardEntity> by lazy {
        val config = AsyncDifferConfig.Builder(diffCallBack).build()
        val adapterCallback = AdapterListUpdateCallback(this)
        AsyncListDiffer(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) {
                syncItemsFromDiffer()
                adapterCallback.onInserted(position, count)
            }

            override fun onRemoved(position: Int, count: Int) {
                syncItemsFromDiffer()
                adapterCallback.onRemoved(position, count)
            }

            override fun onMoved(fromPosition: Int, toPosition: Int) {
                syncItemsFromDiffer()
                adapterCallback.onMoved(fromPosition, toPosition)
            }

            override fun onChanged(position: Int, count: Int, payload: Any?) {
                syncItemsFromDiffer()
                adapterCallback.onChanged(position, count, payload)
            }
        }, config)
    }

    private fun syncItemsFromDiffer() {
        items.clear()
        items.addAll(asyncListDiffer.currentList)
    }

    /**
     * A non-empty payload means an in-place update. The fragment already attached under this
     * page's tag is refreshed with items[position], or, if it is the guide fragment, given the
     * board count. Only a missing or other fragment falls back to the normal rebind.
     */
    override fun onBindViewHolder(holder: FragmentViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            val fgTag = fragmentTag(position)
            // 复用已有的 HomePanelFragment，页面内容一致
            val fragmentById = fragment.childFragmentManager.findFragmentByTag(fgTag)

            if (fragmentById is HomePanelFragment) {
                fragmentById.queryData(false, items[position])
                Logs.e("payloads isNotEmpty :${fgTag}  --- ${fragmentById.childFragmentManager.fragments.indexOf(fragmentById)}")
            } else if (fragmentById is HomeBoardGuideFragment) {
                // For example, 5 pages set it to 4.
                fragmentById.homePanelBoardSize = itemCount - 1
            } else {
                super.onBindViewHolder(holder, position, payloads)
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Rebuilds the tag FragmentStateAdapter gives the fragments it adds, "f" followed by the item
     * id, so the lookup finds the live fragment for this position.
     */
    private fun fragmentTag(position: Int): String {
        val itemId = getItemId(position)
        return "f$itemId"
    }

    /**
     * Must agree with getItemId; otherwise FragmentStateAdapter treats a live page's fragment as
     * belonging to a removed item.
     */
    override fun containsItem(itemId: Long): Boolean {
        return items.any {
            Objects.hash(it.layoutEntityId).toLong() == itemId
        }
    }

    override fun createFragment(position: Int): Fragment {
        val item = items[position]
        return HomePanelFragment.getInstance(item)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Objects.hash of one value is 31 plus that value's hashCode, or 31 for null. The id therefore
     * stays the same for a given layoutEntityId across list replacements.
     */
    override fun getItemId(position: Int): Long {
        val item = items[position]
        return Objects.hash(item.layoutEntityId).toLong()
    }

    fun setData(data: List<PanelBoardEntity>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * A fresh copy is submitted each time because AsyncListDiffer ignores a submit of the same
     * list instance it already holds.
     */
    fun setDataAsyncDiffer(newItems: List<PanelBoardEntity>){
        asyncListDiffer.submitList(newItems.toMutableList())
    }

    fun setDataDiffer(newItems: List<PanelBoardEntity>) {
        // Items match by entity equality and contents never match, so every matched position is
        // reported as changed with the new entity as payload.
        val diffCallBack = object : DiffUtil.Callback() {
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return items[oldItemPosition] == newItems[newItemPosition]
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return false
            }

            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                return newItems[newItemPosition]
            }

            override fun getOldListSize(): Int {
                return items.size
            }

            override fun getNewListSize(): Int {
                return newItems.size
            }

        }

        // The diff must be computed before items is overwritten, because this callback reads the
        // old list through items.
        val diffResult = DiffUtil.calculateDiff(diffCallBack)
        // When the adapter starts empty, the diff result is not used. setData fills items and
        // notifies at once, and a second full refresh is posted to the main thread.
        if (items.isEmpty() && newItems.isNotEmpty()) {
            setData(newItems)
            MainLooperHelper.getInstance().runOnMainThread {
                notifyDataSetChanged()
            }
            return
        }

        items.clear()
        items.addAll(newItems)

        // Dispatched after items already holds the new list, so any binding triggered by these
        // notifications reads the new entities.
        diffResult.dispatchUpdatesTo(this)
    }
}
