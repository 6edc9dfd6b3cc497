// Stand-in for the phone's infrared emitter, a device that Robolectric does not have: publishes a
// consumer_ir service whose ConsumerIrManager reaches this object, which keeps every pattern sent.
// `present = false` makes it a phone without an emitter.
package device

import android.content.Context
import android.hardware.IConsumerIrService
import org.robolectric.shadows.ShadowServiceManager

object IrDevice : IConsumerIrService.Stub() {
    var present = true
    val sent = ArrayList<IntArray>()

    override fun hasIrEmitter() = present

    /**
     * Records the pattern even when present is false, where Android's service throws; the
     * frequency is ignored.
     */
    override fun transmit(packageName: String?, carrierFrequency: Int, pattern: IntArray) {
        sent.add(pattern)
    }

    override fun getCarrierFrequencies() = intArrayOf(30000, 60000)

    /** Publishes the service; call before the app first asks for its emitter. */
    fun install() {
        present = true
        sent.clear()
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService::class.java, this)
    }
}
