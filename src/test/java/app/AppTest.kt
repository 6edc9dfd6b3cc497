package app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.jallenia.ad.SQAdManager
import com.jallenia.screen.bean.RemoteControlBean
import com.jallenia.screen.bean.SceneBean
import com.jallenia.screen.config.UserManager
import device.IrDevice
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import unnamed.AdFlags
import unnamed.AdSettings
import unnamed.SceneStore
import java.time.Duration

/** Starts screens as the app does, with the emitter stand-in, and closes them after each test. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    private val controllers = ArrayList<ActivityController<*>>()
    val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun resetDevice() {
        IrDevice.install()
        SQAdManager.requests.clear()
        AdFlags.fromInterstitial = false
        AdSettings.adEnabled = true
        UserManager.instance.user = null
    }

    @After
    fun closeScreens() = controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }

    fun <T : Activity> launch(screen: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(screen, intent).also { controllers.add(it) }.setup().get()

    /** Starts the screen that the app asked for last. */
    fun launchNext(): Activity {
        val intent = shadowOf(app).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return launch(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    /** Pauses and resumes a screen, as when the user comes back to it. */
    fun comeBackTo(activity: Activity) {
        controllers.first { it.get() === activity }.pause().resume()
    }

    fun click(view: View) {
        assertTrue(view.performClick())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    fun dialogView(): View = ShadowDialog.getLatestDialog().window!!.decorView

    fun addScene(id: Int, name: String) = SceneBean(id, name, 1).also { SceneStore.scenes.add(it) }

    fun addRemote(name: String, typeId: Int, sceneId: Int, brandId: Int, protocolId: Int) =
        RemoteControlBean(name, typeId, sceneId, brandId, protocolId).also { SceneStore.remoteControls.add(it) }
}
