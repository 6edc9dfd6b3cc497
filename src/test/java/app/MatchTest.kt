/*
 * Drives the remote-matching screens under Robolectric. Each test opens a match screen with brand,
 * type and scene extras, taps a key, and checks that the emitter got the pattern the code library
 * gives for that brand, protocol and key. It then answers the confirm dialog. A yes closes the
 * screen and stores one remote under scene 0; three no answers step through protocols 1 to 3 and
 * end with a toast and nothing stored. The assertions read IrDevice.sent and SceneStore, so each
 * check depends on the tap just before it.
 */
package app

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.csxh.universalremote.R
import com.jallenia.screen.ui.activity.AirMatchActivity
import com.jallenia.screen.ui.activity.MatchActivity
import com.jallenia.screen.ui.main.MainActivity
import device.IrDevice
import irlib.IrCodeLibrary
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import unnamed.IrState
import unnamed.SceneStore

class MatchTest : AppTest() {

    /**
     * Builds the intent the match screens read: brandId, brandName, type and sceneId. The scene is
     * always 0, which is why the saved remote is later looked up with findTags(0).
     */
    private fun <T : Activity> matchScreen(screen: Class<T>, brandId: Int, brandName: String, typeId: Int): T =
        launch(screen, Intent(app, screen).putExtra("brandId", brandId).putExtra("brandName", brandName)
            .putExtra("type", typeId).putExtra("sceneId", 0))

    /**
     * Compares the newest sent pattern by content, not identity, with what IrCodeLibrary computes;
     * last() throws if nothing was sent at all.
     */
    private fun lastSent(brandId: Int, protocolId: Int, key: Int) =
        assertTrue(IrCodeLibrary.code(brandId, protocolId, key).contentEquals(IrDevice.sent.last()))

    /**
     * Checks the question text before clicking, so a dialog from the wrong device type fails here;
     * yes clicks tvConfirm and no clicks tvCancel.
     */
    private fun answer(question: String, yes: Boolean) {
        assertEquals(question, dialogView().findViewById<TextView>(R.id.tvMessage).text.toString())
        click(dialogView().findViewById(if (yes) R.id.tvConfirm else R.id.tvCancel))
    }

    @Test
    fun tvMatchSavesTheRemoteOnYesAndTheMainScreenShowsIt() {
        val main = launch(MainActivity::class.java)
        click(main.findViewById(R.id.tvAdd))
        // The screen that tvAdd started, kept so the test can check it closes together with the
        // match screen.
        val addFlow = launchNext()
        val match = matchScreen(MatchActivity::class.java, 2, "创维", 2)
        click(match.findViewById(R.id.rlOnOff))
        // The first tap of a brand is expected to use protocol 1.
        lastSent(2, 1, IrState.KEY_POWER)
        answer("电视是否正确响应？", true)
        assertTrue(match.isFinishing)
        assertTrue(addFlow.isFinishing)
        // single() also fails if the save wrote no tag, or more than one, for scene 0.
        val saved = SceneStore.findTags(0).single()
        assertEquals(listOf<Any?>("创维电视", 2, 2, 1), listOf(saved.name, saved.typeId, saved.brandId, saved.protocolId))
        assertNotNull(dialogView().findViewById<View>(R.id.tv_use))
        assertEquals("创维电视", main.findViewById<TextView>(R.id.tvTitle).text.toString())
    }

    @Test
    fun noTriesTheNextModeUntilTheThird() {
        val match = matchScreen(MatchActivity::class.java, 2, "创维", 2)
        click(match.findViewById(R.id.rlOnOff))
        answer("电视是否正确响应？", false)
        // After the first no, the second step indicator shows and the first hides, and the next
        // key tried is tvOrAv rather than power.
        assertEquals(View.VISIBLE, match.findViewById<View>(R.id.circleView2).visibility)
        assertEquals(View.GONE, match.findViewById<View>(R.id.circleView1).visibility)
        click(match.findViewById(R.id.tvOrAv))
        // The second try sends KEY_TV_AV under protocol 2, so the protocol number goes up by one
        // with each no.
        lastSent(2, 2, IrState.KEY_TV_AV)
        answer("电视是否正确响应？", false)
        assertEquals(View.VISIBLE, match.findViewById<View>(R.id.circleView3).visibility)
        click(match.findViewById(R.id.rlOnOff))
        lastSent(2, 3, IrState.KEY_POWER)
        answer("电视是否正确响应？", false)
        // The third no gives up with a toast and stores nothing.
        assertEquals("未找到匹配的遥控码", ShadowToast.getTextOfLatestToast())
        assertTrue(SceneStore.remoteControls.isEmpty())
    }

    @Test
    fun airMatchSavesTheRemoteOnYes() {
        // Brand 97 with type 1 goes through AirMatchActivity, whose question differs from the TV
        // screen's.
        val match = matchScreen(AirMatchActivity::class.java, 97, "格力", 1)
        click(match.findViewById(R.id.rlOnOff))
        lastSent(97, 1, IrState.KEY_POWER)
        answer("空调是否正确响应？", true)
        assertTrue(match.isFinishing)
        assertEquals("格力空调", SceneStore.findTags(0).single().name)
    }
}
