/*
 * Wraps the data source's account removal calls in one lazily created shared instance. Both the
 * permission check and the removal request report their results back through repository listeners.
 */
package ai.solvovex.app.akeeta.account.data;

import ai.solvovex.app.akeeta.data.BaseRepository;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;

public class CarrierRemoveAccountRepository extends BaseRepository {
    private static CarrierRemoveAccountRepository INSTANCE;

    private CarrierRemoveAccountDataSource dataSource;

    public static CarrierRemoveAccountRepository getInstance() {
        // Created with its own data source on the first call; every later call returns that same
        // object.
        if (INSTANCE == null) INSTANCE = new CarrierRemoveAccountRepository(new CarrierRemoveAccountDataSource());
        return INSTANCE;
    }

    private CarrierRemoveAccountRepository(CarrierRemoveAccountDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public void checkPermission(OnRepositoryListener<Object> listener) {
        // Only onSuccess is overridden here; any other outcome is left to
        // InnerOnRepositoryListener, which is handed the caller's listener.
        dataSource.checkDestroyPermission(new InnerOnRepositoryListener<Object>(listener) {
            @Override
            public void onSuccess(Object data) {
                if (listener != null) listener.onSuccess(data);
            }
        });
    }

    public void destroyAccount(OnRepositoryListener<Object> listener) {
        dataSource.destroyAccount(new InnerOnRepositoryListener<Object>(listener) {
            @Override
            public void onSuccess(Object data) {
                listener.onSuccess(data);
            }
        });
    }
}
