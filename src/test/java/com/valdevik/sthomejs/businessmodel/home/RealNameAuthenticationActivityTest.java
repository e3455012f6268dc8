/*
 * Checks the real-name screen end to end. It opens the screen from the profile's real-name row,
 * picks pictures for both ID card sides and fills in the name and number. It then reads the
 * backend to check the status, the saved fields and the uploaded files.
 */
package com.valdevik.sthomejs.businessmodel.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valdevik.sthomejs.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.Map;

public class RealNameAuthenticationActivityTest extends ProfileTestSupport {

    private Intent tapRealName() {
        PersonInfoActivity profile = open(PersonInfoActivity.class, new Intent().putExtra("userBean", bean()));
        click(profile.shimingRenzhengLv);
        // Returns null when the tap starts no activity.
        return shadowOf(profile).getNextStartedActivity();
    }

    @Test
    public void bothSidesOfTheIdCardAreUploadedAndSubmittedWithTheName() throws Exception {
        loginAs("1001");
        RealNameAuthenticationActivity realName = open(RealNameAuthenticationActivity.class, tapRealName());
        click(realName.frontImg);
        pick(realName, picture("front"));
        realName.nameEt.setText("张三");
        click(realName.findViewById(R.id.sure_btn));
        // With only the front picture and the name, submit is refused with a toast.
        assertEquals("请上传身份证正反面并填写姓名和身份证号", ShadowToast.getTextOfLatestToast());

        click(realName.backImg);
        pick(realName, picture("back"));
        realName.noEt.setText("330102199001011234");
        click(realName.findViewById(R.id.sure_btn));
        await("the real name submitted", realName::isFinishing);
        // After submit, realnameStatus is 1 and both card pictures exist as non-empty files in the
        // upload folder.
        assertEquals(1L, user().get("realnameStatus"));
        Map<?, ?> saved = (Map<?, ?>) user().get("realname");
        assertEquals("张三", saved.get("name"));
        assertEquals("330102199001011234", saved.get("no"));
        assertTrue(Files.size(backend.uploadDir().resolve((String) saved.get("idcard1"))) > 0);
        assertTrue(Files.size(backend.uploadDir().resolve((String) saved.get("idcard2"))) > 0);

        // Once a real name is submitted, tapping the row starts nothing.
        assertNull(tapRealName());
    }
}
