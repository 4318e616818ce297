/*
 * Acts on a push notification's extras. Only subType "4" is handled: it reads the house fields,
 * fetches the current user info, and on success opens the "/family/inviteDialog" route with the
 * notification content, house name and house id. Other subTypes and failed fetches do nothing.
 */
package ai.solvovex.app.akeeta.push;

import ai.solvovex.app.akeeta.me.data.CarrierAccountRepository;
import ai.solvovex.app.akeeta.mvvm.DefaultOnModelCallback;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrovo.argracesdk.ArgUser;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class PushHandleManager {

    public static void notificationDialog(String title, String notificationContent, Map<String, String> extra) {
        // extra must be non-null, because it is dereferenced before any check.
        if (extra.containsKey("subType") && "4".equals(extra.get("subType"))) {
            String houseName = extra.get("houseName");
            String houseId = extra.get("houseId");
            String shareUserId = extra.get("shareUserId");
            // The fetched user data is not used; a successful fetch only decides whether the
            // dialog opens.
            CarrierAccountRepository.getInstance().getUserInfo().subscribe(new Consumer<ResponseModel<ArgUser>>() {
                @Override
                public void accept(ResponseModel<ArgUser> userResponseModel) throws Exception {
                    userResponseModel.handle(new DefaultOnModelCallback<ArgUser>() {
                        @Override
                        public void onSuccess(ArgUser data) {
                            // NEW_TASK lets the route start even when navigation runs without an
                            // Activity context.
                            ARouter.getInstance()
                                    .build("/family/inviteDialog")
                                    .withString("content", notificationContent)
                                    .withString("houseName", houseName)
                                    .withString("houseId", houseId)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .navigation();
                        }

                        @Override
                        public void onFailure(int code, String msg) {

                        }
                    });
                }
            });
        }

    }

}
