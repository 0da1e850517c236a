/*
 * Supplies LoginViewModel with a repository obtained from LoginRepository.getInstance over a new
 * LoginDataSource. The check passes when the requested class is LoginViewModel or a supertype of
 * it. Any other class throws IllegalArgumentException.
 */
package cn.syvotia.yc.login.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import cn.syvotia.yc.login.data.LoginDataSource;
import cn.syvotia.yc.login.data.LoginRepository;

/**
 * ViewModel provider factory to instantiate LoginViewModel.
 * Required given LoginViewModel has a non-empty constructor
 */
public class LoginViewModelFactory implements ViewModelProvider.Factory {

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass.isAssignableFrom(LoginViewModel.class)) {
            return (T) new LoginViewModel(
                    LoginRepository.getInstance(
                            new LoginDataSource()
                    )
            );
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
