/*
 * Lazily created singleton over CarrierRegisterDataSource. Each method replaces the data source's
 * raw success value with CarrierActionResultModel.ofSuccessful() for the UI. Every
 * InnerOnRepositoryListener here overrides only onSuccess. Failure handling is left to that class,
 * which receives the caller's listener.
 */
package ai.solvovex.app.akeeta.account.data;

import ai.solvovex.app.akeeta.data.BaseRepository;
import ai.solvovex.app.akeeta.data.model.CarrierActionResultModel;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;

public class CarrierRegisterRepository extends BaseRepository {

    private CarrierRegisterDataSource dataSource;
    private static CarrierRegisterRepository mInstance;

    private CarrierRegisterRepository(CarrierRegisterDataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * There is no way to inject a data source; the singleton always uses a default
     * CarrierRegisterDataSource.
     */
    public static CarrierRegisterRepository getInstance() {

        if (mInstance == null) {
            mInstance = new CarrierRegisterRepository(new CarrierRegisterDataSource());
        }

        return mInstance;

    }

    /**
     * The raw success value is discarded; only a successful model reaches the caller.
     */
    public void requestVerificationOfRegister(String username, OnRepositoryListener<CarrierActionResultModel> listener) {
        dataSource.requestVerificationOfRegister(username, new InnerOnRepositoryListener<Object>(listener) {
            @Override
            public void onSuccess(Object o) {
                if (listener != null) {
                    listener.onSuccess(CarrierActionResultModel.ofSuccessful());
                }
            }
        });
    }

    public void requestVerificationOfLogin(String username, OnRepositoryListener<CarrierActionResultModel> listener) {
        dataSource.requestVerificationOfLogin(username, new InnerOnRepositoryListener<Object>(listener) {
            @Override
            public void onSuccess(Object o) {
                if (listener != null) {
                    listener.onSuccess(CarrierActionResultModel.ofSuccessful());
                }
            }
        });
    }

    public void registerNewAccount(String username, String password, String verificationCode, OnRepositoryListener<CarrierActionResultModel> listener) {

        dataSource.registerNewAccount(username, password, verificationCode,  new InnerOnRepositoryListener<Object>(listener) {
            @Override
            public void onSuccess(Object data) {
                if (listener != null) {
                    listener.onSuccess(CarrierActionResultModel.ofSuccessful());
                }
            }
        });

    }

    public void requestVerificationOfForget(String emailOrPhone, OnRepositoryListener<CarrierActionResultModel> listener) {

        dataSource.requestVerificationOfForget(emailOrPhone, new InnerOnRepositoryListener<Boolean>(listener) {
            @Override
            public void onSuccess(Boolean data) {

                // Three outcomes: true gives a successful model; false still calls onSuccess, but
                // with a model of (-1, null); null calls onFailure(-1, null).
                if (data != null) {

                    if (listener != null) {
                        listener.onSuccess(data ? CarrierActionResultModel.ofSuccessful() : new CarrierActionResultModel(-1, null));
                    }

                } else if (listener != null) {
                    listener.onFailure(-1, null);
                }

            }
        });

    }

    public void resetPassword(String emailOrPhone, String password, String verificationCode, OnRepositoryListener<CarrierActionResultModel> listener) {

        // The String returned by the reset call is discarded.
        dataSource.resetPassword(emailOrPhone, password, verificationCode, new InnerOnRepositoryListener<String>(listener) {
            @Override
            public void onSuccess(String data) {
                if (listener != null) {
                    listener.onSuccess(CarrierActionResultModel.ofSuccessful());
                }
            }
        });

    }

}
