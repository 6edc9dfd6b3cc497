/*
 * A click handler that closes the fragment's popup window and does nothing when no popup is set.
 */
package unnamed

import android.view.View

class DismissClickAction(private val fragment: RemoteControlFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.popupWindow?.dismiss()
    }
}
