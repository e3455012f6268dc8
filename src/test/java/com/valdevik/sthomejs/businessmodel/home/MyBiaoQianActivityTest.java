/*
 * Drives the tag screen the way a technician reaches it. Each test signs in as technician 1001,
 * opens the profile, taps its tag row and opens the activity that tap started. The backend's
 * tagList decides which rows start selected, and tagList is read back after a save.
 */
package com.valdevik.sthomejs.businessmodel.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class MyBiaoQianActivityTest extends ProfileTestSupport {

    @Before
    public void signIn() {
        loginAs("1001");
    }

    /**
     * The profile gets a bean of the current backend user, so tagList must be set before this is
     * called. Waiting for six dictionary entries keeps row clicks from running before the list has
     * loaded.
     */
    private MyBiaoQianActivity openFromProfile() {
        PersonInfoActivity profile = open(PersonInfoActivity.class, new Intent().putExtra("userBean", bean()));
        click(profile.biaoqianLv);
        MyBiaoQianActivity tags = open(MyBiaoQianActivity.class, shadowOf(profile).getNextStartedActivity());
        await("the tag dictionary", () -> tags.list.size() == 6);
        return tags;
    }

    @Test
    public void tagsChosenFromTheDictionaryAreSaved() {
        user().put("tagList", new ArrayList<>(List.of("准时守约")));
        MyBiaoQianActivity tags = openFromProfile();
        assertEquals("手法专业", ((TextView) row(tags.recyclerview, 0).findViewById(com.valdevik.sthomejs.R.id.bianqian_tv)).getText().toString());
        assertTrue(tags.list.get(1).isSelectFlag());

        // With only the second entry in tagList, row 1 starts selected. Tapping row 0 and then row
        // 1 swaps the choice, so only row 0's tag is saved.
        click(row(tags.recyclerview, 0));
        click(row(tags.recyclerview, 1));
        click(tags.subBtn);
        await("the tags saved", tags::isFinishing);
        assertEquals(List.of("手法专业"), user().get("tagList"));
    }

    @Test
    public void atMostThreeTagsAndAtLeastOneToSave() {
        user().put("tagList", new ArrayList<>(List.of("手法专业", "准时守约", "服务热情")));
        MyBiaoQianActivity tags = openFromProfile();
        // Three chosen tags fill the limit, so a fourth tap only shows the limit toast. Freeing
        // row 0 first lets row 3 be selected.
        click(row(tags.recyclerview, 3));
        assertEquals("最多只能选择3个标签", ShadowToast.getTextOfLatestToast());
        assertFalse(tags.list.get(3).isSelectFlag());

        click(row(tags.recyclerview, 0));
        click(row(tags.recyclerview, 3));
        assertTrue(tags.list.get(3).isSelectFlag());
        click(tags.subBtn);
        await("the tags saved", tags::isFinishing);
        assertEquals(List.of("准时守约", "服务热情", "干净整洁"), user().get("tagList"));

        // Reopened with rows 1 to 3 selected, each tap below deselects a row. With none chosen,
        // submit keeps the screen open and leaves the backend list unchanged.
        MyBiaoQianActivity none = openFromProfile();
        for (int i : new int[]{1, 2, 3}) {
            click(row(none.recyclerview, i));
        }
        click(none.subBtn);
        assertFalse(none.isFinishing());
        assertEquals(List.of("准时守约", "服务热情", "干净整洁"), user().get("tagList"));
    }
}
