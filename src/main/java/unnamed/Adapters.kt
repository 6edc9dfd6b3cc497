/*
 * Recycler adapters for scenes, scene types, remotes and brands, plus click objects that turn a
 * tapped position into an action. Each adapter binds one row layout through the shared inflate and
 * text helpers and passes positions, not items, to its listeners. The click objects then index
 * SceneStore.scenes, SceneType's declared order or BrandCache.items with those positions, so each
 * list on screen must keep that same order. Handlers read bindingAdapterPosition at tap time, so
 * they follow rows that moved after binding.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.csxh.universalremote.R
import com.jallenia.screen.bean.BrandItem
import com.jallenia.screen.bean.RemoteControlBean
import com.jallenia.screen.bean.SceneBean
import com.jallenia.screen.bean.SceneType
import com.jallenia.screen.event.ChooseSceneEvent
import com.jallenia.screen.ui.activity.AddSceneActivity
import com.jallenia.screen.ui.activity.ChooseSceneActivity
import com.jallenia.screen.ui.activity.MatchActivity
import org.greenrobot.eventbus.EventBus

/**
 * A bare holder; rows find their views through text() each time they are bound.
 */
class Holder(view: View) : RecyclerView.ViewHolder(view)

/**
 * With attachToRoot false, RecyclerView attaches the row itself; parent only supplies the layout
 * params.
 */
private fun inflate(parent: ViewGroup, layoutId: Int) = Holder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

/**
 * The view at that id must be a TextView or a subclass, or the cast throws.
 */
private fun Holder.text(id: Int): TextView = itemView.findViewById(id)

/** A scene a row, with the names of its remotes; the row's menu goes to listener. */
class SceneAdapter(val items: MutableList<SceneBean>) : RecyclerView.Adapter<Holder>() {
    /**
     * Both get the row's position: this one on a tap of the whole row, listener on a tap of
     * ivMore.
     */
    var itemClickListener: ((Int) -> Unit)? = null
    var listener: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = inflate(parent, R.layout.item_scene)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val scene = items[position]
        holder.text(R.id.tvName).text = scene.name
        // A null list shows no names, and a null name leaves an empty slot between separators.
        holder.text(R.id.tvRemotes).text = scene.listRemoteControl.orEmpty().joinToString("、") { it.name ?: "" }
        // Listeners are set again on every bind, so a recycled row never keeps another scene's
        // handler.
        holder.itemView.setOnSingleClick { itemClickListener?.invoke(holder.bindingAdapterPosition) }
        holder.text(R.id.ivMore).setOnSingleClick { listener?.invoke(holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = items.size
}

/** A scene type a row. */
class SceneTypeAdapter(val items: List<SceneType>) : RecyclerView.Adapter<Holder>() {
    var listener: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = inflate(parent, R.layout.item_text)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text(R.id.tvName).text = items[position].typeName
        holder.itemView.setOnSingleClick { listener?.invoke(holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = items.size
}

/** The drawer's remotes: the selected one marked; in edit mode each row's mark deletes it. */
class RemoteAdapter(private val items: MutableList<RemoteControlBean>) : RecyclerView.Adapter<Holder>() {
    var editMode = false
    var selectedPosition = -1
    var onItemClick: ((Int) -> Unit)? = null
    var onItemLongClick: ((Int) -> Unit)? = null

    /**
     * Rebinds every row, which marks the new row and clears the old mark; -1 marks none.
     */
    fun selectPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = inflate(parent, R.layout.item_remote)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text(R.id.tvName).text = items[position].name
        holder.itemView.isSelected = position == selectedPosition
        val delete = holder.text(R.id.ivDelete)
        delete.visibility = if (editMode) View.VISIBLE else View.GONE
        delete.setOnSingleClick {
            // Removes the remote from this list and the same object from
            // SceneStore.remoteControls, then saves, so the screen and the store stay in step.
            val remote = items.removeAt(holder.bindingAdapterPosition)
            SceneStore.remoteControls.remove(remote)
            SceneStore.save()
            notifyDataSetChanged()
        }
        holder.itemView.setOnSingleClick { onItemClick?.invoke(holder.bindingAdapterPosition) }
        // A long press switches every row into edit mode, so all delete marks appear, and then
        // reports the position. Returning true consumes the press, so no click follows.
        holder.itemView.setOnLongClickListener {
            editMode = true
            notifyDataSetChanged()
            onItemLongClick?.invoke(holder.bindingAdapterPosition)
            true
        }
    }

    override fun getItemCount() = items.size
}

/** The A-Z brand list; the first brand of each letter shows the letter. */
class BrandListAdapter(
    private val items: List<BrandItem>,
    private val remoteType: Int,
    private val sceneId: Int
) : RecyclerView.Adapter<Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = inflate(parent, R.layout.item_brand)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val brand = items[position]
        val letter = holder.text(R.id.tvLetter)
        letter.text = brand.initial
        // isShowLetter alone decides whether the header shows; the initial is set either way.
        letter.visibility = if (brand.isShowLetter) View.VISIBLE else View.GONE
        holder.text(R.id.tvName).text = brand.cname
        // Only the name text takes taps; remoteType and sceneId pass through unchanged to
        // MatchActivity.start.
        holder.text(R.id.tvName).setOnSingleClick { MatchActivity.start(it.context, brand, remoteType, sceneId) }
    }

    override fun getItemCount() = items.size
}

/** A tap on a scene row: shows that scene on the main screen and closes the list. */
class SceneItemClickListener(private val activity: Activity, private val kind: Int) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // Only kind 0 acts; for any other kind a tap does nothing.
        if (kind == 0) {
            // position indexes SceneStore.scenes, so the list must show the scenes in that order.
            EventBus.getDefault().post(ChooseSceneEvent(SceneStore.scenes[position]))
            activity.finish()
        }
    }
}

/**
 * Taps on rows and tags: 2 names a new scene of the tapped type, 3 opens a scene's menu,
 * 4 matches the tapped common brand.
 */
class TagClickListener(private val owner: Any, private val kind: Int) : (Int) -> Unit, TagFlowLayout.OnTagClickListener {

    /**
     * Forwards the tag tap to invoke and returns true to mark it handled.
     */
    override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
        invoke(position)
        return true
    }

    override fun invoke(position: Int) {
        // owner must match kind: AddSceneActivity for 2, ChooseSceneActivity for 3,
        // BrandChooserFragment for 4, or the cast throws. Any other kind does nothing.
        when (kind) {
            2 -> {
                val activity = owner as AddSceneActivity
                // position indexes SceneType in declared order: 0 passes LIVING_ROOM's typeName
                // and 4 passes OFFICE's.
                DialogUtils.showRename(
                    activity, "场景名称", SceneType.values()[position].typeName, SceneStore.DEFAULT_SCENE_ID,
                    AddSceneActivity.SaveSceneCallback(activity, position)
                )
            }
            3 -> {
                val activity = owner as ChooseSceneActivity
                // setItems counts which from 0, so the menu callback receives 1 for the first item
                // and 2 for the second.
                AlertDialog.Builder(activity)
                    .setItems(arrayOf("重命名", "删除")) { _, which ->
                        ChooseSceneActivity.SceneMenuCallback(position, activity).invoke(which + 1)
                    }
                    .show()
            }
            4 -> {
                val fragment = owner as BrandChooserFragment
                val arguments = fragment.requireArguments()
                // position indexes BrandCache.items. getInt gives 0 for a type or sceneId missing
                // from the arguments.
                MatchActivity.start(fragment.requireContext(), BrandCache.items[position], arguments.getInt("type"), arguments.getInt("sceneId"))
            }
        }
    }
}
