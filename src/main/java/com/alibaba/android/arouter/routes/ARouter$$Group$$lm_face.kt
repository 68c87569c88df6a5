/*
 * Registers the seven routes of the lm_face group, one activity and six fragments, by putting a
 * RouteMeta per path into the router's map. Most entries also carry a map from parameter name to
 * an integer kind code, which the router keeps with the route for filling in that destination's
 * parameters. The map keys keep their mixed case, while each RouteMeta stores the path fully
 * lower-cased.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.drabevan.module.facemanager.ui.FaceActivity
import com.drabevan.module.facemanager.ui.fragment.face.AddFaceFragment
import com.drabevan.module.facemanager.ui.fragment.face.FaceManagerFragment
import com.drabevan.module.facemanager.ui.fragment.face.FaceRecognitionSupportFragment
import com.drabevan.module.facemanager.ui.fragment.face.FaceStatusFragment
import com.drabevan.module.facemanager.ui.fragment.face.FamilyFaceManagerFragment
import com.drabevan.module.facemanager.ui.fragment.face.RemoveFaceFragment
import com.drabevan.module.facemanager.ui.fragment.face.SyncDeviceFragment

open class `ARouter$$Group$$lm_face` : IRouteGroup {
    override fun loadInto(map: MutableMap<String, RouteMeta>) {
        // The parameter map is an anonymous HashMap subclass filled in its init block, so each
        // call of loadInto builds a fresh map. The names in it must match the destination's
        // parameter names character for character.
        map.put("/lm_face/AddFaceFragment", RouteMeta.build(RouteType.FRAGMENT, AddFaceFragment::class.java, "/lm_face/addfacefragment", "lm_face", object : HashMap<String, Int>() {
            init {
                put("device_id", 8)
                put("homeId", 8)
            }
        }, -1, Int.MIN_VALUE))
        map.put("/lm_face/FaceActivity", RouteMeta.build(RouteType.ACTIVITY, FaceActivity::class.java, "/lm_face/faceactivity", "lm_face", null, -1, Int.MIN_VALUE))
        // This fragment route nests under the activity path, and a further level at
        // FaceActivity/fragment/fragment follows. The three paths differ only by their suffixes,
        // so each needs its own exact key.
        map.put("/lm_face/FaceActivity/fragment", RouteMeta.build(RouteType.FRAGMENT, FaceManagerFragment::class.java, "/lm_face/faceactivity/fragment", "lm_face", object : HashMap<String, Int>() {
            init {
                put("device_id", 8)
                put("jump_source", 3)
                put("tab_index", 3)
                put("model", 8)
                put("edit_mode", 0)
            }
        }, -1, Int.MIN_VALUE))
        map.put("/lm_face/FaceActivity/fragment/fragment", RouteMeta.build(RouteType.FRAGMENT, FamilyFaceManagerFragment::class.java, "/lm_face/faceactivity/fragment/fragment", "lm_face", object : HashMap<String, Int>() {
            init {
                put("device_id", 8)
                put("model", 8)
                put("edit_mode", 0)
                put("homeId", 8)
            }
        }, -1, Int.MIN_VALUE))
        // This entry uses the name "deviceId", where the other entries of this group use
        // "device_id". The two are distinct keys, so a caller must pass the spelling that this
        // route lists.
        map.put("/lm_face/FaceStatusFragment", RouteMeta.build(RouteType.FRAGMENT, FaceStatusFragment::class.java, "/lm_face/facestatusfragment", "lm_face", object : HashMap<String, Int>() {
            init {
                put("jump_source", 3)
                put("face_list", 9)
                put("faceId", 4)
                put("deviceId", 8)
                put("status_result", 3)
            }
        }, -1, Int.MIN_VALUE))
        map.put("/lm_face/RemoveFaceFragment", RouteMeta.build(RouteType.FRAGMENT, RemoveFaceFragment::class.java, "/lm_face/removefacefragment", "lm_face", object : HashMap<String, Int>() {
            init {
                put("extra_relation_devices", 11)
                put("face_info", 9)
            }
        }, -1, Int.MIN_VALUE))
        map.put("/lm_face/SyncDeviceFragment", RouteMeta.build(RouteType.FRAGMENT, SyncDeviceFragment::class.java, "/lm_face/syncdevicefragment", "lm_face", object : HashMap<String, Int>() {
            init {
                put("device_id", 8)
                put("jump_source", 3)
            }
        }, -1, Int.MIN_VALUE))
        // The key spells supportListFaceFragment in camel case, but the stored path is
        // supportlistfacefragment, so code matching on one string will not find the other.
        map.put("/lm_face/supportListFaceFragment", RouteMeta.build(RouteType.FRAGMENT, FaceRecognitionSupportFragment::class.java, "/lm_face/supportlistfacefragment", "lm_face", object : HashMap<String, Int>() {
            init {
                put("device_id", 8)
                put("model", 8)
                put("homeId", 8)
            }
        }, -1, Int.MIN_VALUE))
    }
}
