/*
 * Each test builds the QR scan screen under Robolectric and hands its camera view a bitmap of a
 * generated QR code as if it were a preview frame. It then checks which screen the scan starts and
 * with which extras. A plain add-device code opens the Wi-Fi setting screen directly. A product
 * link first looks the product up through a cloud session and then opens the mode screen for
 * gateway pairing. A house-share code is refused while the screen keeps scanning, so a later code
 * is still handled. The helpers idle, await and nextStarted are shared with the Wi-Fi pairing
 * test.
 */
package ai.solvovex.app.akeeta.scan;

import static ai.solvovex.app.akeeta.configuration.CarrierWifiDevicePairingTest.await;
import static ai.solvovex.app.akeeta.configuration.CarrierWifiDevicePairingTest.idle;
import static ai.solvovex.app.akeeta.configuration.CarrierWifiDevicePairingTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.solvovex.app.akeeta.AppUnderTest;
import ai.solvovex.app.akeeta.configuration.CarrierDeviceModeActivity;
import ai.solvovex.app.akeeta.configuration.CarrierWifiActivity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import java.time.Duration;

import com.dorrovo.argracesdk.CloudSession;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Scanning a product's QR code with the camera opens the pairing route its product needs. */
@RunWith(RobolectricTestRunner.class)
public class CarrierScanQrActivityTest {

    /**
     * The test application; intents are built against it, and its shadow records the activities
     * the scan screen starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Only the product-link test starts a session, so this stays null in the others and tearDown
     * skips stopping it.
     */
    private CloudSession session;

    @Before
    public void setUp() throws Exception {
        AppUnderTest.routeFromThisApp();
        // The camera permission is granted before each test, so every scan screen starts with it
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        // Stopped after each test so a session never carries over into the next test.
        if (session != null) {
            session.stop();
        }
    }

    @Test
    public void addDeviceCodeOpensWifiSettingForItsTemplate() throws Exception {
        // setup() takes the activity through create, start and resume, so its data binding and the
        // zxing view exist before a frame is fed.
        CarrierScanQrActivity scan = Robolectric.buildActivity(CarrierScanQrActivity.class, new Intent(app, CarrierScanQrActivity.class)).setup().get();
        // The code's fields are separated by "##"; the assertions below expect 301 to come out as
        // the templateId extra and 0 as the devicetype.
        scan.dataBinding.zxingView.onPreviewFrame(qr("CarrierAddDevice:301##pkPlug##SN0001##"));
        // Lets posted main-thread work run, so the started intent is recorded before it is read.
        idle();
        Intent next = nextStarted(CarrierWifiActivity.class);
        assertEquals(301, next.getIntExtra("templateId", -1));
        assertEquals(0, next.getIntExtra("devicetype", -1));
    }

    @Test
    public void productLinkLooksUpTheProductAndOpensGatewayPairing() throws Exception {
        // The product link must be looked up in the cloud, so this test needs a running session.
        session = CloudSession.start("13900000401");
        CarrierScanQrActivity scan = Robolectric.buildActivity(CarrierScanQrActivity.class, new Intent(app, CarrierScanQrActivity.class)).setup().get();
        scan.dataBinding.zxingView.onPreviewFrame(qr("https://example.com/device?PID=pkZbGateway"));
        // The lookup finishes asynchronously, so await polls until some activity has been started
        // and then reads that start as the mode screen.
        Intent next = await(() -> shadowOf(app).peekNextStartedActivity() != null, () -> nextStarted(CarrierDeviceModeActivity.class));
        // The product key in the link resolves to template 101 and to the gateway configuration
        // mode.
        assertEquals(101, next.getIntExtra("templateId", -1));
        assertEquals(CarrierDeviceModeActivity.GATEWAY_CONFIG_MODE, next.getIntExtra("mode", -1));
        // The scan screen closes once it has handed over to pairing.
        assertTrue(scan.isFinishing());
    }

    @Test
    public void houseInviteIsRejectedWhenNotInvitingMembersAndScanningGoesOn() throws Exception {
        CarrierScanQrActivity scan = Robolectric.buildActivity(CarrierScanQrActivity.class, new Intent(app, CarrierScanQrActivity.class)).setup().get();
        // The screen was opened with no extras, so a house-share code is not accepted here.
        scan.dataBinding.zxingView.onPreviewFrame(qr("Kidde_ShareHouse:13900000402##Ann##"));
        idle();
        // Null means the refused code started no screen; getNextStartedActivity also consumes what
        // it returns.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(scan.isFinishing());

        // Moves the main looper's clock forward one second so delayed work posted after the
        // refusal runs before the next frame is fed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A code that has only a template id, with empty trailing fields, still opens the Wi-Fi
        // setting screen.
        scan.dataBinding.zxingView.onPreviewFrame(qr("CarrierAddDevice:302##"));
        idle();
        assertEquals(302, nextStarted(CarrierWifiActivity.class).getIntExtra("templateId", -1));
    }

    /** A camera frame showing this text as a QR code. */
    private static Bitmap qr(String text) throws Exception {
        // Encodes the text into a 300 by 300 grid, where a true cell is a dark module.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                // Copies the grid pixel by pixel, 90,000 calls, black for true and white for
                // false, into a bitmap the decoder can read.
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }
}
