/*
 * Entry screen that shows the build version, makes the status bar translucent and then decides
 * where the user goes next. First it checks write-storage, fine-location and camera permissions.
 * If any is missing, a PermissionDialog asks for consent and the agreed list goes to a combined
 * runtime request, whose answer leads to login, to a fresh check, or to the app's system settings
 * page. If all are held, a token stored in the default MMKV instance starts a user-info query: a
 * valid answer opens MainActivity with the user and saves the user, while no token, an invalid
 * answer or an error opens login after a delay that also removes the token.
 */
package cn.syvotia.yc.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.Window

import cn.syvotia.yc.BuildConfig
import cn.syvotia.yc.data.TdtDataSource
import cn.syvotia.yc.databinding.ActivitySplashBinding
import cn.syvotia.yc.login.data.model.User
import cn.syvotia.yc.login.ui.LoginActivity
import cn.syvotia.yc.utils.StatusBarUtil
import cn.syvotia.yc.utils.TdtToastUtils
import cn.syvotia.yc.widget.dialog.PermissionDialog

import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.mmkv.MMKV

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

@SuppressLint("CheckResult")
class SplashActivity : BaseActivity<ActivitySplashBinding>() {
    companion object {
        private const val TAG = "SplashActivity"
    }

    /**
     * Built from the activity at construction time; every permission check and request in this
     * screen goes through this instance.
     */
    private val rxPermissions = RxPermissions(this)
    /**
     * Set only when a permission is missing, so that requestPermission can dismiss the dialog once
     * an answer arrives.
     */
    private var dialog: PermissionDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // A window feature must be requested before any content is set, which is why this comes
        // ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        // A MAIN/LAUNCHER intent reaching an instance that is not the task root means the app is
        // already running in a task, so the splash finishes at once instead of starting a second
        // flow; the action comparison is case-sensitive.
        if (!isTaskRoot) {
            intent?.apply {
                if (hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(
                        Intent.ACTION_MAIN,
                        false
                    )
                ) {
                    finish()
                    return
                }
            }
        }
        binding?.tvVersion?.text = BuildConfig.VERSION_NAME
        initStatusBar()
        checkPermissions()
    }

    /**
     * Only the permissions not yet granted go into the list, so an empty list means all three are
     * held and the token path runs instead of the dialog.
     */
    private fun checkPermissions() {
        val permissions = ArrayList<String>()
        val storagePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        if (!rxPermissions.isGranted(storagePermission)) {
            permissions.add(storagePermission)
        }
        val locationPermission = Manifest.permission.ACCESS_FINE_LOCATION
        if (!rxPermissions.isGranted(locationPermission)) {
            permissions.add(locationPermission)
        }
        val cameraPermission = Manifest.permission.CAMERA
        if (!rxPermissions.isGranted(cameraPermission)) {
            permissions.add(cameraPermission)
        }
        // 部分权限没有获取到
        if (permissions.isNotEmpty()) {
            dialog = PermissionDialog(this,
                object : PermissionDialog.OnPermissionAuthListener {
                    override fun onAgree(list: List<String>) {
                        requestPermission(*list.toTypedArray<String>())
                    }

                    override fun onDisagree() {
                        // Declining in the dialog ends the splash, and no other screen is opened.
                        finish()
                    }

                    override fun onAgreement(title: String, url: String) {

                    }
                })
            dialog!!.show()
        } else {
            // 判断本地token是否存在
            var token = ""
            // A missing key leaves the token as an empty string, which takes the login branch
            // below, the same as a stored empty value.
            if (MMKV.defaultMMKV().containsKey("token")) {
                token = MMKV.defaultMMKV().getString("token", "")!!
            }
            if (!TextUtils.isEmpty(token)) {
                // 自动登录
                autoLogin(token)
            } else {
                // 注销登录了
                go2Login(1500)
            }
        }
    }

    private fun requestPermission(vararg permissions: String) {
        // requestEachCombined emits one answer once every permission in the list is answered.
        rxPermissions.requestEachCombined(*permissions)
            .subscribe({ permission ->
                if (permission.granted) {
                    // 允许权限的
                    dialog!!.dismiss()
                    // After the user grants permissions, the flow goes to login rather than trying
                    // the stored token.
                    go2Login(500)
                } else if (permission.shouldShowRequestPermissionRationale) {
                    // 禁止权限
                    // The open dialog closes, so only the one checkPermissions shows stays.
                    dialog!!.dismiss()
                    // The user denied but can still be asked, so the whole check runs again and a
                    // new dialog lists whatever is still missing.
                    checkPermissions()
                } else {
                    // 禁止且不再询问，需到设置中授权
                    TdtToastUtils.show("请手动授予权限")
                    // The user denied and chose not to be asked again, so only the system settings
                    // page can grant it; the splash stays open behind that page.
                    goIntentSetting()
                }
            }, { throwable ->
                Log.e(TAG, "requestPermission: ", throwable)
            })
    }

    private fun goIntentSetting() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // A "package" URI with this app's package name makes the settings page show this app's
        // details.
        intent.data = Uri.fromParts("package", packageName, null)
        try {
            startActivity(intent)
        } catch (e: Exception) {
            // If no activity handles the settings intent, the error is only printed and the user
            // stays on the splash.
            e.printStackTrace()
        }
    }

    private fun initStatusBar() {
        StatusBarUtil.setRootViewFitsSystemWindows(
            this,
            false
        )
        StatusBarUtil.setTranslucentStatus(this)
    }

    /**
     * 跳转登录页面
     */
    private fun go2Login(delay: Int) {
        // 清楚本地登录状态信息
        MMKV.defaultMMKV().removeValueForKey("token")
        // The token is cleared first, so the next launch cannot auto-login. One item is then
        // delayed by the given milliseconds and delivered on the main thread, where login starts
        // and the splash finishes: 1500 ms when no token exists, and 500 ms after a grant or a
        // failed auto-login.
        Observable.just(1)
            .delay(delay.toLong(), TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe( {
                    startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
                    finish()
            })
    }

    private fun autoLogin(token: String) {
        // The network call runs on the io scheduler and its result arrives on the main thread;
        // only a valid response with non-null data counts as logged in.
        TdtDataSource.getInstance().service.queryUserInfo(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ rs ->
                if (rs.isValid && rs.data != null) {
                    Log.i(TAG, "自动登录成功!")
                    // readSetting may replace the server's area code and name before the user is
                    // both passed on and saved.
                    val user = readSetting(rs.data)
                    // 自动登录机制，重新写入本地
                    goToMain(user)
                    // finish only schedules the activity's destruction, so this save still runs
                    // after goToMain returns.
                    saveToLocal(user)
                } else {
                    go2Login(500)
                }
            }, { throwable ->
                Log.e(TAG, "autoLogin: ", throwable)
                go2Login(500)
            })
    }

    private fun saveToLocal(user: User) {
        MMKV.defaultMMKV().encode("userPhone", user.phone)
        MMKV.defaultMMKV().encode("user", user)
    }

    private fun goToMain(user: User) {
        val intent = Intent(this@SplashActivity, MainActivity::class.java)
        // The user travels to MainActivity as the "user" extra.
        intent.putExtra("user", user)
        startActivity(intent)
        finish()
    }

    /**
     * 读取配置，并且加载到用户信息里面
     */
    private fun readSetting(user: User): User {
        // The stored adCode and adName replace the user's values only when the build's application
        // id equals DEBUG_APP_ID. Null or empty stored values leave the user's own values in
        // place, and the same User object is changed and returned.
        if (TextUtils.equals(BuildConfig.DEBUG_APP_ID, BuildConfig.APPLICATION_ID)) {
            // 读取设置里面的代码，再去拿用户的代码
            val adCode = MMKV.defaultMMKV().decodeString("adCode")
            val adName = MMKV.defaultMMKV().decodeString("adName")
            if (!TextUtils.isEmpty(adCode)) {
                user.adCode = adCode
            }
            if (!TextUtils.isEmpty(adName)) {
                user.adName = adName
            }
        }
        return user
    }
}
