package unnamed

typealias CharacterValue = Char

object CharSequenceUtils {
    fun containsChar(sequence: CharSequence, character: CharacterValue) = sequence.indexOf(character) >= 0
}
