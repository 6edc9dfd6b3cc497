/*
 * Wraps a character sequence as a (Char) -> Boolean test that is true when
 * CharSequenceUtils.containsChar finds the character in it.
 */
package unnamed

class CharacterMatcher(private val sequence: CharSequence) : (Char) -> Boolean {
   override fun invoke(character: Char): Boolean {
    return CharSequenceUtils.containsChar(sequence, character)
   }
}
