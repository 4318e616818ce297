/*
 * Lets the user pick the app language from a list and apply it with the toolbar's confirm action.
 * The view model supplies the language items and the adapter tracks the selected row. The activity
 * compares that row with the language read when the screen opened, and enables confirm only when
 * they differ. Confirming sets the SDK language type, applies the locale, asks the view model to
 * save it remotely, then closes.
 */
package ai.solvovex.app.akeeta.me;

import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.databinding.ActivityModifyListViewBinding;
import ai.solvovex.app.akeeta.utils.ResUtil;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LanguageUtils;
import com.dorrovo.argracesdk.ArgSessionManager;
import com.dorrovo.argracesdk.ArgSystemSettings;

import java.util.Locale;

public class CarrierModifyLangActivity extends BoneImmersiveMvvmActivity<CarrierModifyLangViewModel, ActivityModifyListViewBinding> {

    private CarrierModifyLangAdapter mAdapter;
    /**
     * The language in effect when the screen opened. It is used to preselect a row and to decide
     * whether confirm is enabled.
     */
    private Locale mCurrentLanguage;

    public static Intent buildStartIntent() {
        return new Intent(MainApplication.getAppContext(), CarrierModifyLangActivity.class);
    }

    @Override
    protected void init(Bundle bundle) {
        setImmersiveStatusBar(true, getResColor(android.R.color.white));
        dataBinding.tbToolbar.setTitle(R.string.lang_select);
        dataBinding.tbToolbar.setOptionText(R.string.common_action_confirm);
        mAdapter = new CarrierModifyLangAdapter();
        dataBinding.listView.setAdapter(mAdapter);
        dataBinding.listView.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.divider_white_2_gray_line));
        dataBinding.listView.addItemDecoration(dividerItemDecoration);

        dataBinding.listView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        viewModel.init();
        mCurrentLanguage = ResUtil.getCurrentLanguage(MainApplication.getAppContext());
        // Confirm starts disabled because the preselected row matches the current language.
        setOptionEnable(false);

        Log.d("LANG-AA", "init: " + mCurrentLanguage.getCountry() + "<>" + mCurrentLanguage.getLanguage());
    }

    private void setOptionEnable(boolean enable) {
        if (enable) {
            dataBinding.tbToolbar.enableOptionView();
        } else {
            dataBinding.tbToolbar.disableOptionView();
        }
    }

    @Override
    protected void setupListener() {
        setupToolbar(dataBinding.tbToolbar, false, v -> {
            finish();
        });
        // Only language codes are compared, so picking English while the current locale is "en_US"
        // keeps confirm disabled.
        mAdapter.setModifyLangOnItemClickListener((position, item) -> {
            setOptionEnable(!mAdapter.equalsLanguage(item.getLocale(), mCurrentLanguage));
        });
        // When the list arrives, the row that matches the current language is selected. That
        // selection also calls the click listener above, which disables confirm for that row.
        viewModel.getLangData().observe(this, items -> {
            mAdapter.refreshDataSource(items);
            mAdapter.setSelectedLocate(mCurrentLanguage);
        });

        dataBinding.tbToolbar.setOptionOnClickListener(v -> {
            // Any selection that ResUtil.equalsLocale does not find equal to simplified Chinese is
            // mapped to the English SDK setting.
            boolean chineseSelected = ResUtil.equalsLocale(mAdapter.getSelectedData().getLocale(), Locale.SIMPLIFIED_CHINESE);
            ArgSessionManager.sharedInstance().getSystemSettings().languageType = chineseSelected
                    ? ArgSystemSettings.ArgLanguageType.ArgLanguageType_CN
                    : ArgSystemSettings.ArgLanguageType.ArgLanguageType_EN;
            // The SDK setting is changed before the locale is applied and before the repository
            // call. finish runs without waiting for that call's result.
            LanguageUtils.applyLanguage(mAdapter.getSelectedData().getLocale(), false);
            viewModel.setUserLanguage();
            finish();
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_modify_list_view;
    }
}
