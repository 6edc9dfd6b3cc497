package unnamed

import com.jallenia.screen.bean.BrandItem
import com.jallenia.screen.bean.RemoteControlType

/** A type's brand file in assets. */
class BrandSource(val typeId: Int, val assetFile: String)

/** Each type's full brand list, read once from its asset. */
object BrandRepository {
    val sources = RemoteControlType.values().map { BrandSource(it.typeId, "brands_${it.name.lowercase()}.json") }

    val airBrands: MutableList<BrandItem> = ArrayList()
    val tvBrands: MutableList<BrandItem> = ArrayList()
    val fanBrands: MutableList<BrandItem> = ArrayList()
    val lampBrands: MutableList<BrandItem> = ArrayList()

    var airLoaded = false
    var tvLoaded = false
    var fanLoaded = false
    var lampLoaded = false
    var allLoaded = false
}

/** The common brands of the type on screen. */
object BrandCache {
    val items: MutableList<BrandItem> = ArrayList()
}
