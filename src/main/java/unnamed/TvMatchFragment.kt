/*
 * Runs a TV matching screen. initView shows the circle for the current mode and attaches
 * single-click handlers to the on/off, TV/AV and back views. mode chooses which of three circle
 * views is visible and animated by the host MatchActivity. isReady, mode and stage are public so
 * that the action classes can read and change them. askTvResponse logs a request and shows a
 * confirm dialog whose answer is handled by TvResponseAction.
 */
package unnamed

import android.view.View
import com.jallenia.ad.SQAdBridge
import com.jallenia.screen.ui.activity.MatchActivity
import com.csxh.universalremote.R

class TvMatchFragment : BindingFragment<FragmentMatchTvBinding>() {
    
    companion object {
        const val DEFAULT_MODE = 0
        
        fun askTvResponse(fragment: TvMatchFragment) {
            TvLogger.logRequest()
            
            DialogUtils.showConfirm(
                fragment.requireActivity(),
                "电视是否正确响应？",
                TvResponseAction(fragment)
            )
        }
    }
    
    var isReady = false
    // Fragment 内部持有并管理自己的 SQAdBridge 实例
    private val adBridge: SQAdBridge by lazy { SQAdBridge(requireActivity()) }
    /**
     * mode, stage and currentCircleIndex all start at DEFAULT_MODE + 1, which is 1.
     */
    var mode = DEFAULT_MODE + 1
    var stage = DEFAULT_MODE + 1
    var currentCircleIndex = DEFAULT_MODE + 1

    override fun getLayoutId(): Int = R.layout.fragment_match_tv
    
    override fun initData() {
    }
    
    override fun initView() {
        arguments?.getInt("brandId")

        updateCircleView()

        binding.rlOnOff.setOnSingleClick(OnOffClickAction(this))
        binding.tvOrAv.setOnSingleClick(TvOrAvClickAction(this))
        binding.ivGoback.setOnSingleClick(GoBackClickAction(this))
    }


    /**
     * Modes 2 and 3 stop the running animation and hide the previous circle before showing the
     * next one; any mode outside 1 to 3 changes nothing. The casts fail if the host is not a
     * MatchActivity.
     */
    fun updateCircleView() {
        when (mode) {
            1 -> {
                binding.circleView1.visibility = View.VISIBLE
                (activity as MatchActivity).startCircleAnimation(binding.circleView1)
            }
            2 -> {
                (activity as MatchActivity).stopCircleAnimation()
                binding.circleView1.visibility = View.GONE
                binding.circleView2.visibility = View.VISIBLE
                (activity as MatchActivity).startCircleAnimation(binding.circleView2)
            }
            3 -> {
                (activity as MatchActivity).stopCircleAnimation()
                binding.circleView2.visibility = View.GONE
                binding.circleView3.visibility = View.VISIBLE
                (activity as MatchActivity).startCircleAnimation(binding.circleView3)
            }
        }
    }
}
