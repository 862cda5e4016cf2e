/*
 * Robolectric tests that fake an installed game and its old ini, set spinners through
 * MainActivityTest's helpers, press apply and read the rewritten file back. Expected +CVars lines
 * are matched with their trailing newline, so a longer line with the same start does not pass.
 */
package com.lanriro.pubgfxtool.free;

import static com.lanriro.pubgfxtool.free.MainActivityTest.idle;
import static com.lanriro.pubgfxtool.free.MainActivityTest.latestBlueToast;
import static com.lanriro.pubgfxtool.free.MainActivityTest.pick;
import static com.lanriro.pubgfxtool.free.MainActivityTest.start;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** The apply button: UserCustom.ini rebuilt from the picks, and the game started from the snackbar. */
@RunWith(RobolectricTestRunner.class)
public class ApplyTest {
    /** The packages that version positions 0 and 1 (and 2) map to. */
    static final String VERSION_0 = "com.tencent.iglite";
    static final String VERSION_1 = "com.tencent.ig";
    /**
     * The old block ends in a blank line; no rebuilt ini may still contain this whole block.
     */
    static final String OLD_BLOCK = "[UserCustom DeviceProfile]\n+CVars=0B5734161B10151C313D2B4449\n\n";
    /**
     * Must survive every apply unchanged at the very end of the file.
     */
    static final String BACKUP = "[BackUp DeviceProfile]\n+CVars=0B5734161B10151C313D2B4448\n";

    static File ini(String pkg) {
        return new File(Environment.getExternalStorageDirectory(), "Android/data/" + pkg
                + "/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/Config/Android/UserCustom.ini");
    }

    /** The host's part: the game installed with a launcher activity, and the ini it left. */
    static void installGame(String pkg) throws IOException {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName launcher = new ComponentName(pkg, pkg + ".Launcher");
        // The launcher activity makes the game count as installed; the test that skips this call
        // expects the install toast instead.
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);
        ini(pkg).getParentFile().mkdirs();
        // Old block first, then the backup, as the game leaves them.
        Files.write(ini(pkg).toPath(), (OLD_BLOCK + BACKUP).getBytes(UTF_8));
    }

    static String apply(MainActivity activity, String pkg) throws IOException {
        activity.findViewById(R.id.btn_apply).performClick();
        // Runs what the click posted to the main looper before the file is read.
        idle();
        return new String(Files.readAllBytes(ini(pkg).toPath()), UTF_8);
    }

    @Test
    public void applyRewritesTheIniFromThePicksAboveTheOldBackup() throws IOException {
        installGame(VERSION_0);
        MainActivity activity = start();
        // Positions chosen here: resolution 2, style 3 and fps 2, on version 0, the default.
        pick(activity, R.id.sp_resolution, 2);
        pick(activity, R.id.sp_style, 3);
        pick(activity, R.id.sp_fps, 2);
        String ini = apply(activity, VERSION_0);

        TextView snackbar = activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.applied), snackbar.getText().toString());
        assertTrue(ini.startsWith("[UserCustom DeviceProfile]\n+CVars="));
        // The backup follows a newline, so the rebuilt block ends in a line break before the
        // backup header.
        assertTrue(ini.endsWith("\n" + BACKUP));
        assertFalse(ini.contains(OLD_BLOCK));
        assertTrue(ini.contains("+CVars=0B74D000C38250552793F5EB33BC0C425C887D12465E1FAC105F158C\n"));
        assertTrue(ini.contains("+CVars=0BD3C4A0A04C8DCB139FDB38976D64C6562A\n"));
        assertTrue(ini.contains("+CVars=0B57292C3B3E3D1C0F101A1C3F292A35160E444A49\n"));
        assertTrue(ini.contains("+CVars=0B7FCA0DC8C76570DB80BF0F07E1E98C0C55B29E82D5\n"));
        assertTrue(ini.contains("+CVars=0B3D9FDC0FEE4FB317D160E74895F8AA5335C0B8E048EA34\n"));
        assertFalse(ini.contains("44372C3535"));

        pick(activity, R.id.sp_resolution, 5);
        String next = apply(activity, VERSION_0);
        assertNotEquals(ini, next);
        assertTrue(next.contains("+CVars=0B470CC2BFD4C1AD8D6BFD63FD0B5C96235FC48C07825114F8E58790\n"));
        // The second apply reads the already rebuilt file, so the backup must be found there again
        // and kept at the end.
        assertTrue(next.endsWith("\n" + BACKUP));
    }

    @Test
    public void applyWithoutTheGameAsksToInstallAndWritesNothing() {
        // No installGame call, so neither package has a launcher activity.
        MainActivity activity = start();
        activity.findViewById(R.id.btn_apply).performClick();
        idle();
        assertEquals(activity.getString(R.string.install), latestBlueToast());
        assertFalse(ini(VERSION_0).exists());
    }

    @Test
    public void theSnackbarActionStartsTheChosenGame() throws IOException {
        installGame(VERSION_1);
        MainActivity activity = start();
        // Version position 1 picks VERSION_1, the package installed above.
        pick(activity, R.id.sp_game_version, 1);
        apply(activity, VERSION_1);
        // Clears launches from start-up so the next started activity is the snackbar's.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
        Intent launch = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, launch.getAction());
        assertEquals(VERSION_1, launch.getComponent().getPackageName());
    }

    @Test
    public void fpsLinesFollowThePickAndVersion2GetsNone() throws IOException {
        installGame(VERSION_1);
        MainActivity activity = start();
        pick(activity, R.id.sp_game_version, 1);
        pick(activity, R.id.sp_fps, 4);
        String ini = apply(activity, VERSION_1);
        // Fps 4 on version 1 gives this line and not the neighbouring one below, so each pick maps
        // to one line.
        assertTrue(ini.contains("+CVars=0B57292C3B3E3D1C0F101A1C3F292A313D2B444F49\n"));
        assertFalse(ini.contains("+CVars=0B57292C3B3E3D1C0F101A1C3F292A313D2B444B49\n"));

        pick(activity, R.id.sp_game_version, 2);
        // Version position 2 writes no line with this shared prefix at all, whatever the fps pick.
        assertFalse(apply(activity, VERSION_1).contains("0B57292C3B3E3D1C0F101A1C3F292A"));
    }

    @Test
    public void graphicsPosition3AddsItsLineInTheSameClick() throws IOException {
        installGame(VERSION_1);
        MainActivity activity = start();
        pick(activity, R.id.sp_game_version, 1);
        pick(activity, R.id.sp_graphics, 3);
        // The line appears on the first apply after the pick, with no second click.
        assertTrue(apply(activity, VERSION_1).contains("+CVars=0B57292C3B3E353D2B4448\n"));

        pick(activity, R.id.sp_graphics, 2);
        // Each apply rebuilds the block from the current picks, so moving off position 3 drops the
        // line again.
        assertFalse(apply(activity, VERSION_1).contains("+CVars=0B57292C3B3E353D2B4448\n"));
    }
}
