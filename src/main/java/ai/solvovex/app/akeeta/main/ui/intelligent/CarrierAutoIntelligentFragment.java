/*
 * Shows the automatic scenes of the current house in a refreshable list and opens the scene editor
 * when an item is tapped. A fetch starts on resume only if the house id changed, on
 * pull-to-refresh, and on the REFRESH_SCENE_LIST EventBus string. All three go through
 * viewModel.fetchSceneList, and results come back through the observed getSceneList LiveData.
 * mList feeds both the adapter and item clicks, so each update keeps them aligned. EventBus
 * registration spans onCreateView to onDestroyView.
 */
package ai.solvovex.app.akeeta.main.ui.intelligent;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.data.CarrierFamilyRepository;
import ai.solvovex.app.akeeta.databinding.FragmentAutoIntelligentBinding;
import ai.solvovex.app.akeeta.main.ui.intelligent.adapter.CarrierAutoIntelligentAdapter;
import ai.solvovex.app.akeeta.scene.edit.CarrierSceneEditActivity;
import ai.solvovex.app.akeetabone.mvvm.BoneMvvmFragment;
import ai.solvovex.app.akeetabone.mvvm.ResponseCallback;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dorrovo.argracesdk.scene.entity.ArgSceneInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CarrierAutoIntelligentFragment extends BoneMvvmFragment<CarrierAutoIntelligentViewModel, FragmentAutoIntelligentBinding> {

    private List<ArgSceneInfo> mList = new ArrayList<>();
    /**
     * House id of the last fetch started from onResume. It starts null, so the first resume
     * fetches unless the repository's id is also null.
     */
    private String houseId;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_auto_intelligent;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadList();
    }

    /**
     * Because the fetch is skipped when the id is unchanged, coming back to this tab does not
     * reload the list. Only this path shows the loading indicator.
     */
    private void loadList() {
        if (!TextUtils.equals(houseId, CarrierFamilyRepository.getInstance().getHouseId())) {
            houseId = CarrierFamilyRepository.getInstance().getHouseId();
            showLoading();
            viewModel.fetchSceneList(houseId, ArgSceneInfo.ArgSceneType.Auto);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives every String posted on the default EventBus, but only the refresh constant triggers
     * a fetch. That fetch uses the repository's current house, shows no loading indicator and
     * leaves houseId unchanged.
     */
    @Subscribe
    public void onHandler(String data) {
        if (TextUtils.equals(data, CarrierIntelligentFragment.REFRESH_SCENE_LIST)) {
            viewModel.fetchSceneList(CarrierFamilyRepository.getInstance().getHouseId(), ArgSceneInfo.ArgSceneType.Auto);
        }
    }

    @Override
    protected void init(@Nullable Bundle bundle) {
        super.init(bundle);
    }

    @Override
    protected void setupListener() {
        dataBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                viewModel.fetchSceneList(CarrierFamilyRepository.getInstance().getHouseId(), ArgSceneInfo.ArgSceneType.Auto);
            }
        });
        dataBinding.rvSceneList.setLayoutManager(new LinearLayoutManager(getContext()));
        CarrierAutoIntelligentAdapter adapter = new CarrierAutoIntelligentAdapter(getContext(), new CarrierAutoIntelligentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes mList, which is the list last handed to the adapter, so the
                // tapped row and the data match. The editor opens in update mode for that scene
                // id.
                if (mList != null && mList.get(position) != null) {
                    Intent intent = new Intent(getContext(), CarrierSceneEditActivity.class);
                    intent.putExtra("sceneId", mList.get(position).getSceneId());
                    intent.putExtra("updateScene", true);
                    startActivity(intent);
                }
            }
        });
        dataBinding.rvSceneList.setAdapter(adapter);
        viewModel.getSceneList().observe(this, new Observer<ResponseModel<List<ArgSceneInfo>>>() {
            @Override
            public void onChanged(ResponseModel<List<ArgSceneInfo>> listResponseModel) {
                listResponseModel.handle(new ResponseCallback<List<ArgSceneInfo>>() {
                    @Override
                    public void onSuccess(List<ArgSceneInfo> data) {
                        hideLoading();
                        dataBinding.refreshLayout.finishRefresh(true);
                        // A non-empty result replaces mList with the returned list. An empty or
                        // null result leaves a single NoDataScene placeholder, so the adapter has
                        // a row to render.
                        if (data != null && data.size() > 0) {
                            mList = data;
                        } else {
                            mList.clear();
                            mList.add(new CarrierAutoIntelligentAdapter.NoDataScene());
                        }
                        adapter.refreshData(mList);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        dataBinding.refreshLayout.finishRefresh(true);
                        // On failure, an ErrorScene is added only when nothing is shown yet. For
                        // example, after three scenes loaded successfully, a later failure leaves
                        // those three rows in place.
                        if (mList.size() == 0) {
                            mList.add(new CarrierAutoIntelligentAdapter.ErrorScene());
                            adapter.refreshData(mList);
                        }
                    }
                });
            }
        });
    }
}
