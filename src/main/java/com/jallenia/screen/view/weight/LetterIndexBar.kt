/*
 * Draws the letters top down, one per itemHeight slot, and maps a touch's y to a slot index. Down
 * and move both select a letter and redraw. Up and cancel only ask to hide the tip, so the last
 * highlight stays. Assigning letters does not redraw the view by itself.
 */
package com.jallenia.screen.view.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/** A column of index letters; touching one tells the listener, lifting hides the tip. */
class LetterIndexBar(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var letters: MutableList<String> = ArrayList()
    /**
     * 18 dp per row; drawing and touch mapping use the same step.
     */
    val itemHeight = (18 * resources.displayMetrics.density).toInt()
    var currentIndex = -1
    var listener: OnLetterListener? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 12 * resources.displayMetrics.scaledDensity
        textAlign = Paint.Align.CENTER
    }

    override fun onDraw(canvas: Canvas) {
        letters.forEachIndexed { i, letter ->
            paint.color = if (i == currentIndex) Color.rgb(0x1E, 0x88, 0xE5) else Color.DKGRAY
            // The baseline sits at the bottom of slot i: with 36 px rows, letter 0 is drawn at 36
            // and letter 2 at 108.
            canvas.drawText(letter, width / 2f, itemHeight * (i + 1f), paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With no letters the touch is not taken, so the parent can handle it.
        if (letters.isEmpty()) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // With 36 px rows, y 80 gives index 2, the third letter. A y above the bar clamps
                // to 0, and one below it clamps to the last index.
                currentIndex = (event.y / itemHeight).toInt().coerceIn(0, letters.size - 1)
                listener?.onLetterTouched(event.y, letters[currentIndex])
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> listener?.setLetterTipVisible(false)
        }
        // Taking ACTION_DOWN keeps the move and up events coming to this view.
        return true
    }

    interface OnLetterListener {
        fun onLetterTouched(y: Float, letter: String)
        fun setLetterTipVisible(visible: Boolean)
    }
}
