/*
 * Process-wide holder that forwards the registration calls unchanged to one RegisterDataSource. It
 * adds no caching or threading of its own, so results arrive exactly as the data source delivers
 * them.
 */
package cn.syvotia.yc.register.data;

import cn.syvotia.yc.data.Result;
import cn.syvotia.yc.data.user.RegisterBody;
import cn.syvotia.yc.register.data.model.Role;

import io.reactivex.Observable;

import java.util.List;

/**
 * Hands the register requests of RegisterViewModel to RegisterDataSource.
 */
public class RegisterRepository {

    /**
     * Single shared instance; the first dataSource passed in is kept.
     */
    private static RegisterRepository instance;

    private final RegisterDataSource dataSource;

    private RegisterRepository(RegisterDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public static synchronized RegisterRepository getInstance(RegisterDataSource dataSource) {
        // The method is synchronized so that concurrent first calls can't build two repositories
        // with different data sources.
        if (instance == null) {
            instance = new RegisterRepository(dataSource);
        }
        return instance;
    }

    public Observable<Result<String>> sendCode(String phoneNumber) {
        return dataSource.sendCode(phoneNumber);
    }

    public Observable<Result<String>> register(RegisterBody body) {
        return dataSource.register(body);
    }

    public Observable<List<Role>> getRoles() {
        return dataSource.getRoles();
    }
}
