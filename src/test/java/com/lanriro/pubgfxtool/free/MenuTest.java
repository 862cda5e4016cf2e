/*
 * Clicks each options-menu item on a started MainActivity and checks the intent it fires; the info
 * test then builds InfoActivity from that very intent to check what it shows.
 */
package com.lanriro.pubgfxtool.free;

import static com.lanriro.pubgfxtool.free.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The options menu: the info screen and share. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    @Test
    public void infoStartsTheInfoScreenWhichShowsItsText() {
        MainActivity activity = start();
        // Drops launches from start-up so the next started activity is the menu's.
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(activity).clickMenuItem(R.id.menu_main_info);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), intent.getComponent().getClassName());

        // Building from the captured intent runs the info screen as the menu would open it.
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
        // The layout's root under android.R.id.content is a ViewGroup whose first child is the
        // text view; a layout change breaks these casts.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(info.getString(R.string.info_text), ((TextView) scroll.getChildAt(0)).getText().toString());
    }

    @Test
    public void shareStartsAChooserWithTheShareText() {
        MainActivity activity = start();
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(activity).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.share_with), chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the real share intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(activity.getString(R.string.share_text), send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
