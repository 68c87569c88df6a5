/*
 * Builds the route table for the "position" group. loadInto fills a caller's map with one
 * RouteMeta for each screen or service, keyed by the path that a caller navigates with. Most
 * entries are fragments. Two are activities, and these also carry a map from extra names to type
 * codes. Two are providers, meaning services rather than screens. Every entry shares group
 * "position", priority -1 and the same Int.MIN_VALUE extra. Each key is put once, so calling
 * loadInto again only rewrites the same values.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.drabevan.module.position.PositionService
import com.drabevan.module.position.PositionSupportService
import com.drabevan.module.position.ui.FaceActivity
import com.drabevan.module.position.ui.PositionActivity
import com.drabevan.module.position.ui.PositionFragment
import com.drabevan.module.position.ui.fragment.address.AddressListFragment
import com.drabevan.module.position.ui.fragment.face.AddFaceFragment
import com.drabevan.module.position.ui.fragment.face.FaceManagerFragment
import com.drabevan.module.position.ui.fragment.face.FaceStatusFragment
import com.drabevan.module.position.ui.fragment.face.RemoveFaceFragment
import com.drabevan.module.position.ui.fragment.face.SyncDeviceFragment
import com.drabevan.module.position.ui.fragment.home.CreateNewHomeFragment
import com.drabevan.module.position.ui.fragment.home.HomeManagerFragment
import com.drabevan.module.position.ui.fragment.home.HomeSettingFragment
import com.drabevan.module.position.ui.fragment.room.ChangeRoomFragment
import com.drabevan.module.position.ui.fragment.room.CreateNewRoomFragment
import com.drabevan.module.position.ui.fragment.room.LabelsFragment
import com.drabevan.module.position.ui.fragment.room.RoomManagerFragment
import com.drabevan.module.position.ui.fragment.room.RoomSettingFragment
import com.drabevan.module.position.ui.fragment.share.InviteMemberFragment
import com.drabevan.module.position.ui.fragment.share.MemberAgreedFragment
import com.drabevan.module.position.ui.fragment.share.MemberManagerFragment
import com.drabevan.module.position.ui.fragment.share.MemberWaitingAgreeFragment
import com.drabevan.module.position.ui.fragment.wallpaper.WallpaperSettingFragment
import com.drabevan.module.position.ui.fragment.zone.TimeZoneFragment

/**
 * Holds no state of its own and only writes into the map it is given, so one instance can load the
 * group any number of times.
 */
public open class `ARouter$$Group$$position` : IRouteGroup {
  /**
   * atlas is a non-null Kotlin parameter, so a Java caller passing null fails before any entry is
   * added. Keys keep their mixed case while the stored path is lower-cased: key
   * "/position/AddFaceFragment" holds path "/position/addfacefragment", so a map lookup must use
   * the key's exact spelling.
   */
  override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
    atlas["/position/AddFaceFragment"] = RouteMeta.build(RouteType.FRAGMENT, AddFaceFragment::class.java, "/position/addfacefragment", "position", null, -1, Int.MIN_VALUE)
    // The key says AddNewHome but the destination is CreateNewHomeFragment, so navigating to
    // "/position/AddNewHomeFragment" opens CreateNewHomeFragment. No key in this group uses that
    // class's own name.
    atlas["/position/AddNewHomeFragment"] = RouteMeta.build(RouteType.FRAGMENT, CreateNewHomeFragment::class.java, "/position/addnewhomefragment", "position", null, -1, Int.MIN_VALUE)
    atlas["/position/AddressListFragment"] = RouteMeta.build(RouteType.FRAGMENT, AddressListFragment::class.java, "/position/addresslistfragment", "position", null, -1, Int.MIN_VALUE)
    atlas["/position/ChangeRoomFragment"] = RouteMeta.build(RouteType.FRAGMENT, ChangeRoomFragment::class.java, "/position/changeroomfragment", "position", null, -1, Int.MIN_VALUE)
    atlas["/position/CreateNewRoomFragment"] = RouteMeta.build(RouteType.FRAGMENT, CreateNewRoomFragment::class.java, "/position/createnewroomfragment", "position", null, -1, Int.MIN_VALUE)
    // This map lists the parameter names FaceActivity accepts, with the library's type code for
    // each. When the route is reached through a URI, query parameters with these names are
    // converted by their code before they go into the extras. Here device_id and homeId share code
    // 8 and are converted alike, while jump_source uses 3.
    atlas["/position/FaceActivity"] = RouteMeta.build(RouteType.ACTIVITY, FaceActivity::class.java, "/position/faceactivity", "position", object : HashMap<String, Int>() {
      init {
        put("device_id", 8)
        put("jump_source", 3)
        put("homeId", 8)
      }
    }, -1, Int.MIN_VALUE)
    // A fragment tied to an activity is keyed by the activity's path plus "/fragment".
    // "/position/FaceActivity/fragment" therefore differs from "/position/FaceActivity", and both
    // entries live side by side in the map.
    atlas["/position/FaceActivity/fragment"] = RouteMeta.build(RouteType.FRAGMENT, FaceManagerFragment::class.java, "/position/faceactivity/fragment", "position", null, -1, Int.MIN_VALUE)
    atlas["/position/FaceStatusFragment"] = RouteMeta.build(RouteType.FRAGMENT, FaceStatusFragment::class.java, "/position/facestatusfragment", "position", null, -1, Int.MIN_VALUE)
    atlas["/position/HomeManagerFragment"] = RouteMeta.build(RouteType.FRAGMENT, HomeManagerFragment::class.java, "/position/homemanagerfragment", "position", null, -1, Int.MIN_VALUE)
    atlas["/position/HomeSettingFragment"] = RouteMeta.build(RouteType.FRAGMENT, HomeSettingFragment::class.java, "/position/homesettingfragment", "position", null, -1, Int.MIN_VALUE)
    // A PROVIDER entry: the library creates PositionService as a service instead of showing it.
    // Note that the key "/position/IPosition" resolves to the class PositionService.
    atlas["/position/IPosition"] = RouteMeta.build(RouteType.PROVIDER, PositionService::class.java, "/position/iposition", "position", null, -1, Int.MIN_VALUE)
    atlas["/position/InviteMemberFragment"] = RouteMeta.build(RouteType.FRAGMENT, InviteMemberFragment::class.java, "/position/invitememberfragment", "position", null, -1, Int.MIN_VALUE)
    atlas["/position/LabelsFragment"] = RouteMeta.build(RouteType.FRAGMENT, LabelsFragment::class.java, "/position/labelsfragment", "position", null, -1, Int.MIN_VALUE)
    atlas["/position/MemberAgreedFragment"] = RouteMeta.build(RouteType.FRAGMENT, MemberAgreedFragment::class.java, "/position/memberagreedfragment", "position", null, -1, Int.MIN_VALUE)
    atlas["/position/MemberManagerFragment"] = RouteMeta.build(RouteType.FRAGMENT, MemberManagerFragment::class.java, "/position/membermanagerfragment", "position", null, -1, Int.MIN_VALUE)
    atlas["/position/MemberWaitingAgreeFragment"] = RouteMeta.build(RouteType.FRAGMENT, MemberWaitingAgreeFragment::class.java, "/position/memberwaitingagreefragment", "position", null, -1, Int.MIN_VALUE)
    // extra_path takes code 8, the same code as FaceActivity's device_id, while router_is_tablet
    // takes code 0. These two URI parameters are therefore converted differently.
    atlas["/position/PositionActivity"] = RouteMeta.build(RouteType.ACTIVITY, PositionActivity::class.java, "/position/positionactivity", "position", object : HashMap<String, Int>() {
      init {
        put("extra_path", 8)
        put("router_is_tablet", 0)
      }
    }, -1, Int.MIN_VALUE)
    // PositionFragment follows the same "/fragment" suffix rule under PositionActivity's path.
    atlas["/position/PositionActivity/fragment"] = RouteMeta.build(RouteType.FRAGMENT, PositionFragment::class.java, "/position/positionactivity/fragment", "position", null, -1, Int.MIN_VALUE)
    // The second provider in this group; its key keeps the class name's casing while its stored
    // path is lower-cased.
    atlas["/position/PositionSupportService"] = RouteMeta.build(RouteType.PROVIDER, PositionSupportService::class.java, "/position/positionsupportservice", "position", null, -1, Int.MIN_VALUE)
    atlas["/position/RemoveFaceFragment"] = RouteMeta.build(RouteType.FRAGMENT, RemoveFaceFragment::class.java, "/position/removefacefragment", "position", null, -1, Int.MIN_VALUE)
    atlas["/position/RoomManagerFragment"] = RouteMeta.build(RouteType.FRAGMENT, RoomManagerFragment::class.java, "/position/roommanagerfragment", "position", null, -1, Int.MIN_VALUE)
    atlas["/position/RoomSettingFragment"] = RouteMeta.build(RouteType.FRAGMENT, RoomSettingFragment::class.java, "/position/roomsettingfragment", "position", null, -1, Int.MIN_VALUE)
    atlas["/position/SyncDeviceFragment"] = RouteMeta.build(RouteType.FRAGMENT, SyncDeviceFragment::class.java, "/position/syncdevicefragment", "position", null, -1, Int.MIN_VALUE)
    atlas["/position/TimeZoneFragment"] = RouteMeta.build(RouteType.FRAGMENT, TimeZoneFragment::class.java, "/position/timezonefragment", "position", null, -1, Int.MIN_VALUE)
    // The last entry; since no key repeats, the order of these puts does not change the resulting
    // map.
    atlas["/position/WallpaperSettingFragment"] = RouteMeta.build(RouteType.FRAGMENT, WallpaperSettingFragment::class.java, "/position/wallpapersettingfragment", "position", null, -1, Int.MIN_VALUE)
  }
}
