/*
 * Drives a three-step pick in one bottom sheet that is built on first show and reused. init loads
 * the area tree and must run before showCityPicker, which otherwise does nothing. selectedProvince
 * and selectedCity record how far the pick has got: with both null the list shows provinces, with
 * a province set it shows that province's cities, and with a city set it shows the city's
 * districts. Each tap in onItemPicked moves one step on, and the last step, or a city without
 * districts, dismisses the sheet and hands the choice to the listener.
 */
package ai.solvovex.app.akeeta.weather.style.cityjd;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.weather.Constant;
import ai.solvovex.app.akeeta.weather.Interface.OnCityItemClickListener;
import ai.solvovex.app.akeeta.weather.bean.DistrictBean;
import ai.solvovex.app.akeeta.weather.style.citylist.bean.CityInfoBean;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Area picker shown from the bottom of the screen: the user picks a province, then one of its
 * cities, then one of the city's districts (skipped when the city lists none). The areas come from
 * the asset Constant.CITY_DATA.
 */
public class JDCityPicker {

    private Activity context;

    private OnCityItemClickListener listener;

    /**
     * Empty rather than null before init runs, so iterating it needs no null check.
     */
    private List<CityInfoBean> provinceList = Collections.emptyList();

    private CityInfoBean selectedProvince;

    private CityInfoBean selectedCity;

    private BottomSheetDialog dialog;

    private TextView tvTitle;

    private ListView listView;

    public void init(Activity context) {
        this.context = context;
        provinceList = loadAreas(context);
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Opens the picker at the province list; a pick made before is not kept.
     */
    public void showCityPicker() {
        if (context == null) {
            return;
        }
        if (dialog == null) {
            buildDialog();
        }
        // Clearing both picks puts onItemPicked back at the province step, even when an earlier
        // pick was left halfway.
        selectedProvince = null;
        selectedCity = null;
        tvTitle.setText(R.string.choose_country_area_hint);
        showNames(provinceList);
        dialog.show();
    }

    private void buildDialog() {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(padding, padding, padding, padding);
        root.addView(tvTitle, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        listView = new ListView(context);
        root.addView(listView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The tapped position indexes the list behind the current step, since each adapter lists
        // names in the same order as its source list.
        listView.setOnItemClickListener((parent, view, position, id) -> onItemPicked(position));
        dialog = new BottomSheetDialog(context);
        dialog.setContentView(root);
    }

    private void onItemPicked(int position) {
        if (selectedProvince == null) {
            selectedProvince = provinceList.get(position);
            tvTitle.setText(selectedProvince.getName());
            showNames(nonNull(selectedProvince.getCityList()));
        } else if (selectedCity == null) {
            // This is the same list whose names the previous step displayed, so the position lines
            // up with it.
            selectedCity = nonNull(selectedProvince.getCityList()).get(position);
            List<DistrictBean> districts = nonNull(selectedCity.getDistrictList());
            if (districts.isEmpty()) {
                // A city with no districts ends the pick at once, and the listener gets a null
                // district.
                finishPick(null);
            } else {
                // The title joins the province and city names with no separator.
                tvTitle.setText(selectedProvince.getName() + selectedCity.getName());
                List<String> names = new ArrayList<>();
                for (DistrictBean district : districts) {
                    names.add(district.getName());
                }
                listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
            }
        } else {
            // Third tap: the position picks from the city's district list, which the adapter set
            // above shows in the same order.
            finishPick(nonNull(selectedCity.getDistrictList()).get(position));
        }
    }

    private void finishPick(DistrictBean district) {
        // The picks stay set after the dismissal until the next showCityPicker clears them.
        dialog.dismiss();
        if (listener != null) {
            listener.onSelected(selectedProvince, selectedCity, district);
        }
    }

    private void showNames(List<CityInfoBean> areas) {
        List<String> names = new ArrayList<>();
        for (CityInfoBean area : areas) {
            names.add(area.getName());
        }
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
    }

    /**
     * A list field absent from the JSON comes through as null; treating it as empty shows a blank
     * list for that step instead of failing.
     */
    private static <T> List<T> nonNull(List<T> list) {
        return list != null ? list : Collections.<T>emptyList();
    }

    /**
     * An unreadable asset leaves the picker with no provinces.
     */
    private static List<CityInfoBean> loadAreas(Activity context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open(Constant.CITY_DATA), StandardCharsets.UTF_8)) {
            // The asset is read as a JSON array of provinces, each nesting cityList and below that
            // districtList, matching the fields of CityInfoBean and DistrictBean.
            List<CityInfoBean> areas = new Gson().fromJson(reader, new TypeToken<List<CityInfoBean>>() {
            }.getType());
            return nonNull(areas);
        } catch (Exception e) {
            return Collections.emptyList();
        }
    }
}
