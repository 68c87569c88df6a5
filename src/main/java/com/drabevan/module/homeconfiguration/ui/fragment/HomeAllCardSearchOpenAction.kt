/*
 * Takes an ImageView and hides it, then expands the app bar when the binding has one and focuses
 * the search layout with input shown. When isHD is true it makes the search layout visible;
 * otherwise it scrolls the card list back to its first item.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import android.view.View
import android.widget.ImageView
import com.drabevan.module.homeconfiguration.databinding.HomeFragmentAllCardBinding
import com.drabevan.module.homeconfiguration.isHD

internal class HomeAllCardSearchOpenAction(
    private val binding: HomeFragmentAllCardBinding
) : (ImageView) -> Unit {

    override fun invoke(it: ImageView) {
        it.visibility = View.GONE
        binding.appBarLayout?.setExpanded(true)
        binding.searchLayout.requestFocusAndShowInput()
        if (isHD) {
            binding.searchLayout.visibility = View.VISIBLE
        } else {
            binding.allCardList.scrollToPosition(0)
        }
    }
}
