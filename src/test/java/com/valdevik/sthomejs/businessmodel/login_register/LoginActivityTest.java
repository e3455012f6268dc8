/*
 * Tests the login screen against the backend. The first start reports the channel once and shows a
 * version prompt. A code is sent only after the slide puzzle is solved, and the button then counts
 * down. Logging in with the sent code saves the login in shared preferences, sets the push alias
 * and opens MainActivity. Each test accepts the agreement and builds a fresh LoginActivity first.
 * One test also checks the toasts given for empty or unsent input.
 */
package com.valdevik.sthomejs.businessmodel.login_register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;

import cn.jpush.android.api.JPushInterface;

import com.valdevik.sthomejs.AppTestSupport;
import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.base.BaseApplication;
import com.valdevik.sthomejs.businessmodel.MainActivity;
import com.valdevik.sthomejs.view.yanzhengma.BlockPuzzleDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

public class LoginActivityTest extends AppTestSupport {
    private LoginActivity login;

    @Before
    public void open() {
        acceptAgreement();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Returns the puzzle dialog that is showing now, or null. Dismissed puzzles still in the shown
     * list are passed over.
     */
    private BlockPuzzleDialog shownPuzzle() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof BlockPuzzleDialog && d.isShowing()) return (BlockPuzzleDialog) d;
        }
        return null;
    }

    /** Slides the piece to where the backend cut it out. */
    private static void solve(BlockPuzzleDialog puzzle) {
        ImageView bg = puzzle.findViewById(R.id.puzzle_bg_img);
        // Waits for both the picture and the backend's stored captcha, since the answer is read
        // from the backend.
        await("the puzzle picture", () -> bg.getDrawable() != null && !backend.state().map("captchas").isEmpty());
        SeekBar bar = puzzle.findViewById(R.id.puzzle_seekbar);
        // Reads the first value in the captchas map as the slider position, so only this puzzle's
        // entry should be pending.
        bar.setProgress(((Long) backend.state().map("captchas").values().iterator().next()).intValue());
        // setProgress alone does not end a drag. Calling onStopTrackingTouch submits the position
        // as a release would.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    @Test
    public void captchaThenCodeWithItsCountdownThenLoginOpensMainUnderThePushAlias() {
        // FIRST_LOGIN is taken as the sign that the channel report finished.
        await("the channel report and the version prompt", () -> BaseApplication.mSharedPrefConfigUtil
                .getBoolean("FIRST_LOGIN", false) && ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("official", backend.state().list("channels").get(0).get("channel"));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // Clears the alias so the later alias check can only pass because of this login.
        JPushInterface.setAliasAndTags(app(), "", null, null);

        String mobile = "13900000077";
        login.mobileEt.setText(mobile);
        login.codeBtnTv.performClick();
        solve(shownPuzzle());
        // login_text04 ends the countdown text, with the remaining seconds before it.
        String ticking = login.getString(R.string.login_text04);
        await("the code and the countdown", () -> login.codeBtnTv.getText().toString().endsWith(ticking));
        assertNull(shownPuzzle());
        assertFalse(login.codeBtnTv.isClickable());
        // 61 seconds outlasts the countdown. The button is then back to login_text02 and clickable
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(login.getString(R.string.login_text02), login.codeBtnTv.getText().toString());
        assertTrue(login.codeBtnTv.isClickable());

        // Uses the code the backend recorded for this number, so the login passes its check.
        login.codeTv.setText(backend.state().lastSmsCode(mobile));
        login.loginTv.performClick();
        await("the login", login::isFinishing);
        Map<String, Object> user = backend.state().userByMobile(mobile);
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(BaseApplication.mSharedPrefConfigUtil.getBoolean("LOGINFLAG", false));
        assertEquals(user.get("id"), BaseApplication.mSharedPrefConfigUtil.getString("id ", ""));
        await("the push alias", () -> user.get("id").equals(JPushInterface.getAlias()));
    }

    @Test
    public void theChannelIsReportedOnceOnly() {
        await("the channel report", () -> BaseApplication.mSharedPrefConfigUtil.getBoolean("FIRST_LOGIN", false));
        Robolectric.buildActivity(LoginActivity.class).setup();
        // The condition is expected to stay false, so this works as a one-second pause that lets a
        // stray second report arrive before counting.
        await("a second report", () -> backend.state().list("channels").size() > 1, 1000);
        assertEquals(1, backend.state().list("channels").size());
    }

    @Test
    public void anEmptyPhoneOrCodeOrAnUnsentCodeIsAnsweredByAToast() {
        // With no number, both the code button and login give login_text01, and no puzzle shows.
        login.codeBtnTv.performClick();
        assertEquals(login.getString(R.string.login_text01), ShadowToast.getTextOfLatestToast());
        assertNull(shownPuzzle());
        shadowOf(Looper.getMainLooper()).idle();
        login.loginTv.performClick();
        assertEquals(login.getString(R.string.login_text01), ShadowToast.getTextOfLatestToast());

        login.mobileEt.setText("13900000077");
        // Idling after each setText lets queued main-thread work finish before the next click.
        shadowOf(Looper.getMainLooper()).idle();
        login.loginTv.performClick();
        assertEquals(login.getString(R.string.login_text06), ShadowToast.getTextOfLatestToast());
        login.codeTv.setText("123456");
        shadowOf(Looper.getMainLooper()).idle();
        login.loginTv.performClick();
        // A code that was never sent is rejected by the backend with home_person_text57, and the
        // screen stays open.
        assertEquals(login.getString(R.string.home_person_text57), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }
}
