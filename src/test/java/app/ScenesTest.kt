/*
 * Exercises the scene screens. From the main screen, the left title bar opens the scene list,
 * whose rows, popup menu and add button lead to choosing, adding, renaming and deleting scenes.
 * Each test seeds data with addScene and addRemote and drives the screens by clicks. It then
 * reloads SceneStore to check what was saved, and reads the main screen's titles to check what it
 * shows. The tests rely on scene 0 existing from the start at row 0.
 */
package app

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.csxh.universalremote.R
import com.jallenia.screen.ui.activity.AddRemoteControlActivity
import com.jallenia.screen.ui.activity.AddSceneActivity
import com.jallenia.screen.ui.activity.ChooseSceneActivity
import com.jallenia.screen.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import unnamed.SceneStore

class ScenesTest : AppTest() {

    /**
     * tvTitleBarLeft both opens the list and, as sceneName reads it, shows the current scene's
     * name.
     */
    private fun openSceneList(main: MainActivity): ChooseSceneActivity {
        click(main.findViewById(R.id.tvTitleBarLeft))
        return launchNext() as ChooseSceneActivity
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so !! fails if
     * the list has not been laid out yet.
     */
    private fun ChooseSceneActivity.row(position: Int) =
        findViewById<RecyclerView>(R.id.rvScenes).findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * item is the index in the row's popup list: the tests use 0 to rename and 1 to delete.
     */
    private fun openSceneMenu(list: ChooseSceneActivity, position: Int, item: Int) {
        click(list.row(position).findViewById(R.id.ivMore))
        ShadowAlertDialog.getLatestAlertDialog().let { shadowOf(it).clickOnItem(item) }
    }

    private fun MainActivity.sceneName() = findViewById<TextView>(R.id.tvTitleBarLeft).text.toString()

    @Test
    fun choosingASceneShowsItOnTheMainScreen() {
        addScene(1, "卧室")
        addRemote("格力空调", 1, 1, 97, 1)
        val main = launch(MainActivity::class.java)
        val list = openSceneList(main)
        // Row 1 is the scene added above, and its tvRemotes shows the name of its remote.
        assertEquals("格力空调", list.row(1).findViewById<TextView>(R.id.tvRemotes).text.toString())
        click(list.row(1))
        // Choosing a scene closes the list, and the main screen switches to that scene and its
        // remote.
        assertTrue(list.isFinishing)
        assertEquals("卧室", main.sceneName())
        assertEquals("格力空调", main.findViewById<TextView>(R.id.tvTitle).text.toString())
    }

    @Test
    fun choosingASceneWithoutRemotesOpensAddRemote() {
        addScene(1, "卧室")
        val main = launch(MainActivity::class.java)
        // A scene with no remotes leads to AddRemoteControlActivity carrying that scene's id; the
        // -1 default makes a missing extra fail.
        click(openSceneList(main).row(1))
        val next = shadowOf(app).nextStartedActivity
        assertEquals(AddRemoteControlActivity::class.java.name, next.component!!.className)
        assertEquals(1, next.getIntExtra("sceneId", -1))
    }

    @Test
    fun addingASceneSavesItAndListsIt() {
        val list = openSceneList(launch(MainActivity::class.java))
        click(list.findViewById(R.id.ivAdd))
        val add = launchNext() as AddSceneActivity
        // Type position 1 ends up stored as typeId 2, as the last assertion checks, and its
        // default name fills the dialog.
        click(add.findViewById<RecyclerView>(R.id.rvSceneTypes).findViewHolderForAdapterPosition(1)!!.itemView)
        val dialog = dialogView()
        assertEquals("卧室", dialog.findViewById<TextView>(R.id.etName).text.toString())
        dialog.findViewById<TextView>(R.id.etName).text = "主卧"
        click(dialog.findViewById(R.id.tvConfirm))
        assertTrue(add.isFinishing)
        // Back on the list, the new scene must show up without the list being reopened.
        comeBackTo(list)
        assertEquals(2, list.findViewById<RecyclerView>(R.id.rvScenes).adapter!!.itemCount)
        // SceneStore is reloaded before checking, so the values must have been written, not only
        // held by the screens.
        SceneStore.load()
        // The new scene takes id 1, after the existing 0.
        assertEquals(listOf(0 to "客厅", 1 to "主卧"), SceneStore.scenes.map { it.id to it.name })
        assertEquals(2, SceneStore.scenes[1].typeId)
    }

    @Test
    fun renamingASceneSavesTheNewName() {
        val list = openSceneList(launch(MainActivity::class.java))
        openSceneMenu(list, 0, 0)
        val dialog = dialogView()
        assertEquals("客厅", dialog.findViewById<TextView>(R.id.etName).text.toString())
        dialog.findViewById<TextView>(R.id.etName).text = "大厅"
        click(dialog.findViewById(R.id.tvConfirm))
        // The row updates in place, without reopening the list.
        assertEquals("大厅", list.row(0).findViewById<TextView>(R.id.tvName).text.toString())
        SceneStore.load()
        assertEquals("大厅", SceneStore.firstScene().name)
    }

    @Test
    fun deletingTheShownSceneRemovesItsRemotesAndFallsBackToTheFirst() {
        addScene(1, "卧室")
        addRemote("格力空调", 1, 1, 97, 1)
        val main = launch(MainActivity::class.java)
        // Choosing row 1 first makes the scene about to be deleted the one shown, which is what
        // forces the fallback.
        click(openSceneList(main).row(1))
        assertEquals("卧室", main.sceneName())
        val list = openSceneList(main)
        openSceneMenu(list, 1, 1)
        assertEquals("确认要删除场景：卧室", dialogView().findViewById<TextView>(R.id.tvMessage).text.toString())
        click(dialogView().findViewById(R.id.tvConfirm))
        assertEquals(1, list.findViewById<RecyclerView>(R.id.rvScenes).adapter!!.itemCount)
        SceneStore.load()
        assertEquals(listOf(0), SceneStore.scenes.map { it.id })
        // Deleting the scene also removes its remote.
        assertTrue(SceneStore.remoteControls.isEmpty())
        // The main screen, still open underneath, falls back to scene 0.
        assertEquals("客厅", main.sceneName())
    }

    @Test
    fun deletingTheLastSceneIsRefused() {
        val list = openSceneList(launch(MainActivity::class.java))
        // With only one scene, delete shows a toast instead of a confirmation, and the count stays
        // at 1.
        openSceneMenu(list, 0, 1)
        assertEquals("至少保留一个场景", ShadowToast.getTextOfLatestToast())
        assertEquals(1, SceneStore.scenes.size)
    }
}
