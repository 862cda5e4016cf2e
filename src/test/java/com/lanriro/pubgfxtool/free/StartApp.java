/*
 * A manual Robolectric run rather than a check: it starts MainActivity, prints the title, walks
 * the content views and lists the menu titles, and asserts nothing.
 */
package com.lanriro.pubgfxtool.free;

import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/**
 * Starts the app as the host does (create, start, resume, visible) and prints what the screen
 * shows. Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        print(activity.findViewById(android.R.id.content));
        // setup does not hand back a menu, so a RoboMenu is filled by calling onCreateOptionsMenu
        // directly.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) System.out.println("Menu: " + menu.getItem(i).getTitle());
    }

    private static void print(View view) {
        // Spinners print their selected item with a disabled mark, switches print their label and
        // state, and groups recurse in child order; other views print nothing.
        if (view instanceof Spinner) {
            Spinner spinner = (Spinner) view;
            System.out.println(spinner.getSelectedItem() + (spinner.isEnabled() ? "" : "  (disabled)"));
        } else if (view instanceof Switch) {
            Switch sw = (Switch) view;
            System.out.println(sw.getText() + ": " + (sw.isChecked() ? "on" : "off"));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
