package com.zentavex.study.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zentavex.iaskuseniorgeography.R;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

/**
 * Wheel picker panel: a button row (cancel on the left, confirm on the right) above a row of
 * WheelViews sharing the width equally. Wheels are numbered from 0 in the order they are added.
 */
public class ChooseView extends LinearLayout {
    private final LinearLayout wheelRow;
    private final Button positiveButton;
    private final Button negativeButton;

    public ChooseView(Context context) {
        this(context, null);
    }

    public ChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout buttonRow = new LinearLayout(context);
        buttonRow.setOrientation(HORIZONTAL);
        buttonRow.setGravity(Gravity.CENTER_VERTICAL);
        negativeButton = new Button(context);
        negativeButton.setText(R.string.choose_view_cancel);
        positiveButton = new Button(context);
        positiveButton.setText(R.string.choose_view_confirm);
        buttonRow.addView(negativeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // An empty view with weight 1 takes the spare width and pushes the confirm button to the
        // right edge.
        buttonRow.addView(new View(context), new LayoutParams(0, 0, 1));
        buttonRow.addView(positiveButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(buttonRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        wheelRow = new LinearLayout(context);
        wheelRow.setOrientation(HORIZONTAL);
        addView(wheelRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Adds a wheel after the existing ones, showing items with the given current item (clamped to
     * the items). The listener, if any, hears later changes, not this initial setting.
     */
    public void addWheel(String[] items, int current, OnWheelChangedListener listener) {
        WheelView wheel = new WheelView(getContext());
        wheel.setItems(items);
        // The item is set before the listener is attached, so the listener does not hear this
        // initial setting.
        wheel.setCurrentItem(current);
        if (listener != null) {
            wheel.addChangingListener(listener);
        }
        // Width 0 with weight 1 gives every wheel an equal share of the row, however many wheels
        // are added.
        wheelRow.addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * Replaces the items and current item of wheel index (its listeners hear the change of current
     * item), adding the listener if one is given; adds a new wheel when there is no wheel index yet.
     */
    public void addOrUpdateWheel(int index, String[] items, int current, OnWheelChangedListener listener) {
        // Any index at or past the wheel count appends. With two wheels, index 5 adds wheel 2, not
        // wheel 5.
        if (index >= wheelRow.getChildCount()) {
            addWheel(items, current, listener);
            return;
        }
        WheelView wheel = getChild(index);
        wheel.setItems(items);
        // Here the wheel's listeners are already attached, so they hear this change. In addWheel
        // they do not.
        wheel.setCurrentItem(current);
        if (listener != null) {
            wheel.addChangingListener(listener);
        }
    }

    public WheelView getChild(int index) {
        // Past the last wheel getChildAt returns null, and so does this.
        return (WheelView) wheelRow.getChildAt(index);
    }

    public void setPositiveListener(View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
    }

    public void setNegativeListener(View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
    }
}
