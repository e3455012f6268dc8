/*
 * Runs the XUpdate version check with CustomUpdateParser against the backend's version answer.
 * When the served version is newer, a prompt shows the update notes. Accepting it downloads the
 * served file and starts the package installer on it. When the version is set equal, the failure
 * listener gets CHECK_NO_NEW_VERSION and no dialog appears. Each test starts from a plain Activity
 * after the agreement is accepted.
 */
package com.valdevik.sthomejs.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.valdevik.sthomejs.AppTestSupport;
import com.valdevik.sthomejs.net.UrlAddress;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class CustomUpdateParserTest extends AppTestSupport {
    /**
     * A bare activity is enough as the context XUpdate builds its dialog and install intent from.
     */
    private Activity activity;

    @Before
    public void open() {
        acceptAgreement();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The check LoginActivity and MainActivity start. */
    private void checkVersion() {
        XUpdate.newBuild(activity)
                .updateUrl(UrlAddress.VERSIONLATEST)
                .isWifiOnly(false)
                .updateParser(new CustomUpdateParser())
                .update();
    }

    @Test
    public void aNewerVersionPromptsAndTheServedFileIsDownloadedAndInstalled() throws Exception {
        checkVersion();
        await("the update prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // The prompt's message is the update notes from the parsed answer.
        assertEquals("修复已知问题", shadowOf(prompt).getMessage().toString());
        // Accepting starts the download; the installer intent follows only once the file is fully
        // written.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("the installer", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        // The install intent is typed as an APK.
        assertEquals("application/vnd.android.package-archive", install.getType());
        byte[] apk = Files.readAllBytes(new File(install.getData().getPath()).toPath());
        // The served file is 8192 bytes and begins with 'P' 'K', the ZIP signature an APK starts
        // with.
        assertEquals(8192, apk.length);
        assertEquals('P', apk[0]);
        assertEquals('K', apk[1]);
    }

    @Test
    public void anEqualVersionDoesNotPrompt() {
        // Sets the backend's version to code 1 and name 1.0.0 so the parser sees no newer version.
        backend.state().map("version").put("versionCode", 1L);
        backend.state().map("version").put("versionName", "1.0.0");
        List<Integer> errors = new ArrayList<>();
        // The failure listener collects error codes; the check reports the no-new-version case
        // through it.
        XUpdate.get().setOnUpdateFailureListener(error -> errors.add(error.getCode()));
        checkVersion();
        await("the check", () -> !errors.isEmpty());
        assertEquals(List.of(UpdateError.CHECK_NO_NEW_VERSION), errors);
        // No prompt must have been created.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
