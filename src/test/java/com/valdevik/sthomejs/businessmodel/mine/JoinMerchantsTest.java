/*
 * Robolectric tests of JoinMerchantsActivity. open builds the screen with the logged-in profile
 * converted from the map into a UserBean through a Gson round trip, matching the extra
 * MineFragment passes. The first test leaves the current merchant, reopens with the updated map
 * and joins another merchant by a code typed with spaces around it. The second test checks an
 * empty code and an unknown code. Results are read from the toast and from the profile map, which
 * reflects the server's changes.
 */
package com.valdevik.sthomejs.businessmodel.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valdevik.sthomejs.AppTestSupport;
import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.bean.UserBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class JoinMerchantsTest extends AppTestSupport {

    /** Opens the screen as MineFragment does: the loaded profile under "userBean". */
    private static JoinMerchantsActivity open(Map<String, Object> user) {
        // toJson then fromJson maps the map's keys onto UserBean fields by name; Gson drops keys
        // with no matching field.
        Gson gson = new Gson();
        Intent intent = new Intent(app(), JoinMerchantsActivity.class)
                .putExtra("userBean", gson.fromJson(gson.toJson(user), UserBean.class));
        return Robolectric.buildActivity(JoinMerchantsActivity.class, intent).setup().get();
    }

    private static String text(JoinMerchantsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(JoinMerchantsActivity activity, int id) {
        click(activity.findViewById(id));
    }

    @Test
    public void leaveTheMerchantThenJoinAnotherByItsCode() {
        Map<String, Object> user = loginAs("1001");
        JoinMerchantsActivity activity = open(user);
        assertEquals("城东家政服务部（已通过）", text(activity, R.id.merchant_tv));
        // With a merchant set, the join button is hidden; with none, the secede button is hidden
        // instead, as checked below.
        assertEquals(View.GONE, activity.findViewById(R.id.join_btn).getVisibility());
        click(activity, R.id.secede_btn);
        // The screen finishes once the leave request succeeds; the map then holds an empty
        // merchantId.
        await("leaving", activity::isFinishing);
        assertEquals("已退出商户", ShadowToast.getTextOfLatestToast());
        assertEquals("", user.get("merchantId"));

        JoinMerchantsActivity again = open(user);
        assertEquals("未加入商户", text(again, R.id.merchant_tv));
        assertEquals(View.GONE, again.findViewById(R.id.secede_btn).getVisibility());
        ((EditText) again.findViewById(R.id.code_et)).setText(" CX2002 ");
        click(again, R.id.join_btn);
        await("joining", again::isFinishing);
        assertEquals("申请已提交，请等待商户审核", ShadowToast.getTextOfLatestToast());
        assertEquals("2002", user.get("merchantId"));
        assertEquals("城西家政服务部", user.get("merchantName"));
        // A new join starts at newStatus 0, the review state the Mine tab gates on.
        assertEquals(0L, user.get("newStatus"));
    }

    @Test
    public void aWrongOrMissingCodeIsRefused() {
        Map<String, Object> user = loginAs("1001");
        user.put("merchantId", "");
        user.put("merchantName", "");
        JoinMerchantsActivity activity = open(user);
        click(activity, R.id.join_btn);
        // Checked without an await, so the empty code is refused synchronously.
        assertEquals("请输入商户编码", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.code_et)).setText("XX0000");
        click(activity, R.id.join_btn);
        // The unknown code needs the server's answer, hence the await; the screen stays open and
        // merchantId stays empty.
        await("the refusal", () -> "商户编码不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals("", user.get("merchantId"));
    }
}
