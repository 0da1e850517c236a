/*
 * Keeps a WebView and User so ViewModelProvider can build HomeViewModel, whose constructor needs
 * both; only HomeViewModel or a supertype of it is accepted, and any other class throws.
 */
package cn.syvotia.yc.ui.main;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import cn.syvotia.yc.login.data.model.User;

import com.tencent.smtt.sdk.WebView;

public class HomeViewModelFactory implements ViewModelProvider.Factory {

    private WebView webView;

    private User user;

    public HomeViewModelFactory(WebView webView, User user) {
        this.webView = webView;
        this.user = user;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass.isAssignableFrom(HomeViewModel.class)) {
            return (T) new HomeViewModel(this.webView, this.user);
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
