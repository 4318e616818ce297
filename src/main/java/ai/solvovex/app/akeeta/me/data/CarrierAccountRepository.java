/*
 * A process-wide instance that turns the data source's ArgUser Observables into ResponseModel
 * streams. A success becomes ofSuccess. An error is replaced by a single failure or error model,
 * so subscribers receive a value instead of onError. Used by the profile view model, which needs
 * no error handler in its subscribe calls.
 */
package ai.solvovex.app.akeeta.me.data;

import ai.solvovex.app.akeeta.data.BaseRepository;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.dorrovo.argracesdk.ArgUser;
import com.dorrovo.argracesdk.network.ArgHTTPError;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class CarrierAccountRepository extends BaseRepository {

    private static CarrierAccountRepository sInstance;

    private CarrierAccountDataSource mDataSource;


    /**
     * The instance and its data source are created on the first call; every later call returns
     * that same object.
     */
    public static CarrierAccountRepository getInstance() {
        if (sInstance == null) {
            sInstance = new CarrierAccountRepository(new CarrierAccountDataSource());
        }
        return sInstance;
    }

    private CarrierAccountRepository(CarrierAccountDataSource dataSource) {
        this.mDataSource = dataSource;
    }

    public String getAppCurVersion(Context context) {
        return mDataSource.getAppCurVersion(context);
    }

    public Observable<ResponseModel<ArgUser>> getUserInfo() {
        // map runs before onErrorReturn, so an error from either the SDK or the mapping step is
        // turned into one emitted model followed by completion.
        return mDataSource.getUserInfo().map(argUserMapping())
                .onErrorReturn(compareArgUserErrorReturn());
    }

    public Observable<ResponseModel<ArgUser>> modifyAvatar(String avatarPath) {
        return mDataSource.modifyAvatar(avatarPath).map(argUserMapping())
                .onErrorReturn(compareArgUserErrorReturn());
    }

    public Observable<ResponseModel<ArgUser>> modifyNick(String nick) {
        return mDataSource.modifyNick(nick).map(argUserMapping())
                .onErrorReturn(compareArgUserErrorReturn());
    }


    private Function<ArgUser, ResponseModel<ArgUser>> argUserMapping() {
        return new Function<ArgUser, ResponseModel<ArgUser>>() {
            @Override
            public ResponseModel<ArgUser> apply(ArgUser argUser) throws Exception {
                Log.d("getUserInfo\u00a0success===:", new Gson().toJson(argUser));
                return ResponseModel.ofSuccess(argUser);
            }
        };
    }

    /**
     * An ArgHTTPError keeps its code and message through ofFailure; any other Throwable, including
     * the plain one from getUserInfo, goes to ofError.
     */
    private Function<Throwable, ResponseModel<ArgUser>> compareArgUserErrorReturn() {
        return new Function<Throwable, ResponseModel<ArgUser>>() {
            @Override
            public ResponseModel<ArgUser> apply(Throwable throwable) throws Exception {
                if (throwable instanceof ArgHTTPError) {
                    ArgHTTPError error = (ArgHTTPError) throwable;
                    return ResponseModel.ofFailure(error.getErrorCode(), error.getErrorMsg());
                } else {
                    return ResponseModel.ofError(throwable);
                }
            }
        };

    }

}
