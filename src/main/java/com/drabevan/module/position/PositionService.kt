/*
 * Opens the position module's screens for other modules, found by ARouter under the route path on
 * the class. Each method either builds a fragment through ARouter and returns it, or starts an
 * activity. Most of those activity calls go to PositionActivity, which gets an "extra_path" extra
 * naming the fragment to host. Calls that report a chosen or newly created room register a
 * one-shot observer on a LiveEventBus channel right after navigating. When no home is passed in,
 * the current home from PositionHelper is used. Missing input makes the fragment getters throw,
 * while most launchers log it and return.
 */
package com.drabevan.module.position

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.api.position.IPosition
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.model.entity.request.AddressParams
import com.drabevan.module.position.model.entity.result.Level
import com.drabevan.module.position.model.manager.PositionHelper
import com.evririo.aqara.service.bean.HomeEntity
import com.evririo.aqara.service.bean.RoomsEntity
import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/position/IPosition")
class PositionService : IPosition {

    /**
     * The fragment is built with "did" and "curPos", and the "select_room" observer is registered
     * before the caller has shown it. The callback fires once, on the next value posted to that
     * channel.
     */
    override fun getChangeRoomFragment(did: String, curPos: String, result: (RoomsEntity) -> Unit): ISupportFragment {
        val bundle = Bundle()
        bundle.putString("did", did) // 设备id
        bundle.putString("curPos", curPos) // 当上位置
        // The `as` cast needs the route to resolve to an ISupportFragment; a null or any other
        // result makes it throw.
        val fragment = ARouter.getInstance().build("/position/ChangeRoomFragment")
            .with(bundle).navigation() as ISupportFragment
        observerSelectRoom(result)
        return fragment
    }

    /**
     * A null or blank deviceId throws instead of returning. "jump_source" is 1 here, matching
     * goFaceManagementByDeviceId, while the position-based entry sends 2. The home id is the
     * current position's value at call time.
     */
    override fun getFaceManagementFragmentByDeviceId(deviceId: String?, deviceModel: String?, modeValue: Int, isInBindFace: Boolean): ISupportFragment {
        if (deviceId.isNullOrBlank()) {
            throw IllegalArgumentException("device id must not be null")
        } else {
            return ARouter.getInstance().build("/position/FaceActivity/fragment")
                .withInt("jump_source", 1)
                .withString("homeId", PositionHelper.getInstance().currentPosition.value)
                .withString("device_id", deviceId)
                .withString("model", deviceModel)
                .withBoolean("edit_mode", isInBindFace)
                .withInt("tab_index", modeValue)
                .navigation() as ISupportFragment
        }
    }

    /**
     * The passed home wins over the current one. If both are null, the call logs and then throws,
     * so callers must handle IllegalArgumentException.
     */
    override fun getHomeSettingFragment(home: HomeEntity?): ISupportFragment {
        val homeEntity = home ?: PositionHelper.getInstance().currentHome

        if (homeEntity == null) {
            Logs.d("go home setting home entity is null")
            throw IllegalArgumentException("go home setting home entity is null")
        } else {
            val bundle = Bundle()
            bundle.putParcelable("extra_home", homeEntity)
            wrapParams(bundle)
            return ARouter.getInstance()
                .build("/position/HomeSettingFragment")
                .with(bundle)
                .navigation() as ISupportFragment
        }
    }

    /**
     * Same extras as getChangeRoomFragment, but PositionActivity hosts the fragment, and the room
     * still comes back through the "select_room" channel.
     */
    override fun goChangeRoom(did: String, curPos: String, result: (RoomsEntity) -> Unit) {
        val bundle = Bundle()
        bundle.putString("did", did) // 设备id
        bundle.putString("curPos", curPos) // 当上位置
        bundle.putString("extra_path", "/position/ChangeRoomFragment")
        ARouter.getInstance().build("/position/PositionActivity").with(bundle).navigation()
        observerSelectRoom(result)
    }

    /**
     * No "did" is sent; "withHome" set to true is the only extra that tells this entry apart from
     * goChangeRoom.
     */
    override fun goChangeRoomWithHome(curPos: String, result: (RoomsEntity) -> Unit) {
        val bundle = Bundle()
        bundle.putString("curPos", curPos) // 当上位置
        bundle.putBoolean("withHome", true)
        bundle.putString("extra_path", "/position/ChangeRoomFragment")
        ARouter.getInstance().build("/position/PositionActivity").with(bundle).navigation()
        observerSelectRoom(result)
    }

    /**
     * Uses the "create_new_room" channel, not "select_room", so the callback only sees rooms
     * posted by the create flow.
     */
    override fun goCreateNewRoom(homeEntity: HomeEntity, result: (RoomsEntity) -> Unit) {
        ARouter.getInstance().build("/position/PositionActivity").apply {
            withString("extra_path", "/position/CreateNewRoomFragment")
            withParcelable("extra_home", homeEntity)
        }.navigation()
        observerCreateNewRoom(result)
    }

    /**
     * Unlike getFaceManagementFragmentByDeviceId, a blank id is only logged and nothing opens.
     */
    override fun goFaceManagementByDeviceId(deviceId: String?, deviceModel: String?) {
        if (deviceId.isNullOrBlank()) {
            Logs.e("device id must not be null")
        } else {
            ARouter.getInstance().build("/position/FaceActivity")
                .withInt("jump_source", 1)
                .withString("homeId", PositionHelper.getInstance().currentPosition.value)
                .withString("device_id", deviceId)
                .withString("model", deviceModel)
                .navigation()
        }
    }

    /**
     * The position id is sent under the "homeId" key, with jump_source 2.
     */
    override fun goFaceManagementByPositionId(positionId: String?) {
        if (positionId.isNullOrBlank()) {
            Logs.e("position id must not be null")
        } else {
            ARouter.getInstance().build("/position/FaceActivity")
                .withString("homeId", positionId)
                .withInt("jump_source", 2)
                .navigation()
        }
    }

    override fun goHomeManager() {
        ARouter.getInstance().build("/position/PositionActivity")
            .withString("extra_path", "/position/HomeManagerFragment")
            .navigation()
    }

    /**
     * With neither a passed nor a current home, this returns silently after a debug log. It does
     * not throw as getHomeSettingFragment does.
     */
    override fun goHomeSetting(entity: HomeEntity?) {
        val home = entity ?: PositionHelper.getInstance().currentHome

        if (home == null) {
            Logs.d("go home setting home entity is null")
            return
        } else {
            ARouter.getInstance().build("/position/PositionActivity")
                .withString("extra_path", "/position/HomeSettingFragment")
                .withBoolean("router_fragment_is_root", true)
                .withParcelable("extra_home", home).navigation()
        }
    }

    /**
     * An empty string is logged and ignored; otherwise the JSON is parsed into a HomeEntity and
     * passed as "extra_home".
     */
    override fun goRoomManager(homeJson: String) {
        if (TextUtils.isEmpty(homeJson)) {
            Logs.e("goRoomManager", "home json is empty")
            return
        }
        val bundle = Bundle().apply {
            putString("extra_path", "/position/RoomManagerFragment")
            putParcelable("extra_home", homeJson.toBean(HomeEntity::class.java))
        }
        ARouter.getInstance().build("/position/PositionActivity").with(bundle).navigation()
    }

    /**
     * The home may fall back to the current one, but the room has no fallback. Note that the
     * extras here are keyed "extra_room_info" and "extra_home_info", not "extra_home".
     */
    override fun goRoomSetting(homeEntity: HomeEntity?, roomsEntity: RoomsEntity?) {
        val home = homeEntity ?: PositionHelper.getInstance().currentHome
        if (home == null) {
            Logs.e("go home setting home entity is null")
            return
        }
        if (roomsEntity == null) {
            Logs.e("go room setting rooms entity is null")
            return
        }
        ARouter.getInstance().build("/position/PositionActivity")
            .withString("extra_path", "/position/RoomSettingFragment")
            .withParcelable("extra_room_info", roomsEntity)
            .withParcelable("extra_home_info", home).navigation()
    }

    override fun init(context: Context?) {
        // nothing
    }

    /**
     * observeForever is not tied to any lifecycle, so the observer removes itself after its first
     * value. Each call adds its own observer. If nothing is ever posted, the observer and its
     * callback stay registered.
     */
    private fun observerCreateNewRoom(result: (RoomsEntity) -> Unit) {
        LiveEventBus.get("create_new_room", RoomsEntity::class.java).observeForever(object : Observer<RoomsEntity> {
            override fun onChanged(t: RoomsEntity) {
                result(t)
                // `this` is the anonymous observer object, which is why an object expression is
                // used instead of a lambda.
                LiveEventBus.get("create_new_room", RoomsEntity::class.java).removeObserver(this)
            }
        })
    }

    /**
     * Works like observerCreateNewRoom but on "select_room". It is shared by the three change-room
     * entry points.
     */
    private fun observerSelectRoom(result: (RoomsEntity) -> Unit) {
        LiveEventBus.get("select_room", RoomsEntity::class.java).observeForever(object : Observer<RoomsEntity> {
            override fun onChanged(t: RoomsEntity) {
                result(t)
                LiveEventBus.get("select_room", RoomsEntity::class.java).removeObserver(this)
            }
        })
    }

    /**
     * Acts only when no "extra_address_params" is present yet and "extra_path" equals the
     * AddressListFragment route. In that case it gathers the loose extras, with defaults, into one
     * AddressParams stored back in the same bundle. Existing params are never overwritten, so a
     * second call changes nothing.
     */
    private fun wrapParams(arguments: Bundle?) {
        if (arguments == null) return
        val params = arguments.getSerializable("extra_address_params")
        if (params == null) {
            val path = arguments.getString("extra_path", "")
            if (TextUtils.equals(path, "/position/AddressListFragment")) {
                // The title defaults to the localized global-region string from the app context.
                val title = arguments.getString("extra_title", app.getString(R.string.home_global_region))
                val targetClassName = arguments.getString("extra_target_class_name", "")
                val isShowHeader = arguments.getBoolean("extra_is_show_header", true)
                val locationType = arguments.getString("extra_location_type", "")
                val setLocationType = arguments.getString("extra_set_location_type", "")
                val setLastSelectedAddress = arguments.getString("extra_set_last_selected_address", "")
                val locationId = arguments.getString("extra_location_id", "")
                val locationLevel = arguments.getInt("extra_location_level", 0)
                val isNeedCountry = arguments.getBoolean("extra_is_need_country", false)
                val useType = arguments.getString("extra_use_type", "type_normal")
                val itemIndex = arguments.getInt("extra_item_index", -1)
                // The stored integer level (default 0) is turned into a Level through
                // Level.DEFAULT.getLevel.
                val level = Level.DEFAULT.getLevel(locationLevel)

                // The arguments are positional and must stay in the order of AddressParams'
                // constructor.
                arguments.putSerializable("extra_address_params", AddressParams(
                    title,
                    targetClassName,
                    isShowHeader,
                    locationType,
                    setLocationType,
                    setLastSelectedAddress,
                    locationId,
                    level,
                    isNeedCountry,
                    useType,
                    itemIndex
                ))
            }
        }
    }
}
