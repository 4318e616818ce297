/*
 * Shows current weather for the coordinates passed in the intent. init injects the extras and sets
 * the background from weatherCode. setupListener makes pull-to-refresh call the view model at most
 * once per minute, triggers the first refresh, and observes the result. The observer fills the
 * city, condition, temperature and six detail rows, and stops the refresh spinner when the request
 * completes. mLastRefreshTimes is shared between the refresh listener and the success callback.
 */
package ai.solvovex.app.akeeta.weather;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.databinding.ActivityWeatherDetailBinding;
import ai.solvovex.app.akeeta.mvvm.DefaultOnModelCallback;
import ai.solvovex.app.akeeta.utils.ResUtil;
import ai.solvovex.app.akeeta.utils.ToastUtil;
import ai.solvovex.app.akeeta.utils.WeatherIconUtil;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dorrovo.argracesdk.common.entity.ArgWeatherInfo;

public class CarrierWeatherDetailActivity extends BoneImmersiveMvvmActivity<CarrierWeatherDetailViewModel, ActivityWeatherDetailBinding> {

    double lng;

    double lat;

    String weatherCode;

    /**
     * 60,000 ms, the minimum gap between two network queries.
     */
    private long CACHE_TIME = 1 * 60 * 1000;
    /**
     * Starts at 0, so the first refresh always passes the gap check.
     */
    long mLastRefreshTimes = 0;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_weather_detail;
    }

    @Override
    protected void init(Bundle bundle) {
        // Must run before weatherCode is read on the next line.
        ARouter.getInstance().inject(this);
        // The cast needs the background resource to be a bitmap drawable; any other drawable type
        // throws ClassCastException.
        setImmersiveBackground(false, (BitmapDrawable) getDrawable(WeatherIconUtil.getBgResourceId(weatherCode)));
        final ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) dataBinding.refreshLayout.getLayoutParams();
        // Constrains the top of the refresh layout to the top of the toolbar.
        lp.topToTop = dataBinding.tbToolbar.getId();
    }

    @Override
    protected void setupListener() {
        setupToolbar(dataBinding.tbToolbar, false, v -> finish());
        dataBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // For example, if the last success was at t and the user pulls at t + 30,000 ms,
                // the difference does not exceed 60,000, so only the spinner is stopped. A failed
                // query never updates the timestamp, so a retry can follow at once.
                if ((System.currentTimeMillis() - mLastRefreshTimes) > CACHE_TIME) {
                    viewModel.queryWeatherDetail(lng, lat);
                } else {
                    refreshLayout.finishRefresh();
                }
            }
        });
        // This fires the listener above, which makes the first query because mLastRefreshTimes is
        // still 0.
        dataBinding.refreshLayout.autoRefresh();
        viewModel.bindWeatherInfo().observe(this, weatherBeanResponseModel -> weatherBeanResponseModel.handle(new DefaultOnModelCallback<ArgWeatherInfo.HeWeather6Bean>() {

            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(ArgWeatherInfo.HeWeather6Bean data) {
                // Without a basic block the city label keeps its previous text.
                if (data.getBasic() != null) {
                    dataBinding.city.setText(data.getBasic().getParent_city() + "-" + data.getBasic().getLocation());
                }
                ArgWeatherInfo.HeWeather6Bean.NowBean now = data.getNow();
                // Without a now block all current-condition views keep their previous values.
                if (now != null) {
                    dataBinding.condText.setText(now.getCond_txt());
                    int mResResourceId = WeatherIconUtil.getResourceId(now.getCond_code());
                    int bgResourceId = WeatherIconUtil.getBgResourceId(now.getCond_code());
                    dataBinding.icon.setImageResource(mResResourceId);
                    setImmersiveBackground(false, (BitmapDrawable) getDrawable(bgResourceId));
                    dataBinding.weatherCond.setText(now.getTmp());
                    dataBinding.condText.setText(now.getCond_txt());
                    // The old rows are removed first so repeated refreshes do not stack duplicate
                    // rows.
                    dataBinding.weatherInfoList.removeAllViews();
                    dataBinding.weatherInfoList.addView(createItems(R.mipmap.ic_weather_fl, R.string.weather_fl, now.getFl() + "°C"));
                    dataBinding.weatherInfoList.addView(createItems(R.mipmap.ic_weather_hum, R.string.weather_hum, now.getHum() + "%"));
                    dataBinding.weatherInfoList.addView(createItems(R.mipmap.ic_weather_wind, R.string.weather_wind, getString(R.string.weather_wind_info, now.getWind_dir(), now.getWind_sc())));
                    // Precipitation is shown as returned, with no unit appended.
                    dataBinding.weatherInfoList.addView(createItems(R.mipmap.ic_weather_pcpn, R.string.weather_pcpn, now.getPcpn()));
                    dataBinding.weatherInfoList.addView(createItems(R.mipmap.ic_weather_pres, R.string.weather_pres, now.getPres() + " hPa"));
                    dataBinding.weatherInfoList.addView(createItems(R.mipmap.ic_weather_pm, R.string.weather_vis, getString(R.string.weather_vis_info, now.getVis())));

                    dataBinding.weatherInfoList.postInvalidate();
                    dataBinding.celsius.setVisibility(View.VISIBLE);
                }
                // Recorded on every success, even when now is null, which starts the one-minute
                // window.
                mLastRefreshTimes = System.currentTimeMillis();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // The message text comes from ResUtil, using the error code and the data_error
                // string resource.
                ToastUtil.showToast(ResUtil.getErrorMessageByCode(getApplicationContext(), errorCode, R.string.data_error));
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Stops the refresh animation started by autoRefresh or by a pull.
                dataBinding.refreshLayout.finishRefresh();
            }
        }));
    }

    /**
     * Builds one detail row from an icon resource, a title string resource and a text value.
     * Inflating with a null parent drops the layout params of the XML root, so full-width and
     * wrap-height params are set explicitly.
     */
    final View createItems(int icon, int title, String content) {
        View mRoot = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_weather_item, null);
        ((ImageView) mRoot.findViewById(android.R.id.icon)).setImageResource(icon);
        ((TextView) mRoot.findViewById(android.R.id.text1)).setText(title);
        ((TextView) mRoot.findViewById(android.R.id.text2)).setText(content);
        mRoot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return mRoot;
    }

}
