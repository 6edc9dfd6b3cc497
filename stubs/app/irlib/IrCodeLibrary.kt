// Stand-in for the infrared code library, which is not available: instead of a table of recorded
// codes it computes an NEC frame from the brand, protocol and key numbers.
package irlib

object IrCodeLibrary {
    const val FREQUENCY = 38000

    /** The on/off durations (microseconds) of the NEC frame for the brand's key under the protocol. */
    fun code(brandId: Int, protocolId: Int, key: Int): IntArray {
        val address = (brandId * 7 + protocolId) and 0xFF
        val command = (key * 16 + protocolId) and 0xFF
        val pattern = arrayListOf(9000, 4500)
        for (byte in intArrayOf(address, address.inv() and 0xFF, command, command.inv() and 0xFF)) {
            for (bit in 0 until 8) {
                pattern.add(560)
                pattern.add(if ((byte shr bit) and 1 == 1) 1690 else 560)
            }
        }
        pattern.add(560)
        return pattern.toIntArray()
    }
}
