/*
 * Lists countries in letter sections, lets the user search or jump by letter, and returns the
 * chosen country to the caller. init builds the adapter, divider decoration and side bar, then
 * asks the view model for the full list. setupListener observes one LiveData that carries both the
 * full list and search results into the adapter. Picking a row saves the country through
 * Controller, sets the SDK service location and finishes with RESULT_OK, the country name and the
 * phone code.
 */
package ai.solvovex.app.akeeta.account.ui.login;

import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.account.ui.login.data.model.CountryModel;
import ai.solvovex.app.akeeta.account.ui.login.data.model.SectionCountryModel;
import ai.solvovex.app.akeeta.data.model.AkeetaSectionEntity;
import ai.solvovex.app.akeeta.databinding.ActivityChooseCountryBinding;
import ai.solvovex.app.akeeta.helper.Controller;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.dorrovo.argracesdk.ArgSessionManager;
import com.dorrovo.argracesdk.ArgSystemSettings;

/**
 *
 *  国家选择
 */
public class CarrierChooseCountryActivity extends BoneImmersiveMvvmActivity<CarrierChooseCountryViewModel, ActivityChooseCountryBinding> implements View.OnClickListener {
    private LinearLayoutManager mLinearLayoutManager;
    private CarrierChooseCountryAdapter mAdapter;
    private String mPhoneCode;

    /**
     * The phone code lets the list mark the current country; the picker answers through setResult,
     * so callers start it for a result.
     */
    public static Intent buildStartIntent(String phoneCode) {
        return new Intent(MainApplication.getAppContext(), CarrierChooseCountryActivity.class).putExtra("phoneCode", phoneCode);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_choose_country;
    }

    @Override
    protected void init(Bundle bundle) {
        setImmersiveStatusBar(true, getResColor(android.R.color.white));
        // bundle holds the intent's extras: the phone code buildStartIntent sets.
        mPhoneCode = bundle.getString("phoneCode", null);
        // Body layout comes first here; the adapter passes them to its base in the other order.
        // The list stays empty until the view model posts.
        mAdapter = new CarrierChooseCountryAdapter(R.layout.choose_country_item_bean_body, R.layout.choose_country_item_bean_head, null);
        // Reserves and paints a 0.5dp line above each country row, except the first row and any
        // row that is a section header or directly follows one, so headers sit flush with their
        // first country.
        dataBinding.rlCountryList.addItemDecoration(new RecyclerView.ItemDecoration() {
            private Paint mPaint;
            {
                mPaint = new Paint();
                mPaint.setAntiAlias(true);
                mPaint.setColor(Color.parseColor("#D9D9D9"));
            }

            // Set by getItemOffsets; until that has run it is 0 and onDraw paints zero-height
            // rects.
            private int mDividerHeight;
            @Override
            public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(canvas, parent, state);
                int count = parent.getChildCount();
                for (int i = 0; i < count; i++) {
                    // Index 0 is the first visible child, not adapter position 0, so the top
                    // on-screen row gets no drawn line even where getItemOffsets left a gap.
                    if (i == 0) {
                        continue;
                    }
                    View view = parent.getChildAt(i);
                    int itemPosition = parent.getChildAdapterPosition(view);
                    // No divider goes above a section header or directly below one.
                    if (parent.getAdapter().getItemViewType(itemPosition) == SectionEntity.HEADER_TYPE) {
                        continue;
                    }
                    if (parent.getAdapter().getItemViewType(itemPosition - 1) == SectionEntity.HEADER_TYPE) {
                        continue;
                    }
                    float startX = view.getLeft() + SizeUtils.dp2px(15);
                    // The rect fills the gap getItemOffsets left above the row, with both ends
                    // shifted right by 15dp.
                    float startY = view.getTop() - mDividerHeight;
                    float endX = view.getRight() + SizeUtils.dp2px(15);
                    float endY = view.getTop();
                    canvas.drawRect(startX, startY, endX, endY, mPaint);
                }
            }

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int itemPosition = parent.getChildAdapterPosition(view);
                // Adapter position 0 is the list's first item and gets no gap.
                if (itemPosition == 0) {
                    return;
                }
                if (parent.getAdapter().getItemViewType(itemPosition) == SectionEntity.HEADER_TYPE) {
                    return;
                }
                if (parent.getAdapter().getItemViewType(itemPosition - 1) == SectionEntity.HEADER_TYPE) {
                    return;
                }

                mDividerHeight = SizeUtils.dp2px(0.5f);
                outRect.top = mDividerHeight;
            }
        });
        mLinearLayoutManager = new LinearLayoutManager(this);
        dataBinding.rlCountryList.setLayoutManager(mLinearLayoutManager);
        dataBinding.rlCountryList.setAdapter(mAdapter);
        mAdapter.setPhoneCode(mPhoneCode);
        // A letter touch scans the adapter data from the top for the first entry whose header
        // matches the letter, ignoring case, and scrolls it to the top edge. Release events and
        // letters with no section do nothing.
        dataBinding.slidebar.setOnTouchLetterChangeListenner((touch, tag) -> {
            if (!touch || mAdapter == null) {
                return;
            }
            int sectorCount = mAdapter.getData().size();
            for (int i = 0; i < sectorCount; i++) {
                SectionCountryModel entity = mAdapter.getData().get(i);
                if (entity == null) {
                    continue;
                }
                if (tag.equalsIgnoreCase(entity.header)) {
                    mLinearLayoutManager.scrollToPositionWithOffset(i, 0);
                    break;
                }
            }
        });

        // The result arrives through bindCountryList; LiveData keeps the last value, so an
        // observer registered after the post still gets it.
        viewModel.getCountryList();
    }

    @Override
    protected void setupListener() {
        setupToolbar(dataBinding.tbToolbar, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewModel.bindCountryList().observe(this, model -> {
            // Only successful responses reach the list; other states leave it as it is.
            if (model.getState() == ResponseModel.STATE_SUCCESS) {
                // The empty layout is installed only when data is null or non-empty; an empty list
                // keeps whatever empty view was already set.
                if (model.getData() == null || model.getData().size() > 0) {
                    mAdapter.removeEmptyView();
                    mAdapter.setEmptyView(R.layout.layout_country_empty);
                }
                mAdapter.setNewData(model.getData());
            }
        });
        dataBinding.chooseCountryEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Called on each change; results come back through the same LiveData that carries
                // the full list. The side bar shows only while the search box is empty.
                viewModel.filterCountryList(s.toString());
                dataBinding.slidebar.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            AkeetaSectionEntity sectionEntity = mAdapter.getItem(position);
            // Header rows carry no country, so only country rows return a result.
            if (sectionEntity != null && sectionEntity.t != null) {
                setResultCallback((CountryModel) sectionEntity.t);
            }
        });
    }

    private void setResultCallback(CountryModel model) {
        if (model == null) {
            return;
        }
        // The phone code and the whole model as JSON are saved, then the SDK's service location is
        // set to CN for every choice.
        Controller.saveCountryCode(model.phoneCode);
        Controller.saveCountryName(GsonUtils.toJson(model));
        ArgSessionManager.sharedInstance().getSystemSettings().serviceLocation = ArgSystemSettings.ServiceLocation.CN;
        setResult(RESULT_OK, new Intent().putExtra("country", model.name).putExtra("phoneCode", model.phoneCode));
        finish();
    }

    /**
     * Both getters pick the CN or the non-CN value from the SDK's current service location, which
     * setResultCallback sets to CN.
     */
    public String getAppKey() {
        String key = ArgSessionManager.sharedInstance().systemSettings.serviceLocation == ArgSystemSettings.ServiceLocation.CN ?
                "YOUR_CN_APP_KEY" : "YOUR_APP_KEY";
        return key;
    }

    public String getAppSecret() {
        String secret = ArgSessionManager.sharedInstance().systemSettings.serviceLocation == ArgSystemSettings.ServiceLocation.CN ?
                "YOUR_CN_APP_SECRET" : "YOUR_APP_SECRET";
        return secret;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
