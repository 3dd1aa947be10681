/*
 * Shared binding used by the grid and pager adapters. Only StepPageImpl pages show a step number
 * and a mark checkbox tied to Preferences by step number; other pages hide both.
 */
package com.tallevo.stepsapp.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.tallevo.stepsapp.data.Preferences;
import com.tallevo.stepsapp.pojo.BasePage;
import com.tallevo.stepsapp.pojo.StepPage;
import com.tallevo.stepsapp.pojo.StepPageImpl;

/**
 * Util class for common methods of views
 */

public class ViewUtils {
    public static void setItemTextViews(TextView tvStepNumber, BasePage item) {
        if (item instanceof StepPageImpl) {
            tvStepNumber.setVisibility(View.VISIBLE);
            // Step numbers are stored from 0, so number 0 is shown as "1".
            tvStepNumber.setText(Integer.toString(((StepPage) item).getNumber() + 1));
        } else {
            tvStepNumber.setVisibility(View.GONE);
        }
    }

    public static void setupMark(BasePage item, CheckBox mark, Preferences preferences) {

        if (item instanceof StepPageImpl) {
            mark.setVisibility(View.VISIBLE);
            // The saved mark is read from Preferences by step number.
            boolean isMarked = preferences.isMarked(((StepPageImpl) item).getNumber());
            // The checked state is set before the new listener is attached, so on a fresh checkbox
            // restoring the saved mark does not write it back.
            mark.setChecked(isMarked);
            mark.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (item instanceof StepPageImpl) {
                        // Each toggle saves the new state under this page's step number.
                        preferences.saveMark(((StepPageImpl) item).getNumber(), isChecked);
                    }
                }
            });
        } else {
            // The listener is cleared so that a hidden checkbox no longer writes marks for an
            // earlier page.
            mark.setOnCheckedChangeListener(null);
            mark.setVisibility(View.GONE);
        }
    }
}
