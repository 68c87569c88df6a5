package com.drabevan.module.homeconfiguration.ui.fragment

/**
 * Forwards each invocation to the fragment's showThemeGuideLayer method, doing nothing else.
 */
internal class ThemeGuideLayerAction(private val fragment: HomePageFragment) : () -> Unit {
    override fun invoke() {
        fragment.showThemeGuideLayer()
    }
}
