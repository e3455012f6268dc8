/*
 * Tests the work and health certificate screens reached from the profile. Each test logs in,
 * grants picture access, opens the profile with the user's bean, taps a certificate row and opens
 * the intent it starts. The picked picture is uploaded, and the backend's user record is checked
 * afterwards. In that record, status 1 means under review and 3 means not passed, as the toasts
 * show.
 */
package com.valdevik.sthomejs.businessmodel.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.net.UrlAddress;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;

public class CertificateActivitiesTest extends ProfileTestSupport {

    @Before
    public void signIn() {
        loginAs("1001");
        grantPictures();
    }

    /**
     * Returns the intent the row started, or null when the tap only shows a toast and opens
     * nothing.
     */
    private Intent tap(int row) {
        PersonInfoActivity profile = open(PersonInfoActivity.class, new Intent().putExtra("userBean", bean()));
        click(profile.findViewById(row));
        return shadowOf(profile).getNextStartedActivity();
    }

    @Test
    public void aWorkCertificateIsUploadedAndGoesUnderReview() throws Exception {
        ZiZhiRenzhengActivity work = open(ZiZhiRenzhengActivity.class, tap(R.id.zizhi_renzheng_lv));
        assertEquals("上传", work.upladaTv.getText().toString());
        click(work.uploadImg);
        pick(work, picture("card"));
        click(work.upladaTv);
        await("the certificate saved", work::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // Backend numbers are Longs, hence 1L. The stored path is resolved in the upload directory
        // to check that a nonempty file arrived.
        assertEquals(1L, user().get("workingCardStatus"));
        assertTrue(Files.size(backend.uploadDir().resolve((String) user().get("workingCard"))) > 0);

        // While under review, the row opens nothing and only shows a toast.
        assertNull(tap(R.id.zizhi_renzheng_lv));
        assertEquals("审核中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRejectedHealthCertificateIsReplacedOnPicking() throws Exception {
        user().put("healthCard", "upload/2026/old.jpg");
        user().put("healthCardStatus", 3L);
        Intent started = tap(R.id.jiankang_renzheng_lv);
        assertEquals("未通过，请重新上传", ShadowToast.getTextOfLatestToast());
        JianKangRenzhengActivity health = open(JianKangRenzhengActivity.class, started);
        assertEquals("重新上传", health.upladaTv.getText().toString());
        // For a rejected certificate, the upload button opens the picker and the pick itself
        // uploads, with no further tap.
        click(health.upladaTv);
        pick(health, picture("health"));
        await("the certificate saved", health::isFinishing);
        assertEquals(1L, user().get("healthCardStatus"));
        assertTrue(Files.size(backend.uploadDir().resolve((String) user().get("healthCard"))) > 0);
    }

    @Test
    public void aFailedUploadClosesTheProgressAndKeepsTheScreen() throws Exception {
        ZiZhiRenzhengActivity work = open(ZiZhiRenzhengActivity.class, tap(R.id.zizhi_renzheng_lv));
        click(work.uploadImg);
        pick(work, picture("card"));
        String upload = UrlAddress.UPLOAD;
        // Port 1 on the loopback address refuses the connection, so the upload fails. The static
        // URL is restored in finally so that later tests upload normally.
        UrlAddress.UPLOAD = "http://127.0.0.1:1/api/common/upload";
        try {
            click(work.upladaTv);
            await("the upload to fail", () -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            UrlAddress.UPLOAD = upload;
        }
        assertFalse(work.isFinishing());
        // A failure leaves the status untouched at 0.
        assertEquals(0L, user().get("workingCardStatus"));
    }
}
