/*
 * Popup menu for choosing a Wi-Fi configuration mode, AP or SMART_CONFIG, starting on
 * SMART_CONFIG. Row taps go through setMode, which moves the check icon, reports the new mode to
 * the IModeChange callback and closes the popup; show places it below an anchor view.
 */
package ai.solvovex.app.akeeta.configuration;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.databinding.ItemWifiModeMenuBinding;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.LogUtils;

public class WifiModeChoosePopWindow extends PopupWindow {
    private ItemWifiModeMenuBinding binding;
    private Context context;
    private WifiModeChoosePopWindow.IModeChange modeChange;
    public static final int AP = 0;
    public static final int SMART_CONFIG = 1;
    private int mMode = SMART_CONFIG;

    public WifiModeChoosePopWindow(Context ctx, WifiModeChoosePopWindow.IModeChange modeChange) {
        super(ctx);
        binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.item_wifi_mode_menu, null, false);
        context = ctx;
        this.modeChange = modeChange;
        this.setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // A background drawable, together with outside touch and focus, lets a tap outside the
        // popup close it.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);

        initUiByMode();

        binding.clAp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMode(AP);
            }
        });
        binding.clSmart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMode(SMART_CONFIG);
                // Needed when SMART_CONFIG is already selected, because setMode then returns
                // before its own dismiss.
                dismiss();
            }
        });
        // The BLE AP row is always hidden, though initUiByMode still sets its icon.
        binding.clBleap.setVisibility(View.GONE);
    }

    public void setMode(int mode) {
        // Choosing the current mode does nothing: no UI update, no callback and no dismiss.
        if (mMode == mode) {
            return;
        }
        mMode = mode;
        initUiByMode();
        modeChange.onChange(mMode);
        dismiss();
    }

    private void initUiByMode() {
        if (mMode == AP) {
            binding.iconAp.setVisibility(View.VISIBLE);
            binding.iconSmart.setVisibility(View.INVISIBLE);
            binding.iconBleap.setVisibility(View.INVISIBLE);
        } else {
            binding.iconSmart.setVisibility(View.VISIBLE);
            binding.iconAp.setVisibility(View.INVISIBLE);
            binding.iconBleap.setVisibility(View.INVISIBLE);
        }
    }

    public void show(View anchor) {
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 196, context.getResources().getDisplayMetrics());
        // Measures the content at most 196 dp wide; a raw 0 height spec means unspecified, so the
        // height is not limited.
        binding.getRoot().measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), 0);
        int pix = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        // Shifts left by half the measured width plus 16 dp; e.g. at density 2, a 300 px wide
        // popup gets -(150) - 32 = -182 px.
        int offsetX = -(binding.getRoot().getMeasuredWidth() / 2) - pix;
        LogUtils.dTag("WifiModePop", "width --" + offsetX);

        showAsDropDown(anchor, offsetX, 0);
    }

    public interface IModeChange {
        void onChange(int mode);
    }
}
