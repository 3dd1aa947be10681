/*
 * Launches MainActivity in Robolectric and prints the window's view tree to standard output; it
 * checks nothing and is only for looking. The looper is idled before printing, so work posted
 * during setup shows in the tree. print walks the tree depth first, two spaces deeper per level.
 * It prints the class, resource name and any text for each view, and name supplies the id part.
 */
package com.tallevo.stepsapp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tallevo.stepsapp.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Starts the app as a phone's launcher would, in Robolectric, the host of this Android code, and
 * prints what the window shows. Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A view that is GONE or INVISIBLE is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() == View.NO_ID ? "" : " #" + name(view);
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }

    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            // Ids made at runtime have no resource entry, so getResourceEntryName throws and the
            // bare number is printed instead.
            return Integer.toString(view.getId());
        }
    }
}
