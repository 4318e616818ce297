/*
 * Tests the user center and its nickname screen against a cloud session for one account. The main
 * test follows the whole path by hand. The center starts the nickname screen for a result, and
 * that screen is built from the captured intent and saves at the cloud. The result is then fed
 * back to the center, and the QR screen's bitmap is decoded with ZXing to compare its text. Other
 * tests check the reset-password intent, and check that a nickname with punctuation is refused
 * with a toast and left unchanged at the cloud.
 */
package ai.solvovex.app.akeeta.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ai.solvovex.app.akeeta.AppUnderTest;
import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.account.ui.forgetpwd.CarrierForgetPwdActivity;
import ai.solvovex.app.akeeta.widget.YGListItemView;

import com.dorrovo.argracesdk.CloudSession;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The user center: the profile from the cloud, a new nickname saved at the cloud, and the QR code
 * others scan to share a house with this account.
 */
@RunWith(RobolectricTestRunner.class)
public class CarrierUserCenterActivityTest {

    /**
     * The session's account. The profile row, the QR text and the reset intent must all carry it.
     */
    private static final String ACCOUNT = "13800000064";

    private CloudSession session;

    @Before
    public void setUp() {
        session = CloudSession.start(ACCOUNT);
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void newNicknameIsSavedAndInTheQrCode() throws Exception {
        CarrierUserCenterActivity center = Robolectric.buildActivity(CarrierUserCenterActivity.class,
                CarrierUserCenterActivity.buildStartIntent()).setup().get();
        // The center is ready once the account row shows the account fetched from the cloud.
        waitFor(() -> detail(center.dataBinding.userAccount).equals(ACCOUNT));

        center.dataBinding.userNick.performClick();
        // Robolectric records the start instead of launching it, so the nickname screen is built
        // from that recorded intent, as a real launch would receive it.
        ShadowActivity.IntentForResult forNick = shadowOf(center).getNextStartedActivityForResult();
        CarrierModifyNickActivity nick = Robolectric.buildActivity(CarrierModifyNickActivity.class, forNick.intent).setup().get();
        nick.dataBinding.userNick.setText("Ann Lee");
        // Saving goes to the cloud and the screen finishes only afterwards, so finishing is
        // awaited before the result code and the stored nickname are checked.
        option(nick.dataBinding.tbToolbar).performClick();
        waitFor(nick::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(nick).getResultCode());
        assertEquals("Ann Lee", session.post("/api/v1/auth/user/get_user_info").getAsJsonObject().get("nickName").getAsString());

        // Delivers the nickname screen's OK result back to the center. The nickname row is then
        // polled until it shows the new name.
        shadowOf(center).receiveResult(forNick.intent, Activity.RESULT_OK, null);
        waitFor(() -> detail(center.dataBinding.userNick).equals("Ann Lee"));

        center.dataBinding.userQr.performClick();
        Intent forQr = shadowOf(center).getNextStartedActivity();
        CarrierMeQRActivity qr = Robolectric.buildActivity(CarrierMeQRActivity.class, forQr).setup().get();
        // Copies the QR image's pixels into an ARGB int array, the form RGBLuminanceSource takes,
        // and decodes it. A drawable that is not a BitmapDrawable would fail the cast.
        Bitmap bitmap = ((BitmapDrawable) qr.dataBinding.qrContent.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // The expected text is a fixed prefix, then the account, then the nickname framed by ##
        // markers.
        assertEquals("Kidde_ShareHouse:" + ACCOUNT + "##Ann Lee##", text);
    }

    @Test
    public void changePasswordOpensTheResetPageForThisAccount() {
        // The reset intent is read from this application's shadow, since the page is started
        // through the application.
        Application app = AppUnderTest.routeFromThisApp();
        CarrierUserCenterActivity center = Robolectric.buildActivity(CarrierUserCenterActivity.class,
                CarrierUserCenterActivity.buildStartIntent()).setup().get();
        center.dataBinding.changePwd.performClick();
        Intent reset = shadowOf(app).getNextStartedActivity();
        assertEquals(CarrierForgetPwdActivity.class.getName(), reset.getComponent().getClassName());
        assertEquals(ACCOUNT, reset.getStringExtra("accountName"));
        // verifyAccount must be true alongside the account name.
        assertTrue(reset.getBooleanExtra("verifyAccount", false));
    }

    @Test
    public void nicknameWithPunctuationIsRefused() {
        // Gives the cloud a known nickname, and the final assert checks that it survived the
        // refused save.
        session.post("/api/v1/auth/user/modify_user", "nickname", "Ann");
        // Builds the intent directly with the nickName extra instead of going through the center;
        // the field must start with that value.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CarrierModifyNickActivity.class)
                .putExtra("nickName", "Ann");
        CarrierModifyNickActivity nick = Robolectric.buildActivity(CarrierModifyNickActivity.class, intent).setup().get();
        assertEquals("Ann", nick.dataBinding.userNick.getText().toString());
        nick.dataBinding.userNick.setText("Ann!");
        option(nick.dataBinding.tbToolbar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen stays open when the name is refused.
        assertTrue(!nick.isFinishing());
        // The toast uses its own view, so its text is read from tv_toast_text rather than from a
        // standard toast message.
        assertEquals(nick.getString(R.string.name_verify_failed), ((TextView) org.robolectric.shadows.ShadowToast.getLatestToast()
                .getView().findViewById(R.id.tv_toast_text)).getText().toString());
        assertEquals("Ann", session.post("/api/v1/auth/user/get_user_info").getAsJsonObject().get("nickName").getAsString());
    }

    private static String detail(YGListItemView item) {
        // Reads the detail text of a list item view, where the center shows each profile value.
        return ((TextView) item.findViewById(R.id.list_item_detail)).getText().toString();
    }

    /** The toolbar's text option: the third slot of its row (navigation, title, option, icon). */
    private static View option(ViewGroup toolbar) {
        // Takes the first LinearLayout child as the row, and fails at once if there is none
        // instead of returning null.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof LinearLayout) return ((LinearLayout) toolbar.getChildAt(i)).getChildAt(2);
        }
        throw new AssertionError("no toolbar row");
    }

    private static void waitFor(BooleanSupplier done) {
        // Polls for up to ten seconds, advancing the main looper by 100 ms of clock time each
        // round and then sleeping 20 ms of real time so cloud replies can arrive.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupted wait fails the test instead of looping on.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("the screen did not change in time");
    }
}
