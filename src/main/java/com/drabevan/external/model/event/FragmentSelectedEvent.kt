/*
 * Carries a target fragment and an integer launch mode as an event.
 */
package com.drabevan.external.model.event

import me.yokeyword.fragmentation.ISupportFragment

data class FragmentSelectedEvent(var targetFragment: ISupportFragment? = null, var launchMode: Int = 0)
