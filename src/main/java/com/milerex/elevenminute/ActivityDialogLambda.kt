package com.milerex.elevenminute

import dialogs.AppDialog

internal class ActivityDialogLambda(private val fragment: HomeFragment) : (AppDialog) -> Unit {
    override fun invoke(dialog: AppDialog) {
        showInActivity(dialog)
    }

    /**
     * Opens the Play Store from the host activity; throws if the fragment is detached.
     */
    fun showInActivity(dialog: AppDialog) {
        val activity = fragment.getHostActivity()!!
        AppUtils.openPlayStore(activity)
    }
}
