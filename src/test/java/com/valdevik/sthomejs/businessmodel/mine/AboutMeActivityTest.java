/*
 * Robolectric tests of the About screen and the handbook screen. The first test builds
 * AboutMeActivity and checks its title and version text. Then, for each of the two links, it taps
 * the link, builds ServiceAgreementActivity from the started intent, reads the URL its WebView
 * loaded and fetches that URL with OkHttp to check the page heading matches the title. The second
 * test finds the handbook text by walking the view tree with shows.
 */
package com.valdevik.sthomejs.businessmodel.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.valdevik.sthomejs.AppTestSupport;
import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.net.UrlAddress;

import org.junit.Test;
import org.robolectric.Robolectric;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AboutMeActivityTest extends AppTestSupport {

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsNameAndVersionAndBothLinksOpenTheirPages() throws Exception {
        AboutMeActivity about = Robolectric.buildActivity(AboutMeActivity.class).setup().get();
        assertEquals("关于我们", text(about, R.id.title_name));
        assertEquals("技师端 v1.0.0", text(about, R.id.name_version_tv));
        // links[i] and ids[i] go together: the title expected in the intent extra and the URL
        // constant the WebView must load.
        String[][] links = {{"服务协议", UrlAddress.FUWUXIEYI}, {"隐私政策", UrlAddress.YINSIZHENGCE}};
        int[] ids = {R.id.xieyi_tv, R.id.yinsi_tv};
        for (int i = 0; i < 2; i++) {
            about.findViewById(ids[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent page = shadowOf(about).getNextStartedActivity();
            assertEquals(links[i][0], page.getStringExtra("title"));
            // Robolectric does not launch started intents itself, so the intent is replayed into a
            // freshly built activity.
            ServiceAgreementActivity agreement = Robolectric.buildActivity(ServiceAgreementActivity.class, page).setup().get();
            assertEquals(links[i][0], text(agreement, R.id.title_name));
            String url = shadowOf((WebView) agreement.findViewById(R.id.web_view)).getLastLoadedUrl();
            assertEquals(links[i][1], url);
            // A real HTTP request to the loaded URL, so that server must answer for the test to
            // pass; try-with-resources closes the response.
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                assertEquals(200, response.code());
                assertTrue(response.body().string().contains("<h1>" + links[i][0] + "</h1>"));
            }
        }
    }

    @Test
    public void handbookShowsTheManual() {
        JishiShouCeActivity activity = Robolectric.buildActivity(JishiShouCeActivity.class).setup().get();
        assertEquals("技师操作手册", text(activity, R.id.title_name));
        assertTrue(shows(activity.getWindow().getDecorView(), "入驻流程：使用手机号登录后"));
    }

    /**
     * Depth-first search for a TextView whose text contains the given text. A match returns
     * isShown, which is false when the view or an ancestor is not visible. A hidden match counts
     * as not found, and the parent's loop goes on to later siblings.
     */
    private static boolean shows(android.view.View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view.isShown();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
