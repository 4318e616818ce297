/*
 * Shows a gender picker. The view model builds a fixed list of options and publishes it through
 * LiveData, and the activity hands each published list to the adapter, which keeps track of the
 * selected row. The toolbar gets a title and a save option text, and its back action finishes the
 * activity.
 */
package ai.solvovex.app.akeeta.me;

import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.databinding.ActivityModifyListViewBinding;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @DESC: 设置 - 性别选择页面
 */
public class CarrierModifySexActivity extends BoneImmersiveMvvmActivity<CarrierModifySexViewModel, ActivityModifyListViewBinding> {

    /**
     * Built from the application context, so code without an activity can create it; the caller
     * still has to start it.
     */
    public static Intent buildStartIntent() {
        return new Intent(MainApplication.getAppContext(), CarrierModifySexActivity.class);
    }

    private CarrierModifySexAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_modify_list_view;
    }

    @Override
    protected void init(Bundle bundle) {
        setImmersiveStatusBar(true, getResColor(android.R.color.white));
        dataBinding.tbToolbar.setTitle(R.string.user_sex);
        dataBinding.tbToolbar.setOptionText(R.string.common_action_save);

        mAdapter = new CarrierModifySexAdapter();
        dataBinding.listView.setAdapter(mAdapter);
        dataBinding.listView.setItemAnimator(new DefaultItemAnimator());
        dataBinding.listView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // Fills the LiveData. LiveData keeps its latest value, so the observer added in
        // setupListener still receives the list even if it attaches after this call.
        viewModel.init();
    }

    @Override
    protected void setupListener() {
        setupToolbar(dataBinding.tbToolbar, false, v -> finish());

        viewModel.getSexData().observe(this, sexModels -> {
            mAdapter.refreshDataSource(sexModels);
        });
    }
}
