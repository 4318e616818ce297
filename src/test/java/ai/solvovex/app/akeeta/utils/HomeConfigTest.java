package ai.solvovex.app.akeeta.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeetabone.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/**
 * HOME_CONFIG is one store: the member role the home page writes is the one the permission checks
 * read, and logout's clear takes it away.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeConfigTest {

    /**
     * MainApplication cannot start here until the route tables are in the build, so its context is
     * handed over as onCreate would.
     */
    @Before
    public void setAppContext() throws Exception {
        // Sets mBase on a bare MainApplication and stores it as sMainApplication, so getAppContext
        // returns the Robolectric application without onCreate running.
        MainApplication app = new MainApplication();
        Field base = android.content.ContextWrapper.class.getDeclaredField("mBase");
        base.setAccessible(true);
        base.set(app, RuntimeEnvironment.getApplication());
        Field instance = MainApplication.class.getDeclaredField("sMainApplication");
        instance.setAccessible(true);
        instance.set(null, app);
    }

    @Test
    public void roleWrittenByTheHomePageGrantsAndLogoutRevokes() {
        Context context = MainApplication.getAppContext();
        SPUtil homeConfig = SPUtil.newInstance(context, "HOME_CONFIG");
        // Nothing is stored in HOME_CONFIG yet, so the check must deny.
        assertFalse(CarrierHouseMemberPermissionUtils.checkUserCanAddDevice());

        homeConfig.putString("familyUserPermissionType", "1");
        // Role "1" grants both adding devices and inviting members, while role "2" is refused room
        // management.
        assertTrue(CarrierHouseMemberPermissionUtils.checkUserCanAddDevice());
        assertTrue(CarrierHouseMemberPermissionUtils.checkUserCanInviteMember());

        homeConfig.putString("familyUserPermissionType", "2");
        assertFalse(CarrierHouseMemberPermissionUtils.checkUserCanManageRoom());

        homeConfig.putString("familyUserPermissionType", "0");
        // The clear goes through a second SPUtil on the same name, so it must empty the shared
        // store and not only one instance's view.
        new SPUtil(context, "HOME_CONFIG").clear();
        assertFalse(CarrierHouseMemberPermissionUtils.checkUserCanSetDevice());
    }
}
