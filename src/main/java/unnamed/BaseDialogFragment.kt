/*
 * Dialog fragments inflate the layout id stored in their arguments and hand the view to bindView.
 * The id lives in the arguments, which the framework restores after recreation. The manager lives
 * only in a field, set by the two-argument constructor.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** A dialog fragment on a layout; show() puts it on the manager it was made with. */
abstract class BaseDialogFragment() : DialogFragment() {

    private var manager: FragmentManager? = null

    constructor(manager: FragmentManager, layoutId: Int) : this() {
        this.manager = manager
        arguments = Bundle().apply { putInt("layoutId", layoutId) }
    }

    abstract fun bindView(view: View, mManager: FragmentManager)

    /**
     * bindView receives parentFragmentManager, not the stored manager. requireArguments throws
     * when no layout id was given.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(requireArguments().getInt("layoutId"), container, false).also { bindView(it, parentFragmentManager) }

    /**
     * Needs the manager from the two-argument constructor, or the !! throws. The class's simple
     * name serves as the tag.
     */
    fun show() = show(manager!!, javaClass.simpleName)
}
