/*
 * Tests HomeFragment inside MainActivity against server data: the banner, label grid, room list
 * and consultant grid, the voice post list and its playback, and where each tap goes. openHome
 * waits until two consultants and two rooms are laid out, then clears the started-activity queue.
 * tap and tapItem click a view or grid cell and return the intent that click started, or null.
 * Pages open in HtmlActivity with name and url extras, and rooms need a login. A refresh or a
 * destroyed view must not break the later reloads.
 */
package com.mellaria.ui.framement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellaria.AppHarness;
import com.mellaria.MainActivity;
import com.mellaria.R;
import com.mellaria.bean.releasebean;
import com.mellaria.ui.activity.HometucaoAdtaer;
import com.mellaria.ui.activity.login.HtmlActivity;
import com.mellaria.ui.activity.login.LoginActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class HomeFragmentTest extends AppHarness {

    private MainActivity main;

    private void openHome() throws Exception {
        main = launch(MainActivity.class, null);
        GridView consultants = main.findViewById(R.id.gvbotton2);
        RecyclerView rooms = main.findViewById(R.id.recyclerviewtuangou);
        // Both lists fill asynchronously. Two children in each means the adapters are set and laid
        // out.
        await(() -> consultants.getChildCount() == 2 && rooms.getChildCount() == 2);
        shadowOf(main).clearNextStartedActivities();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private Intent tap(View view) {
        // performClick returns false when the view has no click listener, so this also asserts the
        // view is clickable.
        assertTrue(view.performClick());
        return shadowOf(main).getNextStartedActivity();
    }

    private Intent tapItem(int grid, int position) {
        GridView view = main.findViewById(grid);
        // The position is passed as the item id as well.
        view.performItemClick(view.getChildAt(position), position, position);
        return shadowOf(main).getNextStartedActivity();
    }

    private static void assertPage(Intent page, String name, String url) {
        assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(name, page.getStringExtra("name"));
        assertEquals(url, page.getStringExtra("url"));
    }

    @Test
    public void homeShowsBannerLabelsRoomsAndConsultantsAndRefreshes() throws Exception {
        openHome();
        ViewGroup banner = main.findViewById(R.id.convenientBanner);
        // The banner's first child holds the two pages.
        assertEquals(2, ((ViewGroup) banner.getChildAt(0)).getChildCount());
        GridView labels = main.findViewById(R.id.gvbotton);
        assertEquals("职场", ((TextView) labels.getChildAt(2)).getText().toString());
        View room = ((RecyclerView) main.findViewById(R.id.recyclerviewtuangou)).getChildAt(0);
        assertEquals("深夜电台", text(room, R.id.tv_name));
        assertEquals("失眠", text(room, R.id.tv_name2));
        assertEquals("12人在观看", text(room, R.id.tv_namenum));
        GridView consultants = main.findViewById(R.id.gvbotton2);
        View consultant = consultants.getChildAt(0);
        assertEquals("李老师", text(consultant, R.id.cart_namecle));
        assertEquals("1200", text(consultant, R.id.cart_name1));
        assertEquals("4.9", text(consultant, R.id.cart_name3));
        assertEquals("30果币", text(consultant, R.id.cart_name5));
        assertEquals("情感", text(consultant, R.id.type));
        assertEquals("婚恋", text(consultant, R.id.type2));
        // Passing the first consultant's cell as convertView checks recycling. Consultant two has
        // only one type, so type2 must come back empty instead of keeping the first cell's text.
        View recycled = consultants.getAdapter().getView(1, consultant, consultants);
        assertEquals("职场", text(recycled, R.id.type));
        assertEquals("", text(recycled, R.id.type2));

        // Keeping the old adapter lets the wait below tell that refresh installed a new one with
        // the same two entries.
        ListAdapter before = consultants.getAdapter();
        ((HomeFragment) main.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        await(() -> consultants.getAdapter() != before && consultants.getAdapter().getCount() == 2);
    }

    @Test
    public void homeViewDestroyedWhileRefreshingAndPollingShowsNoErrorAndBothStartAgainWithANewView() throws Exception {
        openHome();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        home.onRefresh();
        // The view is torn down by detaching while the refresh is still pending.
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        // Six seconds of real time let pending refresh and polling work finish without a view. No
        // toast means none of it reported an error.
        long polled = System.nanoTime() + 6_000_000_000L;
        await(() -> System.nanoTime() > polled);
        assertEquals(0, ShadowToast.shownToastCount());

        // Attaching again builds a new view, and both the post list and the consultant grid must
        // fill again.
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        ListView posts = main.findViewById(R.id.lc_tucao);
        GridView consultants = main.findViewById(R.id.gvbotton2);
        await(() -> posts.getChildCount() == 2 && consultants.getChildCount() == 2);
    }

    @Test
    public void bannerAndLabelTapsOpenTheirPages() throws Exception {
        openHome();
        ViewGroup pages = (ViewGroup) ((ViewGroup) main.findViewById(R.id.convenientBanner)).getChildAt(0);
        assertPage(tap(pages.getChildAt(0)), "详情", "https://portal.example/html/activity.html?id=1");
        // The second banner page opens nothing.
        assertNull(tap(pages.getChildAt(1)));
        // Logged out, label pages get isUserLogin=0.
        assertPage(tapItem(R.id.gvbotton, 0), "倾诉师", "https://portal.example/html/teacher.html?id=1&isUserLogin=0");
    }

    @Test
    public void consultantOpensItsDetailsLoggedInOrOut() throws Exception {
        openHome();
        assertPage(tapItem(R.id.gvbotton2, 0), "咨询师详情", "https://portal.example/html/teacherInfo.html?id=201&isUserLogin=0");
        // logIn takes effect without a relaunch: the next tap already carries the token query.
        logIn();
        assertPage(tapItem(R.id.gvbotton2, 1), "咨询师详情", "https://portal.example/html/teacherInfo.html?id=202&isUserLogin=1&userToken="
                + prefs().getString("token", "") + "&userId=1");
    }

    @Test
    public void searchAndTilesOpenTheirPagesAndServiceDials() throws Exception {
        openHome();
        // tiles and ids are parallel. The more-rooms arrow and the first tile both open teamTreat,
        // and none of these URLs carries a login query.
        String[][] tiles = {
                {"搜索", "search"}, {"团队疗法", "teamTreat"}, {"团队疗法", "teamTreat"}, {"情感陪护", "teacher"},
                {"解压放松", "relax"}, {"心理评测", "evaluation"}, {"培训和学习", "class"}};
        int[] ids = {R.id.llousuo, R.id.iv_more_room, R.id.zouxiuim1, R.id.zouxiuim2, R.id.zouxiuim3, R.id.zouxiuim4, R.id.zouxiuim5};
        for (int i = 0; i < ids.length; i++) {
            assertPage(tap(main.findViewById(ids[i])), tiles[i][0], "https://portal.example/html/" + tiles[i][1] + ".html");
        }
        // The service button shows a confirm dialog, and only its commit button dials.
        main.findViewById(R.id.im_kefu).performClick();
        Dialog call = ShadowDialog.getLatestDialog();
        Intent dial = tap(call.findViewById(R.id.commit));
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:000-000-0000", dial.getDataString());
    }

    @Test
    public void roomOpensTheAudienceScreenOnlyWhenLoggedIn() throws Exception {
        openHome();
        View room = ((RecyclerView) main.findViewById(R.id.recyclerviewtuangou)).getChildAt(0);
        // Logged out, a room row goes to login. After logIn, the same row opens the audience
        // screen, which builds one seat per mai_num.
        assertEquals(LoginActivity.class.getName(), tap(room.findViewById(R.id.ll_content)).getComponent().getClassName());
        logIn();
        room.findViewById(R.id.ll_content).performClick();
        Activity audience = follow(main);
        assertEquals("深夜电台", text(audience.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("12人在线", text(audience.getWindow().getDecorView(), R.id.tv_online));
        assertEquals(4, ((ViewGroup) audience.findViewById(R.id.ll_seats)).getChildCount());
    }

    @Test
    public void voicePostsOfTheChosenTypeShowTheirLengthAndPlay() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        // Records each MediaPlayer created from here on, so the test can pick the one a row
        // started and check the others reached END.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        openHome();
        ListView posts = main.findViewById(R.id.lc_tucao);
        // Rows show the voice length as seconds followed by two backquotes. Waiting for "65``"
        // means the length lookup has finished.
        await(() -> posts.getChildCount() == 2 && text(posts.getChildAt(0), R.id.rv_time).equals("65``"));
        // Every player used so far, including those that only read lengths, must have ended before
        // playback is tested.
        await(() -> players.stream().allMatch(player -> shadowOf(player).getState() == ShadowMediaPlayer.State.END));
        List<releasebean> hot = ((HometucaoAdtaer) posts.getAdapter()).list;
        // The hot list orders voice3 before voice1.
        assertTrue(hot.get(0).getResource().endsWith("files/voice3.wav"));
        assertTrue(hot.get(1).getResource().endsWith("files/voice1.wav"));
        assertEquals("65``", text(posts.getChildAt(1), R.id.rv_time22));

        posts.getChildAt(0).findViewById(R.id.ylue).performClick();
        MediaPlayer played = players.get(players.size() - 1);
        await(played::isPlaying);
        assertTrue(shadowOf(played).getDataSource().equals(
                DataSource.toDataSource(hot.get(0).getResource())));
        posts.getChildAt(1).findViewById(R.id.ylue2).performClick();
        MediaPlayer second = players.get(players.size() - 1);
        await(second::isPlaying);
        // Starting the second row ends the first player, so only one voice plays at a time.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(played).getState());
        // Rebinding row 0 while row 1 plays, then idling 66 seconds, past its 65-second length,
        // leaves the second player in END.
        posts.getAdapter().getView(0, posts.getChildAt(0), posts);
        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(66));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());

        // Switching to the second list swaps the button colours and reloads the list with one
        // post, voice2, and sets type to "2".
        main.findViewById(R.id.lltuc2).performClick();
        TextView hotButton = main.findViewById(R.id.tv_tucbtm1);
        TextView newButton = main.findViewById(R.id.tv_tucbtm2);
        assertEquals(0xfffd704c, hotButton.getCurrentTextColor());
        assertEquals(0xff3384bd, newButton.getCurrentTextColor());
        await(() -> posts.getAdapter().getCount() == 1
                && ((HometucaoAdtaer) posts.getAdapter()).list.get(0).getResource().endsWith("files/voice2.wav"));
        shadowOf(main.getMainLooper()).idle();
        assertEquals("2", main.type);

        String slow = hot.get(0).getResource();
        // MediaInfo takes a duration and a preparation delay in ms. The slow source reports 3000
        // ms after a 1000 ms delay, and the others report 8000 ms at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> source.equals(DataSource.toDataSource(slow))
                ? new ShadowMediaPlayer.MediaInfo(3000, 1000) : new ShadowMediaPlayer.MediaInfo(8000, 0));
        HometucaoAdtaer rows = new HometucaoAdtaer(main, Arrays.asList(hot.get(0), hot.get(1), hot.get(1)));
        // Row 0 (slow) is bound first and its view is reused for row 2 (fast). After 2 s the view
        // must show 8`` from 8000 ms, not 3``, so a late length for the row the view used to show
        // must not land on it.
        View row = rows.getView(2, rows.getView(0, null, posts), posts);
        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("8``", text(row, R.id.rv_time));
    }
}
