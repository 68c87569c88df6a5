/*
 * Records wall-clock timestamps and the first few frame headers of a lock camera video stream, and
 * shows them in a debug dialog. One shared instance keeps the state. Connection, session, render
 * and frame callbacks write to it, and each write stores only the first event until release()
 * resets it. When the LockReceiveFrameDialog view is created, the dialog registers itself as
 * receiveFrameDialog. After that, each callback pushes its new value straight into the dialog's
 * text views. The dialog reads the instance's private fields directly through `instance`.
 */
package com.drabevan.module.lock.utils

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.drabevan.external.utils.DensityUtils
import com.drabevan.module.lock.R
import com.drabevan.module.lock.entity.LockCameraFrameHeader
import com.drabevan.module.lock.entity.LockCameraVideoFrameHeader

class LockCameraTestUtils {

    companion object {
        /**
         * Created eagerly when the companion initializes. Every caller of get() and the nested
         * dialog share this one object.
         */
        private val instance = LockCameraTestUtils()

        fun get(): LockCameraTestUtils {
            return instance
        }
    }

    /**
     * Stays null until a dialog's view is created, so every callback refreshes it through a safe
     * call and does nothing before then.
     */
    private var receiveFrameDialog: LockReceiveFrameDialog? = null
    private val TAG_RECEIVE_FRAME_DIALOG = "TAG_RECEIVE_FRAME_DIALOG"

    /**
     * All times are System.currentTimeMillis values. A value of 0 means the event has not been
     * recorded, and each setter writes only while the value is still 0.
     */
    private var activityStartTime: Long = 0
    private var startConnectTime: Long = 0
    private var connectSuccessTime: Long = 0

    private var startSessionTime: Long = 0
    private var sessionSuccessTime: Long = 0

    private var firstFrameHeader: LockCameraVideoFrameHeader? = null
    private var firstFrameTime: Long = 0
    private var firstIFrameHeader: LockCameraVideoFrameHeader? = null
    private var firstIFrameTime: Long = 0
    private var firstRenderTime: Long = 0

    /**
     * Holds the first frame header received after the first render callback, not a number.
     */
    private var firstRenderFrameNo: LockCameraVideoFrameHeader? = null

    /**
     * Holds every header passed to onVideoFrameReceive, in arrival order. An empty list is how the
     * first frame is detected.
     */
    private val receivedVideoFrameHeader = ArrayList<LockCameraVideoFrameHeader>()
    /**
     * Only the first start is kept. Later calls still refresh the dialog.
     */
    fun onActivityStart() {
        if (activityStartTime == 0L) {
            activityStartTime = System.currentTimeMillis()
        }
        receiveFrameDialog?.updateActivityResumeTime()
    }

    /**
     * false stamps the attempt start and true stamps the success, each only once. Example:
     * onConnect(false) at 1000, onConnect(true) at 1500, then onConnect(false) at 2000 leaves
     * start=1000 and success=1500.
     */
    fun onConnect(success: Boolean) {
        if (success) {
            if (connectSuccessTime == 0L) {
                connectSuccessTime = System.currentTimeMillis()
            }
        } else if (startConnectTime == 0L) {
            startConnectTime = System.currentTimeMillis()
        }
        receiveFrameDialog?.updateConnectTime()
    }

    /**
     * The null check means only the first call stores the header and time and refreshes the
     * dialog. Later calls do nothing.
     */
    fun onFirstFrameGet(firstFrameHeader: LockCameraVideoFrameHeader) {
        if (this.firstFrameHeader == null) {
            this.firstFrameHeader = firstFrameHeader
            firstFrameTime = System.currentTimeMillis()
            receiveFrameDialog?.updateFirstFrame()
        }
    }

    fun onFirstIFrameGet(firstIFrameHeader: LockCameraVideoFrameHeader) {
        if (this.firstIFrameHeader == null) {
            this.firstIFrameHeader = firstIFrameHeader
            firstIFrameTime = System.currentTimeMillis()
            receiveFrameDialog?.updateFirstIFrame()
        }
    }

    fun onFirstRender() {
        if (firstRenderTime == 0L) {
            firstRenderTime = System.currentTimeMillis()
            receiveFrameDialog?.updateFirstRenderTime()
        }
    }

    /**
     * Ignored until onFirstRender has set firstRenderTime, so frames that arrive before the first
     * render never qualify.
     */
    fun onFirstRenderFrameNo(frameHeader: LockCameraVideoFrameHeader) {
        if (firstRenderTime != 0L) {
            if (this.firstRenderFrameNo == null) {
                this.firstRenderFrameNo = frameHeader
                receiveFrameDialog?.updateFirstRenderFrameNo()
            }
        }
    }

    /**
     * Same once-only rule as onConnect: false stamps the session start and true stamps the
     * success.
     */
    fun onSession(success: Boolean) {
        if (success) {
            if (sessionSuccessTime == 0L) {
                sessionSuccessTime = System.currentTimeMillis()
            }
        } else if (startSessionTime == 0L) {
            startSessionTime = System.currentTimeMillis()
        }
        receiveFrameDialog?.updateSessionTime()
    }

    /**
     * The checks run before the add, so size is 0 only on the first call. Example: frame A arrives
     * before any render, so it becomes both firstFrameHeader and firstIFrameHeader and is then
     * appended. Frame B arrives after onFirstRender, so it becomes firstRenderFrameNo.
     */
    fun onVideoFrameReceive(frameHeader: LockCameraVideoFrameHeader) {
        if (receivedVideoFrameHeader.size == 0) {
            onFirstFrameGet(frameHeader)
        }
        if (firstIFrameHeader == null) {
            onFirstIFrameGet(frameHeader)
        }
        if (firstRenderTime != 0L) {
            onFirstRenderFrameNo(frameHeader)
        }
        receivedVideoFrameHeader.add(frameHeader)
    }

    /**
     * Resets every recorded value so the next stream's first events are captured again.
     * receiveFrameDialog is not changed.
     */
    fun release() {
        receivedVideoFrameHeader.clear()
        activityStartTime = 0
        firstFrameHeader = null
        startConnectTime = 0
        connectSuccessTime = 0
        startSessionTime = 0
        sessionSuccessTime = 0
        firstFrameTime = 0
        firstIFrameHeader = null
        firstIFrameTime = 0
        firstRenderTime = 0
        firstRenderFrameNo = null
    }

    fun showReceivedFrameDialog(activity: FragmentActivity) {
        // Passes a copy of the list, so the dialog shows a snapshot. Frames received afterwards do
        // not appear in it, even after update().
        LockReceiveFrameDialog(ArrayList(receivedVideoFrameHeader)).show(activity.supportFragmentManager, TAG_RECEIVE_FRAME_DIALOG)
    }

    /**
     * With the default argument the class can be built with no arguments, as fragment re-creation
     * needs. A re-created dialog then lists no frames.
     */
    class LockReceiveFrameDialog(val frameData: ArrayList<LockCameraVideoFrameHeader> = ArrayList()) : DialogFragment() {
        private lateinit var list: ListView
        private lateinit var activity_start_time: TextView
        private lateinit var start_connect_time: TextView
        private lateinit var connect_success_time: TextView

        private lateinit var start_session_time: TextView
        private lateinit var session_success_time: TextView

        private lateinit var first_frame: TextView
        private lateinit var first_frame_time: TextView

        private lateinit var first_I_frame: TextView
        private lateinit var first_I_frame_time: TextView

        private lateinit var first_render_frame_time: TextView
        private lateinit var first_render_frame_no: TextView

        private lateinit var videoFrameAdapter: FrameDataAdapter<LockCameraVideoFrameHeader>

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Created here because it needs a Context. `!!` throws if the fragment is not
            // attached.
            videoFrameAdapter = FrameDataAdapter(context!!)
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            // No parent is passed, so the root layout's own layout params are not applied.
            return inflater.inflate(R.layout.lock_item_received_frame_data, null)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            list = view.findViewById(R.id.list)
            activity_start_time = view.findViewById(R.id.activity_start_time)
            start_connect_time = view.findViewById(R.id.start_connect_time)
            connect_success_time = view.findViewById(R.id.connect_success_time)
            start_session_time = view.findViewById(R.id.start_session_time)
            session_success_time = view.findViewById(R.id.session_success_time)
            first_frame = view.findViewById(R.id.first_frame)
            first_frame_time = view.findViewById(R.id.first_frame_time)
            first_I_frame = view.findViewById(R.id.first_I_frame)
            first_I_frame_time = view.findViewById(R.id.first_I_frame_time)
            first_render_frame_time = view.findViewById(R.id.first_render_frame_time)
            first_render_frame_no = view.findViewById(R.id.first_render_frame_no)
            // Registering here lets later callbacks update this dialog. The calls that follow fill
            // every field with the values recorded before it was shown.
            instance.receiveFrameDialog = this
            showVideoFrame()
            updateActivityResumeTime()
            updateConnectTime()
            updateSessionTime()
            updateFirstFrame()
            updateFirstIFrame()
            updateFirstRenderTime()
            updateFirstRenderFrameNo()
            view.findViewById<TextView>(R.id.close).setOnClickListener {
                dismissAllowingStateLoss()
            }
        }


        /**
         * Attaches the adapter and redraws the list from frameData.
         */
        fun showVideoFrame() {
            list.adapter = videoFrameAdapter
            videoFrameAdapter.notifyDataSetChanged()
        }

        /**
         * Redraws the list from frameData, which is the snapshot taken when the dialog was
         * created.
         */
        fun update() {
            videoFrameAdapter.notifyDataSetChanged()
        }

        fun updateActivityResumeTime() {
            activity_start_time.text = "界面开始时间：${instance.activityStartTime}"
        }

        fun updateConnectTime() {
            start_connect_time.text = "开始连接时间：${instance.startConnectTime}"
            connect_success_time.text = "连接成功时间：${instance.connectSuccessTime}"
        }

        fun updateSessionTime() {
            start_session_time.text = "开始鉴权时间：${instance.startSessionTime}"
            session_success_time.text = "鉴权成功时间：${instance.sessionSuccessTime}"
        }

        fun updateFirstFrame() {
            val gson = Gson()
            // Gson turns a null header into the text "null", which is what shows while no frame
            // has arrived.
            first_frame.text = "第一个帧数据：${gson.toJson(instance.firstFrameHeader)}"
            first_frame_time.text = "第一个帧接收时间：${instance.firstFrameTime}"
        }

        fun updateFirstIFrame() {
            val gson = Gson()
            first_I_frame.text = "第一个I帧数据：${gson.toJson(instance.firstIFrameHeader)}"
            first_I_frame_time.text = "第一个I帧接收时间：${instance.firstIFrameTime}"
        }

        fun updateFirstRenderTime() {
            first_render_frame_time.text = "第一次渲染回调时间：${instance.firstRenderTime}"
        }

        fun updateFirstRenderFrameNo() {
            val gson = Gson()
            first_render_frame_no.text = "第一次渲染回调时接收到的帧数据：${gson.toJson(instance.firstRenderFrameNo)}"
        }



        /**
         * Reads the enclosing dialog's frameData, which is why it is an inner class.
         */
        inner class FrameDataAdapter<T : LockCameraFrameHeader>(
                val context: Context) : BaseAdapter() {
            override fun getCount(): Int {
                return frameData.size
            }

            override fun getItem(position: Int): Any {
                return frameData[position]
            }

            override fun getItemId(position: Int): Long {
                return position.toLong()
            }

            /**
             * Builds a new TextView on every call with 8dp of padding converted to pixels. It
             * shows the header at that position as JSON.
             */
            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                return TextView(context).apply {
                    val padding = DensityUtils.dp2px(context, 8f)
                    setPadding(padding, padding, padding, padding)
                    text = Gson().toJson(frameData[position])
                }
            }
        }
    }
}
