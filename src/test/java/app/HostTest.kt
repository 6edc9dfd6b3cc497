package app

import android.os.Looper
import android.widget.TextView
import androidx.startup.InitializationProvider
import com.csxh.universalremote.R
import com.jallenia.ad.SQAdManager
import com.jallenia.screen.bean.UserBean
import com.jallenia.screen.config.UserManager
import com.jallenia.screen.ui.activity.FrontActivity
import com.jallenia.screen.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.AdFlags
import unnamed.AdSettings
import unnamed.SignAwardDialog
import unnamed.SignRepository
import java.time.Duration

/** The hot-launch splash, the host activity's ads and the sign award dialog. */
class HostTest : AppTest() {

    @Test
    fun comingBackToTheForegroundShowsTheSplashAd() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.csxh.universalremote.androidx-startup")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertNull(shadowOf(app).nextStartedActivity)
        main.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.restart().start().resume()
        val front = launchNext()
        assertTrue(front is FrontActivity)
        assertTrue(front.isFinishing)
        assertTrue("splash" in SQAdManager.requests)
        main.pause().stop().destroy()
    }

    @Test
    fun aVipUserSkipsTheSplashAd() {
        UserManager.instance.user = UserBean(isVip = 1)
        assertTrue(launch(FrontActivity::class.java).isFinishing)
        assertFalse("splash" in SQAdManager.requests)
    }

    @Test
    fun aFlaggedInterstitialRunsOnceOnResume() {
        AdFlags.fromInterstitial = true
        val main = launch(MainActivity::class.java)
        comeBackTo(main)
        assertEquals(1, SQAdManager.requests.count { it == "interstitial" })
        assertFalse(AdFlags.fromInterstitial)
    }

    @Test
    fun withAdsOffAFlaggedInterstitialIsDropped() {
        AdSettings.adEnabled = false
        AdFlags.fromInterstitial = true
        launch(MainActivity::class.java)
        assertFalse("interstitial" in SQAdManager.requests)
        assertFalse(AdFlags.fromInterstitial)
    }

    private fun showSignDialog(onDismiss: () -> Unit): SignAwardDialog {
        val dialog = SignAwardDialog(launch(MainActivity::class.java), 3.0, 13.0, 1.5, onDismiss)
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun signContinueAppliesTheRewardToTodaysRecord() {
        SignRepository.createOrLoadCurrentDayMoney().apply { positiveMoney = 10.0 }.save()
        var dismissed = false
        val view = showSignDialog { dismissed = true }.requireView()
        val amounts = listOf(R.id.tv_award_size_must_tv, R.id.tv_current_total_money_must_tv, R.id.tv_difference_size_must_tv)
        assertEquals(listOf("3", "13", "1.5"), amounts.map { view.findViewById<TextView>(it).text.toString() })
        click(view.findViewById(R.id.bt_continue_must_any))
        assertTrue(dismissed)
        SignRepository.load()
        val record = SignRepository.signFor(SignRepository.currentDay())!!
        assertEquals(1, record.signCount)
        assertTrue(record.difference in listOf(3.0, 6.0, 9.0))
        assertEquals(10.0 + record.difference, record.selfMoney, 0.0)
        assertTrue(SQAdManager.requests.containsAll(listOf("prepareVideo", "rewardVideo")))
    }

    @Test
    fun signContinueWithNoRecordYetStartsTodaysRecord() {
        var dismissed = false
        click(showSignDialog { dismissed = true }.requireView().findViewById(R.id.bt_continue_must_any))
        assertTrue(dismissed)
        assertNotNull(SignRepository.signFor(SignRepository.currentDay()))
    }

    @Test
    fun signContinueIsRefusedAfterTenRewards() {
        SignRepository.createOrLoadCurrentDayMoney().apply { signCount = 10 }.save()
        var dismissed = false
        val dialog = showSignDialog { dismissed = true }
        click(dialog.requireView().findViewById(R.id.bt_continue_must_any))
        assertEquals("当天赚钱次数已经用光了，请明天再来~", ShadowToast.getTextOfLatestToast())
        assertFalse(dismissed)
        assertTrue(dialog.isAdded)
    }
}
