/*
 * Creates RegisterViewModel for ViewModelProvider, which cannot call its constructor with an
 * argument, using the repository from RegisterRepository.getInstance over a new
 * RegisterDataSource.
 */
package cn.syvotia.yc.register.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import cn.syvotia.yc.register.data.RegisterDataSource;
import cn.syvotia.yc.register.data.RegisterRepository;

/**
 * ViewModel provider factory to instantiate RegisterViewModel.
 * Required given RegisterViewModel has a non-empty constructor
 */
public class RegisterViewModelFactory implements ViewModelProvider.Factory {

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Accepts RegisterViewModel or any supertype of it, such as ViewModel; any other class
        // throws.
        if (modelClass.isAssignableFrom(RegisterViewModel.class)) {
            return (T) new RegisterViewModel(RegisterRepository.getInstance(new RegisterDataSource()));
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
