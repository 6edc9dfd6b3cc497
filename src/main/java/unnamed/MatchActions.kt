package unnamed

import android.view.View
import com.jallenia.screen.bean.RemoteControlType
import com.jallenia.screen.ui.activity.AirMatchActivity
import com.jallenia.screen.ui.activity.MatchActivity

object TvLogger {
    fun logRequest() = com.didichuxing.doraemonkit.util.LogUtils.d("询问电视是否响应")
}

/** Sends the key's code of the fragment's brand under the current mode, then asks. */
private fun sendAndAsk(fragment: TvMatchFragment, key: Int) {
    IrState.warnIfNotSent(IrState.send(fragment.requireArguments().getInt("brandId"), fragment.mode, key))
    SearchReadyAction(fragment).invoke()
    if (fragment.mode != 1) TvMatchFragment.askTvResponse(fragment)
}

class OnOffClickAction(private val fragment: TvMatchFragment) : (View) -> Unit {
    override fun invoke(it: View) = sendAndAsk(fragment, IrState.KEY_POWER)
}

class TvOrAvClickAction(private val fragment: TvMatchFragment) : (View) -> Unit {
    override fun invoke(it: View) = sendAndAsk(fragment, IrState.KEY_TV_AV)
}

class GoBackClickAction(private val fragment: TvMatchFragment) : (View) -> Unit {
    override fun invoke(it: View) = fragment.requireActivity().finish()
}

/** Yes keeps the current mode as the remote's protocol; no tries the next mode. */
class TvResponseAction(private val fragment: TvMatchFragment) : (Boolean) -> Unit {
    override fun invoke(responded: Boolean) {
        if (responded) {
            MatchActivity.saveMatchedRemote(fragment.requireActivity(), fragment.mode)
            return
        }
        fragment.isReady = false
        if (fragment.mode < 3) {
            fragment.mode++
            fragment.updateCircleView()
        } else {
            fragment.showToast("未找到匹配的遥控码")
        }
    }
}

/** Sends the air conditioner's power code, then asks whether it answered. */
class ToggleClickAction(private val activity: AirMatchActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        IrState.warnIfNotSent(IrState.send(activity.intent.getIntExtra("brandId", -1), 1, IrState.KEY_POWER))
        DialogUtils.showConfirm(activity, RemoteControlType.AIR.typeName + "是否正确响应？") { responded ->
            if (responded) MatchActivity.saveMatchedRemote(activity, 1)
        }
    }
}
