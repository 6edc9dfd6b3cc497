/*
 * Runs the main remote-control screen. It has a title bar, a locked side drawer that lists the
 * current scene's remotes, and a one-page ViewPager whose page is swapped between a remote-list
 * page and a page for one remote type. initView wires the clicks and loads the first scene from
 * SceneStore. loadScene refills remoteList from the store and picks the first remote, then
 * showRemote sets the title bar, the IrState keys and the pager page. The EventBus handlers for
 * choosing or deleting a scene set sceneId first and then call loadScene, because loadScene looks
 * up remotes by sceneId rather than by the bean passed in.
 */
package unnamed

import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.csxh.universalremote.R
import com.jallenia.ad.SQAdBridge
import com.jallenia.screen.event.DeleteSceneEvent
import com.jallenia.screen.bean.RemoteControlBean
import com.jallenia.screen.bean.RemoteControlType
import com.jallenia.screen.bean.SceneBean
import com.jallenia.screen.event.ChooseSceneEvent
import com.jallenia.screen.ui.activity.AddRemoteControlActivity
import com.jallenia.screen.ui.activity.ChooseSceneActivity
import com.jallenia.screen.ui.main.MainActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RemoteControlFragment : BindingFragment<FragmentMainBinding>(){

    companion object{
        const val DEFAULT_CODE = 0
    }

    /**
     * remoteAdapter holds this same list object, so loadScene changes it in place and then calls
     * notifyDataSetChanged instead of handing the adapter a new list.
     */
    val remoteList = ArrayList<RemoteControlBean>()
    val remoteAdapter = RemoteAdapter(remoteList)
    /**
     * This is the scene whose remotes are shown. loadScene and the list page both read it, so
     * every caller assigns it before calling loadScene.
     */
    var sceneId = 0
    /**
     * This is the remote shown in the title bar and the one the popup's delete entry removes. It
     * is null while the list page is shown.
     */
    var selectedRemote: RemoteControlBean? = null
    var pagerAdapter: RemoteControlPagerAdapter? = null
    var popupWindow: PopupWindow? = null

    /**
     * The bridge is created on first access and calls requireActivity then, so it must first be
     * used while the fragment is attached.
     */
    val adBridge by lazy { SQAdBridge(requireActivity()) }

    /**
     * This handler is used for the delayed drawer close. Its pending callbacks are cleared in
     * onDestroy.
     */
    val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    override fun initView() {
        binding.rv.layoutManager = LinearLayoutManager(requireContext())
        binding.rv.adapter = remoteAdapter
        // Locked closed, the drawer cannot be opened by swiping. The openDrawer call on the title
        // bar icon still opens it.
        binding.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        // sceneId is still 0 here, so the first list page gets 0 as its argument; loadScene below
        // replaces that page once sceneId is the first scene's.
        pagerAdapter = RemoteControlPagerAdapter(requireActivity()).also { adapter ->
            adapter.addPage(RemoteListFragment().apply { arguments = Bundle().apply { putInt("sceneId", sceneId) } }, 0, 0L)
            // Swiping between pages is off, so the visible page changes only through replacePage
            // calls in showRemote.
            binding.viewPager.isUserInputEnabled = false
            binding.viewPager.adapter = adapter
        }
        binding.tvTitleBarLeft.setOnSingleClick {
            val context = requireContext()
            context.startActivity(Intent(context, ChooseSceneActivity::class.java))
        }

        binding.ivTitleBarLeft.setOnSingleClick {
            binding.drawer.openDrawer(Gravity.START)
        }

        binding.ivTitleBarRight.setOnSingleClick {
            // The popup is inflated and wired once, on the first click, and the same PopupWindow
            // is reused on later clicks.
            if (popupWindow==null){
                var view = LayoutInflater.from(requireActivity()).inflate(R.layout.layout_index_popup,null);
                // The size is 132 by 100 dp, converted with the system density. For example,
                // density 3.0 gives 396 by 300 pixels.
                popupWindow = PopupWindow(view, (132*Resources.getSystem().displayMetrics.density).toInt(),(100*Resources.getSystem().displayMetrics.density).toInt())
                popupWindow!!.isOutsideTouchable=true
                view.findViewById<View>(R.id.tvUpdateName).setOnSingleClick(RenameClickAction(this))
                view.findViewById<View>(R.id.tvDelete).setOnSingleClick {
                    popupWindow!!.dismiss()
                    selectedRemote?.let { remote ->
                        DialogUtils.showConfirm(requireActivity(), "确认要删除遥控器：" + remote.name) { confirmed ->
                            if (confirmed) {
                                SceneStore.remoteControls.remove(remote)
                                SceneStore.save()
                                // Reloading the current scene rebuilds the drawer list and selects
                                // the new first remote, or falls back to the list page when none
                                // are left.
                                loadScene(SceneStore.scenes.first { it.id == sceneId })
                            }
                        }
                    }
                }
                view.findViewById<View>(R.id.tvDesc).setOnSingleClick(DismissClickAction(this))
            }
            // The popup is shown under the right title bar icon on every click, including the
            // first one.
            popupWindow?.showAsDropDown(binding.ivTitleBarRight)
        }

        binding.ivDrawerTitleBack.setOnSingleClick {
            binding.drawer.closeDrawers()
        }

        binding.tvDrawerTitleScene.setOnSingleClick {
            val context = requireContext()
            context.startActivity(Intent(context, ChooseSceneActivity::class.java))
        }

        binding.ivDrawerDelete.setOnSingleClick {
            // Edit mode is switched on for the adapter's rows, and the delete icon is swapped for
            // the cancel text.
            remoteAdapter.editMode = true
            remoteAdapter.notifyDataSetChanged()
            binding.ivDrawerDelete.visibility = View.GONE
            binding.tvDrawerCancel.visibility = View.VISIBLE
        }
        binding.tvDrawerCancel.setOnSingleClick {
            remoteAdapter.editMode = false
            // A position of -1 clears the row highlight when edit mode is left.
            remoteAdapter.selectedPosition = -1
            remoteAdapter.notifyDataSetChanged()
            binding.ivDrawerDelete.visibility = View.VISIBLE
            binding.tvDrawerCancel.visibility = View.GONE
        }

        binding.llDrawerAddRemoteControl.setOnSingleClick {
            AddRemoteControlActivity.Launcher.start(sceneId, requireContext())
            // The drawer closes 200 ms after the add activity is started. If the fragment is
            // destroyed first, onDestroy removes this callback.
            mainHandler.postDelayed({
                binding.drawer.closeDrawers()
            }, 200)
        }
        // Tapping a row highlights it and shows that remote through the same showRemote path that
        // loadScene uses.
        remoteAdapter.onItemClick = {
            remoteAdapter.selectPosition(it)
            showRemote(remoteList[it])
        }
        remoteAdapter.onItemLongClick = {
            binding.ivDrawerDelete.visibility = View.GONE
            binding.tvDrawerCancel.visibility = View.VISIBLE
        }
        // 检测设备是否支持红外
        binding.tvDrawerCheckDevice.setOnSingleClick {
            // This checks the IR emitter again and hides or shows the device-check row.
            updateIrVisibility()
        }
        binding.llDeviceCheck.setOnSingleClick {
            val message = "您的手机品牌/型号:" + Build.BRAND + " " + Build.MODEL
            val hostActivity = requireActivity()
            // requireActivity is evaluated when the problem link is tapped, not when the dialog is
            // built.
            val onLookProblem = { lookingProblemDialog(requireActivity()) }
            val dialog = CommonDialog(hostActivity)
            val view = LayoutInflater.from(hostActivity).inflate(R.layout.dialog_no_infrared, null)
            view.findViewById<TextView>(R.id.tv_phone_info).text = message
            view.findViewById<TextView>(R.id.tv_look_problem).setOnClickListener {
                dialog.dismiss()
                onLookProblem()
            }
            view.findViewById<TextView>(com.jallenia.ad.R.id.tv_cancel).setOnClickListener {
                dialog.dismiss()
            }
            dialog.setContentView(view)
            dialog.setCancelable(true)
            dialog.show()
        }

        //默认加载第一个场景
        sceneId = SceneStore.firstScene().id!!
        loadScene(SceneStore.firstScene())
        updateIrVisibility()
    }

    fun updateIrVisibility() {
        // The device-check row is visible only when the IR manager reports no emitter.
        if (IrState.irManager.value.hasIrEmitter()) {
            binding.llDeviceCheck.visibility = View.GONE
        } else {
            binding.llDeviceCheck.visibility = View.VISIBLE
        }
    }


    fun showRemote(remote: RemoteControlBean?) {
        selectedRemote = remote
        // With no remote, the list page for sceneId is put back under page id 0L, and the scene
        // name text replaces the drawer and menu icons.
        if (remote==null){
            binding.tvTitle.text="遥控器"
            binding.tvTitleBarLeft.visibility = View.VISIBLE
            binding.ivTitleBarLeft.visibility = View.GONE
            binding.ivTitleBarRight.visibility = View.GONE
            pagerAdapter?.replacePage(
                RemoteListFragment().apply { arguments = Bundle().apply { putInt("sceneId", sceneId) } }, 0L,
            )
            return
        }
        val brandId = remote.brandId.toString()
        val protocolId = remote.protocolId
        IrState.brandKey = brandId
        // For example, brandId 12 with protocolId 5 gives a brandKey of "12" and a deviceKey of
        // "12_5".
        IrState.deviceKey = "${brandId}_${protocolId}"
        com.didichuxing.doraemonkit.util.LogUtils.d("当前品牌id${remote.brandId}_${remote.protocolId}")
        binding.tvTitle.text = remote.name
        binding.tvTitleBarLeft.visibility = View.GONE
        binding.ivTitleBarLeft.visibility = View.VISIBLE
        binding.ivTitleBarRight.visibility = View.VISIBLE
        // Each remote type has its own page id, 1L to 4L. A typeId that matches none of them
        // updates the title but leaves the current page in place.
        when (remote.typeId) {
            RemoteControlType.AIR.typeId -> {
                pagerAdapter?.replacePage(AirRemoteFragment(), 1L)
            }

            RemoteControlType.TV.typeId -> {
                pagerAdapter?.replacePage(TvRemoteFragment(), 2L)
            }

            RemoteControlType.FAN.typeId -> {
                pagerAdapter?.replacePage(FanRemoteFragment(), 3L)
            }

            RemoteControlType.LAMP.typeId -> {
                pagerAdapter?.replacePage(LampRemoteFragment(), 4L)
            }
        }
    }


    override fun getLayoutId() = R.layout.fragment_main

    override fun initData() {}

    override fun releaseData() {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChooseSceneEvent(event: ChooseSceneEvent) {
        // An empty scene name opens the match-success dialog with a feed ad in it. Only the close
        // button clears isShowingMatchDialog and starts an interstitial; the use button just
        // dismisses the dialog.
        if (event.bean.name.isNullOrEmpty()){
            (activity as MainActivity).isShowingMatchDialog = true
            val hostActivity = requireActivity()
            val onDismiss: (Int) -> Unit = {
                if (it == 0){
                    (activity as MainActivity).isShowingMatchDialog = false
                    adBridge.startInterstitial(requireActivity())
                }
            }
            val dialog = CommonDialog(hostActivity)
            val view = LayoutInflater.from(hostActivity).inflate(R.layout.dialog_match_success, null)
            val useView = view.findViewById<TextView>(R.id.tv_use)
            val closeView = view.findViewById<ImageView>(R.id.iv_close)
            val adContainer = view.findViewById<FrameLayout>(R.id.license_ad)
            useView.setOnClickListener {
                dialog.dismiss()
                onDismiss(1)
            }
            closeView.setOnClickListener {
                dialog.dismiss()
                onDismiss(0)
            }
            dialog.setContentView(view)
            dialog.setCancelable(true)
            dialog.show()
            SQAdBridge(hostActivity).startFeed(hostActivity, adContainer)
        }
        // The id is assigned before the name lookup and loadScene, both of which depend on it.
        sceneId = event.bean.id!!
        val scene = SceneStore.scenes.find { it.id == sceneId }
        // The event's name is overwritten with the stored scene's name, or with an empty string
        // when no stored scene has this id.
        event.bean.name = if (scene != null) scene.name else ""
        // A scene with no remotes also opens the add-remote screen and closes the drawer. A scene
        // with remotes is only loaded.
        if (SceneStore.findTags(sceneId).isEmpty()) {
            AddRemoteControlActivity.Launcher.start(sceneId, requireContext())
            loadScene(event.bean)
            binding.drawer.closeDrawers()
        } else {
            loadScene(event.bean)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteSceneEvent(event: DeleteSceneEvent) {
        // Only deleting the scene now on screen triggers a reload, which falls back to the store's
        // first scene.
        if (sceneId == event.bean.id) {
            sceneId = SceneStore.firstScene().id!!
            loadScene(SceneStore.firstScene())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This drops a closeDrawers callback that is still pending so it cannot run after the
        // fragment is destroyed.
        mainHandler.removeCallbacksAndMessages(null)
    }

    fun loadScene(bean: SceneBean) {
        binding.tvTitleBarLeft.text = bean.name
        binding.tvDrawerTitleScene.text = bean.name
        // 根据ID获取该场景下的所有遥控器
        remoteList.clear()
        // Remotes are looked up by sceneId, not bean.id, so the list always matches the field even
        // if the two differ.
        val list = SceneStore.findTags(sceneId)
        remoteList.addAll(list)
        remoteAdapter.editMode = false
        remoteAdapter.selectedPosition = -1
        remoteAdapter.notifyDataSetChanged()
        binding.tvDrawerCancel.visibility = View.GONE
        // Row 0 is highlighted to match the remote that the branch below shows.
        remoteAdapter.selectPosition(0)
        com.didichuxing.doraemonkit.util.LogUtils.d("长度=${remoteList.size}")
        // An empty scene hides the delete icon and returns the pager to the list page through
        // showRemote(null).
        if (remoteList.size < 1) {
            selectedRemote = null
            binding.ivDrawerDelete.visibility = View.GONE
            showRemote(null)
        } else {
            selectedRemote = remoteList[0]
            binding.ivDrawerDelete.visibility = View.VISIBLE
            showRemote(remoteList[0])
        }

    }

}
