/*
 * Shows every SceneType in a list so the user can pick one for a new scene. SaveSceneCallback then
 * receives the entered name and builds a SceneBean with the next id and the picked type. It adds
 * the bean to SceneStore, saves the store and closes the screen.
 */
package com.jallenia.screen.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.jallenia.screen.bean.SceneBean
import com.jallenia.screen.bean.SceneType
import com.jallenia.screen.ui.base.BaseActivity
import com.csxh.universalremote.R
import unnamed.ActivityAddSceneBinding
import unnamed.SceneStore
import unnamed.SceneTypeAdapter
import unnamed.TagClickListener
import unnamed.TitleBarHelper
import unnamed.setOnSingleClick

class AddSceneActivity: BaseActivity<ActivityAddSceneBinding>() {

    companion object {
        const val DEFAULT_SCENE_ID = 0
    }

    private val sceneTypes = ArrayList<SceneType>()

    private val sceneTypeAdapter = SceneTypeAdapter(sceneTypes)

    override fun getLayoutId(): Int {
        return R.layout.activity_add_scene
    }

    override fun initView() {

        TitleBarHelper.with(this)
            .setStatusBarDark(true)
            .init()

        mDataBinding.rvSceneTypes.layoutManager = LinearLayoutManager(mDataBinding.rvSceneTypes.context)
        mDataBinding.rvSceneTypes.adapter = sceneTypeAdapter

        mDataBinding.ivBack.setOnSingleClick {
            finish()
        }

        sceneTypeAdapter.listener = TagClickListener(this, 2)

        // sceneTypes was handed to the adapter when the adapter was built, so it is filled here
        // and the adapter is told afterwards.
        for (sceneType in SceneType.values()) {
            sceneTypes.add(sceneType)
        }

        sceneTypeAdapter.notifyDataSetChanged()
    }

    override fun initDataObserver() {

    }

    class SaveSceneCallback(
        private val activity: AddSceneActivity,
        private val index: Int
    ) : (String) -> Unit {
        override fun invoke(name: String) {
            com.didichuxing.doraemonkit.util.LogUtils.d("场景名称=${name}--${SceneStore.nextId()!! + 1}")
            // The id is one more than SceneStore.nextId(), so 4 gives 5, and the !! throws if
            // nextId() returns null. The type comes from the adapter row at index.
            val scene = SceneBean(
                id = SceneStore.nextId()!! + 1,
                name = name,
                typeId = activity.sceneTypeAdapter.items[index].typeId
            )
            SceneStore.scenes.add(scene)
            // The appended scene is saved before the screen closes.
            SceneStore.save()
            activity.finish()
        }

    }
}
