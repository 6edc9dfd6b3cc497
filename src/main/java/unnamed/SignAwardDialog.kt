/*
 * Reward dialog that shows the award, the current total and the difference, and lets the user
 * watch a reward ad to continue. The full constructor picks the layout, preferring a non-zero
 * config id over the default one. In bindView, the continue button checks today's sign count
 * first. If the count is under 10, it plays the ad and, when the ad ends, creates or updates
 * today's sign record. It then may open the video page, dismisses the dialog and calls onDismiss,
 * in that order.
 */
package unnamed

import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.csxh.universalremote.R
import java.text.DecimalFormat

class SignAwardDialog : BaseDialogFragment {
    /**
     * Defaults to a no-op so the no-argument constructor still leaves a callable value.
     */
    private var onDismiss: () -> Unit = {}
    var currentTotalMoney = 0.00

    private var awardSize = 0.00
    private var differenceSize = 0.0

    /**
     * Null after the no-argument constructor; then the preload call does nothing and the continue
     * button never plays an ad.
     */
    private var hostActivity: HostActivity? = null
    constructor() : super()

    constructor(activity: HostActivity, awardSize: Double, currentTotalMoney: Double, difference: Double, onDismiss: () -> Unit) : super(
        activity.supportFragmentManager,
        kotlin.run {
            // config 指定了版式就优先使用它，否则使用默认版式
            val cfgId = AppGlobals.config.signLayoutId
            // A null or zero config id falls back to the default layout; for example null and 0
            // both give the default, while any other id is used as the layout.
            if ((cfgId ?: 0) != 0) return@run cfgId!!
            R.layout.dialog_sign_award_layout
        }
    ) {
        this.currentTotalMoney = currentTotalMoney
        this.awardSize = awardSize
        this.differenceSize = difference
        this.onDismiss = onDismiss
        this.hostActivity = activity

    }
    /**
     * Formats the three amounts, sets up the close and continue buttons, and preloads the video so
     * the ad can start sooner.
     */
    override fun bindView(view: View,mManager:FragmentManager) {
        // 赋值 数据 以及 按钮回调
        view.findViewById<View>(R.id.bt_close_must_any).setOnClickListener { dismiss() }
        val tvAwardSize = view.findViewById<TextView>(R.id.tv_award_size_must_tv)
        val tvCurrentTotalMoney = view.findViewById<TextView>(R.id.tv_current_total_money_must_tv)
        val tvDifferenceSize = view.findViewById<TextView>(R.id.tv_difference_size_must_tv)
        // "#.##" keeps at most two decimals and drops trailing zeros; for example 3.0 shows "3"
        // and 2.456 shows "2.46".
        tvAwardSize.text = DecimalFormat("#.##").format(awardSize)
        tvCurrentTotalMoney.text = DecimalFormat("#.##").format(currentTotalMoney)
        tvDifferenceSize.text = DecimalFormat("#.##").format(differenceSize)
        hostActivity?.preloadVideo()

        view.findViewById<View>(R.id.bt_continue_must_any).setOnSingleClick {
            // 看 次数是否 超出
            if ((SignRepository.signFor(SignRepository.currentDay())?.signCount ?: 0) >= 10) {
                // Blocks the ad once today's sign count reaches 10; a day with no record counts as
                // 0.
                Toast.makeText(
                    context, "当天赚钱次数已经用光了，请明天再来~", Toast.LENGTH_SHORT
                ).show()
            } else {
                // 先进行奖励后 再dismiss
                hostActivity?.let { host ->
                    AppGlobals.showRewardAd(host, object : RewardResultCallback() {
                        // Runs when the ad ends, whether or not it was watched to the end; only
                        // the navigation below depends on isFinishedVideo.
                        override fun onVideoEnd(isFinishedVideo: Boolean) {
                            // With no record for today, one is created or loaded. Otherwise a
                            // bonus of 3, 6 or 9 (3 × a random value from 1 to 3) is stored as the
                            // difference.
                            if (SignRepository.signFor(SignRepository.currentDay()) == null){
                                SignRepository.createOrLoadCurrentDayMoney()
                            }else{
                                // dialog 展示数据延时，然后签到获得数据
                                val number = 3 * (kotlin.random.Random.nextInt(3) + 1).toDouble()
                                // selfMoney becomes positiveMoney plus the bonus; for example
                                // positiveMoney 12 with a bonus of 6 gives 18.
                                val bean =
                                    SignRepository.signFor(SignRepository.currentDay())
                                bean!!.difference = number
                                bean.selfMoney = bean.positiveMoney + number
                                // Reads today's record again and saves it, keeping the new
                                // difference and selfMoney.
                                SignRepository.signFor(SignRepository.currentDay())!!.save()
                            }

                            // Opens the video page only after a fully watched ad.
                            if (isFinishedVideo) {
                                Toast.makeText(
                                    this@SignAwardDialog.context, "正在跳转到视频页面", Toast.LENGTH_SHORT
                                ).show()
                                AppGlobals.router.video(requireActivity())
                            }

                            // Dismisses first and then calls the caller's callback, so the caller
                            // can react after the dialog is gone.
                            this@SignAwardDialog.dismiss()
                            onDismiss.invoke()
                        }
                    })
                }

            }

        }
    }
}
