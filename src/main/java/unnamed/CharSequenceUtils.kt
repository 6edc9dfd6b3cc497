package unnamed

object CharSequenceUtils {
    fun containsChar(sequence: CharSequence, character: Char) = sequence.indexOf(character) >= 0
}
