package com.tallevo.stepsapp;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallevo.stepsapp.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

    private MainActivity start() {
        controller.setup();
        shadowOf(getMainLooper()).idle();
        return controller.get();
    }

    private static RecyclerView grid(MainActivity activity) {
        return activity.findViewById(R.id.grid);
    }

    @Test
    public void startShowsGridOfThirtyEightPagesInThreeColumns() throws InterruptedException {
        MainActivity activity = start();
        assertEquals("Steps", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        assertNotNull(activity.findViewById(R.id.adView));
        assertNotNull(activity.findViewById(R.id.material_design_android_floating_action_menu));
        RecyclerView grid = grid(activity);
        assertEquals(38, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        for (int position = 0; position < 2; position++) {
            View item = grid.getChildAt(position);
            assertEquals(View.GONE, item.findViewById(R.id.tv_step_number).getVisibility());
            assertEquals(View.GONE, item.findViewById(R.id.mark).getVisibility());
        }
        View firstStep = grid.getChildAt(2);
        assertEquals("1", ((TextView) firstStep.findViewById(R.id.tv_step_number)).getText().toString());
        assertEquals(View.VISIBLE, firstStep.findViewById(R.id.mark).getVisibility());
        ImageView preview = firstStep.findViewById(R.id.imageView);
        // Picasso loads the preview on its own threads and hands it over after a short delay.
        for (int i = 0; i < 20 && preview.getDrawable() == null; i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        assertNotNull(preview.getDrawable());
    }
}
