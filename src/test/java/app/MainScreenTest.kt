package app

import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.csxh.universalremote.R
import com.jallenia.screen.ui.main.MainActivity
import device.IrDevice
import irlib.IrCodeLibrary
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowAlertDialog
import unnamed.IrState
import unnamed.RemoteControlFragment
import unnamed.SceneStore

class MainScreenTest : AppTest() {

    private fun launchWithTwoRemotes(): MainActivity {
        addRemote("格力空调", 1, 0, 97, 1)
        addRemote("创维电视", 2, 0, 2, 2)
        return launch(MainActivity::class.java)
    }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun MainActivity.fragment() = supportFragmentManager.fragments.filterIsInstance<RemoteControlFragment>().single()

    @Test
    fun launcherShowsTheDefaultScene() {
        val activity = launch(MainActivity::class.java)
        assertEquals(SceneStore.DEFAULT_SCENE_ID, SceneStore.firstScene().id)
        assertEquals("客厅", activity.text(R.id.tvTitleBarLeft))
        assertEquals("遥控器", activity.text(R.id.tvTitle))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.llDeviceCheck).visibility)
    }

    @Test
    fun launcherListsTheFirstScenesRemotesWhenThatSceneIsNotTheDefault() {
        SceneStore.scenes.clear()
        addScene(5, "卧室")
        addRemote("格力空调", 1, 5, 97, 1)
        assertEquals("格力空调", launch(MainActivity::class.java).text(R.id.tvTitle))
    }

    @Test
    fun drawerChoiceShowsTheRemoteWhosePowerKeySendsItsCode() {
        val activity = launchWithTwoRemotes()
        assertEquals("格力空调", activity.text(R.id.tvTitle))
        click(activity.findViewById(R.id.ivTitleBarLeft))
        val rows = activity.findViewById<RecyclerView>(R.id.rv)
        click(rows.findViewHolderForAdapterPosition(1)!!.itemView)
        assertEquals("创维电视", activity.text(R.id.tvTitle))
        assertEquals("电视电源", activity.text(R.id.ivPower))
        click(activity.findViewById(R.id.ivPower))
        assertEquals("2_2", IrState.deviceKey)
        assertTrue(IrCodeLibrary.code(2, 2, IrState.KEY_POWER).contentEquals(IrDevice.sent.last()))
    }

    @Test
    fun popupRenameSavesTheNewName() {
        val activity = launchWithTwoRemotes()
        click(activity.findViewById(R.id.ivTitleBarRight))
        click(activity.fragment().popupWindow!!.contentView.findViewById(R.id.tvUpdateName))
        val dialog = dialogView()
        assertEquals("格力空调", dialog.findViewById<TextView>(R.id.etName).text.toString())
        dialog.findViewById<TextView>(R.id.etName).text = "卧室空调"
        click(dialog.findViewById(R.id.tvConfirm))
        assertEquals("卧室空调", activity.text(R.id.tvTitle))
        SceneStore.load()
        assertEquals("卧室空调", SceneStore.findTags(0).first().name)
    }

    @Test
    fun popupDeleteRemovesTheSelectedRemote() {
        val activity = launchWithTwoRemotes()
        click(activity.findViewById(R.id.ivTitleBarRight))
        click(activity.fragment().popupWindow!!.contentView.findViewById(R.id.tvDelete))
        click(dialogView().findViewById(R.id.tvConfirm))
        assertEquals(listOf("创维电视"), SceneStore.findTags(0).map { it.name })
        assertEquals("创维电视", activity.text(R.id.tvTitle))
    }

    @Test
    fun editModeDeleteMarkRemovesThatRemote() {
        val activity = launchWithTwoRemotes()
        click(activity.findViewById(R.id.ivTitleBarLeft))
        click(activity.findViewById(R.id.ivDrawerDelete))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvDrawerCancel).visibility)
        val rows = activity.findViewById<RecyclerView>(R.id.rv)
        click(rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.ivDelete))
        assertEquals(listOf("格力空调"), SceneStore.findTags(0).map { it.name })
        assertEquals(1, rows.adapter!!.itemCount)
    }

    @Test
    fun withoutEmitterTheDeviceCheckOpensTheNoInfraredDialog() {
        IrDevice.present = false
        val activity = launch(MainActivity::class.java)
        val check = activity.findViewById<View>(R.id.llDeviceCheck)
        assertEquals(View.VISIBLE, check.visibility)
        click(check)
        val dialog = dialogView()
        assertEquals("您的手机品牌/型号:" + Build.BRAND + " " + Build.MODEL, dialog.findViewById<TextView>(R.id.tv_phone_info).text.toString())
        click(dialog.findViewById(R.id.tv_look_problem))
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
    }
}
