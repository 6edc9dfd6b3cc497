package unnamed

/**
 * Returns true when the character appears anywhere in sequence.
 */
class CharacterMatcher(private val sequence: CharSequence) : kotlin.jvm.functions.Function1<CharacterValue, kotlin.Boolean> {
   override fun invoke(character: CharacterValue): kotlin.Boolean {
    return CharSequenceUtils.containsChar(sequence, character);
   }
}
