/*
 * Robolectric tests drive MainActivity's record tab from the UI through to the server. Tapping the
 * tab opens a popup only after logIn; logged out, it starts LoginActivity instead. The popup's
 * rows switch tabs, its record button gates on permissions and starts and stops RecordingService,
 * and its publish button uploads the clip and posts it. The field main is shared: each launch
 * replaces it, and visiblePage reads it, so a page must be launched before it is inspected.
 */
package com.mellaria.util.Audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mellaria.AppHarness;
import com.mellaria.MainActivity;
import com.mellaria.R;
import com.mellaria.bean.releasebean;
import com.mellaria.http.ApiManager;
import com.mellaria.ui.activity.HometucaoAdtaer;
import com.mellaria.ui.activity.login.LoginActivity;
import com.mellaria.ui.framement.MsgFragment;
import com.mellaria.ui.framement.TucaoFramnet;
import com.mellaria.ui.framement.UserinfoFragment;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Scanner;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaRecorder;

public class RecordAndPublishTest extends AppHarness {

    /**
     * Set on every launch, so it always refers to the activity of the current test.
     */
    private MainActivity main;

    /**
     * Callers must log in first: logged out, the tap opens no popup, getLatestPopupWindow gives
     * null and isShowing would fail.
     */
    private View openPopup() {
        main = launch(MainActivity.class, null);
        click(main, R.id.ll_qiuzhu);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    @Test
    public void recordTabOpensThePopupWhenLoggedInAndItsRowsSwitchTabs() throws Exception {
        main = launch(MainActivity.class, null);
        click(main, R.id.ll_qiuzhu);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        logIn();
        View popup = openPopup();
        // While the popup is up, Home still carries the colour the loop below expects on whichever
        // tab is selected.
        assertEquals(0xfffd724e, ((TextView) main.findViewById(R.id.tv_home)).getCurrentTextColor());
        // This tap closes the popup without changing tab.
        popup.findViewById(R.id.view).performClick();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // Index i pairs a popup row with the tab label it should highlight and the fragment it
        // should show; for example, i = 1 taps ll_fax, expects tv_fax highlighted and a
        // MsgFragment visible.
        int[][] rows = {{R.id.ll_msg, R.id.tv_msg}, {R.id.ll_fax, R.id.tv_fax}, {R.id.ll_my, R.id.tv_dianpu}};
        Class<?>[] pages = {TucaoFramnet.class, MsgFragment.class, UserinfoFragment.class};
        for (int i = 0; i < rows.length; i++) {
            click(main, R.id.ll_qiuzhu);
            // Clicks go to the content view captured at the first opening, even though the popup
            // is shown again on every round.
            popup.findViewById(rows[i][0]).performClick();
            // Fragment transactions are posted, so the looper is run before visiblePage reads the
            // fragments.
            shadowOf(main.getMainLooper()).idle();
            assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
            assertEquals(0xfffd724e, ((TextView) main.findViewById(rows[i][1])).getCurrentTextColor());
            assertEquals(0xffa2aabd, ((TextView) main.findViewById(R.id.tv_home)).getCurrentTextColor());
            assertTrue(pages[i].isInstance(visiblePage()));
        }
    }

    /**
     * Returns the first visible fragment in the manager's order, or null when none is visible.
     */
    private Object visiblePage() {
        for (androidx.fragment.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void recordAsksForPermissionThenRecordsUntilTheSecondTap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        logIn();
        View luying = openPopup().findViewById(R.id.luying);
        luying.performClick();
        // With no permission granted, the first tap requests both permissions with code 1 and
        // starts nothing.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO},
                request.requestedPermissions);
        assertNull(shadowOf(app).peekNextStartedService());
        // Storage alone is not enough; the next block shows that audio alone starts recording.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        luying.performClick();
        assertNull(shadowOf(app).peekNextStartedService());

        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        luying.performClick();
        Chronometer time = luying.getRootView().findViewById(R.id.record_audio_chronometer_time);
        // Chronometer has no public getter for whether it runs, so its private flag is read by
        // reflection.
        Field running = Chronometer.class.getDeclaredField("mStarted");
        running.setAccessible(true);
        // Equality holds only because Robolectric's clock does not advance by itself between the
        // tap and this check.
        assertEquals(SystemClock.elapsedRealtime(), time.getBase());
        assertTrue((Boolean) running.get(time));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(RecordingService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records the start request, so the service is built from the captured
        // intent and run here to obtain its recorder.
        ServiceController<RecordingService> service = Robolectric.buildService(RecordingService.class, started).create().startCommand(0, 1);
        MediaRecorder recorder = service.get().mRecorder;
        assertEquals(MediaRecorder.AudioSource.MIC, shadowOf(recorder).getAudioSource());
        // This fixed path is the same file the publish test writes by hand.
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath() + "/SoundRecorder/xinli.mp3",
                shadowOf(recorder).getOutputPath());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).getState());
        // The second tap only requests a stop; the built service is destroyed by hand before the
        // release of the recorder can be seen.
        luying.performClick();
        assertEquals(RecordingService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
        assertFalse((Boolean) running.get(time));
    }

    @Test
    public void publishUploadsTheRecordingAsAPostOfTheCurrentType() throws Exception {
        logIn();
        View popup = openPopup();
        // After this tap, the published post carries type "2", as asserted below.
        main.findViewById(R.id.lltuc2).performClick();
        // A fake clip is placed where the recorder would write, so publishing needs no real
        // recording.
        File clip = new File(Environment.getExternalStorageDirectory(), "SoundRecorder/xinli.mp3");
        clip.getParentFile().mkdirs();
        Files.write(clip.toPath(), "recorded".getBytes("UTF-8"));

        popup.findViewById(R.id.bt_getAuthCode).performClick();
        awaitToast("发布成功");
        ListView posts = main.findViewById(R.id.lc_tucao);
        // Expecting 2 entries assumes the seeded data held exactly one post of this type; the new
        // post sorts first.
        await(() -> posts.getAdapter().getCount() == 2);
        List<releasebean> latest = ((HometucaoAdtaer) posts.getAdapter()).list;
        assertEquals("2", latest.get(0).getType());
        // Downloading the post's resource proves that the uploaded bytes are what the post links
        // to.
        try (Scanner served = new Scanner(new URL(latest.get(0).getResource()).openStream(), "UTF-8")) {
            assertEquals("recorded", served.next());
        }

        // A token no login produced makes the next publish be refused with the login prompt.
        prefs().edit().putString("token", "expired").commit();
        popup.findViewById(R.id.bt_getAuthCode).performClick();
        awaitToast("请先登录");

        MultipartBody picture = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "a.png", RequestBody.create(MediaType.parse("image/png"), "png")).build();
        // Only checks that a code comes back, not its value.
        assertNotNull(ApiManager.getService().uploadPic(picture).toBlocking().first().code);
    }
}
