/*
 * Boots the app under Robolectric with native graphics, starts whichever activity the manifest
 * marks as launcher, prints its visible texts and saves a PNG of its window. printTexts walks the
 * view tree depth first. The bitmap takes the decor view's size, and createBitmap throws if the
 * width or height is zero, so the view must already be laid out.
 */
package example

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import device.IrDevice
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Starts the manifest's launcher activity, prints the texts on screen and saves a picture of it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        // Runs before the activity is built, so it is already in place during the activity's own
        // start-up.
        IrDevice.install()
        val app = RuntimeEnvironment.getApplication()
        // The !! fails at once when the package has no launcher entry.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(screen, intent).setup().get()
        val root = activity.window.decorView
        println("Screen: ${screen.simpleName}")
        printTexts(root)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start.png")
        // PNG is lossless, so the quality of 100 has no effect. The target directory must already
        // exist, or opening the stream throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: ${file.absolutePath}")
    }

    private fun printTexts(view: View) {
        // A hidden or gone parent ends the walk there, so texts inside it are skipped as well.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
