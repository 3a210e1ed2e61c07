/*
 * Starts the app's launcher activity under Robolectric with the API base URL set to a local
 * server. It waits until the home screen's two lists fill, then prints the text of every visible
 * TextView under fl_container. Voice clips get durations read from their WAV headers, so displayed
 * clip lengths come from the files served.
 */
package com.mellaria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import apiserver.ApiServer;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The start: runs the app in its host, Robolectric, against the stub API server on 127.0.0.1, and
 * prints what the home screen shows. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        ApiServer server = new ApiServer(new File("stubs/server"));
        // ApiManager.getService reads this property on every call and rebuilds its Retrofit
        // service when the URL differs, so it must be set before the activity sends any request.
        System.setProperty("mellaria.server", server.start());
        // The host's media player learns each voice clip's length from its WAV header.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(wavMillis(source), 0));

        // The launch intent comes from the manifest, so whichever activity is declared as launcher
        // is the one started.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.mellaria");
        // setup drives the activity through create, start and resume, so its views exist and its
        // first requests are sent.
        Activity main = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        AdapterView<?> consultants = main.findViewById(R.id.gvbotton2);
        AdapterView<?> posts = main.findViewById(R.id.lc_tucao);
        // Replies are posted to the main looper, so it is idled 50 ms at a time until both the
        // consultant grid and the post list have children. The loop stops after 300 rounds even if
        // they never fill.
        for (int i = 0; i < 300 && (consultants.getChildCount() == 0 || posts.getChildCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // An extra half second lets work queued by the last replies run before printing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        System.out.println("Home screen of " + main.getClass().getName() + ", served by " + System.getProperty("mellaria.server"));
        print(main.findViewById(R.id.fl_container));
        server.stop();
    }

    private static void print(View view) {
        // A hidden view hides its whole subtree, so neither it nor its children are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only non-empty text is printed, one line each with a two-space indent; buttons and edit
        // texts count too, since they extend TextView.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static int wavMillis(DataSource source) {
        try {
            // DataSource keeps the source string in a private field, read here by reflection; that
            // string is then opened as a URL.
            Field field = DataSource.class.getDeclaredField("dataSource");
            field.setAccessible(true);
            // The canonical WAV header is 44 bytes. The read repeats because a single read may
            // return fewer bytes than requested.
            byte[] header = new byte[44];
            try (InputStream in = new URL((String) field.get(source)).openStream()) {
                for (int n = 0; n < header.length; ) {
                    n += in.read(header, n, header.length - n);
                }
            }
            ByteBuffer wav = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
            // In that little-endian header, offset 28 holds the byte rate and offset 40 the data
            // size. So 88,200 data bytes at 44,100 bytes per second give 88,200 × 1000 / 44,100 =
            // 2000 ms, and the long keeps the product from overflowing int.
            return (int) (wav.getInt(40) * 1000L / wav.getInt(28));
        } catch (Exception e) {
            // Any failure, such as a source that is not a URL or a byte rate of 0, reports 0 ms.
            return 0;
        }
    }
}
