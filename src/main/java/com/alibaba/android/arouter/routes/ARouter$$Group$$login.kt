/*
 * Registers the eleven routes of the login group: one provider, one activity and nine fragment
 * routes. Only the activity entry has a parameter map; all the others pass null. Every key keeps
 * its mixed case, while the RouteMeta stores the lower-cased path.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.drabevan.module.login.service.LoginService
import com.drabevan.module.login.ui.activity.LoginWrapperActivity
import com.drabevan.module.login.ui.fragment.BindPhoneFragment
import com.drabevan.module.login.ui.fragment.CheckCodeFragment
import com.drabevan.module.login.ui.fragment.DigitalTokenVerifyFragment
import com.drabevan.module.login.ui.fragment.ForgetPwdFragment
import com.drabevan.module.login.ui.fragment.LoginWithViewPagerFragment
import com.drabevan.module.login.ui.fragment.SetPwdFragment
import com.drabevan.module.login.ui.fragment.SignUpFragment
import com.drabevan.module.login.ui.widget.TermsPrivacyDialogFragment
import com.drabevan.module.login.ui.widget.TermsPrivacyRejectTipsDialog

open class `ARouter$$Group$$login` : IRouteGroup {
    override fun loadInto(map: MutableMap<String, RouteMeta>) {
        // The path says BindAccountFragment while the destination is BindPhoneFragment. The router
        // links the two only through this entry, so callers use the key and never the class name.
        map.put("/login/BindAccountFragment", RouteMeta.build(RouteType.FRAGMENT, BindPhoneFragment::class.java, "/login/bindaccountfragment", "login", null, -1, Int.MIN_VALUE))
        map.put("/login/CheckCodeFragment", RouteMeta.build(RouteType.FRAGMENT, CheckCodeFragment::class.java, "/login/checkcodefragment", "login", null, -1, Int.MIN_VALUE))
        map.put("/login/DigitalTokenVerifyFragment", RouteMeta.build(RouteType.FRAGMENT, DigitalTokenVerifyFragment::class.java, "/login/digitaltokenverifyfragment", "login", null, -1, Int.MIN_VALUE))
        map.put("/login/ForgetPwdFragment", RouteMeta.build(RouteType.FRAGMENT, ForgetPwdFragment::class.java, "/login/forgetpwdfragment", "login", null, -1, Int.MIN_VALUE))
        map.put("/login/ILogin", RouteMeta.build(RouteType.PROVIDER, LoginService::class.java, "/login/ilogin", "login", null, -1, Int.MIN_VALUE))
        // The login activity lists two parameters, extra_path and router_is_tablet, each with its
        // own kind code. Their names must equal the destination's parameter names exactly.
        map.put("/login/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginWrapperActivity::class.java, "/login/loginactivity", "login", object : HashMap<String, Int>() {
            init {
                put("extra_path", 8)
                put("router_is_tablet", 0)
            }
        }, -1, Int.MIN_VALUE))
        map.put("/login/LoginWithViewpagerFragment", RouteMeta.build(RouteType.FRAGMENT, LoginWithViewPagerFragment::class.java, "/login/loginwithviewpagerfragment", "login", null, -1, Int.MIN_VALUE))
        map.put("/login/SetPwdFragment", RouteMeta.build(RouteType.FRAGMENT, SetPwdFragment::class.java, "/login/setpwdfragment", "login", null, -1, Int.MIN_VALUE))
        map.put("/login/SignUpFragment", RouteMeta.build(RouteType.FRAGMENT, SignUpFragment::class.java, "/login/signupfragment", "login", null, -1, Int.MIN_VALUE))
        map.put("/login/TermsPrivacyDialogFragment", RouteMeta.build(RouteType.FRAGMENT, TermsPrivacyDialogFragment::class.java, "/login/termsprivacydialogfragment", "login", null, -1, Int.MIN_VALUE))
        // The key ends in DialogFragment while the class is TermsPrivacyRejectTipsDialog. It is
        // typed FRAGMENT like the other page entries here, so the router treats it as a fragment
        // route.
        map.put("/login/TermsPrivacyRejectTipsDialogFragment", RouteMeta.build(RouteType.FRAGMENT, TermsPrivacyRejectTipsDialog::class.java, "/login/termsprivacyrejecttipsdialogfragment", "login", null, -1, Int.MIN_VALUE))
    }
}
