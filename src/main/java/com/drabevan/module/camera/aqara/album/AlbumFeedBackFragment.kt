/*
 * Shows a feedback form for one gallery item. The fragment reads the item, device id and model
 * from its arguments, then asks FeedbackViewModel for any feedback already saved for the item and
 * for the list of feedback types. It turns the types into checkable rows followed by one
 * description row. Both results meet in updateAdapterList, which marks the saved type and copies
 * the saved description into the shared list. The commit button sends the first checked type and
 * the description, and when saved feedback exists a recall button removes it instead.
 */
package com.drabevan.module.camera.aqara.album

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.evririo.aqara.common.ui.loading.LoadingDialog
import com.drabevan.module.camera.R
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.aqara.album.entity.AlbumFeedbackDesEntity
import com.drabevan.module.camera.aqara.album.entity.AlbumFeedbackRespondEntity
import com.drabevan.module.camera.aqara.album.entity.AlbumFeedbackTypeEntity
import com.drabevan.module.camera.aqara.album.entity.AqaraFeedbackDescItemEntity
import com.drabevan.module.camera.aqara.album.entity.AqaraFeedbackTypeItemEntity
import com.drabevan.module.camera.aqara.album.entity.ItemEntity
import com.drabevan.module.camera.base.ui.BaseBackStackFragment
import com.drabevan.module.camera.utils.JumpToPageUtil

import org.jetbrains.anko.sdk27.coroutines.onClick

@Deprecated("替换成H5")
class AlbumFeedBackFragment : BaseBackStackFragment() {
    /**
     * Backing rows for the adapter: one type row per server entry, then a single description row
     * at the end. The rows are built only once, so retries or repeated emissions do not duplicate
     * them.
     */
    private val list: MutableList<ItemEntity<*>> = ArrayList()
    private lateinit var loadingDialog: LoadingDialog
    private lateinit var albumFeedbackListAdapter: AlbumFeedbackListAdapter
    private val feedbackViewModel: FeedbackViewModel by viewModels()

    /**
     * The item the feedback is about. When the arguments carry none, no query, type fetch or
     * submit is started.
     */
    private var mCurGalleryData: GalleryData? = null
    /**
     * The last saved feedback from the view model. A non-empty feedbackId means feedback was
     * already sent and switches the screen to recall mode.
     */
    private var feedbackRespondEntity: AlbumFeedbackRespondEntity? = null
    /**
     * Stays empty when the arguments lack the key, and is passed to feedbackViewModel.init as it
     * is.
     */
    private var did: String = ""
    private var model: String = ""

    override fun immersionBarEnabled(): Boolean = false

    override fun getResLayoutId(): Int {
        return R.layout.fragment_feedback
    }

    override fun initData(bundle: Bundle?) {
        arguments?.run {
            mCurGalleryData = getParcelable(KEY_CUR_PLAY_ITEM)
            getString(KEY_DID)?.let { did = it }
            getString(KEY_DEVICE_MODEL)?.let { model = it }
        }
        // init runs before any query, so the requests that follow have the device id and model.
        feedbackViewModel.init(did, model)
        mCurGalleryData?.run {
            feedbackViewModel.queryFeedback(videoType, triggerTime)
        }
        // On success the screen is popped. A failure that is not an API error shows no message.
        feedbackViewModel.createFeedbackApiRespondLiveData.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                Toast.makeText(context, R.string.aqara_thanks_feedback, Toast.LENGTH_SHORT).show()
                pop()
            } else if (it.isApiError) {
                Toast.makeText(context, R.string.aqara_request_exception, Toast.LENGTH_SHORT).show()
            }
        }
        feedbackViewModel.removeFeedbackApiRespondLiveData.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                Toast.makeText(context, R.string.aqara_cancel_feedback_success, Toast.LENGTH_SHORT)
                    .show()
                pop()
            } else if (it.isApiError) {
                Toast.makeText(context, R.string.aqara_request_exception, Toast.LENGTH_SHORT).show()
            }
        }
        // Saved feedback may arrive before or after the type list. Either way, updateAdapterList
        // applies it to whatever rows exist at that moment.
        feedbackViewModel.feedbackLiveData.observe(viewLifecycleOwner) {
            feedbackRespondEntity = it
            updateViewVisibility()
            updateAdapterList()
        }
        feedbackViewModel.feedbackTypeListLiveData.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                requireView().findViewById<LinearLayout>(R.id.ll_retry_view).visibility = View.GONE

                // A null message keeps a null label, and a null feedbackType becomes 0. Example:
                // two types from the server give three rows, the last being an empty description
                // row marked editable.
                if (list.isEmpty()) {
                    it.data?.data?.let { typeList ->
                        typeList.forEach { data ->
                            list.add(
                                AqaraFeedbackTypeItemEntity(
                                    AlbumFeedbackTypeEntity(
                                        data?.message,
                                        false,
                                        data?.feedbackType ?: 0
                                    )
                                )
                            )
                        }
                        list.add(
                            AqaraFeedbackDescItemEntity(
                                AlbumFeedbackDesEntity(
                                    "",
                                    true
                                )
                            )
                        )
                    }
                }
            } else if (it.isError) {
                // A failed fetch shows the retry view, and the retry button calls
                // queryFeedbackTypeList again.
                requireView().findViewById<LinearLayout>(R.id.ll_retry_view).visibility =
                    View.VISIBLE
            }
            // Runs for both outcomes, so the commit button state is refreshed even when no rows
            // were added.
            updateAdapterList()
        }
        mCurGalleryData?.run {
            feedbackViewModel.queryFeedbackTypeList(videoType)
        }
        feedbackViewModel.queryPrivateUrl()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingDialog = LoadingDialog.newInstance(context)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        setTitle(getString(R.string.aqara_feedback))
        // Takes the first checked type row, or -1 when none is checked, and the text of the last
        // description row. Example: type rows 1, 2 and 3 with 2 and 3 checked submit type 2.
        requireView().findViewById<TextView>(R.id.tv_commit).onClick {
            var type = -1
            var desc = ""
            list.forEach {
                (it.userData as? AlbumFeedbackTypeEntity)?.run {
                    if (type == -1 && isChecked) {
                        type = this.type
                    }
                }
                (it.userData as? AlbumFeedbackDesEntity)?.run {
                    desc = this.desc
                }
            }
            // The whole gallery item is serialized to JSON with Gson and sent along with its video
            // type and trigger time.
            mCurGalleryData?.run {
                feedbackViewModel.createFeedback(
                    videoType,
                    triggerTime,
                    type,
                    desc,
                    mCurGalleryData?.run { Gson().newBuilder().create().toJson(this) }
                        ?: ""
                )
            }
        }
        requireView().findViewById<TextView>(R.id.tv_recall).setOnClickListener {
            // Does nothing until saved feedback with an id has loaded.
            feedbackRespondEntity?.feedbackId?.let { feedbackId ->
                feedbackViewModel.removeFeedback(feedbackId)
            }
        }
        requireView().findViewById<Button>(R.id.btn_feedback_retry).setOnClickListener {
            mCurGalleryData?.run {
                feedbackViewModel.queryFeedbackTypeList(videoType)
            }
        }
        albumFeedbackListAdapter = AlbumFeedbackListAdapter(
            onItemClick = { currentItem: ItemEntity<*>, _: Int, isLongClick: Boolean ->
                if (isLongClick) {
                    // A long click clears the selection on every other row and redraws all rows,
                    // so at most one row stays selected afterwards.
                    list.forEach {
                        if (it != currentItem) {
                            it.isSelected = false
                        }
                    }
                    albumFeedbackListAdapter.notifyItemRangeChanged(
                        0,
                        albumFeedbackListAdapter.itemCount
                    )
                }
                updateCommitBtnVisibility()
            },
            onDataChanged = { item: ItemEntity<*>, i: Int ->
            }
        )
        albumFeedbackListAdapter.albumFeedbackDescItemProvider.onPrivateUrlClickListener = View.OnClickListener {
            // Opens the device private page only when the view model holds a non-empty URL, which
            // queryPrivateUrl in initData loads.
            if (feedbackViewModel.devicePrivateUrl.isNullOrEmpty().not()) {
                feedbackViewModel.devicePrivateUrl?.let { it1 ->
                    JumpToPageUtil.jumpToDevicePrivatePage(
                        it1
                    )
                }
            }
        }
        // Sets select mode on the new adapter before it is attached to the RecyclerView.
        updateViewVisibility()
        recyclerView.adapter = albumFeedbackListAdapter
    }

    /**
     * Merges saved feedback into the rows. The type row whose type equals the saved feedbackType
     * is checked. The description row takes the saved text and is editable only when the saved
     * feedbackId is null or empty. Checks are only ever added here, never cleared. With no saved
     * feedback the rows are left unchanged, and an empty list is never given to the adapter.
     */
    fun updateAdapterList() {
        if (list.isNotEmpty()) {
            feedbackRespondEntity?.run {
                list.forEach { item: ItemEntity<*> ->
                    if (item is AqaraFeedbackTypeItemEntity) {
                        if (feedbackRespondEntity?.feedbackType == (item.userData as? AlbumFeedbackTypeEntity)?.type) {
                            (item.userData as? AlbumFeedbackTypeEntity)?.isChecked = true
                        }
                    } else if (item is AqaraFeedbackDescItemEntity) {
                        (item.userData as? AlbumFeedbackDesEntity)?.run {
                            // A null feedbackId counts as editable, the same as an empty one.
                            editable = feedbackRespondEntity?.feedbackId?.isEmpty() ?: true
                        }
                        feedbackRespondEntity?.desc?.run {
                            (item.userData as? AlbumFeedbackDesEntity)?.desc = this
                        }
                    }
                }
            }
            // Hands over the shared list even when only flags inside its rows changed.
            albumFeedbackListAdapter.setNewInstance(list)
        }
        updateCommitBtnVisibility()
    }

    /**
     * Enables commit when any type row is checked. A description alone never enables it.
     */
    fun updateCommitBtnVisibility() {
        var commitBtnVisibility = false
        list.forEach {
            if ((it.userData as? AlbumFeedbackTypeEntity) != null && (it.userData as AlbumFeedbackTypeEntity).isChecked) {
                commitBtnVisibility = true
            }
        }
        requireView().findViewById<View>(R.id.tv_commit).isEnabled = commitBtnVisibility
    }

    /**
     * Switches to recall mode when saved feedback has a non-empty id: recall is shown, commit is
     * hidden and select mode is off. The early return skips the default branch below. In every
     * other case, including when there is no feedback, commit is shown and select mode is on. This
     * method needs albumFeedbackListAdapter to be assigned, so it must not run before
     * onViewCreated.
     */
    fun updateViewVisibility() {
        feedbackRespondEntity?.run {
            feedbackId?.run {
                if (isNotEmpty()) {
                    requireView().findViewById<View>(R.id.tv_recall).visibility =
                        View.VISIBLE
                    requireView().findViewById<View>(R.id.tv_commit).visibility = View.GONE
                    albumFeedbackListAdapter.notifyChangeToSelectMode(false)
                    return
                }
            }
        }
        requireView().findViewById<View>(R.id.tv_recall).visibility = View.GONE
        requireView().findViewById<View>(R.id.tv_commit).visibility = View.VISIBLE
        albumFeedbackListAdapter.notifyChangeToSelectMode(true)
    }

    companion object {
        private val KEY_CUR_PLAY_ITEM = "CurrentPlayItem"
        private val KEY_DID = "Did"
        private val KEY_DEVICE_MODEL = "Model"
        /**
         * Builds the fragment and puts the item, device id and model into its arguments under the
         * keys that initData reads back.
         */
        fun newInstance(
            curData: GalleryData,
            did: String,
            model: String
        ): AlbumFeedBackFragment {
            val fragment = AlbumFeedBackFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_CUR_PLAY_ITEM, curData)
            bundle.putString(KEY_DID, did)
            bundle.putString(KEY_DEVICE_MODEL, model)
            fragment.arguments = bundle
            return fragment
        }
    }
}
