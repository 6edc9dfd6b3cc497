package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import com.csxh.universalremote.R

/** Runs the action on a click, ignoring clicks that come within 500 ms of the last one. */
fun View.setOnSingleClick(action: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= 500) {
            last = now
            action(it)
        }
    }
}

/** A dialog as wide as the dialog layouts ask (@dimen/dialog_width), which a view inflated with no parent loses. */
open class CommonDialog(context: Context) : Dialog(context) {
    override fun setContentView(view: View) = super.setContentView(
        view, ViewGroup.LayoutParams(context.resources.getDimensionPixelSize(R.dimen.dialog_width), ViewGroup.LayoutParams.WRAP_CONTENT)
    )
}

object ToastUtil {
    fun show(message: String) = Toast.makeText(AppGlobals.context, message, Toast.LENGTH_SHORT).show()
}

object StringFormatUtil {
    @JvmStatic
    fun orDefault(value: String?, default: String): String = if (value.isNullOrEmpty()) default else value

    @JvmStatic
    fun concat(prefix: String, value: Any?): String = prefix + value
}

/** Sets the status bar's icons dark (for a light title bar) or light. */
class TitleBarHelper private constructor(private val activity: Activity) {
    private var dark = false

    fun setStatusBarDark(dark: Boolean) = apply { this.dark = dark }

    fun init() {
        WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars = dark
    }

    companion object {
        fun with(activity: Activity) = TitleBarHelper(activity)
    }
}

object DialogUtils {
    /** The edit dialog: title, the name to change, and onConfirm with a name that is not blank. */
    fun showRename(context: Context, title: String, name: String, sceneId: Int, onConfirm: (String) -> Unit) {
        val dialog = CommonDialog(context)
        val binding = DataBindingUtil.inflate<DialogEditBinding>(LayoutInflater.from(context), R.layout.dialog_edit, null, false)
        binding.tvTitle.text = title
        binding.etName.text = name
        binding.tvCancel.setOnSingleClick { dialog.dismiss() }
        binding.tvConfirm.setOnSingleClick {
            val newName = binding.etName.text.toString().trim()
            if (newName.isEmpty()) {
                ToastUtil.show("名称不能为空")
            } else {
                dialog.dismiss()
                onConfirm(newName)
            }
        }
        dialog.setContentView(binding.root)
        dialog.show()
    }

    /** Asks the question; onResult gets true for confirm and false for cancel. */
    fun showConfirm(context: Context, message: String, onResult: (Boolean) -> Unit) {
        val dialog = CommonDialog(context)
        val binding = DataBindingUtil.inflate<DialogConfirmBinding>(LayoutInflater.from(context), R.layout.dialog_confirm, null, false)
        binding.tvMessage.text = message
        binding.tvCancel.setOnSingleClick {
            dialog.dismiss()
            onResult(false)
        }
        binding.tvConfirm.setOnSingleClick {
            dialog.dismiss()
            onResult(true)
        }
        dialog.setContentView(binding.root)
        dialog.show()
    }
}

/** Explains what the remote needs when the phone reports no infrared emitter. */
fun lookingProblemDialog(activity: Activity) {
    AlertDialog.Builder(activity)
        .setTitle("未检测到红外发射器")
        .setMessage("遥控需要手机带有红外发射器（通常在手机顶部）。请确认手机支持红外功能，并允许本应用使用红外发射器。")
        .setPositiveButton("知道了", null)
        .show()
}
