/*
 * Tests the welcome screen's first-run agreement dialog and its later launches. On a first run,
 * the screen shows a non-cancelable WelcomeDialog whose two text links open the agreement pages.
 * Accepting stores the XIEYIFLAG preference, starts the SDKs and opens login; declining closes
 * everything. Once the flag is stored, the screen shows no dialog and moves on after one second,
 * to login or, with a logged-in user, to the main screen.
 */
package com.valdevik.sthomejs.businessmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.valdevik.sthomejs.AppTestSupport;
import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.base.BaseApplication;
import com.valdevik.sthomejs.businessmodel.login_register.LoginActivity;
import com.valdevik.sthomejs.businessmodel.mine.ServiceAgreementActivity;
import com.valdevik.sthomejs.net.UrlAddress;
import com.valdevik.sthomejs.popupwindow.WelcomeDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class WelcomeActivityTest extends AppTestSupport {

    private static boolean agreed() {
        // The stored agreement flag, which is false when it was never written.
        return BaseApplication.mSharedPrefConfigUtil.getBoolean("XIEYIFLAG", false);
    }

    @Test
    public void firstRunShowsTheAgreementWhoseLinksOpenThePages() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        WelcomeDialog dialog = (WelcomeDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Not cancelable, so back or an outside touch cannot dismiss it without a choice.
        assertFalse(shadowOf(dialog).isCancelable());
        TextView content = dialog.findViewById(R.id.content_tv);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);

        // getNextStartedActivity removes the intent it returns, so each link's intent is read
        // right after its click: the second link opens the privacy policy and the first opens the
        // service agreement.
        links[1].onClick(content);
        Intent privacy = shadowOf(welcome).getNextStartedActivity();
        assertEquals("隐私政策", privacy.getStringExtra("title"));
        assertEquals(UrlAddress.YINSIZHENGCE, privacy.getStringExtra("url"));
        links[0].onClick(content);
        Intent service = shadowOf(welcome).getNextStartedActivity();
        assertEquals(UrlAddress.FUWUXIEYI, service.getStringExtra("url"));
        // Opening the page from the captured intent checks that the service-agreement screen shows
        // the title it was sent.
        ServiceAgreementActivity page = Robolectric.buildActivity(ServiceAgreementActivity.class, service).setup().get();
        assertEquals("服务协议", page.titleName.getText().toString());
        // Following the links neither closes the dialog nor stores the flag.
        assertTrue(dialog.isShowing());
        assertFalse(agreed());
    }

    @Test
    public void acceptStoresTheFlagStartsTheSdksAndGoesToLogin() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        WelcomeDialog dialog = (WelcomeDialog) ShadowDialog.getLatestDialog();
        // The SDK field is null before the click, so the non-null check below shows that the click
        // started it.
        assertNull(BaseApplication.getInstance().quickLogin);

        dialog.findViewById(R.id.sure_tv).performClick();
        assertTrue(agreed());
        assertNotNull(BaseApplication.getInstance().quickLogin);
        assertFalse(dialog.isShowing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void declineClosesTheAppWithoutStoringTheFlag() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        WelcomeDialog dialog = (WelcomeDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cancel_tv).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(welcome.isFinishing());
        // Declining empties the application's activity list and starts no other screen.
        assertTrue(BaseApplication.activityList.isEmpty());
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertFalse(agreed());
        assertNull(BaseApplication.getInstance().quickLogin);
    }

    /** Opens the welcome screen once more and returns the class it goes on to after a second. */
    private static String launchAgain() {
        // With the agreement stored, no dialog appears. At 900 ms nothing has started yet (peek
        // leaves the queue untouched), and 100 ms more, one second in all, starts the next screen
        // and finishes this one. Callers must accept the agreement first.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(welcome).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(welcome.isFinishing());
        return shadowOf(welcome).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void laterLaunchesWaitASecondThenGoToLoginOrWhenLoggedInToMain() {
        acceptAgreement();
        // Without a login the next screen is login; after loginAs("1001") the same launch goes to
        // the main screen.
        assertEquals(LoginActivity.class.getName(), launchAgain());
        loginAs("1001");
        assertEquals(MainActivity.class.getName(), launchAgain());
    }
}
