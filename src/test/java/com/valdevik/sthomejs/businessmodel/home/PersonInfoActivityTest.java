/*
 * Exercises the profile screen against the backend's technician 1001. It checks each row's text
 * against the seeded fields and that leaving and coming back reloads them. It also follows rows to
 * their editors (nickname, job title sheet, area picker, introduction) and checks that each change
 * is saved in the backend and shown. The screen gets the user through a userBean extra built from
 * the backend state. Fields put on user() before opening therefore shape the first display, while
 * later puts only appear after a reload.
 */
package com.valdevik.sthomejs.businessmodel.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.valdevik.sthomejs.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonInfoActivityTest extends ProfileTestSupport {

    @Before
    public void signIn() {
        loginAs("1001");
    }

    /**
     * Returns a new intent on each call, since open sets the target class on whatever intent it is
     * given.
     */
    private static Intent fromHome() {
        return new Intent().putExtra("userBean", bean());
    }

    @Test
    public void showsTheProfileAndReloadsItWhenTheUserComesBack() {
        // These numeric status codes map to labels, as asserted below: realnameStatus 2 shows 已通过,
        // workingCardStatus 1 shows 审核中 and healthCardStatus 3 shows 未通过.
        user().put("realnameStatus", 2L);
        user().put("albumList", List.of("upload/a.jpg", "upload/b.jpg"));
        user().put("tagList", List.of("手法专业", "准时守约", "服务热情"));
        user().put("areaName", "杭州市");
        user().put("workingCardStatus", 1L);
        user().put("healthCardStatus", 3L);
        // Built with a controller rather than open, so this same activity can be paused and
        // resumed later to trigger the reload.
        ActivityController<PersonInfoActivity> controller =
                Robolectric.buildActivity(PersonInfoActivity.class, fromHome().setClass(app(), PersonInfoActivity.class)).setup();
        PersonInfoActivity a = controller.get();
        assertEquals("张师傅", a.nikeTv.getText().toString());
        assertEquals("13800000001", a.mobileTv.getText().toString());
        // With the seeded avatar this row reads 未完善; once an avatar is put and the screen reloads,
        // it reads 已通过.
        assertEquals("未完善", a.touxiangRenzhengTv.getText().toString());
        assertEquals("已通过", a.shimingRenzhengTv.getText().toString());
        // The album row shows the size of albumList, here 2. The second tag line shows tagList's
        // second entry.
        assertEquals("2", a.albumTv.getText().toString());
        assertEquals("准时守约", a.bianqianConTv2.getText().toString());
        assertEquals(View.VISIBLE, a.bianqianConTv2.getVisibility());
        assertEquals("杭州市", a.cityTv.getText().toString());
        assertEquals("审核中", a.zizhiRenzhengTv.getText().toString());
        assertEquals("未通过", a.jiangKangRenzhengTv.getText().toString());

        user().put("nickname", "李师傅");
        user().put("avatar", "upload/face.jpg");
        // A pause and resume is enough to fetch the user again. The activity's userBean is
        // replaced as well, as the avatar check shows.
        controller.pause().resume();
        await("the reload", () -> a.nikeTv.getText().toString().equals("李师傅"));
        assertEquals("已通过", a.touxiangRenzhengTv.getText().toString());
        assertEquals("upload/face.jpg", a.userBean.getAvatar());
    }

    @Test
    public void anEmptyNicknamePromptsForOne() {
        // An empty nickname makes the screen show a prompt popup on open. Confirming it starts
        // SetNikeActivity; cancelling it finishes the screen.
        user().put("nickname", "");
        PersonInfoActivity a = open(PersonInfoActivity.class, fromHome());
        await("the prompt", () -> shadowOf(app()).getLatestPopupWindow() != null);
        PopupWindow prompt = shadowOf(app()).getLatestPopupWindow();
        text(prompt.getContentView(), a.getString(R.string.home_person_text58));
        click(prompt.getContentView().findViewById(R.id.sure_tv));
        assertEquals(SetNikeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        PersonInfoActivity b = open(PersonInfoActivity.class, fromHome());
        // The first popup stays the latest until the second screen's prompt appears, so this waits
        // for a different one.
        await("the prompt", () -> shadowOf(app()).getLatestPopupWindow() != prompt);
        click(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.cancel_tv));
        assertTrue(b.isFinishing());

        // a screen left within the second shows no prompt
        PopupWindow last = shadowOf(app()).getLatestPopupWindow();
        Robolectric.buildActivity(PersonInfoActivity.class, fromHome().setClass(app(), PersonInfoActivity.class))
                .setup().pause().stop().destroy();
        // Advancing two seconds after the screen is destroyed would let any delayed prompt fire.
        // The latest popup staying the same shows that none did.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertSame(last, shadowOf(app()).getLatestPopupWindow());
    }

    @Test
    public void aNewNicknameIsSavedAndShown() {
        PersonInfoActivity a = open(PersonInfoActivity.class, fromHome());
        click(a.nikeLv);
        Intent started = shadowOf(a).getNextStartedActivity();
        SetNikeActivity nike = open(SetNikeActivity.class, started);
        assertEquals("张师傅", nike.nikeEt.getText().toString());

        // An empty nickname is refused with a toast, and the backend keeps the old value.
        nike.nikeEt.setText("");
        click(nike.findViewById(R.id.sure_btn));
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertEquals("张师傅", user().get("nickname"));

        nike.nikeEt.setText("李师傅");
        click(nike.findViewById(R.id.sure_btn));
        await("the nickname saved", nike::isFinishing);
        assertEquals("李师傅", user().get("nickname"));
        // On a successful save the editor returns RESULT_OK to its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(nike).getResultCode());
    }

    @Test
    public void aJobTitlePickedFromTheSheetIsSavedAndShown() {
        // a screen opened without the technician offers no titles
        PersonInfoActivity none = open(PersonInfoActivity.class, new Intent());
        // listByTypeBeanList stays null until the titles arrive, so tapping earlier would not test
        // the empty-bean case.
        await("the job titles", () -> none.listByTypeBeanList != null);
        click(none.technicalTitleLv);
        assertNull(ShadowDialog.getLatestDialog());

        PersonInfoActivity a = open(PersonInfoActivity.class, fromHome());
        await("the job titles", () -> a.listByTypeBeanList != null);
        click(a.technicalTitleLv);
        ListView sheet = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).get(0);
        // Item 1 of the sheet is 按摩师. The backend stores it as jobTitle, and the row shows it once
        // the save returns.
        pickItem(sheet, 1);
        await("the job title saved", () -> "按摩师".equals(user().get("jobTitle")));
        await("the job title shown", () -> a.technicalTitleTv.getText().toString().equals("按摩师"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aCityPickedFromTheProvincesIsSavedAndShown() {
        ((List<Map<String, Object>>) backend.state().list("areas").get(0).get("children"))
                .add(new HashMap<>(Map.of("id", "810000", "name", "香港特别行政区")));
        PersonInfoActivity a = open(PersonInfoActivity.class, fromHome());
        await("the areas", () -> a.options1Items.size() == 4);
        // a province without cities has no city to set
        click(a.findViewById(R.id.city_rl));
        View none = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        pickItem(find(none, ListView.class).get(0), 3);
        click(text(none, "确定"));
        // Confirming a province with no city leaves areaName empty.
        assertEquals("", user().get("areaName"));

        click(a.findViewById(R.id.city_rl));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<ListView> lists = find(picker, ListView.class);
        // Province 1, city 1 is 苏州市. Both its name and its id 320500 are saved.
        pickItem(lists.get(0), 1);
        pickItem(lists.get(1), 1);
        click(text(picker, "确定"));
        await("the city saved", () -> "苏州市".equals(user().get("areaName")));
        assertEquals("320500", user().get("areaId"));
        await("the city shown", () -> a.cityTv.getText().toString().equals("苏州市"));
    }

    @Test
    public void anIntroductionIsSavedThroughSelfInfo() {
        user().put("introduction", "十年经验");
        PersonInfoActivity a = open(PersonInfoActivity.class, fromHome());
        click(a.infoLv);
        SelfInfoActivity info = open(SelfInfoActivity.class, shadowOf(a).getNextStartedActivity());
        assertEquals("十年经验", info.infoEt.getText().toString());
        info.infoEt.setText("擅长中医推拿");
        click(info.findViewById(R.id.sure_btn));
        await("the introduction saved", info::isFinishing);
        assertEquals("擅长中医推拿", user().get("introduction"));
    }
}
