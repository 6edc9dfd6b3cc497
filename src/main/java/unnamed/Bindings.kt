/*
 * Hand-written ViewDataBinding classes for layouts without binding variables; each one only finds
 * its views by id when it is built. BaseBinding answers every data-binding hook with no work. Each
 * listed id must exist in the layout, and its view must be of the declared class, or building the
 * binding throws: a null breaks the non-null property, and a wrong class breaks the cast. Fields
 * hold the views found once, at construction.
 */
package unnamed

import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.csxh.universalremote.R
import com.jallenia.screen.view.weight.LetterIndexBar

/**
 * The bindings of the layouts that DataBinderMapperImpl lists: plain layouts without variables,
 * so each binding only looks up the views its screen uses.
 */
open class BaseBinding(root: View, component: DataBindingComponent?) : ViewDataBinding(component, root, 0) {
    /**
     * Left empty, since with no variables and no observed fields there is nothing to write into
     * the views.
     */
    override fun executeBindings() {}
    /**
     * Always false, because no variable or field can ever become pending here.
     */
    override fun hasPendingBindings() = false
    /**
     * There is nothing to mark dirty, so invalidating does nothing.
     */
    override fun invalidateAll() {}
    /**
     * The 0 local field count given to ViewDataBinding means no observable is watched, so no
     * change ever reaches this.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    /**
     * false tells the caller that this layout has no variable with that id, whatever the value.
     */
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** The layouts of the four remote pages each have a power key. */
open class PowerKeyBinding(root: View, c: DataBindingComponent?) : BaseBinding(root, c) {
    /**
     * Found once when the binding is built; the four remote page bindings below share it by
     * extending this class.
     */
    val ivPower: TextView = root.findViewById(R.id.ivPower)
}

/**
 * This and the field-less bindings that follow expose only root, so any view needed later has to
 * be looked up through it or added here as a field.
 */
class ActivityAboutBinding(root: View, c: DataBindingComponent?) : BaseBinding(root, c)
class ActivityEmptyBinding(root: View, c: DataBindingComponent?) : BaseBinding(root, c)
class ActivityFeedbackBinding(root: View, c: DataBindingComponent?) : BaseBinding(root, c)
class ActivityPermissionSetBinding(root: View, c: DataBindingComponent?) : BaseBinding(root, c)
class ActivityRedPacketBinding(root: View, c: DataBindingComponent?) : BaseBinding(root, c)
class ActivityRedPacketRuleBinding(root: View, c: DataBindingComponent?) : BaseBinding(root, c)
class ActivityWxBinding(root: View, c: DataBindingComponent?) : BaseBinding(root, c)
class DialogBottomSheetSpeedShareBinding(root: View, c: DataBindingComponent?) : BaseBinding(root, c)
class DialogPleaseReadXieyiBinding(root: View, c: DataBindingComponent?) : BaseBinding(root, c)
class FragmentMatchAirBinding(root: View, c: DataBindingComponent?) : BaseBinding(root, c)
class FragmentMatchFanBinding(root: View, c: DataBindingComponent?) : BaseBinding(root, c)
class FragmentMatchLampBinding(root: View, c: DataBindingComponent?) : BaseBinding(root, c)
class FragmentUserBinding(root: View, c: DataBindingComponent?) : BaseBinding(root, c)
/**
 * The four remote page bindings add nothing to ivPower, so a layout missing that id fails as soon
 * as its binding is built.
 */
class FragmentAirBinding(root: View, c: DataBindingComponent?) : PowerKeyBinding(root, c)
class FragmentTvBinding(root: View, c: DataBindingComponent?) : PowerKeyBinding(root, c)
class FragmentFanBinding(root: View, c: DataBindingComponent?) : PowerKeyBinding(root, c)
class FragmentLampBinding(root: View, c: DataBindingComponent?) : PowerKeyBinding(root, c)

class ActivityAddRemoteControlBinding(root: View, c: DataBindingComponent?) : BaseBinding(root, c) {
    // viewPager must be a ViewPager2 in the layout, while the three text fields may be any
    // TextView subclass.
    val viewPager: ViewPager2 = root.findViewById(R.id.viewPager)
    val ivBack: TextView = root.findViewById(R.id.ivBack)
    val ivHelp: TextView = root.findViewById(R.id.ivHelp)
    val tvTitle: TextView = root.findViewById(R.id.tvTitle)
}

class ActivityAddSceneBinding(root: View, c: DataBindingComponent?) : BaseBinding(root, c) {
    val rvSceneTypes: RecyclerView = root.findViewById(R.id.rvSceneTypes)
    val ivBack: TextView = root.findViewById(R.id.ivBack)
}

class ActivityChooseSceneBinding(root: View, c: DataBindingComponent?) : BaseBinding(root, c) {
    val rvScenes: RecyclerView = root.findViewById(R.id.rvScenes)
    val ivBack: TextView = root.findViewById(R.id.ivBack)
    val ivAdd: TextView = root.findViewById(R.id.ivAdd)
}

/**
 * MainActivity reads no view through it, so it has no fields; its fragment goes in by container
 * id.
 */
class ActivityMainBinding(root: View, c: DataBindingComponent?) : BaseBinding(root, c)

class ActivityMatchBinding(root: View, c: DataBindingComponent?) : BaseBinding(root, c) {
    /**
     * MatchActivity writes the brandName extra here.
     */
    val tvTitle: TextView = root.findViewById(R.id.tvTitle)
}

class ActivitySplashBinding(root: View, c: DataBindingComponent?) : BaseBinding(root, c) {
    val splashAdContainer: FrameLayout = root.findViewById(R.id.splashAdContainer)
    val progressBar: ProgressBar = root.findViewById(R.id.progressBar)
}

class ActivityTvControlBinding(root: View, c: DataBindingComponent?) : BaseBinding(root, c) {
    val rlOnOff: TextView = root.findViewById(R.id.rlOnOff)
    /**
     * Typed View, so any widget class at that id fits.
     */
    val ivPulse: View = root.findViewById(R.id.ivPulse)
}

class ActivityUseHelpBinding(root: View, c: DataBindingComponent?) : BaseBinding(root, c) {
    /**
     * WebViewActivity loads the url extra into this view, and its ivBack closes that screen.
     */
    val webView: WebView = root.findViewById(R.id.webView)
    val ivBack: TextView = root.findViewById(R.id.ivBack)
}

class DialogConfirmBinding(root: View, c: DataBindingComponent?) : BaseBinding(root, c) {
    val tvMessage: TextView = root.findViewById(R.id.tvMessage)
    val tvCancel: TextView = root.findViewById(R.id.tvCancel)
    val tvConfirm: TextView = root.findViewById(R.id.tvConfirm)
}

class DialogEditBinding(root: View, c: DataBindingComponent?) : BaseBinding(root, c) {
    val tvTitle: TextView = root.findViewById(R.id.tvTitle)
    /**
     * Typed TextView, so an EditText in the layout fits, being a subclass.
     */
    val etName: TextView = root.findViewById(R.id.etName)
    val tvCancel: TextView = root.findViewById(R.id.tvCancel)
    val tvConfirm: TextView = root.findViewById(R.id.tvConfirm)
}

class FlowItemLayoutBinding(root: View, c: DataBindingComponent?) : BaseBinding(root, c) {
    val tagText: TextView = root.findViewById(R.id.tagText)
}

class FragmentAddRemoteControlBinding(root: View, c: DataBindingComponent?) : BaseBinding(root, c) {
    val llTypes: LinearLayout = root.findViewById(R.id.llTypes)
}

class FragmentChooseBrandBinding(root: View, c: DataBindingComponent?) : BaseBinding(root, c) {
    /**
     * Must be this app's LetterIndexBar or a subclass of it in the layout.
     */
    val letterIndexBar: LetterIndexBar = root.findViewById(R.id.letterIndexBar)
    val brandRecycler: RecyclerView = root.findViewById(R.id.brandRecycler)
    /**
     * TagClickListener implements its OnTagClickListener and forwards each tap to invoke.
     */
    val tagFlow: TagFlowLayout = root.findViewById(R.id.tagFlow)
    val letterTip: TextView = root.findViewById(R.id.letterTip)
}

class FragmentEmptyBinding(root: View, c: DataBindingComponent?) : BaseBinding(root, c) {
    val tvAdd: TextView = root.findViewById(R.id.tvAdd)
}

class FragmentMainBinding(root: View, c: DataBindingComponent?) : BaseBinding(root, c) {
    /**
     * The largest lookup here: fourteen views, each required in the layout, found one after
     * another when the binding is built.
     */
    val drawer: DrawerLayout = root.findViewById(R.id.drawer)
    val viewPager: ViewPager2 = root.findViewById(R.id.viewPager)
    val rv: RecyclerView = root.findViewById(R.id.rv)
    val tvTitle: TextView = root.findViewById(R.id.tvTitle)
    val tvTitleBarLeft: TextView = root.findViewById(R.id.tvTitleBarLeft)
    val ivTitleBarLeft: TextView = root.findViewById(R.id.ivTitleBarLeft)
    val ivTitleBarRight: TextView = root.findViewById(R.id.ivTitleBarRight)
    val llDeviceCheck: TextView = root.findViewById(R.id.llDeviceCheck)
    val ivDrawerTitleBack: TextView = root.findViewById(R.id.ivDrawerTitleBack)
    val tvDrawerTitleScene: TextView = root.findViewById(R.id.tvDrawerTitleScene)
    val ivDrawerDelete: TextView = root.findViewById(R.id.ivDrawerDelete)
    val tvDrawerCancel: TextView = root.findViewById(R.id.tvDrawerCancel)
    val llDrawerAddRemoteControl: TextView = root.findViewById(R.id.llDrawerAddRemoteControl)
    val tvDrawerCheckDevice: TextView = root.findViewById(R.id.tvDrawerCheckDevice)
}

class FragmentMatchTvBinding(root: View, c: DataBindingComponent?) : BaseBinding(root, c) {
    val rlOnOff: TextView = root.findViewById(R.id.rlOnOff)
    val tvOrAv: TextView = root.findViewById(R.id.tvOrAv)
    val ivGoback: TextView = root.findViewById(R.id.ivGoback)
    /**
     * Plain View fields, so any widget fits; MatchActivity.startCircleAnimation accepts any View
     * to pulse.
     */
    val circleView1: View = root.findViewById(R.id.circleView1)
    val circleView2: View = root.findViewById(R.id.circleView2)
    val circleView3: View = root.findViewById(R.id.circleView3)
}
