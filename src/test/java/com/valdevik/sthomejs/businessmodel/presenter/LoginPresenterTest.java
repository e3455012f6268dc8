/*
 * Drives LoginPresenter against the backend through a Screen view that records each callback. A
 * solved slide captcha requests an SMS code, the code is read back from backend state to log in,
 * and onChannel reports the install channel. sendCode and login clear the matching Screen field
 * and note the failure count before calling, then wait for either a success or a new failure, so
 * each call's outcome is seen on its own.
 */
package com.valdevik.sthomejs.businessmodel.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.valdevik.sthomejs.AppTestSupport;
import com.valdevik.sthomejs.bean.UserBean;
import com.valdevik.sthomejs.businessmodel.contract.LoginContract;
import com.valdevik.sthomejs.utils.CommonUtils;
import com.valdevik.sthomejs.utils.DeviceUtils;
import com.valdevik.sthomejs.view.yanzhengma.BlockPuzzleDialogTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LoginPresenterTest extends AppTestSupport {
    private Activity activity;
    private LoginPresenter presenter;
    private final Screen screen = new Screen();

    /** Records what the presenter hands to the login screen. */
    static class Screen implements LoginContract.loginView {
        String codeId;
        UserBean user;
        boolean channelSent;
        /**
         * onFail codes in arrival order; tests compare the whole list, e.g. [0, 1, 1].
         */
        final List<Integer> fails = new ArrayList<>();

        public void onSendCodeSuccess(String data) {
            codeId = data;
        }

        public void onLoginSuccess(UserBean data) {
            user = data;
        }

        public void onChannelSuccess() {
            channelSent = true;
        }

        public void onFail(int code) {
            fails.add(code);
        }
    }

    @Before
    public void openPresenter() {
        // A bare Activity serves as the context; the view is attached before any presenter call.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        presenter = new LoginPresenter(activity);
        presenter.attachView(screen);
    }

    private void sendCode(String verification, String mobile) {
        int fails = screen.fails.size();
        // Clearing codeId stops the await from passing on a code from an earlier call.
        screen.codeId = null;
        presenter.onSendCode(verification, mobile);
        await("the code request", () -> screen.codeId != null || screen.fails.size() > fails);
    }

    private void login(String mobile, String code, String codeId) {
        int fails = screen.fails.size();
        screen.user = null;
        presenter.onLogin("", mobile, code, codeId, CommonUtils.getChannel(activity));
        await("the login", () -> screen.user != null || screen.fails.size() > fails);
    }

    @Test
    public void captchaThenCodeThenLoginCreatesTheTechnicianAndStartsTheSession() {
        String mobile = "13900000009";
        sendCode(BlockPuzzleDialogTest.solve(activity), mobile);
        // The backend keeps the last code sent to each mobile, so the test reads it instead of
        // receiving an SMS.
        String code = backend.state().lastSmsCode(mobile);
        login(mobile, code, screen.codeId);
        assertEquals(mobile, screen.user.getMobile());
        // An unknown mobile logs in by creating a new technician, whose backend id the presenter
        // returns.
        assertEquals(backend.state().userByMobile(mobile).get("id"), screen.user.getId());

        presenter.onChannel(CommonUtils.getChannel(activity));
        await("the channel", () -> screen.channelSent);
        Map<String, Object> channel = backend.state().list("channels").get(0);
        assertEquals("official", channel.get("channel"));
        // The channel record ties the install channel and this device's id to the logged-in user.
        assertEquals(DeviceUtils.getUniqueId(activity), channel.get("deviceNo"));
        assertEquals(screen.user.getId(), channel.get("userId"));
    }

    @Test
    public void aReusedVerificationAndAWrongOrReusedCodeAreRefused() {
        String mobile = "13800000001";
        String verification = BlockPuzzleDialogTest.solve(activity);
        sendCode(verification, mobile);
        String codeId = screen.codeId;
        // The same verification sent again is refused with onFail(0), and codeId stays null.
        sendCode(verification, mobile);
        assertNull(screen.codeId);
        assertEquals(List.of(0), screen.fails);
        assertEquals("请先完成滑动验证", ShadowToast.getTextOfLatestToast());

        String code = backend.state().lastSmsCode(mobile);
        // Changes only the first digit so the code keeps its length but is wrong, e.g. 123456
        // becomes 923456 and 923456 becomes 023456.
        login(mobile, (code.charAt(0) == '9' ? "0" : "9") + code.substring(1), codeId);
        assertNull(screen.user);
        assertEquals("验证码错误或已失效", ShadowToast.getTextOfLatestToast());
        login(mobile, code, codeId);
        // The seeded mobile belongs to technician 1001, so login returns that user.
        assertEquals("1001", screen.user.getId());
        // Resetting makes the next assertion read a toast from this attempt, not the one left by
        // the earlier failure.
        ShadowToast.reset();
        login(mobile, code, codeId);
        assertNull(screen.user);
        // A code that has already been used fails like a wrong one, adding a second code 1.
        assertEquals(List.of(0, 1, 1), screen.fails);
        assertEquals("验证码错误或已失效", ShadowToast.getTextOfLatestToast());
    }
}
