/*
 * Mutable record whose fields are all nullable; the two full constructors fill them and put -1 in
 * sceneId, brandId or protocolId when they are omitted.
 */
package com.jallenia.screen.bean

class RemoteControlBean {
    var id: Int? = null
    var name: String? = null
    var typeId: Int? = null //类型方法
    var sceneId: Int? = null //父id
    var brandId: Int? = null //品牌
    var protocolId: Int? = null //协议id

    /**
     * id stays null here, while any omitted sceneId, brandId or protocolId becomes -1 rather than
     * null.
     */
    constructor(name: String, typeId: Int, sceneId: Int = -1, brandId: Int = -1, protocolId: Int = -1) {
        this.name = name
        this.typeId = typeId
        this.sceneId = sceneId
        this.brandId = brandId
        this.protocolId = protocolId
    }

    constructor(id: Int, name: String, typeId: Int, sceneId: Int = -1, brandId: Int = -1, protocolId: Int = -1) {
        this.id = id
        this.name = name
        this.typeId = typeId
        this.sceneId = sceneId
        this.brandId = brandId
        this.protocolId = protocolId
    }

    /**
     * The empty constructor leaves every field null.
     */
    constructor()
}
