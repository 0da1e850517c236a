/*
 * Fluent builder that collects the area codes, the animation settings and the selection listener,
 * then shows a FarmersFragment dialog. from() chooses the fragment manager: a fragment's child
 * manager or an activity's support manager. The setters may be called in any order and take effect
 * only when show() runs. show() first removes any fragment already registered under the same tag,
 * then shows a new dialog through a back-stacked transaction.
 */
package cn.zenbeno.search;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.zenbeno.search.adapter.FarmersAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class FarmerPicker {

    private static final String TAG = "FarmerPicker";
    /**
     * Held weakly so the picker does not keep the host's manager alive; show() expects it not to
     * have been cleared yet.
     */
    private WeakReference<FragmentManager> mFragmentManager;
    private FarmersAdapter.UserSelectListener userListener;
    private ArrayList<String> adCodes;
    /**
     * A zero or negative value makes the fragment keep its default animation style.
     */
    private int mAnimStyle;
    private boolean enableAnim;

    private FarmerPicker() {
    }

    private FarmerPicker(Fragment fragment) {
        // The child manager ties the dialog to the fragment rather than to its whole activity.
        this.mFragmentManager = new WeakReference<>(fragment.getChildFragmentManager());
    }

    private FarmerPicker(FragmentActivity fragmentActivity) {
        this.mFragmentManager = new WeakReference<>(fragmentActivity.getSupportFragmentManager());
    }

    public static FarmerPicker from(Fragment fragment) {
        return new FarmerPicker(fragment);
    }

    public static FarmerPicker from(FragmentActivity fragmentActivity) {
        return new FarmerPicker(fragmentActivity);
    }

    public FarmerPicker setAdCode(ArrayList<String> adCodes) {
        this.adCodes = adCodes;
        return this;
    }

    public FarmerPicker setAnimationStyle(int mAnimStyle) {
        this.mAnimStyle = mAnimStyle;
        return this;
    }

    public FarmerPicker enableAnimation(boolean enableAnim) {
        this.enableAnim = enableAnim;
        return this;
    }

    public FarmerPicker setUserListener(FarmersAdapter.UserSelectListener userListener) {
        this.userListener = userListener;
        return this;
    }

    public void show() {
        FragmentTransaction fragmentTransaction = mFragmentManager.get().beginTransaction();
        //预防用户手动新建过farmerpicker的fragment
        Fragment fragmentPre = mFragmentManager.get().findFragmentByTag(TAG);
        if (fragmentPre != null) {
            // A committed transaction cannot be reused, so a fresh one is begun for showing the
            // new dialog.
            fragmentTransaction.remove(fragmentPre).commit();
            fragmentTransaction = mFragmentManager.get().beginTransaction();
        }
        // Back-stacking the show lets the back stack pop the dialog like a screen.
        fragmentTransaction.addToBackStack(null);

        // The codes and the animation flag travel as fragment arguments, while the style and the
        // listener are set directly on the instance.
        FarmersFragment fragment = FarmersFragment.newInstance(adCodes, enableAnim);
        fragment.setAnimationStyle(mAnimStyle);
        fragment.setOnPickListener(userListener);
        fragment.show(fragmentTransaction, TAG);
    }

}
