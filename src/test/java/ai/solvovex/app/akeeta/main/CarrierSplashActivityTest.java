/*
 * Checks where the splash screen sends the user. startSplash builds the splash, runs the looper's
 * pending work, and returns the next start recorded on the application. The first test shows that
 * the first run leaves state behind, so the second identical run goes somewhere else. The second
 * test logs in through CarrierLoginRepository against a CloudSession. It then clears the logged-in
 * flag, as a new process would have it, and checks that the main screen gets the push extras.
 */
package ai.solvovex.app.akeeta.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import ai.solvovex.app.akeeta.account.data.CarrierLoginRepository;
import ai.solvovex.app.akeeta.account.data.model.LoggedInUser;
import ai.solvovex.app.akeeta.account.ui.login.CarrierLoginActivity;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dorrovo.argracesdk.CloudSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** The program's start: the splash routes to the guide, the login screen or the main screen. */
@RunWith(RobolectricTestRunner.class)
public class CarrierSplashActivityTest {

    /**
     * All starts are read from the application's shadow rather than an activity's, because the
     * splash may finish before its next screen starts.
     */
    private Application app;
    private CloudSession session;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Clears the repository's logged-in flag before every test, since the repository is one
        // shared instance.
        CarrierLoginRepository.getInstance().setLoggedIn(false);
    }

    @After
    public void tearDown() {
        // Only the second test starts a session, so it may be null here.
        if (session != null) {
            session.stop();
        }
    }

    /**
     * setup drives the splash through create, start and resume. The idle runs any routing posted
     * to the main looper. The result is the next recorded start, or null if the splash started
     * none.
     */
    private Intent startSplash(Intent intent) {
        Robolectric.buildActivity(CarrierSplashActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsTheGuideThenNobodyLoggedInGoesToLogin() {
        // Two identical calls get different answers: the guide on the first run, then the login
        // screen once the first run has happened.
        assertEquals(CarrierGuideActivity.class.getName(), startSplash(new Intent()).getComponent().getClassName());
        assertEquals(CarrierLoginActivity.class.getName(), startSplash(new Intent()).getComponent().getClassName());
    }

    @Test
    public void cachedLoginOpensMainWithTheInviteExtras() throws Exception {
        // Uses up the first-start run, so the guide is out of the way before the logged-in check.
        startSplash(new Intent());
        session = CloudSession.start("13800000001");
        CompletableFuture<LoggedInUser> login = new CompletableFuture<>();
        CarrierLoginRepository.getInstance().login("13800000001", "secret1", new OnRepositoryListener<LoggedInUser>() {
            @Override
            public void onSuccess(LoggedInUser data) {
                login.complete(data);
            }

            @Override
            public void onFailure(int code, String message) {
                login.completeExceptionally(new AssertionError(code + " " + message));
            }
        });
        // This loop has no deadline. It advances the looper in 50 ms steps until the listener
        // completes the future.
        while (!login.isDone()) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
        // get rethrows a login failure, wrapped in an ExecutionException, so the test fails here.
        login.get();
        // A new process: nobody is logged in, but the login is cached.
        CarrierLoginRepository.getInstance().setLoggedIn(false);

        // The same extras as an invite push: house id, house name and the invited user's id.
        Intent push = new Intent().putExtra("houseId", "h1").putExtra("houseName", "Home").putExtra("acceptUserId", "7");
        Intent next = startSplash(push);
        // With a cached login the splash skips the login screen and copies all three extras onto
        // the main screen's intent.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("h1", next.getStringExtra("houseId"));
        assertEquals("Home", next.getStringExtra("houseName"));
        assertEquals("7", next.getStringExtra("acceptUserId"));
    }
}
