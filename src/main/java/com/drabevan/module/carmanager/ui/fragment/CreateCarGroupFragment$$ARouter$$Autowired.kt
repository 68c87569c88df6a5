/*
 * Writes routing extras into CreateCarGroupFragment: inject casts its target, reads six keys from
 * the fragment's arguments and stores them in the matching fields.
 */
package com.drabevan.module.carmanager.ui.fragment

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills CreateCarGroupFragment's @Autowired fields from its arguments (ARouter looks it up as "<class>$$ARouter$$Autowired"); a missing key keeps the field's value. */
class `CreateCarGroupFragment$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        // Any other target type throws ClassCastException.
        val substitute = target as CreateCarGroupFragment
        // With no arguments Bundle, no field changes.
        val args = substitute.arguments ?: return
        substitute.mTabIndex = args.getInt(CreateCarGroupFragment.EXTRA_TAB_INDEX, substitute.mTabIndex)
        substitute.mDid = args.getString(CreateCarGroupFragment.EXTRA_DEVICEID, substitute.mDid)
        substitute.mGroupName = args.getString(CreateCarGroupFragment.EXTRA_GROUP_NAME, substitute.mGroupName)
        substitute.mModel = args.getString(CreateCarGroupFragment.EXTRA_MODEL, substitute.mModel)
        substitute.mFirstInEditMode = args.getBoolean(CreateCarGroupFragment.EXTRA_EDIT_MODE, substitute.mFirstInEditMode)
        // When mJumpSource is null, the default becomes FROM_USER_CENTER, so an absent key still
        // leaves a non-null value.
        substitute.mJumpSource = args.getInt(CreateCarGroupFragment.EXTRA_JUMP_SOURCE, substitute.mJumpSource ?: CreateCarGroupFragment.FROM_USER_CENTER)
    }
}
