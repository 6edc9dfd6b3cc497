// Stand-in for a tag-flow view library, which no served package provides: lays the adapter's
// tags out in rows that wrap, and reports taps on them.
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

open class FlowLayout(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {

    /** Puts the measured children in rows no wider than maxWidth; returns the rows' height. */
    private fun placeChildren(maxWidth: Int, place: (View, Int, Int) -> Unit): Int {
        var x = 0
        var y = 0
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (x > 0 && x + child.measuredWidth > maxWidth) {
                x = 0
                y += rowHeight
                rowHeight = 0
            }
            place(child, x, y)
            x += child.measuredWidth
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
        return y + rowHeight
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec).takeIf { it > 0 } ?: Int.MAX_VALUE
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        val height = placeChildren(maxWidth) { _, _, _ -> }
        setMeasuredDimension(resolveSize(maxWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Children are placed from the top-left corner, ignoring padding and child margins, unlike
        // the library's FlowLayout, which allows for both.
        placeChildren(r - l) { child, x, y -> child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight) }
    }
}

abstract class TagAdapter<T>(private val datas: List<T>) {
    abstract fun getView(parent: FlowLayout?, position: Int, t: T): View?

    internal val count get() = datas.size

    internal fun viewAt(parent: FlowLayout, position: Int) = getView(parent, position, datas[position])
}

class TagFlowLayout(context: Context, attrs: AttributeSet? = null) : FlowLayout(context, attrs) {
    private var listener: OnTagClickListener? = null

    var adapter: TagAdapter<*>? = null
        set(value) {
            field = value
            removeAllViews()
            for (i in 0 until (value?.count ?: 0)) {
                val view = value!!.viewAt(this, i) ?: continue
                // Taps only reach the listener and give tags no selected state, unlike the
                // library's TagFlowLayout, which can toggle selection.
                view.setOnClickListener { listener?.onTagClick(it, i, this) }
                addView(view)
            }
        }

    fun setOnTagClickListener(listener: OnTagClickListener) {
        this.listener = listener
    }

    interface OnTagClickListener {
        fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean
    }
}
