/*
 * Lists the stored scenes and lets the user add, rename or delete them. onResume rebuilds the
 * adapter's list from SceneStore each time the screen shows, so scenes added in AddSceneActivity
 * appear on return. Each nested callback takes a row index and the activity. SceneMenuCallback
 * turns a menu choice into a rename or delete dialog. The rename and delete callbacks change the
 * adapter row, update SceneStore and save it.
 */
package com.jallenia.screen.ui.activity

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.jallenia.screen.bean.RemoteControlBean
import com.jallenia.screen.bean.SceneBean
import com.jallenia.screen.event.DeleteSceneEvent
import com.jallenia.screen.ui.base.BaseActivity
import com.csxh.universalremote.R
import org.greenrobot.eventbus.EventBus
import unnamed.ActivityChooseSceneBinding
import unnamed.SceneAdapter
import unnamed.DialogUtils
import unnamed.SceneItemClickListener
import unnamed.SceneStore
import unnamed.TagClickListener
import unnamed.TitleBarHelper
import unnamed.ToastUtil
import unnamed.setOnSingleClick

class ChooseSceneActivity: BaseActivity<ActivityChooseSceneBinding>() {

    companion object{
        const val REQUEST_ADD_SCENE = 0
    }

    private val scenes: MutableList<SceneBean> = ArrayList<SceneBean>()

    /**
     * Built over scenes, so onResume refills that list in place and then notifies the adapter.
     */
    private val sceneAdapter: SceneAdapter = SceneAdapter(scenes)

    override fun getLayoutId(): Int {
        return R.layout.activity_choose_scene
    }

    override fun initView() {

        TitleBarHelper.with(this).apply {
            setStatusBarDark(true)
        }.init()

        mDataBinding.rvScenes.layoutManager = LinearLayoutManager(mDataBinding.rvScenes.context)
        mDataBinding.rvScenes.adapter = sceneAdapter
        mDataBinding.ivBack.setOnSingleClick {
            finish()
        }

        mDataBinding.ivAdd.setOnSingleClick {
            startActivity(Intent(this@ChooseSceneActivity, AddSceneActivity::class.java))
        }

        sceneAdapter.itemClickListener = SceneItemClickListener(this, 0)

        sceneAdapter.listener = TagClickListener(this, 3)

    }

    override fun initDataObserver() {
    }

    override fun onResume() {
        super.onResume()
        // Clears before refilling so repeated resumes do not add each scene twice.
        scenes.clear()
        // copy 场景列表
        val scenes = SceneStore.scenes
        val copyScenes: MutableList<SceneBean> = ArrayList<SceneBean>()
        // The copy is a new list holding the same scene objects, so setting listRemoteControl
        // below also changes the beans held in SceneStore.scenes.
        copyScenes.addAll(scenes)
        for (scene in copyScenes) {
            // 复制到对应的遥控器列表
            val remoteControlBeans: MutableList<RemoteControlBean> =
                ArrayList<RemoteControlBean>()
            for (remoteControl in SceneStore.remoteControls) {
                // Each scene scans every remote, so 3 scenes and 10 remotes make 30 checks; a
                // scene with no matching remote gets an empty list.
                if (remoteControl.sceneId == scene.id) {
                    remoteControlBeans.add(remoteControl)
                }
            }
            // 赋值遥控器列表
            scene.listRemoteControl = remoteControlBeans
        }


        this.scenes.addAll(copyScenes)
        sceneAdapter.notifyDataSetChanged()
    }


    class SceneMenuCallback(
        private val index: Int,
        private val activity: ChooseSceneActivity
    ): (Int) -> Unit {
        override fun invoke(type: Int) {
            // 1 opens rename and 2 opens delete; any other value does nothing.
            when(type) {
                1 -> {
                    val oldName = activity.sceneAdapter.items[index].name!!
                    DialogUtils.showRename(
                        activity,
                        "重命名场景",
                        oldName,
                        activity.sceneAdapter.items[index].id ?: 0,
                        RenameSceneCallback(index, activity)
                    )
                }
                2 -> {
                    // Deleting is refused while only one scene is listed, so this menu never
                    // empties the list.
                    if (activity.sceneAdapter.items.size > 1) {
                        DialogUtils.showConfirm(
                            activity, "确认要删除场景：" + activity.sceneAdapter.items[index].name,
                            DeleteSceneCallback(index, activity)
                        )
                    } else {
                        ToastUtil.show("至少保留一个场景")
                    }
                }
            }
        }

    }

    /**
     * Saves the name entered for the scene at index.
     */
    class RenameSceneCallback(
        private val index: Int,
        private val activity: ChooseSceneActivity
    ) : (String) -> Unit {
        override fun invoke(name: String) {
            activity.sceneAdapter.items[index].name = name
            SceneStore.save()
            // Only that row changes, so notifyItemChanged is enough here.
            activity.sceneAdapter.notifyItemChanged(index)
        }
    }

    /**
     * On confirm, removes the scene at index with its remotes and tells the main screen.
     */
    class DeleteSceneCallback(
        private val index: Int,
        private val activity: ChooseSceneActivity
    ) : (Boolean) -> Unit {
        override fun invoke(confirmed: Boolean) {
            if (!confirmed) return
            // The removed object is then taken out of SceneStore.scenes, and remotes carrying its
            // id go too, all before the single save.
            val scene = activity.sceneAdapter.items.removeAt(index)
            SceneStore.scenes.remove(scene)
            SceneStore.remoteControls.removeAll { it.sceneId == scene.id }
            SceneStore.save()
            // A full refresh is needed because removing a row shifts the index of every row after
            // it.
            activity.sceneAdapter.notifyDataSetChanged()
            EventBus.getDefault().post(DeleteSceneEvent(scene))
        }
    }
}
