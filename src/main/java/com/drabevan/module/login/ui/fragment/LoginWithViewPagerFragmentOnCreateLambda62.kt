/*
 * Sets isLoginBtnClickable to false on the fragment's signInViewModel, then opens its loading
 * dialog.
 */
package com.drabevan.module.login.ui.fragment

internal class LoginWithViewPagerFragmentOnCreateLambda62(private val fragment: LoginWithViewPagerFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.signInViewModel.isLoginBtnClickable.value = false
        fragment.showLoadingDialog()
    }
}
