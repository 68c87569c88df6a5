package com.drabevan.module.camera

/**
 * Function-typed action so the fragment can hand it around as a plain () -> Unit callback.
 */
internal class FilterAIDialogShowAction(
    private val fragment: CameraPlaybackFragment
) : () -> Unit {
    /**
     * With no filterTypeDialog nothing is shown, but the dialog state is still updated.
     */
    override fun invoke() {
        fragment.filterTypeDialog?.show()
        fragment.updateDialogState()
    }
}
