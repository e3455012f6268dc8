/*
 * Walks the portrait check that starts from the profile: a portrait is picked, a camera photo is
 * taken, the screen shows their similarity, and saving uploads both pictures and stores the
 * percentage. The camera is simulated by a registered resolver entry, the granted CAMERA
 * permission and a file written where the capture intent points. Each step is first tried out of
 * order to check its toast.
 */
package com.valdevik.sthomejs.businessmodel.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.valdevik.sthomejs.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class HeadPortraitActivityTest extends ProfileTestSupport {

    @Test
    public void aPortraitIsComparedWithACameraPhotoAndBothAreSaved() throws Exception {
        loginAs("1001");
        PersonInfoActivity profile = open(PersonInfoActivity.class, new Intent().putExtra("userBean", bean()));
        click(profile.touxiangRenzhengLv);
        HeadPortraitActivity portrait = open(HeadPortraitActivity.class, shadowOf(profile).getNextStartedActivity());

        click(portrait.photographTv);
        assertEquals("请先选择头像", ShadowToast.getTextOfLatestToast());
        click(portrait.headPortraitTv);
        File face = picture("face");
        pick(portrait, face);

        // The capture intent needs an activity to resolve to, so a camera activity entry is
        // registered for ACTION_IMAGE_CAPTURE along with the permission.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        click(portrait.findViewById(R.id.sure_btn));
        assertEquals("请先拍摄本人照片", ShadowToast.getTextOfLatestToast());
        click(portrait.photographTv);
        Intent capture = shadowOf(portrait).getNextStartedActivity();
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes the photo as the file named by the output Uri's last segment in the app's
        // external Pictures directory; copying the portrait itself makes the two pictures alike.
        File photo = new File(app().getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        Files.copy(face.toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // RESULT_OK comes with null data, as from a camera that wrote to EXTRA_OUTPUT.
        shadowOf(portrait).receiveResult(capture, Activity.RESULT_OK, null);

        await("the similarity", () -> portrait.similarTv.getText().toString().startsWith("相似度"));
        assertEquals(View.VISIBLE, portrait.progressBar.getVisibility());
        int similar = portrait.progressBar.getProgress();
        // The same picture on both sides must score above 90, and the bar's progress and the "相似度
        // N%" text show the same N.
        assertTrue(similar > 90);
        assertEquals("相似度 " + similar + "%", portrait.similarTv.getText().toString());

        click(portrait.findViewById(R.id.sure_btn));
        await("the portrait saved", portrait::isFinishing);
        // realPercent holds the shown number as a Long.
        assertEquals((long) similar, user().get("realPercent"));
        for (String field : new String[]{"avatar", "photo"}) {
            assertTrue(Files.size(backend.uploadDir().resolve((String) user().get(field))) > 0);
        }
    }
}
