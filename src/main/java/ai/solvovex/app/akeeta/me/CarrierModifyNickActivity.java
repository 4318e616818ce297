/*
 * Edits the user's nickname. The current value arrives as a routed extra, and the confirm action
 * is enabled only while the text differs from it. Confirming checks the text and then hands it to
 * the view model. Each result from the view model hides the loading view, then either finishes
 * with RESULT_OK or shows the error as a toast.
 */
package ai.solvovex.app.akeeta.me;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.databinding.ActivityModifyNickBinding;
import ai.solvovex.app.akeeta.mvvm.DefaultOnModelCallback;
import ai.solvovex.app.akeeta.utils.ToastUtil;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrovo.argracesdk.ArgUser;

public class CarrierModifyNickActivity extends BoneImmersiveMvvmActivity<CarrierModifyNickViewModel, ActivityModifyNickBinding> {

    @Autowired
    String nickName;

    @Override
    protected void init(Bundle bundle) {
        // Injection must run first because the next line reads nickName. If the extra is absent,
        // the field is null and the input shows empty.
        ARouter.getInstance().inject(this);
        setImmersiveStatusBar(true, getResColor(android.R.color.white));
        dataBinding.userNick.setText(nickName);
    }

    @Override
    protected void setupListener() {
        setupToolbar(dataBinding.tbToolbar, false, v -> {
            finish();
        });
        // Confirm stays disabled until the text differs from the original nickname.
        dataBinding.tbToolbar.disableOptionView();
        dataBinding.tbToolbar.setOptionOnClickListener(v -> {
            // The text is trimmed, so input of only spaces counts as empty and "Bo " is sent as
            // "Bo".
            String newNick = dataBinding.userNick.getText().toString().trim();
            if (TextUtils.isEmpty(newNick)) {
                ToastUtil.showToast(R.string.enter_nickname);
                return;
            }
            // Allows only ASCII letters, digits, ideographs from U+4E00 to U+9FA5 and whitespace,
            // so "Bo 博" passes and "Bo_1" fails.
            if (!newNick.matches("^[a-zA-Z0-9\\u4e00-\\u9fa5\\s]+$")) { //\s代表被匹配的任意空白字符，可以匹配空格、制表符、换页符等；\S代表任意非空字符；.只匹配非换行的任意符号
                ToastUtil.showToast(R.string.name_verify_failed);
                return;
            }
            showLoading();
            viewModel.modifyNick(newNick);
        });

        dataBinding.userNick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The untrimmed text is compared, so adding a trailing space enables confirm even
                // though the trimmed value equals the old nickname.
                if (TextUtils.equals(s, nickName)) {
                    dataBinding.tbToolbar.disableOptionView();
                } else {
                    dataBinding.tbToolbar.enableOptionView();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Every result hides the loading view shown on confirm. On success the caller gets
        // RESULT_OK and the screen closes.
        viewModel.bindUseInfo().observe(this, model -> {
            hideLoading();
            model.handle(new DefaultOnModelCallback<ArgUser>() {
                @Override
                public void onSuccess(ArgUser user) {
                    CarrierModifyNickActivity.this.setResult(Activity.RESULT_OK);
                    CarrierModifyNickActivity.this.finish();
                }

                @Override
                public void onFailure(int code, String msg) {
                    ToastUtil.showToast(msg);
                }

                @Override
                public void onError(Throwable throwable) {
                    ToastUtil.showToast(throwable.getMessage());
                }
            });
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_modify_nick;
    }
}
