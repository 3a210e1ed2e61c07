/*
 * Drives MainActivity's bottom tab bar under Robolectric. Logged out, the msg, fax and my tabs
 * start LoginActivity while home stays put. Logged in, each tap shows its fragment, hides the one
 * shown before and recolours the tab's label and icon, and a fragment is reused when its tab is
 * chosen again. The me page shows the account from the server and its rows start HtmlActivity
 * pages, MysettingActivity or a dial intent. Each test sets its state with AppHarness helpers such
 * as logIn and launch, then reads views, fragments and the queue of started activities.
 */
package com.mellaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellaria.audioroom.cache.UserCache;
import com.mellaria.ui.activity.login.HtmlActivity;
import com.mellaria.ui.activity.login.LoginActivity;
import com.mellaria.ui.activity.user.MysettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppHarness {

    private MainActivity main;

    /**
     * Reads a TextView label in the launched activity, so main must be set before any call.
     */
    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Idling the main looper after the click lets posted handlers and fragment transactions run
     * before the queue is read. The result is null when the tap started nothing.
     */
    private Intent tap(int id) {
        click(main, id);
        shadowOf(main.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void gatedTabsOpenLoginWhenLoggedOut() {
        main = launch(MainActivity.class, null);
        // Drops anything started during launch, so each tap below reads only the intent it caused.
        shadowOf(main).clearNextStartedActivities();
        for (int id : new int[]{R.id.ll_msg, R.id.ll_fax, R.id.ll_my}) {
            assertEquals(LoginActivity.class.getName(), tap(id).getComponent().getClassName());
        }
        // Home is not gated: the tap starts no activity and shows the home fragment instead.
        assertNull(tap(R.id.ll_home));
        assertTrue(main.homeFragment.isVisible());
    }

    @Test
    public void tabsSwitchPagesAndIconsAndKeepEachPage() throws Exception {
        logIn();
        main = launch(MainActivity.class, null);
        tap(R.id.ll_msg);
        assertTrue(main.tucaoFragment.isVisible() && main.homeFragment.isHidden());
        assertEquals(0xfffd724e, ((TextView) main.findViewById(R.id.tv_msg)).getCurrentTextColor());
        assertEquals(0xffa2aabd, ((TextView) main.findViewById(R.id.tv_home)).getCurrentTextColor());
        assertEquals(R.mipmap.tabbar_icon_taoyouhui_selecter,
                shadowOf(((ImageView) main.findViewById(R.id.iv_msg)).getDrawable()).getCreatedFromResId());
        // Keeps the first wall fragment so the last check can prove the same instance comes back
        // instead of a new one.
        Object wall = main.tucaoFragment;
        tap(R.id.ll_fax);
        assertTrue(main.msgFragment.isVisible() && main.tucaoFragment.isHidden());
        assertEquals("暂无消息", ((TextView) main.msgFragment.getView()).getText().toString());
        assertEquals(R.mipmap.tabbar_icon_shenghuofuwu_selected,
                shadowOf(((ImageView) main.findViewById(R.id.iv_fax)).getDrawable()).getCreatedFromResId());
        tap(R.id.ll_my);
        assertTrue(main.userinfoFragment.isVisible() && main.msgFragment.isHidden());
        assertEquals(0xfffd724e, ((TextView) main.findViewById(R.id.tv_dianpu)).getCurrentTextColor());
        tap(R.id.ll_msg);
        assertSame(wall, main.tucaoFragment);
        assertTrue(main.tucaoFragment.isVisible() && main.userinfoFragment.isHidden());
    }

    @Test
    public void startLoggedInKeepsTheAccountFromTheServer() throws Exception {
        logIn();
        // With the cache cleared first, a non-null account afterwards can only come from what
        // MainActivity loads on start.
        UserCache.saveAccountInfo(null);
        main = launch(MainActivity.class, null);
        await(() -> UserCache.getAccountInfo() != null);
        assertEquals("小雨", UserCache.getAccountInfo().getNickname());
    }

    @Test
    public void mePageShowsTheAccountAndOpensItsRows() throws Exception {
        logIn();
        main = launch(MainActivity.class, null);
        tap(R.id.ll_my);
        // The name arrives asynchronously, so the test polls for it before reading the VIP label.
        await(() -> text(R.id.tv_username).equals("小雨"));
        assertEquals("普通用户", text(R.id.tv_vip1));

        // Every row URL ends with this query. For a stored token t it reads
        // .html?isUserLogin=1&userToken=t&userId=1, appended after the page's file name.
        String query = ".html?isUserLogin=1&userToken=" + prefs().getString("token", "") + "&userId=1";
        // rows and pages are parallel: row i must open HtmlActivity titled pages[i][0] at the base
        // URL plus pages[i][1] plus query, so ll_daiorder opens mineOrder.html.
        int[] rows = {R.id.ll_daiorder, R.id.ll_daisangmen, R.id.rl_mymp, R.id.rl_userinfo, R.id.ll_myorder,
                R.id.ll_wxiuzhiong, R.id.rl_daili, R.id.rlmyteam};
        String[][] pages = {{"我的订单", "mineOrder"}, {"我的动态", "mineDynamic"}, {"我的评测", "mineEvaluation"},
                {"个人资料", "mineInfo"}, {"我的钱包", "mineWallet"}, {"我的关注", "mineAttention"},
                {"关于我们", "mineAbout"}, {"申请成为倾听者", "mineApplyListener"}};
        for (int i = 0; i < rows.length; i++) {
            Intent page = tap(rows[i]);
            assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(pages[i][0], page.getStringExtra("name"));
            assertEquals("https://app.example/html/" + pages[i][1] + query, page.getStringExtra("url"));
        }
        assertEquals(MysettingActivity.class.getName(), tap(R.id.rl_setting).getComponent().getClassName());
        // rl_setting2 shows a confirm dialog instead of starting an activity. Only clicking the
        // dialog's commit button starts the dial intent.
        tap(R.id.rl_setting2);
        Dialog call = ShadowDialog.getLatestDialog();
        call.findViewById(R.id.commit).performClick();
        // Read directly from the queue, because the commit click did not go through tap.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }
}
