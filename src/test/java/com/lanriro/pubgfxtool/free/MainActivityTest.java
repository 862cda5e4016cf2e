/*
 * Robolectric tests of MainActivity, plus static helpers that ApplyTest and MenuTest reuse. start
 * builds the activity through create, start, resume and visible and then drains the main looper.
 * pick drains the looper after each selection, so selection callbacks queued there run before the
 * assertions. Saved state lives in the activity's own preferences, so a second start within one
 * test sees what the first saved, which is how restore is tested here.
 */
package com.lanriro.pubgfxtool.free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen: start, permission, saved picks, switches and the paid-version lock. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** The 18 locked spinners, their arrays and the fixed position each is held at. */
    static final int[][] LOCKED = {
        {R.id.sp_shadow_quality, R.array.shadow_quality_types, 1},
        {R.id.sp_shadow_pixels_resolution, R.array.shadow_pixels_resolution_types, 1},
        {R.id.sp_shadow_distance, R.array.shadow_distance_types, 0},
        {R.id.sp_msaa_level, R.array.msaa_level_types, 0},
        {R.id.sp_anisotropy_level, R.array.anisotropy_level_types, 0},
        {R.id.sp_rendering_shadow_types, R.array.rendering_shadow_types, 0},
        {R.id.sp_rendering_quality, R.array.rendering_quality_types, 1},
        {R.id.sp_texture_quality, R.array.texture_quality_types, 1},
        {R.id.sp_emitter_spawn_rate_scale, R.array.emitter_spawn_rate_scale_types, 1},
        {R.id.sp_static_mesh_distance, R.array.static_mesh_distance_scale_types, 0},
        {R.id.sp_foliage_distance_scale, R.array.foliage_distance_scale_types, 0},
        {R.id.sp_shaders, R.array.shaders_types, 0},
        {R.id.sp_particle_effects, R.array.particle_effects_types, 0},
        {R.id.sp_light_effects, R.array.light_effects_types, 0},
        {R.id.sp_detail_mode, R.array.detail_mode_types, 0},
        {R.id.sp_scene_color_renderer, R.array.scene_color_renderer_types, 0},
        {R.id.sp_graphics_api, R.array.graphics_api_types, 0},
        {R.id.sp_gpu_optimization, R.array.gpu_optimization_types, 0},
    };
    /** The five free spinners and their arrays. */
    static final int[][] FREE = {
        {R.id.sp_game_version, R.array.game_versions},
        {R.id.sp_resolution, R.array.resolutions},
        {R.id.sp_graphics, R.array.graphic_types},
        {R.id.sp_style, R.array.style_types},
        {R.id.sp_fps, R.array.fps_rate},
    };

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a position as the user does from the drop-down, and lets the screen react. */
    static void pick(Activity activity, int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        idle();
    }

    static Spinner spinner(Activity activity, int id) {
        return activity.findViewById(id);
    }

    static String latestBlueToast() {
        // Reads textView1 inside the toast's custom view, so it works only for toasts built from
        // that layout.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textView1)).getText().toString();
    }

    private static void assertHoldsArray(MainActivity activity, int spinnerId, int arrayId) {
        Spinner spinner = spinner(activity, spinnerId);
        // Copies every adapter item so the comparison below covers order and count as well as
        // content.
        String[] items = new String[spinner.getAdapter().getCount()];
        for (int i = 0; i < items.length; i++) items[i] = (String) spinner.getAdapter().getItem(i);
        assertArrayEquals(activity.getResources().getStringArray(arrayId), items);
    }

    @Test
    public void screenOpensWithItsArraysAndFixedPositionsAndRestoresWithoutADialog() {
        MainActivity activity = start();
        for (int[] free : FREE) {
            assertHoldsArray(activity, free[0], free[1]);
            // Every free spinner opens at position 0 when nothing is saved.
            assertEquals(0, spinner(activity, free[0]).getSelectedItemPosition());
        }
        for (int[] locked : LOCKED) {
            assertHoldsArray(activity, locked[0], locked[1]);
            assertEquals(locked[2], spinner(activity, locked[0]).getSelectedItemPosition());
        }
        // Setting the fixed positions at start-up opens no purchase dialog.
        assertNull(ShadowDialog.getLatestDialog());
        // Both switches start off, so their spinners start disabled.
        assertFalse(spinner(activity, R.id.sp_shadow_quality).isEnabled());
        assertFalse(spinner(activity, R.id.sp_msaa_level).isEnabled());

        ((Switch) activity.findViewById(R.id.sw_shadows)).setChecked(true);
        // A new activity in the same test reads the preferences the first one saved.
        MainActivity next = start();
        assertTrue(((Switch) next.findViewById(R.id.sw_shadows)).isChecked());
        assertFalse(((Switch) next.findViewById(R.id.sw_anti_aliasing)).isChecked());
        for (int id : new int[] {R.id.sp_shadow_quality, R.id.sp_shadow_pixels_resolution, R.id.sp_shadow_distance}) {
            assertTrue(spinner(next, id).isEnabled());
        }
        // Anti-aliasing stayed off, so its two spinners stay disabled while the shadow ones follow
        // the saved switch.
        assertFalse(spinner(next, R.id.sp_msaa_level).isEnabled());
        assertFalse(spinner(next, R.id.sp_anisotropy_level).isEnabled());
        // The locked listeners saved each fixed position on the first start; restoring them
        // opens no dialog.
        assertEquals(1, next.getPreferences(Context.MODE_PRIVATE).getInt("swq", -1));
        for (int[] locked : LOCKED) {
            assertEquals(locked[2], spinner(next, locked[0]).getSelectedItemPosition());
        }
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aGrantIsRememberedAndTheNextStartAsksNoMore() {
        MainActivity activity = start();
        // The first start asks for storage write permission.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked);
        // Fakes the system's answer with request code 1 and a grant.
        activity.onRequestPermissionsResult(1, asked, new int[] {PackageManager.PERMISSION_GRANTED});
        // The grant is stored as 1 under "requested".
        assertEquals(1, activity.getPreferences(Context.MODE_PRIVATE).getInt("requested", 0));

        // A fresh start with the flag set makes no request, so the shadow records none.
        assertNull(shadowOf(start()).getLastRequestedPermission());
    }

    @Test
    public void aDenialShowsTheToastAndIsAskedAgain() {
        MainActivity activity = start();
        activity.onRequestPermissionsResult(1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
        // A denial leaves the flag at its default 0, so the next start asks again.
        assertEquals(0, activity.getPreferences(Context.MODE_PRIVATE).getInt("requested", 0));

        assertNotNull(shadowOf(start()).getLastRequestedPermission());
    }

    @Test
    public void freePicksAreSavedAndComeBackAfterARestart() {
        MainActivity activity = start();
        // Position 2 exists in every free array, and each pick must be saved before the restart.
        for (int[] free : FREE) pick(activity, free[0], 2);
        MainActivity next = start();
        for (int[] free : FREE) assertEquals(2, spinner(next, free[0]).getSelectedItemPosition());
        // Restoring the free picks also opens no dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void switchesSaveAndEnableTheirSpinnersAndAntiAliasingWarns() {
        MainActivity activity = start();
        Switch shadows = activity.findViewById(R.id.sw_shadows);
        Switch antiAliasing = activity.findViewById(R.id.sw_anti_aliasing);

        antiAliasing.setChecked(true);
        // Turning anti-aliasing on shows the MSAA warning as a custom toast.
        assertEquals(activity.getString(R.string.msaa_alert), latestBlueToast());
        // Each getBoolean default is the opposite of the expected value, so an unsaved key fails
        // the check.
        assertTrue(activity.getPreferences(Context.MODE_PRIVATE).getBoolean("bb", false));
        assertTrue(spinner(activity, R.id.sp_msaa_level).isEnabled());
        assertTrue(spinner(activity, R.id.sp_anisotropy_level).isEnabled());
        antiAliasing.setChecked(false);
        assertFalse(activity.getPreferences(Context.MODE_PRIVATE).getBoolean("bb", true));
        // Switching off disables the spinners again.
        assertFalse(spinner(activity, R.id.sp_msaa_level).isEnabled());

        shadows.setChecked(true);
        assertTrue(activity.getPreferences(Context.MODE_PRIVATE).getBoolean("aa", false));
        // The shadows switch saves under "aa" and enables the shadow spinners, as the
        // anti-aliasing switch does under "bb".
        assertTrue(spinner(activity, R.id.sp_shadow_distance).isEnabled());
        shadows.setChecked(false);
        assertFalse(activity.getPreferences(Context.MODE_PRIVATE).getBoolean("aa", true));
        assertFalse(spinner(activity, R.id.sp_shadow_distance).isEnabled());
    }

    @Test
    public void everyLockedPickOpensThePurchaseDialogAndSnapsBack() {
        MainActivity activity = start();
        ((Switch) activity.findViewById(R.id.sw_shadows)).setChecked(true);
        ((Switch) activity.findViewById(R.id.sw_anti_aliasing)).setChecked(true);
        // With both switches on, every locked spinner is enabled before it is picked.
        for (int[] locked : LOCKED) {
            // Clears the previous dialog so getLatestDialog can only return the one this pick
            // opened.
            ShadowDialog.reset();
            // Chooses 1 when the fixed position is 0 and 0 otherwise, so the pick always differs;
            // for shadow quality, fixed at 1, it picks 0.
            pick(activity, locked[0], locked[2] == 0 ? 1 : 0);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull(dialog);
            assertTrue(dialog.isShowing());
            // The spinner is already back at its fixed position while the dialog is showing.
            assertEquals(locked[2], spinner(activity, locked[0]).getSelectedItemPosition());
            // Dismissed so the next round starts with no dialog open.
            dialog.dismiss();
        }
    }

    @Test
    public void buyOpensThePaidStorePageAndCancelOnlyCloses() {
        MainActivity activity = start();
        shadowOf(activity).clearNextStartedActivities();
        // Texture quality is held at 1; picking 3 opens the dialog.
        pick(activity, R.id.sp_texture_quality, 3);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button is Cancel: it closes the dialog and starts nothing.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Position 0 also differs from the fixed 1, so a second dialog opens.
        pick(activity, R.id.sp_texture_quality, 0);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button is Buy: it starts a VIEW intent for the paid package's store page.
        Intent buy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, buy.getAction());
        assertEquals("market://details?id=com.lanriro.pubgfxtool.pro", buy.getDataString());
        // Buying does not unlock the spinner here; it stays at 1.
        assertEquals(1, spinner(activity, R.id.sp_texture_quality).getSelectedItemPosition());
    }
}
