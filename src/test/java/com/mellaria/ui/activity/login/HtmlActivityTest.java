/*
 * Exercises the WebView screens that talk to page scripts: HtmlActivity, and the TucaoFramnet wall
 * inside MainActivity. Messages go straight into the JavascriptInterface registered as
 * htmlMessage, as JSON with a type code and a value. The tests check each type's effect: start
 * login when logged out, load a URL or a javascript: call, go back, open AudienceActivity with a
 * parsed RoomInfo, show a popup or toast a consultant lookup. Page starts are replayed by hand
 * through started. After a start on plain http or on another host, the bridge ignores a message.
 */
package com.mellaria.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.mellaria.AppHarness;
import com.mellaria.MainActivity;
import com.mellaria.R;
import com.mellaria.audioroom.AudienceActivity;
import com.mellaria.audioroom.model.RoomInfo;
import com.mellaria.ui.framement.TucaoFramnet;

import java.lang.reflect.Proxy;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HtmlActivityTest extends AppHarness {

    /**
     * Room payload mixing a string count ("uses":"12") and a numeric one (mai_num 4). The room
     * tests expect RoomInfo to report 12 online users and 4 seats from it.
     */
    private static final String ROOM = "{\"id\":\"101\",\"room_name\":\"深夜电台\",\"uses\":\"12\",\"cover\":\"http://x/c.png\",\"mai_num\":4}";

    private HtmlActivity page;

    /**
     * Launches HtmlActivity on a portal https page and replays that page's start, so the bridge
     * accepts the messages that follow.
     */
    private WebView open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HtmlActivity.class)
                .putExtra("name", "详情").putExtra("url", "https://portal.example/html/a.html");
        page = launch(HtmlActivity.class, intent);
        WebView web = page.findViewById(R.id.tv_context);
        started(web, intent.getStringExtra("url"));
        return web;
    }

    /** What the WebView tells its client when a page starts loading. */
    private static void started(WebView web, String url) {
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
    }

    /**
     * Builds the bridge JSON: a value starting with { is embedded as an object, anything else as a
     * quoted string. For example, say("5", "c201") sends {"type":"5","value":"c201"}. open() must
     * have run first, since page is read here.
     */
    private void say(String type, String value) {
        String json = "{\"type\":\"" + type + "\",\"value\":" + (value.startsWith("{") ? value : "\"" + value + "\"") + "}";
        ((HtmlActivity.JavaScriptInterface) shadowOf((WebView) page.findViewById(R.id.tv_context))
                .getJavascriptInterface("htmlMessage")).message(json);
    }

    private String next() {
        // Throws when nothing was started, so only call it where an activity is expected.
        return shadowOf(page).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void pageShowsItsTitleAndUrlAndGoesBackBeforeClosing() {
        WebView web = open();
        assertEquals("详情", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("https://portal.example/html/a.html", shadowOf(web).getLastLoadedUrl());
        // Two history entries make going back possible, so the back key steps back in the page and
        // the activity stays open.
        shadowOf(web).pushEntryToHistory("https://portal.example/html/a.html");
        shadowOf(web).pushEntryToHistory("https://portal.example/html/b.html");
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        // The toolbar back button closes the screen even while the page still has history.
        click(page, R.id.back);
        assertTrue(page.isFinishing());
    }

    @Test
    public void bridgeSendsLoggedOutUsersToLoginAndHearsOnlyTheAppsHttpsPages() {
        WebView web = open();
        // Logged out, types 0, 5, 7 and 8 each redirect to login. Type 5 carries a consultant id;
        // 7 and 8 carry the room object.
        for (String type : new String[]{"0", "5", "7", "8"}) {
            say(type, type.equals("5") ? "c201" : ROOM);
            assertEquals(LoginActivity.class.getName(), next());
        }
        for (String other : new String[]{"http://portal.example/html/a.html", "https://other.example/a.html"}) {
            // A replayed start on plain http, or on another host, makes the next type 0 message
            // start nothing.
            started(web, other);
            say("0", "");
            assertNull(shadowOf(page).getNextStartedActivity());
        }
    }

    @Test
    public void bridgeLoadsPagesRunsScriptsAndOpensRoomsAndTheRecorder() throws Exception {
        logIn();
        MainActivity main = launch(MainActivity.class, null);
        WebView web = open();
        // Type 1 loads the mineInfo page on the h5 host with the logged-in query. Types 2 and 3
        // both call topUpSuccess(), and type 9 calls update() in the page.
        say("1", "");
        assertEquals("https://h5.example/html/mineInfo.html?isUserLogin=1&userToken=" + prefs().getString("token", "")
                + "&userId=1", shadowOf(web).getLastLoadedUrl());
        say("2", "");
        assertEquals("javascript:topUpSuccess()", shadowOf(web).getLastLoadedUrl());
        say("9", "");
        assertEquals("javascript:update()", shadowOf(web).getLastLoadedUrl());
        say("3", "");
        assertEquals("javascript:topUpSuccess()", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory("https://portal.example/html/a.html");
        shadowOf(web).pushEntryToHistory("https://portal.example/html/b.html");
        // Type 4 steps back in the WebView history, which needs the two entries pushed just above.
        say("4", "");
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        // Types 7 and 8 both parse ROOM and pass the RoomInfo to AudienceActivity as the roomInfo
        // extra.
        for (String type : new String[]{"7", "8"}) {
            say(type, ROOM);
            Intent room = shadowOf(page).getNextStartedActivity();
            assertEquals(AudienceActivity.class.getName(), room.getComponent().getClassName());
            RoomInfo info = (RoomInfo) room.getSerializableExtra("roomInfo");
            assertEquals("深夜电台", info.getName());
            assertEquals(12, info.getOnlineUserCount());
            assertEquals(4, info.getMai_num());
        }
        // The popup for type 10 appears only after the main looper has run its posted work.
        say("10", "");
        shadowOf(main.getMainLooper()).idle();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void callAsksTheRegisteredControllerAndToastsTheConsultantOrTheRefusal() throws Exception {
        logIn();
        open();
        // A known consultant id produces a toast with the consultant's name and a bracketed
        // number. An unknown id produces the refusal text.
        say("5", "c201");
        awaitToast("语音通话：李老师（1）");
        say("5", "nobody");
        awaitToast("咨询师不存在");
        // Advancing one more second confirms that no later toast replaces the refusal.
        shadowOf(page.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("咨询师不存在", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rantWallLoadsFollowsDetailLinksAndComesBack() throws Exception {
        logIn();
        MainActivity main = launch(MainActivity.class, null);
        click(main, R.id.ll_msg);
        shadowOf(main.getMainLooper()).idle();
        // The wall page uses the same tv_context id for its WebView, so it can be found from the
        // activity once its tab is shown.
        WebView wall = main.findViewById(R.id.tv_context);
        TextView title = main.findViewById(R.id.tv_title);
        String wallUrl = "https://kj.tucao-wall.example/html/wall.html?isUserLogin=1&userToken="
                + prefs().getString("token", "") + "&userId=1";
        assertEquals(wallUrl, shadowOf(wall).getLastLoadedUrl());
        started(wall, wallUrl);

        String detail = "https://kj.tucao-wall.example/html/detail.html?id=3";
        // A dynamic proxy implements WebResourceRequest and returns the detail Uri from whichever
        // method the client calls.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(detail));
        shadowOf(wall).getWebViewClient().shouldOverrideUrlLoading(wall, request);
        // The detail page is then loaded explicitly. After both steps, the title shows the detail
        // heading and the back arrow is visible.
        wall.loadUrl(detail);
        assertEquals("动态详情", title.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_back).getVisibility());
        click(main, R.id.iv_back);
        assertEquals("吐槽墙", title.getText().toString());
        assertEquals(wallUrl, shadowOf(wall).getLastLoadedUrl());

        // Index 1 relies on the wall fragment having been added second, after home.
        TucaoFramnet fragment = (TucaoFramnet) main.getSupportFragmentManager().getFragments().get(1);
        fragment.onRefresh();
        // The reload is counted only after a second has been idled, so the refresh must run later
        // rather than at once.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, shadowOf(wall).getReloadInvocations());

        TucaoFramnet.JavaScriptInterface bridge = (TucaoFramnet.JavaScriptInterface) shadowOf(wall).getJavascriptInterface("htmlMessage");
        bridge.message("{\"type\":\"0\"}");
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        wall.loadUrl(detail);
        // Type 6 brings the wall back to its start URL from the detail page.
        bridge.message("{\"type\":\"6\"}");
        assertEquals(wallUrl, shadowOf(wall).getLastLoadedUrl());
        bridge.message("{\"type\":\"5\",\"value\":\"c202\"}");
        awaitToast("语音通话：王老师（0）");
        // Once a start on another host is replayed, a type 0 message no longer opens login.
        started(wall, "https://other.example/a.html");
        shadowOf(main).clearNextStartedActivities();
        bridge.message("{\"type\":\"0\"}");
        assertNull(shadowOf(main).getNextStartedActivity());

        // Refreshing and then detaching the fragment before its delayed work runs checks that the
        // work tolerates a missing view. The test passes if nothing throws.
        fragment.onRefresh();
        main.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
