/*
 * Holds the fixed remote and scene kinds, whose numeric ids travel in intents, along with plain
 * data holders.
 */
package com.jallenia.screen.bean

/** The kinds of remote; typeId is also the id of the type's page on the main screen. */
enum class RemoteControlType(val typeId: Int, val typeName: String) {
    AIR(1, "空调"),
    TV(2, "电视"),
    FAN(3, "风扇"),
    LAMP(4, "灯具")
}

/** The kinds of room a scene can be. */
enum class SceneType(val typeId: Int, val typeName: String) {
    LIVING_ROOM(1, "客厅"),
    BEDROOM(2, "卧室"),
    STUDY(3, "书房"),
    KITCHEN(4, "厨房"),
    OFFICE(5, "办公室")
}

/** A type's brand list as read from its JSON file. */
class BrandBean : ArrayList<BrandItem>()

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor.
 */
data class UserBean(
    val id: Int = 0,
    val mobile: String? = null,
    val token: String? = null,
    val isVip: Int = 0
)

data class IpBean(val ip: String)
