/*
 * Account deletion: checkDestroyPermission asks the server whether the account may be destroyed,
 * and destroyAccount performs the deletion. Each call uses a new default destroy provider and
 * reports back through the wrapped listener.
 */
package ai.solvovex.app.akeeta.account.data;

import ai.solvovex.app.akeeta.data.BaseDataSource;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;

import com.dorrovo.argracesdk.account.remove.ArgDefaultAccountDestroyProvider;

public class CarrierRemoveAccountDataSource extends BaseDataSource {

    public void checkDestroyPermission(OnRepositoryListener<Object> listener) {

        new ArgDefaultAccountDestroyProvider().reqHasPermissionDestroy(new SimpleArgHttpCallback<>(listener));

    }

    public void destroyAccount(OnRepositoryListener<Object> listener) {

        new ArgDefaultAccountDestroyProvider().destroy(new SimpleArgHttpCallback<>(listener));

    }

}
