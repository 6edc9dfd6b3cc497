/*
 * Base fragments that inflate through data binding and join EventBus only when they have
 * subscriber methods, using the hasSubscribers check that BaseActivity shares. The order is:
 * registration in onCreate, binding set in onCreateView, initView then initData in onViewCreated,
 * and releaseData before unregistering in onDestroy.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

open class BaseFragment : Fragment()

/** True when the object has a method that EventBus delivers to. */
fun hasSubscribers(target: Any) = target.javaClass.methods.any { it.isAnnotationPresent(Subscribe::class.java) }

/**
 * Inflates getLayoutId() through data binding, then runs initView and initData. A fragment with
 * @Subscribe methods registers in onCreate, so it gets events while another screen is on top.
 */
abstract class BindingFragment<B : ViewDataBinding> : BaseFragment() {

    /**
     * Set in onCreateView; reading it any earlier throws.
     */
    lateinit var binding: B

    abstract fun getLayoutId(): Int

    abstract fun initView()

    open fun initData() {}

    open fun releaseData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // hasSubscribers looks at public methods, inherited ones included, which are the ones
        // EventBus finds. register throws for an object that has none.
        if (hasSubscribers(this)) EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false; the fragment manager itself adds the returned root to the
        // container.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    override fun onDestroy() {
        // releaseData runs while events can still arrive, because unregistering comes after it.
        releaseData()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    fun showToast(message: String) = ToastUtil.show(message)
}
