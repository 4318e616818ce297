/*
 * Lists the user's houses in two lists, those they own and those they joined, and opens a settings
 * page or a new-house page from them. setupListener builds both adapters, subscribes to the view
 * model and triggers the first load. refreshData reads the logged-in user name from shared
 * preferences and asks the view model to reload. When a child page returns RESULT_OK, the list
 * reloads and dataChanged is set, so leaving by the toolbar or the back key then reports RESULT_OK
 * to this activity's own caller.
 */
package ai.solvovex.app.akeeta.family;

import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.data.model.CarrierSimpleFamilyModel;
import ai.solvovex.app.akeeta.databinding.ActivityFamilyManageBinding;
import ai.solvovex.app.akeetabone.base.QuickAdapter;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;
import ai.solvovex.app.akeetabone.mvvm.ResponseCallback;
import ai.solvovex.app.akeetabone.utils.SPUtil;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CarrierFamilyManageActivity extends BoneImmersiveMvvmActivity<CarrierFamilyManageViewModal, ActivityFamilyManageBinding>
        implements View.OnClickListener {
    /**
     * These request codes tell the two child pages apart in onActivityResult; only the settings
     * code is public.
     */
    public static final int REQUEST_CODE_OPEN_FAMILY_SETTINGS = 1000;
    private static final int REQUEST_CODE_OPEN_NEW_FAMILY = 1001;

    /**
     * Set when any child page reports a change and never reset, so a single change makes the exit
     * return RESULT_OK.
     */
    private boolean dataChanged = false;

    CarrierManagedFamiliesAdapter myselfAdapter;
    CarrierManagedFamiliesAdapter joinedAdapter;

    /**
     * The intent is built with the application context rather than an activity context.
     */
    public static Intent buildStartIntent() {
        return new Intent(MainApplication.getAppContext(), CarrierFamilyManageActivity.class);
    }

    @Override
    protected void setupListener() {
        setupToolbar(dataBinding.tbToolbar, true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitAndBack();
            }
        });

        QuickAdapter.OnItemClickListener myselfItemClickListener = new QuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                doGotoFamilyDetailPage(myselfAdapter.getDataItem(position));
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        };
        QuickAdapter.OnItemClickListener joinedItemClickListener = new QuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                doGotoFamilyDetailPage(joinedAdapter.getDataItem(position));
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        };
        RecyclerView rvFamilyList = dataBinding.rvFamilyMyselfList;
        rvFamilyList.setItemAnimator(new DefaultItemAnimator());
        rvFamilyList.setLayoutManager(new LinearLayoutManager(this));
        myselfAdapter = new CarrierManagedFamiliesAdapter();
        myselfAdapter.setOnItemClickListener(myselfItemClickListener);
        rvFamilyList.setAdapter(myselfAdapter);

        RecyclerView rvJoinedFamilyList = dataBinding.rvFamilyJoinedList;
        rvJoinedFamilyList.setItemAnimator(new DefaultItemAnimator());
        rvJoinedFamilyList.setLayoutManager(new LinearLayoutManager(this));
        joinedAdapter = new CarrierManagedFamiliesAdapter();
        joinedAdapter.setOnItemClickListener(joinedItemClickListener);
        rvJoinedFamilyList.setAdapter(joinedAdapter);

        // The observer is attached before refreshData posts its first value, so the loading,
        // success and failure states reach the UI.
        initObserveCallback();
        refreshData();
    }


    @Override
    protected void init(Bundle bundle) {
        setImmersiveStatusBar(true, getResColor(android.R.color.white));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled and other results are ignored. Both known codes do the same thing: mark the
        // data changed and reload.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_OPEN_FAMILY_SETTINGS:
                dataChanged = true;
                refreshData();
                break;
            case REQUEST_CODE_OPEN_NEW_FAMILY:
                dataChanged = true;
                refreshData();
                break;
            default:
        }
    }

    private void initObserveCallback() {
        viewModel.getFamilyModels().observe(this, result -> result.handle(new ResponseCallback<List<CarrierSimpleFamilyModel>>() {
            @Override
            public void onLoading() {
                showLoading();
            }

            @Override
            public void onSuccess(List<CarrierSimpleFamilyModel> data) {
                hideLoading();
                List<CarrierSimpleFamilyModel> myselfList = new ArrayList<>();
                // The joined list stays null when no item is joined, and the adapter then receives
                // null. The check below treats null and empty alike, hiding the joined label and
                // list.
                List<CarrierSimpleFamilyModel> joinedList = null;
                // Splits by isMyselfOwn and keeps the order, so [own A, joined B, own C] gives an
                // own list of [A, C] and a joined list of [B].
                for (int i = 0; i < data.size(); i++) {
                    CarrierSimpleFamilyModel simpleFamilyModel = data.get(i);
                    if (simpleFamilyModel.isMyselfOwn()) {
                        myselfList.add(simpleFamilyModel);
                    } else {
                        if (joinedList == null) {
                            joinedList = new ArrayList<>();
                        }
                        joinedList.add(simpleFamilyModel);
                    }
                }
                // Clears the joined adapter's checked index before its data is replaced.
                joinedAdapter.setCheckedIndexOnly(-1);
                myselfAdapter.refreshDataSource(myselfList);
                joinedAdapter.refreshDataSource(joinedList);
                if (joinedList == null || joinedList.isEmpty()) {
                    dataBinding.tvFamilyJoinedLabel.setVisibility(View.GONE);
                    dataBinding.rvFamilyJoinedList.setVisibility(View.GONE);
                } else {
                    dataBinding.tvFamilyJoinedLabel.setVisibility(View.VISIBLE);
                    dataBinding.rvFamilyJoinedList.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                hideLoading();
                // On failure the labels become INVISIBLE and keep their space, while the lists
                // keep whatever data they already had.
                dataBinding.tvFamilyJoinedLabel.setVisibility(View.INVISIBLE);
                dataBinding.tvFamilyCreateLabel.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onError(Throwable throwable) {
                hideLoading();
                dataBinding.tvFamilyJoinedLabel.setVisibility(View.INVISIBLE);
            }
        }));
    }

    private void refreshData() {
        // Reads the user name from the LOGIN_USER_CONFIG preferences file; loadHouses receives
        // whatever getString returns when nothing is stored.
        SPUtil accountCache = SPUtil.newInstance(this, "LOGIN_USER_CONFIG");
        String deviceOwner = accountCache.getString("LOGIN_USER_NAME");
        viewModel.loadHouses(deviceOwner);
    }


    private void doGotoFamilyDetailPage(CarrierSimpleFamilyModel selectData) {
        // Passes the owned-house count along with the id. The count always comes from the own
        // adapter, even when the tapped item is from the joined list.
        Intent intent = CarrierFamilySettingsActivity.buildStartIntent(selectData.getId(), myselfAdapter.getItemCount());
        startActivityForResult(intent, REQUEST_CODE_OPEN_FAMILY_SETTINGS);
    }

    private void doGotoNewFamilyPage() {
        Intent intent = CarrierNewFamilyActivity.buildStartIntent();
        startActivityForResult(intent, REQUEST_CODE_OPEN_NEW_FAMILY);
    }

    private void exitAndBack() {
        // RESULT_OK is set before finishing only when something changed. Otherwise the normal back
        // behaviour runs through the superclass, which avoids calling this class's onBackPressed
        // override again.
        if (dataChanged) {
            setResult(RESULT_OK);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        exitAndBack();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_family_manage_options, menu);
        MenuItem item = menu.findItem(R.id.menu_item_new_item);
        // An action view consumes its own clicks, so this forwards them to onOptionsItemSelected
        // to reach the same handler as a plain menu item.
        item.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(item);
            }
        });
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuItemId = item.getItemId();
        if (menuItemId != R.id.menu_item_new_item) {
            return super.onOptionsItemSelected(item);
        }
        doGotoNewFamilyPage();
        return true;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_family_manage;
    }

    @Override
    public void onClick(View v) {

    }
}
