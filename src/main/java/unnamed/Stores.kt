package unnamed

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jallenia.screen.bean.RemoteControlBean
import com.jallenia.screen.bean.SceneBean
import com.jallenia.screen.bean.SceneType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private val gson = Gson()

private fun prefs() = AppGlobals.context.getSharedPreferences("remote_store", Context.MODE_PRIVATE)

/** The scenes and their remotes, kept as JSON in SharedPreferences. */
object SceneStore {
    const val DEFAULT_SCENE_ID = 0

    val scenes: MutableList<SceneBean> = ArrayList()
    val remoteControls: MutableList<RemoteControlBean> = ArrayList()

    /** Reads the store; the first run gets the default scene. */
    fun load() {
        scenes.clear()
        remoteControls.clear()
        val prefs = prefs()
        prefs.getString("scenes", null)?.let {
            scenes.addAll(gson.fromJson<List<SceneBean>>(it, object : TypeToken<List<SceneBean>>() {}.type))
        }
        prefs.getString("remotes", null)?.let {
            remoteControls.addAll(gson.fromJson<List<RemoteControlBean>>(it, object : TypeToken<List<RemoteControlBean>>() {}.type))
        }
        if (scenes.isEmpty()) {
            scenes.add(SceneBean(DEFAULT_SCENE_ID, SceneType.LIVING_ROOM.typeName, SceneType.LIVING_ROOM.typeId))
            save()
        }
    }

    fun save() {
        prefs().edit()
            .putString("scenes", gson.toJson(scenes.map { SceneBean(it.id!!, it.name!!, it.typeId!!) }))
            .putString("remotes", gson.toJson(remoteControls))
            .apply()
    }

    /** The largest scene id; a new scene takes the one after it. */
    fun nextId(): Int? = scenes.mapNotNull { it.id }.maxOrNull()

    /** The remotes of a scene. */
    fun findTags(sceneId: Int): List<RemoteControlBean> = remoteControls.filter { it.sceneId == sceneId }

    fun firstScene(): SceneBean = scenes.first()
}

/** One day's sign record: its rewards and amounts. */
class SignRecord(val day: String) {
    var signCount = 0
    var positiveMoney = 0.0
    var selfMoney = 0.0
    var difference = 0.0

    fun save() = prefs().edit().putString("sign_$day", gson.toJson(this)).apply()
}

object SignRepository {
    private val records = HashMap<String, SignRecord>()

    fun load() = records.clear()

    fun currentDay(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    fun signFor(day: String): SignRecord? = records[day]
        ?: prefs().getString("sign_$day", null)?.let { gson.fromJson(it, SignRecord::class.java) }?.also { records[day] = it }

    fun createOrLoadCurrentDayMoney(): SignRecord {
        val day = currentDay()
        return signFor(day) ?: SignRecord(day).also {
            records[day] = it
            it.save()
        }
    }
}
