package unnamed

class SearchReadyAction(private val fragment: TvSearchFragment) : () -> Unit {
    override fun invoke() {
        // Set in every mode; only mode 1 goes on to ask for the TV response.
        fragment.isReady = true
        if (fragment.mode == 1) {
            TvSearchFragment.askTvResponse(fragment)
        }
    }
}
