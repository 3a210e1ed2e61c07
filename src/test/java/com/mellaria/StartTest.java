/*
 * Checks that the package's launcher intent resolves to MainActivity, and that launching with it
 * fills the home label grid from the server with four labels, the first rendered as a TextView
 * with the expected text.
 */
package com.mellaria;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppHarness {

    @Test
    public void launcherIntentShowsHomeFilledFromServer() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.mellaria");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        Activity main = launch(MainActivity.class, launch);

        GridView labels = main.findViewById(R.id.gvbotton);
        // The adapter is set asynchronously, so the test polls until it exists and holds all four
        // labels.
        await(() -> labels.getAdapter() != null && labels.getAdapter().getCount() == 4);
        // Passing no recycled view makes the adapter build the first cell fresh.
        TextView first = (TextView) labels.getAdapter().getView(0, null, labels);
        assertEquals("情感", first.getText().toString());
    }
}
