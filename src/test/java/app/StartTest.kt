package app

import android.widget.TextView
import com.csxh.universalremote.R
import com.jallenia.screen.ui.main.MainActivity
import device.IrDevice
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.SceneStore

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherShowsTheDefaultScene() {
        IrDevice.install()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(0, SceneStore.firstScene().id)
        assertEquals("客厅", activity.findViewById<TextView>(R.id.tvTitleBarLeft).text.toString())
    }
}
