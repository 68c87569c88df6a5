/*
 * A screen that lets the user pick a home or room, lists that place's devices and reports the
 * tapped device's did and model to a callback supplied by the caller. Control runs from onCreate
 * to loadRoomInfo, which fills the room spinner; picking an entry calls loadDevices, whose parsed
 * result builds the model spinner and the visible rows through refreshDeviceList. The filter map
 * and the click callback live in the companion object, so launch must set them before the activity
 * starts. dataList and list are kept index-aligned, which is how a tapped row is mapped back to
 * its device.
 */
package com.drabevan.module.simple_login

import com.evririo.aqaralife.R
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.BaseAdapter
import android.widget.Spinner
import android.widget.Toast
import com.google.gson.Gson
import com.drabevan.arms.repository.utils.RepositoryUtils
import com.drabevan.arn.common.net.RNHttpApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat

class DeviceListActivity : SingleTextListActivity() {

    /**
     * Gson targets: field names must match the JSON keys in the server response for values to be
     * filled in.
     */
    data class TempRoom(
        var roomName: String = "",
        var roomId: String = ""
    )

    data class TempHome(
        var homeName: String = "",
        var homeId: String = "",
        var rooms: ArrayList<TempRoom>
    )

    data class TempDevice(
        var did: String = "",
        var model: String = "",
        var deviceName: String = "",
        var createTime: String = ""
    )

    data class TempDeviceList(
        var devices: ArrayList<TempDevice>
    )

    data class TempHomeList(
        var homes: ArrayList<TempHome>
    )

    companion object {
        /**
         * Shared across all instances and kept after the activity closes, so a later launch
         * without launch() sees the previous values.
         */
        var filterModels: Map<String, String> = HashMap()
        var onDeviceItemClick: (String, String) -> Unit = { _: String, _: String -> }
        /**
         * Stores the filter and callback in the companion before starting the activity, since
         * onCreate and onItemClick read them from there.
         */
        fun launch(
            activity: Activity,
            filterModels: Map<String, String>,
            onDeviceItemClick: (String, String) -> Unit
        ) {
            DeviceListActivity.filterModels = filterModels
            DeviceListActivity.onDeviceItemClick = onDeviceItemClick
            activity.startActivity(Intent(activity, DeviceListActivity::class.java))
        }
    }

    @SuppressLint("SimpleDateFormat")
    private var simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    /**
     * dataList[i] is the device shown as list[i]; refreshDeviceList rebuilds both together so
     * onItemClick can index dataList by row position.
     */
    private val dataList = ArrayList<TempDevice>()
    private val list = ArrayList<String>()
    /**
     * Replaced in getListAdapter, so notifyDataSetChanged calls reach the adapter the base class
     * actually shows.
     */
    private var adapter = SingleTextAdapter(this, list)

    private var disposable = CompositeDisposable()
    private var homeList = ArrayList<TempHome>()
    private var deviceList = ArrayList<TempDevice>()

    /**
     * Spinner entry 0 means all models and maps to an empty string; entry n maps to keys[n-1]. For
     * example, a map {"m1" to "Plug"} gives entries "全部设备" and "m1(Plug)", and choosing entry 1
     * passes "m1".
     */
    private fun initDeviceFilter(
        device_map: Map<String, String>,
        callback: (String) -> Unit = {
        }
    ) {
        // Taken once as a list so the spinner order and the index used in the callback stay the
        // same.
        val keys = device_map.keys.toList()
        val sp = ArrayList<String>().apply {
            add("全部设备")
            keys.forEach {
                add(it + "(" + device_map[it] + ")")
            }
        }
        val deviceFilterAdapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_item, sp)
        deviceFilterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        val spinner = findViewById<Spinner>(R.id.device_filter)
        spinner.adapter = deviceFilterAdapter
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                if (position == 0) {
                    callback("")
                } else {
                    callback(keys[position - 1])
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }
        spinner.setSelection(0)
    }

    /**
     * Each pair is display name to id, and the spinner position indexes room_list directly, so the
     * selected entry's id is passed on.
     */
    private fun initRoomFilter(
        room_list: ArrayList<Pair<String, String>>,// name<->id
        callback: (String) -> Unit = {
        }
    ) {
        val sp = ArrayList<String>().apply {
            room_list.forEach {
                add(it.first)
            }
        }
        val roomFilterAdapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_item, sp)
        roomFilterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        val spinner = findViewById<Spinner>(R.id.room_filter)
        spinner.adapter = roomFilterAdapter
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                callback(room_list[position].second)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }
        spinner.setSelection(0)
    }

    @SuppressLint("AutoDispose")
    private fun loadDevices(room_id: String) {
        // Empties the rows and refreshes the adapter first, so the previous room's devices are not
        // shown while the new request runs.
        this.deviceList.clear()
        this.dataList.clear()
        list.clear()
        adapter.notifyDataSetChanged()
        // Clearing the composite disposes every pending request in it, including a home-list
        // request that has not finished yet.
        disposable.clear()
        disposable.add(
            RepositoryUtils.repositoryManager(this.applicationContext)
                .obtainRetrofitService(RNHttpApi::class.java).getDevices(room_id, 300, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ res ->
                    try {
                        // res.data is parsed as a TempDeviceList; a parse failure is only logged
                        // and leaves the rows empty.
                        val tempDeviceList = Gson().fromJson(res.data, TempDeviceList::class.java)
                        this.deviceList = tempDeviceList.devices
                        // Rebuilds the model spinner for the new device set and shows all devices.
                        updateDeviceInfo()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, { e ->
                })
        )
    }

    @SuppressLint("AutoDispose")
    private fun loadRoomInfo() {
        this.homeList.clear()
        disposable.add(
            RepositoryUtils.repositoryManager(this.applicationContext)
                .obtainRetrofitService(RNHttpApi::class.java).getHomeList(false, 100, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ res ->
                    try {
                        val tempHomesList = Gson().fromJson(res.data, TempHomeList::class.java)
                        this.homeList = tempHomesList.homes
                        updateHomeInfo()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, { e ->
                    e.printStackTrace()
                    Toast.makeText(this, e.message ?: e.toString(), Toast.LENGTH_SHORT).show()
                })
        )
    }

    /**
     * selected_did holds a model key, not a device id. Empty keeps every device; otherwise only
     * devices whose model equals it and appears in filterModels are kept.
     */
    private fun refreshDeviceList(selected_did: String) {
        this.list.clear()
        this.dataList.clear()

        // Devices are grouped by model, then flattened in HashMap order, so order comes only from
        // the sort below.
        val temp_map = HashMap<String, ArrayList<TempDevice>>()

        this.deviceList.forEach {
            if (selected_did.isEmpty()) {
                val t_list = temp_map[it.model] ?: ArrayList()
                val nullList = t_list.isEmpty()
                t_list.add(it)
                if (nullList) {
                    temp_map[it.model] = t_list
                }
            } else if (DeviceListActivity.filterModels.keys.contains(it.model) && it.model == selected_did) {
                val t_list = temp_map[it.model] ?: ArrayList()
                val nullList = t_list.isEmpty()
                t_list.add(it)
                if (nullList) {
                    temp_map[it.model] = t_list
                }
            }

        }
        temp_map.forEach {
            if (it.value.isNotEmpty()) {
                it.value.forEach { foreach_i ->
                    this.dataList.add(foreach_i)
                }
            }
        }
        if (this.dataList.size > 1) {
            // createTime is compared as a string, so newest-first holds only while the timestamps
            // have the same number of digits.
            this.dataList.sortByDescending { i -> i.createTime }
        }
        this.dataList.forEach {
            val device_name = it.deviceName
            val device_did = it.did
            // createTime is read as epoch milliseconds; simpleFormat returns a string for any
            // non-null value, so the "-" fallback is reached only on null.
            val update_time = simpleFormat(it.createTime.toLong()) ?: "-"
            list.add(getString(R.string.dev_item, device_name, device_did, update_time))
        }
        runOnUiThread {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Returns null for a null time; otherwise formats it with the yyyy-MM-dd HH:mm:ss pattern.
     */
    private fun simpleFormat(time: Long?): String? {
        if (time == null) {
            return null
        }
        return simpleDateFormat.format(time)
    }

    private fun updateDeviceInfo() {
        initDeviceFilter(DeviceListActivity.filterModels, { did -> refreshDeviceList(did) })
        refreshDeviceList("")
    }

    /**
     * Each home is listed before its rooms, for example "Home" then "Home-Kitchen". Picking a home
     * passes its homeId to loadDevices, picking a room passes its roomId.
     */
    private fun updateHomeInfo() {
        val list = ArrayList<Pair<String, String>>().apply {
            homeList.forEach {
                this.add(it.homeName to it.homeId)
                it.rooms.forEach { room ->
                    this.add(it.homeName + "-" + room.roomName to room.roomId)
                }
            }
        }
        initRoomFilter(list, { roomId -> this.loadDevices(roomId) })
    }

    /**
     * Builds a new adapter over the shared list and keeps it in the field so later refreshes reach
     * the one on screen.
     */
    override fun getListAdapter(): BaseAdapter {
        val tempAdapter = SingleTextAdapter(this@DeviceListActivity, list)
        adapter = tempAdapter
        return adapter
    }

    @SuppressLint("AutoDispose")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The room spinner, and through it the device list, is filled only after this request
        // returns.
        this.loadRoomInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the pending requests so their callbacks do not run after the activity is gone.
        disposable.dispose()
    }

    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        super.onItemClick(parent, view, position, id)
        // Relies on dataList being in the same order as the rows in list.
        this@DeviceListActivity.dataList[position].let {
            DeviceListActivity.onDeviceItemClick(it.did, it.model)
        }
    }
}
