/*
 * A click handler that dismisses the popup and then opens a rename dialog for the selected remote.
 * The dialog is prefilled with the remote's name, or empty text when the name is null, and it
 * confirms through RenameConfirmAction. When no remote is selected, it only shows a toast.
 */
package unnamed

import android.view.View

class RenameClickAction(private val fragment: RemoteControlFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.popupWindow?.dismiss()
        val currentRemote = fragment.selectedRemote
        if (currentRemote != null) {
            DialogUtils.showRename(
                fragment.requireContext(),
                "重命名遥控器",
                currentRemote.name ?: "",
                fragment.sceneId,
                RenameConfirmAction(fragment)
            )
        } else {
            fragment.showToast("当前遥控器无法重命名")
        }
    }
}
