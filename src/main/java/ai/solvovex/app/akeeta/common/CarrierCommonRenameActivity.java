/*
 * A screen that edits the name of a house or a room and saves it through its view model. The
 * caller builds the start intent with one of the two static builders. The intent carries the id, a
 * name key telling which kind is renamed, and the current name stored under that same key. init
 * reads these fields, and a text watcher enables Save only when the trimmed text differs from the
 * old name. doSaveName sends the room or house rename. The observed result then shows loading,
 * returns the new name under the name key, or shows a toast on failure.
 */
package ai.solvovex.app.akeeta.common;

import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.data.model.CarrierActionResultModel;
import ai.solvovex.app.akeeta.databinding.ActivityCommonRenameBinding;
import ai.solvovex.app.akeeta.utils.ToastUtil;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;
import ai.solvovex.app.akeetabone.mvvm.ResponseCallback;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Renames a house or a room. The screen gets the id and current name; on a successful save it
 * returns RESULT_OK with the new name under the extra key of what was renamed.
 */
public class CarrierCommonRenameActivity extends BoneImmersiveMvvmActivity<CarrierCommonRenameViewModel, ActivityCommonRenameBinding> {

    /**
     * Intent extra keys. EXTRA_KEY_FAMILY_NAME and EXTRA_KEY_ROOM_NAME double as the value stored
     * under EXTRA_KEY_NAME_KEY, and as the key of the name itself in both the start intent and the
     * result.
     */
    private static final String EXTRA_KEY_ID = "id";
    private static final String EXTRA_KEY_NAME_KEY = "nameKey";
    private static final String EXTRA_KEY_FAMILY_NAME = "familyName";
    private static final String EXTRA_KEY_ROOM_NAME = "roomName";

    /**
     * Read from the start intent in init. nameKey decides both which rename call doSaveName makes
     * and which extra the result is returned under.
     */
    private String id;
    private String nameKey;
    private String oldName;

    /**
     * Callers use these getters to read the new name back from the result intent, with the same
     * key they passed to the builder.
     */
    public static String getExtraKeyFamilyName() {
        return EXTRA_KEY_FAMILY_NAME;
    }

    public static String getExtraKeyRoomName() {
        return EXTRA_KEY_ROOM_NAME;
    }

    public static Intent buildStartIntentOfFamilyName(String familyId, String familyName) {
        return buildStartIntent(familyId, EXTRA_KEY_FAMILY_NAME, familyName);
    }

    public static Intent buildStartIntentOfRoomName(String roomId, String roomName) {
        return buildStartIntent(roomId, EXTRA_KEY_ROOM_NAME, roomName);
    }

    /**
     * The name is stored under the key it names. For example, a room start intent holds nameKey
     * "roomName" and the name under "roomName", so init can find it without knowing the kind in
     * advance.
     */
    private static Intent buildStartIntent(String id, String nameKey, String name) {
        Intent intent = new Intent(MainApplication.getAppContext(), CarrierCommonRenameActivity.class);
        intent.putExtra(EXTRA_KEY_ID, id);
        intent.putExtra(EXTRA_KEY_NAME_KEY, nameKey);
        intent.putExtra(nameKey, name);
        return intent;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_common_rename;
    }

    @Override
    protected void init(Bundle bundle) {
        setImmersiveStatusBar(true, getResColor(android.R.color.white));
        Intent intent = getIntent();
        id = intent.getStringExtra(EXTRA_KEY_ID);
        nameKey = intent.getStringExtra(EXTRA_KEY_NAME_KEY);
        // If the intent lacks a name under nameKey, oldName is null. Any text, even empty, then
        // counts as different, because TextUtils.equals treats null and "" as unequal.
        oldName = intent.getStringExtra(nameKey);
        dataBinding.tbToolbar.setTitle(R.string.edit_name);
        dataBinding.tbToolbar.setOptionText(R.string.common_action_save);
        dataBinding.cetCommonName.setText(oldName);
    }

    @Override
    protected void setupListener() {
        setupToolbar(dataBinding.tbToolbar, false, v -> finish());
        // Save stays disabled until the name differs from the current one.
        dataBinding.tbToolbar.disableOptionView();
        dataBinding.tbToolbar.setOptionOnClickListener(v -> doSaveName());
        dataBinding.cetCommonName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming before the comparison means that adding only leading or trailing spaces
                // to the old name keeps Save disabled.
                if (TextUtils.equals(s.toString().trim(), oldName)) {
                    dataBinding.tbToolbar.disableOptionView();
                } else {
                    dataBinding.tbToolbar.enableOptionView();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Each posted ResponseModel is dispatched to the matching callback below; loading is shown
        // on onLoading and hidden on every other outcome.
        viewModel.getRenameResultModel().observe(this, model -> model.handle(new ResponseCallback<CarrierActionResultModel>() {
            @Override
            public void onLoading() {
                showLoading();
            }

            @Override
            public void onSuccess(CarrierActionResultModel data) {
                hideLoading();
                Intent result = new Intent();
                // The same trimmed text that doSaveName sent is returned, so the caller gets the
                // name as saved, without surrounding spaces.
                result.putExtra(nameKey, dataBinding.cetCommonName.getText().toString().trim());
                setResult(RESULT_OK, result);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                hideLoading();
                // 16028: the name is already taken
                if (errorCode == 16028) {
                    ToastUtil.showCustomToast(ToastUtil.ToastType.HINT, getString(R.string.new_family_same_name));
                } else {
                    ToastUtil.showToast(R.string.common_action_result_failure);
                }
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                ToastUtil.showToast(R.string.common_action_result_failure);
            }
        }));
    }

    private void doSaveName() {
        String newName = dataBinding.cetCommonName.getText().toString().trim();
        // A name that is blank after trimming is refused with a hint, and no request is made.
        if (TextUtils.isEmpty(newName)) {
            ToastUtil.showToast(R.string.name_verify_failed);
            return;
        }
        // Only the room key picks renameRoom; any other nameKey, including null, renames a house.
        if (EXTRA_KEY_ROOM_NAME.equals(nameKey)) {
            viewModel.renameRoom(id, newName);
        } else {
            viewModel.renameFamily(id, newName);
        }
    }
}
