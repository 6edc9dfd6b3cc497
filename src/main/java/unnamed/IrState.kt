package unnamed

import android.content.Context
import android.hardware.ConsumerIrManager
import irlib.IrCodeLibrary

/** The infrared emitter of the phone; a phone that publishes none has no emitter. */
class IrManager(private val platform: ConsumerIrManager?) {

    fun hasIrEmitter() = platform?.hasIrEmitter() == true

    /** Sends the pattern; false when there is no emitter to send it. */
    fun transmit(frequency: Int, pattern: IntArray): Boolean {
        if (!hasIrEmitter()) return false
        platform!!.transmit(frequency, pattern)
        return true
    }
}

/** The brand and device ("brandId_protocolId") of the remote shown, and the emitter. */
object IrState {
    const val KEY_POWER = 1
    const val KEY_TV_AV = 2

    var brandKey: String? = null
    var deviceKey: String? = null

    val irManager: Lazy<IrManager> = lazy {
        IrManager(AppGlobals.context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?)
    }

    /** Sends the brand's code of the key under the protocol. */
    fun send(brandId: Int, protocolId: Int, key: Int): Boolean =
        irManager.value.transmit(IrCodeLibrary.FREQUENCY, IrCodeLibrary.code(brandId, protocolId, key))

    /** Tells the user when a key was not sent for want of an emitter. */
    fun warnIfNotSent(sent: Boolean) {
        if (!sent) ToastUtil.show("未检测到红外发射器")
    }

    /** Sends the key of the device that deviceKey names. */
    fun sendDeviceKey(key: Int): Boolean {
        val parts = deviceKey?.split("_")?.map { it.toIntOrNull() } ?: return false
        if (parts.size != 2 || parts[0] == null || parts[1] == null) return false
        return send(parts[0]!!, parts[1]!!, key)
    }
}
