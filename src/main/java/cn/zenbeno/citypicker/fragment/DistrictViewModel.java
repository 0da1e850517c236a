/*
 * Passes district queries from the UI layer to the repository and returns the repository's
 * Observables unchanged, so subscribing, threading and disposal are up to the caller. The
 * repository comes in through the constructor, which the default no-argument ViewModel factory
 * cannot call; a custom factory is therefore needed.
 */
package cn.zenbeno.citypicker.fragment;

import androidx.lifecycle.ViewModel;

import cn.zenbeno.citypicker.bean.District;
import cn.zenbeno.citypicker.data.DistrictRepository;
import cn.zenbeno.citypicker.data.Result;

import io.reactivex.Observable;

import java.util.List;

public class DistrictViewModel extends ViewModel {

    private static final String TAG = "DistrictViewModel";

    private DistrictRepository repository;

    public DistrictViewModel(DistrictRepository repository) {
        this.repository = repository;
    }

    public Observable<Result<List<District>>> getChildDistricts(int parentId) {
        return repository.getDistrictChildren(parentId);
    }

    public Observable<List<District>> getDistrictsByCodes(List<String> codes) {
        return repository.getDistrictsByCodes(codes);
    }

}
