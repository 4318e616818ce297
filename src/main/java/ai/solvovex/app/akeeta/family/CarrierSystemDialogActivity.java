/*
 * Shows one dialog for a pushed or system message, whose kind comes from routed extras, then acts
 * on the user's answer through CarrierSystemDialogViewModal. onCreate injects the extras, attaches
 * LiveData observers and picks a dialog by type and subType: an offline dialog with a reject
 * action, a notice, or a house invite with accept. The view model's results drive a loading
 * fragment, toasts and finish(). onNewIntent reuses the running activity and swaps the shown
 * dialog by fragment tag instead of building a new one.
 */
package ai.solvovex.app.akeeta.family;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.mvvm.DefaultOnModelCallback;
import ai.solvovex.app.akeeta.utils.ResUtil;
import ai.solvovex.app.akeeta.utils.ToastUtil;
import ai.solvovex.app.akeeta.widget.CommonDialog;
import ai.solvovex.app.akeetabone.ProgressDialogFragment;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrovo.argracesdk.network.ArgHTTPError;

public class CarrierSystemDialogActivity extends FragmentActivity implements DialogInterface.OnDismissListener {

    private CarrierSystemDialogViewModal viewModal;

    private Context context;

    /**
     * Message text shown as the dialog title; filled by injection and replaced in onNewIntent.
     */
    @Autowired
    String content;

    @Autowired
    String houseId;

    @Autowired
    String houseName;

    /**
     * Selects the dialog: "1" means a notice whose form depends on subType, and any other value,
     * null included, shows the house invite.
     */
    @Autowired
    String type;

    /**
     * Only read when type is "1", where "2" picks the offline dialog with the reject button; it is
     * set by injection and not by onNewIntent.
     */
    @Autowired
    String subType;

    // push message id
    @Autowired
    String messageId;

    /**
     * Kept in a field so onNewIntent can show it again under its tag.
     */
    private CommonDialog sureDialog;

    private ProgressDialogFragment loadingFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the type checks below, since it is what fills the fields they read.
        ARouter.getInstance().inject(this);
        context = this;

        // Scoped to this activity, so the same view model and its LiveData outlive a configuration
        // change.
        viewModal = new ViewModelProvider(this,
                new ViewModelProvider.AndroidViewModelFactory(getApplication())).get(CarrierSystemDialogViewModal.class);

        initListener();

        // Example: type "1" with subType "2" builds the offline dialog, type "1" with any other
        // subType builds the notice, and type "3" or null falls to the invite branch.
        if ("1".equals(type)) {

            if ("2".equals(subType)) {
                CommonDialog dialog = new CommonDialog<String>(null, "1", CommonDialog.DIALOG_COMMON,
                        this, new CommonDialog.DialogCallBack<String>() {
                    @Override
                    public void callback(String s) {
                        // Only the value "1" from the dialog starts the reject request with the
                        // message id; other values do nothing here.
                        if ("1".equals(s)) {
                            viewModal.pushReject(messageId);
                        }
                    }
                });
                dialog.setOnInitListener(new CommonDialog.OnInitListener() {
                    @Override
                    public void onInit() {
                        dialog.setTitle(content);
                        dialog.setConfirmButtonText(R.string.push_reject);
                        dialog.setCancelButtonText(R.string.dialog_knows);
                    }
                });
                // Back press cannot cancel it, so the user must pick a button; closing the screen
                // is left to the result observers and onDismiss.
                dialog.setCancelable(false);
                dialog.setNeedDismiss(false);
                dialog.show(getSupportFragmentManager(), "offLineDialog");
            } else {
                // Notice dialog whose init sets only the title and the confirm text; its callback
                // starts no request.
                sureDialog = new CommonDialog<Object>(null, 3, this, new CommonDialog.DialogCallBack<Object>() {
                    @Override
                    public void callback(Object o) {
                        if ("1".equals(o)) {

                        }
                    }
                });

                sureDialog.setOnInitListener(new CommonDialog.OnInitListener() {
                    @Override
                    public void onInit() {
                        sureDialog.setTitle(content).setConfirmButtonText(R.string.dialog_knows);
                    }
                });

                sureDialog.show(getSupportFragmentManager(), "sureDialog");
            }


        } else {
            CommonDialog dialog = new CommonDialog<String>(null, "1", CommonDialog.DIALOG_COMMON,
                    this, new CommonDialog.DialogCallBack<String>() {
                @Override
                public void callback(String s) {
                    if ("1".equals(s)) {
                        // Accepting joins the house given by houseId; the result observer then
                        // toasts with houseName and finishes.
                        viewModal.acceptHouseInvite(houseId);
                    }
                }
            });

            dialog.setOnInitListener(new CommonDialog.OnInitListener() {
                @Override
                public void onInit() {
                    dialog.setTitle(content);
                    dialog.setConfirmButtonText(R.string.invite_agree);
                    dialog.setCancelButtonText(R.string.invite_ignore);
                }
            });
            dialog.setCancelable(false);
            dialog.setNeedDismiss(false);
            dialog.show(getSupportFragmentManager(), "invite");
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Bundle extras = intent.getExtras();
        if (extras != null) {
            type = extras.getString("type");
            content = extras.getString("content");
            messageId = extras.getString("messageId");

            String showTag = "";
            // subType is not refreshed from the new extras, so this branch uses the value from the
            // first launch; an earlier subType "2" keeps selecting the offline dialog.
            if ("1".equals(type)) {
                if ("2".equals(subType)) {
                    showTag = "offLineDialog";
                    hideOne("sureDialog");
                } else {
                    showTag = "sureDialog";
                    hideOne("offLineDialog");
                }

                // A notice replaces any invite dialog, which is hidden rather than removed and so
                // stays in the fragment manager.
                hideOne("invite");
            } else {
                houseId = extras.getString("houseId");
                houseName = extras.getString("houseName");
                hideOne("sureDialog");
                hideOne("offLineDialog");
                // The invite branch only refreshes houseId and houseName, which the next accept
                // and its toasts read.
                showTag = "";
            }

            Fragment fragment = getSupportFragmentManager().findFragmentByTag(showTag);
            if (null != fragment) {
                // A dialog still attached gets the new content and is made visible again, undoing
                // an earlier hideOne.
                if (!fragment.isRemoving()) {
                    if (fragment instanceof CommonDialog) {
                        ((CommonDialog) fragment).setContent(content);
                    }

                    getSupportFragmentManager().beginTransaction().show(fragment).commit();
                } else {
                    sureDialog.show(getSupportFragmentManager(), showTag);
                }
            }

        }
    }

    private void hideOne(String tag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().hide(fragment).commit();
        }
    }

    private void initListener() {
        // Accept result: loading shows the progress fragment, success or failure toasts and
        // finishes the activity, and completion hides the progress.
        viewModal.getLdAcceptHouse().observe(this, new Observer<ResponseModel<Object>>() {
            @Override
            public void onChanged(ResponseModel<Object> responseModel) {
                responseModel.handle(new DefaultOnModelCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        ToastUtil.showToast(getString(R.string.add_invite_house_success, houseName));
                        CarrierSystemDialogActivity.this.finish();
                    }

                    @Override
                    public void onLoading() {
                        showLoading();
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        // Already being in the house is worded through ResUtil with code_16012 as
                        // the given resource; every other code shows the generic failure text with
                        // the house name.
                        if (errCode == ArgHTTPError.ErrorType.ALREADY_IN_THE_HOUSE.getErrorCode()) {
                            ToastUtil.showToast(ResUtil.getErrorMessageByCode(context, errCode, R.string.code_16012));
                        } else {
                            ToastUtil.showToast(getString(R.string.add_invite_house_failed, houseName));
                        }

                        CarrierSystemDialogActivity.this.finish();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        hideLoading();
                    }

                });
            }
        });

        // Reject result: success finishes the activity, while failure only shows a toast and
        // leaves the screen and its dialog open.
        viewModal.getPushReject().observe(this, new Observer<ResponseModel<Object>>() {
            @Override
            public void onChanged(ResponseModel<Object> responseModel) {
                responseModel.handle(new DefaultOnModelCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        CarrierSystemDialogActivity.this.finish();
                    }

                    @Override
                    public void onLoading() {
                        super.onLoading();
                        showLoading();
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        ToastUtil.showToast(getString(R.string.push_reject_failed));
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        hideLoading();
                    }

                });
            }
        });

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.finish();
    }

    public void showLoading() {
        showLoading(true);
    }

    public void showLoading(boolean cancelable) {
        // Dismisses a previous progress fragment first, so repeated loading states never stack two
        // of them.
        hideLoading();
        loadingFragment = ProgressDialogFragment.newInstance();
        loadingFragment.setCancelable(cancelable);
        loadingFragment.show(getSupportFragmentManager(), "loadingFragment");
    }

    public void hideLoading() {
        if (loadingFragment != null) {
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the
            // activity state is saved, for example when a result arrives after the screen went to
            // the background.
            loadingFragment.dismissAllowingStateLoss();
            loadingFragment = null;
        }
    }


}
