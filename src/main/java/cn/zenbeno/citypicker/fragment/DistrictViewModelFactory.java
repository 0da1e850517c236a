/*
 * Creates DistrictViewModel for a ViewModelProvider and wires in the repository singleton built
 * over the data source singleton. Any other requested class is rejected with
 * IllegalArgumentException.
 */
package cn.zenbeno.citypicker.fragment;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import cn.zenbeno.citypicker.data.DistrictDataSource;
import cn.zenbeno.citypicker.data.DistrictRepository;

public class DistrictViewModelFactory implements ViewModelProvider.Factory {
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // This is true for DistrictViewModel itself or for a supertype such as ViewModel, and the
        // unchecked cast holds in both cases.
        if (modelClass.isAssignableFrom(DistrictViewModel.class)) {
            return (T) new DistrictViewModel(DistrictRepository.getInstance(DistrictDataSource.getInstance()));
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
