/*
 * Mutable scene record with nullable fields and an optional list of RemoteControlBean children.
 */
package com.jallenia.screen.bean

class SceneBean {
    var id: Int? = null
    var name: String? = null
    var typeId: Int? = null
    /**
     * No constructor sets this list, so it stays null until assigned.
     */
    var listRemoteControl: MutableList<RemoteControlBean>? = null

    constructor(name: String, typeId: Int) {
        this.name = name
        this.typeId = typeId
    }

    constructor(id: Int, name: String, typeId: Int) {
        this.id = id
        this.name = name
        this.typeId = typeId
    }

    constructor()
}
