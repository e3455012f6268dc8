/*
 * Checks that the Application starts its SDKs only once the agreement is accepted, and that
 * afterwards a location fix is written into Constants and BaseApplication.CITY.
 */
package com.valdevik.sthomejs.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valdevik.sthomejs.AppTestSupport;
import com.valdevik.sthomejs.config.Constants;

import org.junit.Test;

public class BaseApplicationTest extends AppTestSupport {

    @Test
    public void withoutTheAgreementNoSdkStarts() {
        BaseApplication application = BaseApplication.getInstance();
        assertNotNull(BaseApplication.mSharedPrefConfigUtil);
        // A fresh test has no stored agreement flag, so every SDK field checked here must still be
        // null.
        assertFalse(BaseApplication.mSharedPrefConfigUtil.getBoolean("XIEYIFLAG", false));
        assertNull(application.locationService);
        assertNull(application.quickLogin);
    }

    @Test
    public void acceptingTheAgreementStartsTheSdksAndLocationReachesConstants() {
        // POSITIONNAME is static and outlives earlier tests, so clearing it makes the wait below
        // see a fix from this run.
        Constants.POSITIONNAME = null;
        acceptAgreement();
        BaseApplication application = BaseApplication.getInstance();
        assertNotNull(application.locationService);
        assertNotNull(application.quickLogin);
        assertNotNull(application.trialQuickLogin);
        await("a location fix", () -> Constants.POSITIONNAME != null);
        assertEquals(31.2304, Constants.LAT, 1e-6);
        assertEquals(121.4737, Constants.LNG, 1e-6);
        assertTrue(BaseApplication.CITY.length() > 0);
    }
}
