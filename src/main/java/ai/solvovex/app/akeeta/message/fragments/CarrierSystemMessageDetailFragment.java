package ai.solvovex.app.akeeta.message.fragments;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.databinding.FragmentSystemMessageDetailBinding;
import ai.solvovex.app.akeeta.message.CarrierMessageCenterViewModel;
import ai.solvovex.app.akeetabone.mvvm.BoneMvvmFragment;

import android.os.Bundle;

/**
 * Shows one system message: time and title from the arguments, body fetched through the shared
 * message-center view model.
 */
public class CarrierSystemMessageDetailFragment extends BoneMvvmFragment<CarrierMessageCenterViewModel, FragmentSystemMessageDetailBinding> {

    private String msgId = "";

    private String time = "";
    private String content = "";
    private String contentTitle = "";

    @Override
    protected void init(Bundle bundle) {
        super.init(bundle);
        if (bundle != null) {
            msgId = bundle.getString("msgId");
            // The fallback applies only when the key is absent, so the toolbar keeps its laid-out
            // title when no arguments were passed.
            String title = bundle.getString("title", getString(R.string.message_system));
            dataBinding.tbToolbar.setTitle(title);
            content = bundle.getString("content");
            time = bundle.getString("time");
            contentTitle = bundle.getString("contentTitle");
        }

        // Time and title come only from the arguments bundle; without arguments they stay empty.
        dataBinding.tvSystemMessageTime.setText(time);
        dataBinding.tvSystemMessageTitle.setText(contentTitle);

        // Null details are ignored so a failed query leaves the previous text in place.
        viewModel.getDetailSystemMessage().observe(this, detail -> {
            if (detail != null) {
                dataBinding.tvSystemMessageContent.setText(detail);
            }
        });

        // msgId is empty unless the arguments carry one; the body arrives later through the
        // observer above.
        viewModel.queryPushSystemMessageDetail(msgId);
    }

    @Override
    protected void setupListener() {
        dataBinding.tbToolbar.setNavigationOnClickListener(v -> requireActivity().finish());
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_system_message_detail;
    }
}
