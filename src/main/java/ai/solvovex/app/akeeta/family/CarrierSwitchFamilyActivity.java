/*
 * Shows the user's families in two lists, the ones the user owns and the ones the user has joined,
 * and lets the user pick one to hand back to the caller. refreshData asks the view model to load
 * families for the logged-in user name. The observer set up in initObserveCallback splits the
 * result by isMyselfOwn into the two adapters and puts the check mark in whichever list holds
 * checkedFamilyID. Tapping a row updates the selection, moves the mark, stores whether the family
 * is owned, and finishes. Returning with RESULT_OK from the manage page sets dataChanged, reloads
 * the lists, and makes leaving by back report a result too.
 */
package ai.solvovex.app.akeeta.family;

import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.data.model.CarrierSimpleFamilyModel;
import ai.solvovex.app.akeeta.databinding.ActivitySwitchFamilyBinding;
import ai.solvovex.app.akeetabone.base.QuickAdapter;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;
import ai.solvovex.app.akeetabone.mvvm.ResponseCallback;
import ai.solvovex.app.akeetabone.utils.SPUtil;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭列表页
 */
public class CarrierSwitchFamilyActivity extends BoneImmersiveMvvmActivity<CarrierSwitchFamilyViewModal, ActivitySwitchFamilyBinding>
        implements View.OnClickListener {

    /**
     * Request code for the family manage page; onActivityResult reacts only to this code.
     */
    private final int REQUEST_CODE_DEFAULT = 1000;

    CarrierSwitchedFamiliesAdapter myselfAdapter;

    CarrierSwitchedFamiliesAdapter joinedAdapter;

    /**
     * Id of the selected family. It starts as the id passed in the start intent and changes when a
     * different row is tapped; init sets it to a non-null value and it is compared
     * case-insensitively.
     */
    String checkedFamilyID;
    private String checkedFamilyName;

    /**
     * Becomes true once the manage page returns RESULT_OK. It makes back return a result, and it
     * is sent as the forceRefresh extra.
     */
    private boolean dataChanged;

    /**
     * The extras use the same keys that init reads and exitAndBack writes, so the caller reads its
     * result with the same key getters.
     */
    public static Intent buildStartIntent(String curFamilyID, String familyName) {
        Intent intent = new Intent(MainApplication.getAppContext(), CarrierSwitchFamilyActivity.class);
        intent.putExtra(getExtraKeyOfFamilyID(), curFamilyID);
        intent.putExtra("familyName", familyName);
        return intent;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_switch_family;
    }

    @Override
    protected void init(Bundle bundle) {
        setImmersiveStatusBar(false, (BitmapDrawable) dataBinding.clSwitchFamilyRoot.getBackground());

        // The bundle is the start intent's extras. Without extras the id is empty; the empty-string
        // default keeps later equalsIgnoreCase calls from meeting null.
        if (bundle != null) {
            checkedFamilyID = bundle.getString(getExtraKeyOfFamilyID(), "");
            checkedFamilyName = bundle.getString("familyName", "");
        } else {
            checkedFamilyID = "";
        }
    }

    @Override
    protected void setupListener() {
        setupToolbar(dataBinding.tbToolbar, false, v -> onBackPressed());


        // 我拥有的家庭列表
        RecyclerView selfFamilyListRv = dataBinding.rvFamilyMyselfList;
        selfFamilyListRv.setItemAnimator(new DefaultItemAnimator());
        selfFamilyListRv.setLayoutManager(new LinearLayoutManager(this));
        myselfAdapter = new CarrierSwitchedFamiliesAdapter();
        myselfAdapter.setOnItemClickListener(new QuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The tap handlers for both lists follow the same steps, and only the list roles
                // are swapped. The selection changes only when the tapped id differs
                // case-insensitively from checkedFamilyID, so tapping the current family just
                // closes the page.
                CarrierSimpleFamilyModel houseModel = myselfAdapter.getDataItem(position);
                boolean needSaveAndRefresh = false;
                if (!houseModel.getId().equalsIgnoreCase(checkedFamilyID)) {
                    needSaveAndRefresh = true;
                    checkedFamilyID = houseModel.getId();
                    checkedFamilyName = houseModel.getName();
                }
                // UI上刷新一下打钩位置信息
                myselfAdapter.setCheckedIndex(position);
                // 把其他家庭列表的检查标签去掉
                joinedAdapter.setCheckedIndex(-1);

                // 保存是否自己拥有本家庭的标记位置信息，给首页使用
                storeIsSelfOwner(true);

                // With no change, finish sets no result. Otherwise the new id and name go back
                // with RESULT_OK.
                exitAndBack(needSaveAndRefresh);
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
        selfFamilyListRv.setAdapter(myselfAdapter);

        // 我加入的家庭列表
        RecyclerView joinedFamilyListRv = dataBinding.rvFamilyJoinedList;
        joinedFamilyListRv.setItemAnimator(new DefaultItemAnimator());
        joinedFamilyListRv.setLayoutManager(new LinearLayoutManager(this));
        joinedAdapter = new CarrierSwitchedFamiliesAdapter();
        joinedAdapter.setOnItemClickListener(new QuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                CarrierSimpleFamilyModel houseModel = joinedAdapter.getDataItem(position);
                boolean needSaveAndRefresh = false;
                if (!houseModel.getId().equalsIgnoreCase(checkedFamilyID)) {
                    needSaveAndRefresh = true;
                    checkedFamilyID = houseModel.getId();
                    checkedFamilyName = houseModel.getName();
                }
                // UI上刷新一下打钩位置信息
                joinedAdapter.setCheckedIndex(position);
                // 把其他家庭列表的检查标签去掉
                myselfAdapter.setCheckedIndex(-1);

                // 保存是否自己拥有本家庭的标记位置信息，给首页使用
                storeIsSelfOwner(false);

                exitAndBack(needSaveAndRefresh);
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
        joinedFamilyListRv.setAdapter(joinedAdapter);

        dataBinding.btnFamilyManage.setOnClickListener(this);

        // The observer is registered here, and refreshData then starts the load whose states it
        // receives.
        initObserveCallback();

        // 刷新家庭数据
        refreshData();
    }

    private void initObserveCallback() {
        // 返回家庭列表数据
        ((CarrierSwitchFamilyViewModal) viewModel).getFamilyModels().observe(this, familyModelsResponse -> {
            familyModelsResponse.handle(new ResponseCallback<List<CarrierSimpleFamilyModel>>() {
                @Override
                public void onLoading() {
                    showLoading();
                }

                @Override
                public void onSuccess(List<CarrierSimpleFamilyModel> data) {
                    // Example: data is [A owned, B joined, C owned] and C is checked. Then
                    // myselfList is [A, C], checkedIndex is 1, and the mark goes to the owned
                    // list. If B is checked, joinedList is [B], checkedIndex is 0, and
                    // isMyselfIdle becomes false. If no id matches, both lists get -1.
                    hideLoading();
                    List<CarrierSimpleFamilyModel> myselfList = new ArrayList<>();
                    // Stays null when no family is joined. The visibility check below treats null
                    // the same as empty.
                    List<CarrierSimpleFamilyModel> joinedList = null;

                    int checkedIndex = -1;
                    // 选中项不在我加入的家庭列表中时，勾选标记放在我拥有的家庭列表
                    boolean isMyselfIdle = true;
                    for (int i = 0; i < data.size(); i++) {
                        CarrierSimpleFamilyModel familyModel = data.get(i);
                        if (familyModel.isMyselfOwn()) {
                            myselfList.add(familyModel);

                            if (checkedFamilyID.equalsIgnoreCase(familyModel.getId())) {
                                checkedIndex = myselfList.size() - 1;
                            }
                        } else {
                            if (joinedList == null) {
                                joinedList = new ArrayList<>();
                            }

                            joinedList.add(familyModel);
                            if (checkedFamilyID.equalsIgnoreCase(familyModel.getId())) {
                                isMyselfIdle = false;
                                checkedIndex = joinedList.size() - 1;
                            }
                        }
                    }
                    // 把选择线刷到该刷的列表
                    if (isMyselfIdle) {
                        // These setters only store the index and do not notify. The indexes are
                        // set before refreshDataSource replaces the rows, so the marks are already
                        // in place when those rows are bound.
                        myselfAdapter.setCheckedIndexOnly(checkedIndex);
                        joinedAdapter.setCheckedIndexOnly(-1);
                    } else {
                        myselfAdapter.setCheckedIndexOnly(-1);
                        joinedAdapter.setCheckedIndexOnly(checkedIndex);
                    }

                    // 刷界面
                    myselfAdapter.refreshDataSource(myselfList);
                    joinedAdapter.refreshDataSource(joinedList);

                    // 处理我加入的家庭列表的显示或者隐藏
                    int joinedFamilyListVisibility = View.VISIBLE;
                    // The joined label and list collapse with GONE when nothing is joined, so no
                    // empty section takes space.
                    if (joinedList == null || joinedList.isEmpty()) {
                        joinedFamilyListVisibility = View.GONE;
                    }
                    dataBinding.tvFamilyJoinedLabel.setVisibility(joinedFamilyListVisibility);
                    dataBinding.rvFamilyJoinedList.setVisibility(joinedFamilyListVisibility);
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    hideLoading();
                    // On failure or error only the joined list is hidden, with INVISIBLE, and it
                    // keeps its layout space.
                    dataBinding.rvFamilyJoinedList.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onError(Throwable throwable) {
                    hideLoading();
                    dataBinding.rvFamilyJoinedList.setVisibility(View.INVISIBLE);
                }
            });
        });
    }

    /**
     * Writes the IS_SELF_OWNER flag into the HOME_CONFIG store. A tap in the owned list writes
     * true and a tap in the joined list writes false.
     */
    private void storeIsSelfOwner(boolean self) {
        // 保存是否自己拥有本家庭的标记位置信息，给首页使用
        SPUtil.newInstance(this, "HOME_CONFIG")
                .putBoolean("IS_SELF_OWNER", self);
    }

    /**
     * Loads families for the user name kept in LOGIN_USER_CONFIG. Results arrive through the
     * observer rather than a return value.
     */
    private void refreshData() {
        SPUtil spUtil = SPUtil.newInstance(this, "LOGIN_USER_CONFIG");
        viewModel.loadHouses(spUtil.getString("LOGIN_USER_NAME"));
    }

    private void exitAndBack(boolean needSaveAndRefresh) {
        // A result is set only when the selection changed or back was pressed after managing. The
        // forceRefresh extra carries dataChanged, so it is true only after the manage page
        // reported changes.
        if (!needSaveAndRefresh) {
            finish();
        } else {
            Intent data = new Intent();
            data.putExtra(getExtraKeyOfFamilyID(), checkedFamilyID);
            data.putExtra("familyName", checkedFamilyName);
            data.putExtra(getExtraKeyOfForceRefresh(), dataChanged);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // After changes on the manage page, back still returns RESULT_OK with the current
        // selection, so the caller learns that data changed even though no new family was picked.
        if (dataChanged) {
            exitAndBack(true);
        } else {
            super.onBackPressed();
        }
    }

    private void doGotoFamilyManagePage() {
        startActivityForResult(CarrierFamilyManageActivity.buildStartIntent(), REQUEST_CODE_DEFAULT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as cancelling the manage page, leaves the lists
        // and dataChanged untouched.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_DEFAULT:
                dataChanged = true;
                // 从二级页返回时操作了数据，需要刷新
                refreshData();
                break;
            default:

                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The manage button is the only view that registers this activity as its click listener.
        if (view.getId() == R.id.btn_family_manage) {
            doGotoFamilyManagePage();
        }
    }

    /**
     * These static getters give the caller and this activity the same extra keys for the start
     * intent and the result.
     */
    public static String getExtraKeyOfFamilyID() {
        return "familyID";
    }

    public static String getExtraKeyOfForceRefresh() {
        return "forceRefresh";
    }
}
