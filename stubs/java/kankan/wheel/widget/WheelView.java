// Stand-in for the android-wheel library's WheelView, not the vendor's code: a small wheel picker.
// It shows the current item (dark, between two lines) with two neighbours above and below (grey).
// A vertical drag moves by the dragged number of rows (at least one); a tap above or below the
// current row moves one item. Each change of the current item is reported to the changing listeners.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    private static final int VISIBLE_ROWS = 5;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int rowHeight;
    private final int touchSlop;
    private String[] items = new String[0];
    private int currentItem;
    private float downY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        rowHeight = (int) (40 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextSize(18 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Replaces the items; the current item is kept if still in range, else moved to the last one (no notification). */
    public void setItems(String[] items) {
        this.items = items == null ? new String[0] : items;
        currentItem = Math.max(0, Math.min(currentItem, this.items.length - 1));
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves to the given item (clamped to the items) and notifies the changing listeners if it changed. */
    public void setCurrentItem(int index) {
        // Clamps an out-of-range index; the library's WheelView ignores it unless cyclic.
        int newItem = Math.max(0, Math.min(index, items.length - 1));
        if (newItem == currentItem) {
            return;
        }
        int oldItem = currentItem;
        currentItem = newItem;
        invalidate();
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
            listener.onChanged(this, oldItem, newItem);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        for (String item : items) {
            width = Math.max(width, (int) paint.measureText(item));
        }
        width += rowHeight;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(rowHeight * VISIBLE_ROWS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centreY = getHeight() / 2f;
        float top = centreY - rowHeight / 2f;
        paint.setColor(Color.rgb(0xBD, 0xBD, 0xBD));
        canvas.drawLine(0, top, getWidth(), top, paint);
        canvas.drawLine(0, top + rowHeight, getWidth(), top + rowHeight, paint);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baselineOffset = -(fm.ascent + fm.descent) / 2f;
        for (int i = -VISIBLE_ROWS / 2; i <= VISIBLE_ROWS / 2; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= items.length) {
                continue;
            }
            paint.setColor(i == 0 ? Color.rgb(0x21, 0x21, 0x21) : Color.rgb(0x9E, 0x9E, 0x9E));
            paint.setFakeBoldText(i == 0);
            canvas.drawText(items[index], getWidth() / 2f, centreY + i * rowHeight + baselineOffset, paint);
        }
        paint.setFakeBoldText(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = event.getY() - downY;
                if (Math.abs(dy) > touchSlop) {
                    // Dragging up shows later items.
                    int rows = Math.max(1, Math.round(Math.abs(dy) / rowHeight));
                    setCurrentItem(currentItem + (dy < 0 ? rows : -rows));
                } else {
                    float top = getHeight() / 2f - rowHeight / 2f;
                    if (event.getY() < top) {
                        setCurrentItem(currentItem - 1);
                    } else if (event.getY() > top + rowHeight) {
                        setCurrentItem(currentItem + 1);
                    }
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }
}
