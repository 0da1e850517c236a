/*
 * Base class for activities whose layout comes from the view binding class given as the type
 * argument. onCreate finds that class by reflection, inflates it and sets its root as the content
 * view, so binding is ready for subclasses once super.onCreate returns. Subclasses also get a set
 * of helpers. One switches fragments in a container by hiding all of them first. Others give a
 * lazily created loading dialog that is reused across calls, toast tips, and showing or hiding the
 * soft keyboard. The last reads the user saved in MMKV under the key "user".
 */
package cn.syvotia.yc.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

import cn.syvotia.yc.login.data.model.User
import cn.syvotia.yc.ui.view.TipViewState
import cn.syvotia.yc.utils.TdtToastUtils
import cn.syvotia.yc.widget.dialog.LoadingDialog

import com.tencent.mmkv.MMKV

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType

open class BaseActivity<T : ViewBinding> : AppCompatActivity() {

    /**
     * Null until onCreate inflates it, so subclasses should use it only after calling
     * super.onCreate.
     */
    @JvmField
    protected var binding: T? = null
    private var user: User? = null
    private var loadingDialog: LoadingDialog? = null
    private var loggedUser: User? = null

    protected fun setUser(user: User?) {
        this.user = user
    }

    protected fun getSavedUser(): User? {
        // Reads the saved user once and caches it; setUser does not change what it returns.
        if (loggedUser == null) {
            // If the decode yields null, loggedUser stays null and the next call reads storage
            // again.
            loggedUser = MMKV.defaultMMKV()
                .decodeParcelable("user", User::class.java)
        }
        return loggedUser
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Works only when the subclass extends BaseActivity directly with a concrete binding type,
        // e.g. MainActivity : BaseActivity<ActivityMainBinding>(). A subclass of such a subclass
        // has a non-parameterized superclass, and this cast throws ClassCastException.
        val type = javaClass.genericSuperclass
        val cls = (type as ParameterizedType).actualTypeArguments[0] as Class<T>
        try {
            // Generated binding classes declare a static inflate(LayoutInflater); for
            // ActivityMainBinding this finds that method.
            val method = cls.getDeclaredMethod("inflate", LayoutInflater::class.java)
            // The static inflate is called with a null receiver; a reflection failure is thrown
            // on with its cause.
            binding = method.invoke(null, layoutInflater) as T
            setContentView(binding!!.root)
        } catch (e: NoSuchMethodException) {
            throw IllegalStateException(e)
        } catch (e: IllegalAccessException) {
            throw IllegalStateException(e)
        } catch (e: InvocationTargetException) {
            throw IllegalStateException(e.targetException)
        }
    }

    // 隐藏所有fragment
    fun hiddenFragments() {
        hiddenAllFragments(supportFragmentManager)
    }

    /**
     * 显示Fragment, 隐藏所有fragment
     */
    fun showFragment(viewId: Int, tag: String, fragment: Fragment) {
        // Each fragment, the target included, is hidden in its own committed transaction before
        // the show or add is committed, and committed transactions run in order, so only the
        // target ends up visible.
        hiddenAllFragments(supportFragmentManager)
        val show = supportFragmentManager.findFragmentByTag(tag)
        val transaction = supportFragmentManager.beginTransaction()
        // The given fragment instance is used only when nothing carries the tag yet; a later call
        // with a fresh instance shows the old fragment instead.
        if (show == null) {
            transaction.add(viewId, fragment, tag).commit()
        } else {
            transaction.show(show).commit()
        }
    }

    /**
     * Same steps as the overload above but on the given manager, such as a child fragment manager
     * for a nested container.
     */
    fun showFragment(
        fragmentManager: FragmentManager,
        viewId: Int,
        tag: String,
        fragment: Fragment
    ) {
        hiddenAllFragments(fragmentManager)
        val show = fragmentManager.findFragmentByTag(tag)
        if (show == null) {
            fragmentManager.beginTransaction().add(viewId, fragment, tag).commit()
        } else {
            fragmentManager.beginTransaction().show(show).commit()
        }
    }

    /**
     * 隐藏所有fragment
     */
    private fun hiddenAllFragments(fragmentManager: FragmentManager) {
        // An empty list means no transactions; every fragment the manager holds gets a hide,
        // whether shown or not.
        val fragments = fragmentManager.fragments
        for (fragment in fragments) {
            fragmentManager
                .beginTransaction()
                .hide(fragment)
                .commit()
        }
    }

    protected fun showLoading(tipMsg: String?) {
        showLoading(tipMsg, true)
    }

    protected fun showLoading(tipMsg: String?, cancelable: Boolean) {
        // One dialog per activity, created on first use and reused by every later call.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        // Cancelability is reapplied on every call, so the one-argument overload makes a dialog
        // cancelable again after a non-cancelable use.
        loadingDialog?.setCancelable(cancelable)
        loadingDialog?.setCanceledOnTouchOutside(cancelable)

        // A null or empty tipMsg falls back to the default loading text.
        loadingDialog?.showLoading(if (TextUtils.isEmpty(tipMsg)) "正在请求数据..." else tipMsg)
    }

    protected fun dismissLoading() {
        // Does nothing if showLoading has never been called.
        loadingDialog?.dismiss()
    }

    protected fun showTipMsg(tipType: TipViewState.TipType, tipMsg: String?) {
        // Only the TOAST type is handled; any other type is ignored.
        if (tipType == TipViewState.TipType.TOAST) {
            TdtToastUtils.show(tipMsg)
        }
    }

    /**
     * 显示输入法
     *
     */
    protected fun showInput(et: EditText) {
        // The field takes focus first, since the input method attaches to the focused view.
        et.requestFocus()
        val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT)
    }


    /**
     * 收起键盘
     *
     */
    protected open fun hideInput() {
        val manager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // peekDecorView returns null before the window's decor view exists, and then nothing is
        // hidden.
        val v = window.peekDecorView()
        if (null != v) {
            manager.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }

    companion object {
        private const val TAG = "BaseActivity"
    }
}
