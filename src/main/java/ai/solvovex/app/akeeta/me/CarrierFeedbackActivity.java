/*
 * Shows a feedback screen with a prompt built from two string resources around a fixed contact
 * string, with each of the three parts coloured by its own foreground span. init builds the prompt
 * and setupListener makes the toolbar's back action close the screen. The paired view model holds
 * no state.
 */
package ai.solvovex.app.akeeta.me;

import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.databinding.ActivityFeedbackBinding;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

public class CarrierFeedbackActivity extends BoneImmersiveMvvmActivity<CarrierFeedbackViewModel, ActivityFeedbackBinding> implements View.OnClickListener {

    /**
     * The intent carries no extras, so init needs nothing from its bundle.
     */
    public static Intent buildStartIntent() {
        return new Intent(MainApplication.getAppContext(), CarrierFeedbackActivity.class);
    }

    @Override
    protected void init(Bundle bundle) {
        setImmersiveStatusBar(true, getResColor(android.R.color.white));
        try {
            String startStr = getString(R.string.feed_back_prompt_part_1);
            String midStr = "help_cs@mail.example";
            String lastStr = getString(R.string.feed_back_prompt_part_2);
            // Span offsets index the joined text. With a 10-character start part and a 5-character
            // middle, the middle spans [10, 15) and the last part starts at 15.
            SpannableString spannableString = new SpannableString(startStr + midStr + lastStr);
            ForegroundColorSpan grayspan = new ForegroundColorSpan(getResColor(R.color.color_FF333333));
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(getResColor(R.color.color_152C73));
            //设置span
            spannableString.setSpan(grayspan, 0, startStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(blueSpan, startStr.length(), startStr.length() + midStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan greyColor = new ForegroundColorSpan(getResColor(R.color.color_FF333333));
            // The range runs to the end of the whole string. The INCLUSIVE_EXCLUSIVE flag only
            // matters if the text is edited later.
            spannableString.setSpan(greyColor, startStr.length() + midStr.length(), startStr.length() + midStr.length() + lastStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            dataBinding.tvEmail.setText(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setupListener() {
        // A click on the toolbar's navigation view closes the activity.
        setupToolbar(dataBinding.tbToolbar, false, v -> finish());
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback;
    }
}
