/*
 * Shows one help question as an HTML page inside a web view. init reads a serialized question
 * detail from the intent extra keyed "CarrierQuestionDetailActivity", then adds a new web view to
 * the content frame and sets it to fit the page width with no cache. It then loads a page whose
 * heading is the HTML-escaped title and whose body is the description inserted as markup. If the
 * intent or the extra is missing, init returns before the toolbar title or the web view is set up.
 * buildStartIntent adds no extras, so callers must put the question in themselves.
 */
package ai.solvovex.app.akeeta.me;

import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.databinding.ActivityQuestionDetailBinding;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;
import ai.solvovex.app.akeetabone.widget.SafeWebView;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;

import androidx.annotation.Nullable;

import com.dorrovo.argracesdk.login.entity.AppQuestionDetailEntity;

public class CarrierQuestionDetailActivity extends BoneImmersiveMvvmActivity<CarrierFeedbackViewModel, ActivityQuestionDetailBinding> implements View.OnClickListener {

    public static Intent buildStartIntent() {
        return new Intent(MainApplication.getAppContext(), CarrierQuestionDetailActivity.class);
    }

    @Override
    protected void init(@Nullable Bundle bundle) {
        setImmersiveStatusBar(true, getResColor(android.R.color.white));

        if (getIntent() == null) return;

        AppQuestionDetailEntity showQues = (AppQuestionDetailEntity) getIntent().getSerializableExtra("CarrierQuestionDetailActivity");
        if (showQues == null) return;

        dataBinding.tbToolbar.setTitle(getString(R.string.me_menu_guide));

        // Created in code with the application context and added to flContent, so it takes the
        // size the layout gives that frame.
        SafeWebView safeWebView = new SafeWebView(getApplicationContext());
        dataBinding.flContent.addView(safeWebView);
        WebSettings settings = safeWebView.getSettings();
        //自适应UI大小
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);   //开启js
        settings.setTextSize(WebSettings.TextSize.NORMAL);//标准文本大小
        //自适应文本大小 width
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);

        String desc = "";
        String title = "";
        // The title is used only when the description is non-empty. For example, a null
        // description with title "A" leaves both strings empty, so the page shows an empty heading
        // and body.
        if (showQues.getDescription() != null && !showQues.getDescription().isEmpty()) {
            desc = showQues.getDescription();
            title = showQues.getTitle();
        }

        String data = getHtmlData(desc, title);
        // No base URL and no history URL are given, and the string is loaded as text/html in
        // UTF-8.
        safeWebView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
    }

    private String getHtmlData(String content, String title) {
        String head = "<html lang=\"en\"><head><meta charset=\"UTF-8\">\n" +
                "    <meta name=\"viewport\"\n" +
                "          content=\"width=device-width,initial-scale=1.0,minimum-scale=1.0,maximum-scale=4.0,user-scalable=yes\"/>" +
                "<meta http-equlv=\"Content-Type\" content=\"text/html;charset=utf-8\">" +
                "<style>img{max-width: 100%; width:100%; height:auto;}*{margin:5px;}</style>" +
                "</head>";
        // Only the title is escaped; content goes into the body as-is so its tags render. A null
        // title gives an empty h2.
        String encodedTitle = title == null ? "" : TextUtils.htmlEncode(title);
        return head + "<body style=\"word-wrap:break-word\"><h2>" + encodedTitle + "</h2>" + content + "</body></html>";
    }

    @Override
    protected void setupListener() {
        // The toolbar's navigation click closes the activity.
        setupToolbar(dataBinding.tbToolbar, false, (v) -> finish());
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_question_detail;
    }

    @Override
    public void onClick(View v) {
    }
}
