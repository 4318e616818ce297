/*
 * Shows the current home's manual scenes in a two-column grid with two sections, and lets the user
 * open a scene for editing or run it. The first section always holds four fixed recommended scenes
 * and the second holds the home's other manual scenes. Scene lists are fetched through
 * CarrierManualIntelligentViewModel on resume when the home id has changed, on pull-to-refresh,
 * and on a "refresh_scene_list" EventBus message. Running a scene takes two steps: tapping execute
 * fetches its detail info, that observer opens a bottom popup, and the popup's option calls
 * executeScene, whose result is shown as a toast. The click handlers, the item decoration and the
 * observers all read the same manualInfo, so the positions they receive index into its current
 * lists.
 */
package ai.solvovex.app.akeeta.main.ui.intelligent;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.data.CarrierFamilyRepository;
import ai.solvovex.app.akeeta.databinding.FragmentManualIntelligentBinding;
import ai.solvovex.app.akeeta.main.ui.intelligent.adapter.CarrierManualIntelligentAdapter;
import ai.solvovex.app.akeeta.scene.edit.CarrierSceneEditActivity;
import ai.solvovex.app.akeeta.utils.ToastUtil;
import ai.solvovex.app.akeeta.widget.SceneExecutionPopupWindow;
import ai.solvovex.app.akeeta.widget.recycleview.SectionedSpanSizeLookup;
import ai.solvovex.app.akeetabone.mvvm.BoneMvvmFragment;
import ai.solvovex.app.akeetabone.mvvm.ResponseCallback;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dorrovo.argracesdk.scene.entity.ArgSceneBaseInfo;
import com.dorrovo.argracesdk.scene.entity.ArgSceneInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The generic parameters set the types of the inherited viewModel and dataBinding fields that
 * every method here uses.
 */
public class CarrierManualIntelligentFragment extends BoneMvvmFragment<CarrierManualIntelligentViewModel, FragmentManualIntelligentBinding> {

    /**
     * Created in setupListener; the detail-info observer returns early while it is still null.
     */
    CarrierManualIntelligentAdapter adapter;

    /**
     * Created once and only mutated in place by createRecommendList, so it is never null within
     * this class.
     */
    CarrierManualIntelligentAdapter.ManualListInfo manualInfo = new CarrierManualIntelligentAdapter.ManualListInfo();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // EventBus registration is paired with the unregister in onDestroyView, so onHandler only
        // receives messages while a view exists; EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Uses the default threading mode, so it runs on the posting thread. The list result still
     * reaches the observer through postValue, and this path neither shows the loading state nor
     * updates houseId.
     */
    @Subscribe
    public void onHandler(String message) {
        if (TextUtils.equals(message, "refresh_scene_list")) {
            // 重新更新场景列表
            viewModel.fetchSceneList(CarrierFamilyRepository.getInstance().getHouseId(), ArgSceneInfo.ArgSceneType.Manual);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, but loadList fetches only when the home id has changed since the
        // last fetch.
        loadList();
    }

    /**
     * The home id of the last fetch started by loadList; it is null until the first resume.
     */
    private String houseId;

    private void loadList() {
        // For example, when the stored id is null and the repository returns "h1", a fetch starts
        // and "h1" is stored, so later resumes skip the fetch. If the repository also returns
        // null, TextUtils.equals treats the two as equal and no fetch happens.
        if (!TextUtils.equals(houseId, CarrierFamilyRepository.getInstance().getHouseId())) {
            houseId = CarrierFamilyRepository.getInstance().getHouseId();

            // The loading state shown here is cleared by hideLoading in both list callbacks.
            showLoading();

            viewModel.fetchSceneList(houseId, ArgSceneInfo.ArgSceneType.Manual);
        }
    }

    @Override
    protected void init(Bundle bundle) {
        super.init(bundle);
    }

    @Override
    protected void setupListener() {

        // The section number picks the list (0 is recommended, anything else is manual), and the
        // position indexes into that section's list.
        adapter = new CarrierManualIntelligentAdapter(getContext(), new CarrierManualIntelligentAdapter.ItemClickListener() {
            @Override
            public void onItemClickListener(int section, int position) {
                Intent intent = new Intent(CarrierManualIntelligentFragment.this.getContext(), CarrierSceneEditActivity.class);
                // This stays empty for a recommended placeholder built in createRecommendList,
                // because those entries have no scene id. The edit screen then receives "" as the
                // sceneId extra.
                String sceneId = "";
                if (section == 0) {

                    sceneId = manualInfo.getRecommendList().get(position).getSceneId();

                    // Only the recommended branch passes the scene image; manual scenes pass just
                    // the name.
                    intent.putExtra("sceneName", manualInfo.getRecommendList().get(position).getSceneName());
                    intent.putExtra("sceneBgPicId", manualInfo.getRecommendList().get(position).getSceneImage());

                } else {
                    sceneId = manualInfo.getManualList().get(position).getSceneId();

                    intent.putExtra("sceneName", manualInfo.getManualList().get(position).getSceneName());
                }

                intent.putExtra("sceneId", sceneId);
                intent.putExtra("updateScene", true);
                intent.putExtra("sceneType", "manual");
                startActivity(intent);
            }

            @Override
            public void onExecution(int section, int position) {

                // A recommended entry without an id exists only locally, so its stored name, type
                // and image are posted directly. Any other entry is looked up by id. Either way
                // the result arrives at the getSceneBaseInfo observer.
                if (section == 0) {

                    // 无 id 的推荐场景直接使用本地信息，否则请求场景详情
                    if (TextUtils.isEmpty(manualInfo.getRecommendList().get(position).getSceneId()))
                        viewModel.fetchSceneDetailInfo(manualInfo.getRecommendList().get(position));
                    else
                        viewModel.fetchSceneDetailInfo(manualInfo.getRecommendList().get(position).getSceneId());
                } else {
                    viewModel.fetchSceneDetailInfo(manualInfo.getManualList().get(position).getSceneId());
                }
            }
        });

        dataBinding.rvSceneRecommendList.setAdapter(adapter);

        // The grid has two spans, and SectionedSpanSizeLookup decides how many spans each adapter
        // position takes.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(adapter, layoutManager));
        dataBinding.rvSceneRecommendList.setLayoutManager(layoutManager);
        dataBinding.rvSceneRecommendList.addItemDecoration(new RecyclerView.ItemDecoration() {
            private int dpToPx(int dp) {
                return Math.round(dp * getResources().getDisplayMetrics().density);
            }

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);


                // Every item gets a 10dp top gap, whether or not the side insets below apply.
                outRect.top = dpToPx(10);

                if (manualInfo != null && manualInfo.getRecommendList() != null) {
                    // With four recommended items, positions 0 through 4 take this branch.
                    // Position 1 gives (1+1)%2 == 0, so it gets a 5dp right inset; position 2
                    // gives 3%2 == 1, so it gets a 5dp left inset.
                    if (parent.getChildAdapterPosition(view) <= manualInfo.getRecommendList().size()) {
                        if ((parent.getChildAdapterPosition(view) + 1) % 2 == 0) {
                            outRect.right = dpToPx(5);
                        } else if ((parent.getChildAdapterPosition(view) + 1) % 2 == 1) {
                            outRect.left = dpToPx(5);
                        }
                    } else {

                        // The parity restarts after the offset 2 + recommended size. With four
                        // recommended items, position 6 gives (6-2-4)%2 = 0 and gets a right
                        // inset, and position 7 gives 1 and gets a left inset.
                        int lPosition = (parent.getChildAdapterPosition(view) - 2 - manualInfo.getRecommendList().size()) % 2;
                        if (lPosition == 0) {
                            outRect.right = dpToPx(5);
                        } else if (lPosition == 1) {
                            outRect.left = dpToPx(5);
                        }
                    }
                }

            }
        });

        // Refresh uses the current home id but doesn't update houseId or show loading. Both list
        // callbacks call finishRefresh to stop the spinner.
        dataBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 重新更新场景列表
                viewModel.fetchSceneList(CarrierFamilyRepository.getInstance().getHouseId(), ArgSceneInfo.ArgSceneType.Manual);
            }
        });

        viewModel.getSceneList().observe(this, new Observer<ResponseModel<List<ArgSceneInfo>>>() {
            @Override
            public void onChanged(ResponseModel<List<ArgSceneInfo>> listResponseModel) {
                listResponseModel.handle(new ResponseCallback<List<ArgSceneInfo>>() {
                    @Override
                    public void onSuccess(List<ArgSceneInfo> obj) {
                        hideLoading();

                        dataBinding.refreshLayout.finishRefresh(true);
                        dataBinding.rvSceneRecommendList.setVisibility(View.VISIBLE);
                        dataBinding.llNoData.setVisibility(View.GONE);

                        // This must run before refreshData, because the adapter reads the lists
                        // that createRecommendList writes into manualInfo.
                        createRecommendList(obj);

                        adapter.refreshData(manualInfo);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        dataBinding.refreshLayout.finishRefresh(true);

                        // The list is hidden only when no recommended entries were ever loaded.
                        // After one success, createRecommendList leaves four entries, so later
                        // failures keep the old list visible.
                        if (manualInfo == null || manualInfo.getRecommendList() == null || manualInfo.getRecommendList().size() == 0) {
                            dataBinding.rvSceneRecommendList.setVisibility(View.GONE);
                            dataBinding.llNoData.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });

        viewModel.getSceneBaseInfo().observe(this, new Observer<ResponseModel<ArgSceneUpperBaseInfo>>() {
            @Override
            public void onChanged(ResponseModel<ArgSceneUpperBaseInfo> argSceneBaseInfo) {
                argSceneBaseInfo.handle(new ResponseCallback<ArgSceneUpperBaseInfo>() {
                    @Override
                    public void onSuccess(@NonNull ArgSceneUpperBaseInfo obj) {

                        // Prevents the popup from opening before setupListener has built the
                        // adapter.
                        if (adapter == null) return;

                        // A scene with no action devices shows a hint toast instead of opening the
                        // execution popup.
                        if (obj.getActionDeviceCount() == 0) {
                            ToastUtil.showCustomToast(ToastUtil.ToastType.HINT, getString(R.string.no_device));
                            return;
                        }

                        // The scene id carried by ArgSceneUpperBaseInfo is what the popup later
                        // passes to executeScene.
                        doOpenInvitedPopupWindow(obj.getSceneId(), obj);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtil.showCustomToast(ToastUtil.ToastType.FAIL, getString(R.string.fail_to_load));
                    }
                });
            }
        });

        // Reports only the final result of executeScene; the list is not refetched here.
        viewModel.getexecuteSceneResponse().observe(this, new Observer<ResponseModel<Object>>() {
            @Override
            public void onChanged(ResponseModel<Object> objectResponseModel) {
                objectResponseModel.handle(new ResponseCallback<Object>() {
                    @Override
                    public void onSuccess(@NonNull Object obj) {
                        ToastUtil.showCustomToast(ToastUtil.ToastType.SUCCESS, getString(R.string.execution_succeed));

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtil.showCustomToast(ToastUtil.ToastType.FAIL, getString(R.string.execution_failed));
                    }
                });
            }
        });

    }

    /**
     * Sorts the fetched scenes into four fixed-name slots and a list of the remaining manual
     * scenes. A slot with no match is filled with a new placeholder that has a name, an image and
     * the Manual type but no scene id. For example, if the input holds one scene with the first
     * fixed name plus two others, the recommended list becomes that scene followed by three
     * placeholders, and the manual list holds the other two. If two scenes share a fixed name, the
     * later one wins and the earlier one appears in neither list. A scene with a null name throws
     * here.
     */
    private void createRecommendList(List<ArgSceneInfo> sceneInfos) {
        List<ArgSceneInfo> recommendList = new ArrayList<>();

        ArgSceneInfo sceneInfo01 = new ArgSceneInfo();
        ArgSceneInfo sceneInfo02 = new ArgSceneInfo();
        ArgSceneInfo sceneInfo03 = new ArgSceneInfo();
        ArgSceneInfo sceneInfo04 = new ArgSceneInfo();

        List<ArgSceneInfo> manualList = new ArrayList<>();

        boolean isContainMorning = false;
        boolean isContainLeftHome = false;
        boolean isContainGoHome = false;
        boolean isContainNight = false;

        // A null or empty input leaves all four placeholders and an empty manual list.
        if (sceneInfos != null && sceneInfos.size() > 0) {
            for (ArgSceneInfo argSceneInfo : sceneInfos) {
                if (argSceneInfo.getSceneName().equals("#01#1024@GoodMorning@8421#10#")) {
                    isContainMorning = true;
                    sceneInfo01 = argSceneInfo;
                } else if (argSceneInfo.getSceneName().equals("#01#1024@LeftHome@8421#10#")) {
                    isContainLeftHome = true;
                    sceneInfo02 = argSceneInfo;
                } else if (argSceneInfo.getSceneName().equals("#01#1024@GoHome@8421#10#")) {
                    isContainGoHome = true;
                    sceneInfo03 = argSceneInfo;
                } else if (argSceneInfo.getSceneName().equals("#01#1024@GoodNight@8421#10#")) {
                    isContainNight = true;
                    sceneInfo04 = argSceneInfo;
                } else {

                    manualList.add(argSceneInfo);
                }
            }
        }

        if (!isContainMorning) {
            ArgSceneInfo sceneInfo = sceneInfo01;
            sceneInfo.setSceneName("#01#1024@GoodMorning@8421#10#");
            sceneInfo.setSceneImage("12");
            sceneInfo.setSceneType(ArgSceneInfo.ArgSceneType.Manual);
            sceneInfo01 = sceneInfo;
        }

        if (!isContainLeftHome) {
            ArgSceneInfo sceneInfo = sceneInfo02;
            sceneInfo.setSceneName("#01#1024@LeftHome@8421#10#");
            sceneInfo.setSceneImage("8");
            sceneInfo.setSceneType(ArgSceneInfo.ArgSceneType.Manual);
            sceneInfo02 = sceneInfo;
        }

        if (!isContainGoHome) {
            ArgSceneInfo sceneInfo = sceneInfo03;
            sceneInfo.setSceneName("#01#1024@GoHome@8421#10#");
            sceneInfo.setSceneImage("14");
            sceneInfo.setSceneType(ArgSceneInfo.ArgSceneType.Manual);
            sceneInfo03 = sceneInfo;
        }

        if (!isContainNight) {
            ArgSceneInfo sceneInfo = sceneInfo04;
            sceneInfo.setSceneName("#01#1024@GoodNight@8421#10#");
            sceneInfo.setSceneImage("15");
            sceneInfo.setSceneType(ArgSceneInfo.ArgSceneType.Manual);
            sceneInfo04 = sceneInfo;
        }

        // The recommended list always has exactly four entries in slot order, whatever order the
        // server used.
        recommendList.add(sceneInfo01);
        recommendList.add(sceneInfo02);
        recommendList.add(sceneInfo03);
        recommendList.add(sceneInfo04);


        // Replaces both lists inside the shared manualInfo object, which the adapter, the
        // decoration and the click handlers all read.
        manualInfo.setRecommendList(recommendList);
        manualInfo.setManualList(manualList);
    }

    private SceneExecutionPopupWindow popupWindowScene;

    public void doOpenInvitedPopupWindow(final String sceneId, ArgSceneBaseInfo argSceneBaseInfo) {
        // One popup is created lazily and reused. setupOptions rebinds it to the newest scene info
        // on each call.
        if (popupWindowScene == null) popupWindowScene = new SceneExecutionPopupWindow();

        // The listener captures this call's sceneId, so the option runs the scene whose info the
        // popup is showing.
        popupWindowScene.setupOptions(getContext(), argSceneBaseInfo)
                .setOptionClickListener(new SceneExecutionPopupWindow.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        popupWindowScene.dismiss();

                        viewModel.executeScene(sceneId);
                    }
                });

        popupWindowScene.showAtBottom(getActivity());
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_manual_intelligent;
    }

    /**
     * Adds the scene id that ArgSceneBaseInfo lacks, so the detail-info observer knows which scene
     * to run.
     */
    public static class ArgSceneUpperBaseInfo extends ArgSceneBaseInfo {
        private String sceneId;

        public String getSceneId() {
            return sceneId;
        }

        public void setSceneId(String sceneId) {
            this.sceneId = sceneId;
        }
    }
}
