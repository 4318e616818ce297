/*
 * Tests the country picker through its data-bound views and adapter data. Each test opens the
 * picker with +86 as the current code and waits until the list has loaded. The first test checks
 * the section headers and the marked current country. It then searches, clicks the single result,
 * and checks that the choice is handed back as the activity result, stored for the login screen,
 * and applied to the SDK's service location. The remaining tests check that the search ignores
 * case and that a search with no match leaves the list empty.
 */
package ai.solvovex.app.akeeta.account;

import static ai.solvovex.app.akeeta.account.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.account.ui.login.CarrierChooseCountryActivity;
import ai.solvovex.app.akeeta.account.ui.login.CarrierLoginActivity;
import ai.solvovex.app.akeeta.account.ui.login.data.model.CountryModel;
import ai.solvovex.app.akeeta.account.ui.login.data.model.SectionCountryModel;
import ai.solvovex.app.akeeta.helper.Controller;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.blankj.utilcode.util.SPUtils;
import com.dorrovo.argracesdk.ArgSessionManager;
import com.dorrovo.argracesdk.ArgSystemSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The country picker: the list in sections, the search, and the choice the login screen then shows. */
@RunWith(RobolectricTestRunner.class)
public class CarrierChooseCountryActivityTest {

    @Before
    public void setUp() {
        // A choice saved by an earlier test would otherwise stay in the shared preferences and
        // change what the login screen shows.
        SPUtils.getInstance().clear();
    }

    @SuppressWarnings("unchecked")
    private static List<SectionCountryModel> rows(CarrierChooseCountryActivity picker) {
        // The adapter's backing list mixes header entries and country entries; headers are told
        // apart with isHeader.
        return ((BaseQuickAdapter<SectionCountryModel, ?>) picker.dataBinding.rlCountryList.getAdapter()).getData();
    }

    private static View row(RecyclerView list, int position) {
        // Robolectric never lays out the list by itself, so it is measured and laid out at
        // 1080×5000 px; a row outside the laid-out area has no view holder and the lookup returns
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void searchedCountryIsChosenAndShownOnLogin() {
        CarrierChooseCountryActivity picker = Robolectric.buildActivity(CarrierChooseCountryActivity.class,
                CarrierChooseCountryActivity.buildStartIntent("+86")).setup().get();
        // The list is filled asynchronously, so the headers are only read once the adapter has
        // data.
        waitFor(() -> !rows(picker).isEmpty());
        List<String> headers = new ArrayList<>();
        for (SectionCountryModel m : rows(picker)) {
            if (m.isHeader()) headers.add(m.header);
        }
        // One header per initial letter present, in alphabetical order; these eight letters are
        // the full set for the country data the picker loads.
        assertEquals("[C, F, G, H, I, J, S, U]", headers.toString());
        // The current country is marked.
        assertEquals(picker.getString(R.string.country_item_selected, "China"),
                ((TextView) row(picker.dataBinding.rlCountryList, 1)).getText().toString());

        // While a search is active the result list has no headers: "Ja" leaves exactly one row,
        // Japan, at position 0.
        picker.dataBinding.chooseCountryEt.setText("Ja");
        waitFor(() -> rows(picker).size() == 1);
        // The side letter bar is hidden during a search because the filtered list no longer has
        // sections to jump to.
        assertEquals(View.GONE, picker.dataBinding.slidebar.getVisibility());
        assertEquals("Japan", ((CountryModel) rows(picker).get(0).t).name);

        // Clearing the service location first proves the click itself sets it.
        ArgSessionManager.sharedInstance().getSystemSettings().serviceLocation = null;
        // The click finishes the picker with the choice and saves it; the checks below read the
        // result intent, the controller's stored code and the SDK setting.
        row(picker.dataBinding.rlCountryList, 0).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("+81", shadowOf(picker).getResultIntent().getStringExtra("phoneCode"));
        assertEquals("+81", Controller.getCountryCode());
        // Choosing +81 still gives the CN service location, so the server region does not follow
        // the country chosen here.
        assertEquals(ArgSystemSettings.ServiceLocation.CN, ArgSessionManager.sharedInstance().getSystemSettings().serviceLocation);

        // A freshly created login screen reads the saved choice and shows the country name
        // followed by its code.
        CarrierLoginActivity login = Robolectric.buildActivity(CarrierLoginActivity.class, CarrierLoginActivity.buildStartIntent()).setup().get();
        assertEquals("Japan+81", login.dataBinding.tvLoginSelectedCountry.getText().toString());
    }

    @Test
    public void searchTypedInLowerCaseFindsTheCountry() {
        CarrierChooseCountryActivity picker = Robolectric.buildActivity(CarrierChooseCountryActivity.class,
                CarrierChooseCountryActivity.buildStartIntent("+86")).setup().get();
        waitFor(() -> !rows(picker).isEmpty());
        // The all-lowercase "japan" still matches the stored name "Japan".
        picker.dataBinding.chooseCountryEt.setText("japan");
        waitFor(() -> rows(picker).size() == 1);
        assertEquals("Japan", ((CountryModel) rows(picker).get(0).t).name);
    }

    @Test
    public void searchWithNoMatchEmptiesTheList() {
        CarrierChooseCountryActivity picker = Robolectric.buildActivity(CarrierChooseCountryActivity.class,
                CarrierChooseCountryActivity.buildStartIntent("+86")).setup().get();
        waitFor(() -> !rows(picker).isEmpty());
        // With no match the list becomes empty, headers included.
        picker.dataBinding.chooseCountryEt.setText("zz");
        waitFor(() -> rows(picker).isEmpty());
    }
}
