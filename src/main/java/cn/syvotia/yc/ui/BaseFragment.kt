/*
 * Fragment counterpart of BaseActivity. onCreateView resolves the binding class from the type
 * argument and inflates it by reflection against the container without attaching. It then returns
 * the binding's root, so binding is set from onViewCreated onward. Subclasses also get a cached
 * read of the user stored in MMKV under "user", a reusable loading dialog and toast tips. Other
 * helpers show one fragment by tag after hiding all others, or remove fragments by tag, on a given
 * fragment manager.
 */
package cn.syvotia.yc.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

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

open class BaseFragment<T : ViewBinding> : Fragment(){

    protected var binding: T? = null
    private var user: User? = null
    private var loadingDialog: LoadingDialog? = null
    private var loggedUser : User? = null

    protected fun setUser(user: User?) {
        this.user = user
    }

    protected fun getUser(): User? {
        // Cached after the first non-null read; a null result is read again on the next call.
        if(loggedUser == null){
            loggedUser = MMKV.defaultMMKV()
                .decodeParcelable("user", User::class.java)
        }
        return loggedUser
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val type = javaClass.genericSuperclass
        // Same rule as the activity: the subclass must name its binding type directly in its
        // superclass, or this cast fails.
        val cls = (type as ParameterizedType).actualTypeArguments[0] as Class<T>
        try {
            // Looks up the static inflate(LayoutInflater, ViewGroup, boolean) of generated binding
            // classes; the primitive boolean class is needed for the signature to match.
            val method = cls.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType!!
            )
            // Passing false leaves attaching to the fragment manager; with true the root would
            // already have a parent when the manager adds it.
            binding = method.invoke(null, inflater, container, false) as T
        } catch (e: NoSuchMethodException) {
            throw IllegalStateException(e)
        } catch (e: IllegalAccessException) {
            throw IllegalStateException(e)
        } catch (e: InvocationTargetException) {
            throw IllegalStateException(e.targetException)
        }
        // A reflection failure was thrown on above with its cause, so binding is set here.
        return binding!!.root
    }
    protected fun showLoading(tipMsg: String?) {
        showLoading(tipMsg, true)
    }

    protected fun showLoading(tipMsg: String?, cancelable: Boolean) {
        if (loadingDialog == null) {
            // requireContext throws if the fragment is not attached, so this may be called only
            // while attached.
            loadingDialog = LoadingDialog(requireContext())
        }
        loadingDialog?.setCancelable(cancelable)
        loadingDialog?.setCanceledOnTouchOutside(cancelable)

        loadingDialog?.showLoading(if (TextUtils.isEmpty(tipMsg)) "正在请求数据..." else tipMsg)
    }



    protected fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    protected fun showTipMsg(tipType: TipViewState.TipType, tipMsg: String?) {
        if (tipType == TipViewState.TipType.TOAST) {
            TdtToastUtils.show(tipMsg)
        }
    }

    fun showFragment(fragmentManager: FragmentManager, viewId: Int, tag: String, fragment: Fragment) {
        // Hides every fragment, the target included. It then adds the given instance under the
        // tag, or shows the fragment already holding that tag.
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
        val fragments = fragmentManager.fragments
        for (fragment in fragments) {
            fragmentManager.beginTransaction().hide(fragment).commit()
        }
    }

    /**
     * 移除对应fragment
     */
    fun removeFragment(fragmentManager: FragmentManager, vararg tags: String?) {
        val fragments = fragmentManager.fragments
        for (fragment in fragments) {
            // Matches by tag, so a fragment without a tag is removed only when null is among tags.
            // E.g. tags "map" and "list" remove those two fragments and keep the rest.
            if (tags.contains(fragment.tag)) {
                fragmentManager.beginTransaction().remove(fragment).commit()
            }
        }
    }
    companion object {
        private const val TAG = "BaseFragment"
    }
}
