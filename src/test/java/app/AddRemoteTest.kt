package app

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.csxh.universalremote.R
import com.jallenia.screen.ui.activity.AddRemoteControlActivity
import com.jallenia.screen.ui.activity.AirMatchActivity
import com.jallenia.screen.ui.activity.MatchActivity
import com.jallenia.screen.ui.main.MainActivity
import com.jallenia.screen.view.weight.LetterIndexBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import unnamed.BrandChooserFragment
import unnamed.TagFlowLayout

class AddRemoteTest : AppTest() {

    /** Opens the add flow from the empty scene's add button. */
    private fun start(): AddRemoteControlActivity {
        click(launch(MainActivity::class.java).findViewById(R.id.tvAdd))
        return launchNext() as AddRemoteControlActivity
    }

    private fun AddRemoteControlActivity.title() = findViewById<TextView>(R.id.tvTitle).text.toString()

    private fun AddRemoteControlActivity.chooseType(name: String) {
        val types = findViewById<LinearLayout>(R.id.llTypes)
        click((0 until types.childCount).map { types.getChildAt(it) as TextView }.first { it.text == name })
    }

    private fun AddRemoteControlActivity.tags() = findViewById<TagFlowLayout>(R.id.tagFlow).let { flow ->
        (0 until flow.childCount).map { flow.getChildAt(it).findViewById<TextView>(R.id.tagText).text.toString() }
    }

    private fun back(activity: AddRemoteControlActivity) {
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun touch(view: View, action: Int, y: Float) =
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 5f, y, 0))

    @Test
    fun typeLeadsToItsBrandsAndBackLeadsToTheTypes() {
        val activity = start()
        assertEquals(4, activity.findViewById<ViewGroup>(R.id.llTypes).childCount)
        activity.chooseType("电视")
        assertEquals("电视", activity.title())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ivHelp).visibility)
        assertEquals("创维", activity.tags().first())
        back(activity)
        assertEquals("添加遥控", activity.title())
        activity.chooseType("风扇")
        assertEquals(listOf("美的", "艾美特", "先锋(国产)", "松下", "澳柯玛", "奥克斯"), activity.tags())
        back(activity)
        back(activity)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun brandListIsGroupedByLetterAndTheIndexScrollsToALetter() {
        val activity = start()
        activity.chooseType("电视")
        val list = activity.findViewById<RecyclerView>(R.id.brandRecycler)
        fun row(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView
        fun letterOf(position: Int) = row(position).findViewById<TextView>(R.id.tvLetter)
        assertEquals("C", letterOf(0).text.toString())
        assertEquals(View.VISIBLE, letterOf(0).visibility)
        assertEquals(View.GONE, letterOf(1).visibility)
        assertEquals("F", letterOf(2).text.toString())

        val bar = activity.findViewById<LetterIndexBar>(R.id.letterIndexBar)
        val tip = activity.findViewById<TextView>(R.id.letterTip)
        touch(bar, MotionEvent.ACTION_DOWN, bar.itemHeight * 1.5f)
        assertEquals("B", tip.text.toString())
        assertEquals(0, (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        touch(bar, MotionEvent.ACTION_MOVE, bar.itemHeight * 7.5f)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("H", tip.text.toString())
        assertEquals(View.VISIBLE, tip.visibility)
        assertEquals(3, (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        touch(bar, MotionEvent.ACTION_UP, bar.itemHeight * 7.5f)
        assertEquals(View.GONE, tip.visibility)
    }

    @Test
    fun brandListKeepsEachBrandOnceWhenItsViewIsRebuilt() {
        val activity = start()
        activity.chooseType("电视")
        val page = activity.supportFragmentManager.fragments.filterIsInstance<BrandChooserFragment>().single()
        val count = page.binding.brandRecycler.adapter!!.itemCount
        activity.supportFragmentManager.beginTransaction().detach(page).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(page).commitNow()
        assertEquals(count, page.binding.brandRecycler.adapter!!.itemCount)
    }

    @Test
    fun pickingABrandOpensItsMatchScreen() {
        val activity = start()
        activity.chooseType("空调")
        val flow = activity.findViewById<TagFlowLayout>(R.id.tagFlow)
        click(flow.getChildAt(0))
        val air = shadowOf(app).nextStartedActivity
        assertEquals(AirMatchActivity::class.java.name, air.component!!.className)
        assertEquals(listOf(97, 1, 0), listOf(air.getIntExtra("brandId", 0), air.getIntExtra("type", 0), air.getIntExtra("sceneId", 0)))
        back(activity)
        activity.chooseType("电视")
        val list = activity.findViewById<RecyclerView>(R.id.brandRecycler)
        click(list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById(R.id.tvName))
        val tv = shadowOf(app).nextStartedActivity
        assertEquals(MatchActivity::class.java.name, tv.component!!.className)
        assertEquals("飞利浦", tv.getStringExtra("brandName"))
    }

    @Test
    fun helpOpensTheHelpPage() {
        click(start().findViewById(R.id.ivHelp))
        val page = launchNext()
        assertEquals("file:///android_asset/help.html", shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertTrue(app.assets.open("help.html").reader().readText().contains("添加遥控器"))
    }
}
