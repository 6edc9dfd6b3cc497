/*
 * Marks the match fragment ready and, in mode 1, asks whether the TV responded.
 */
package unnamed

class SearchReadyAction(private val fragment: TvMatchFragment) : () -> Unit {
    override fun invoke() {
        fragment.isReady = true
        if (fragment.mode == 1) {
            TvMatchFragment.askTvResponse(fragment)
        }
    }
}
