/*
 * Shows a list of strings as small bordered text chips. The chips flow left to right and wrap to a
 * new line when the next chip would run past the available width. setViews rebuilds the children;
 * onMeasure uses the same wrapping rule to find the widest line and the total height of all lines;
 * onLayout then places each child on its line. A fixed gap separates chips side by side and lines
 * from each other.
 */
package com.valdevik.sthomejs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdevik.sthomejs.R;

import java.util.List;

/**
 * 流式标签：标签从左到右排列，一行放不下时换行
 */
public class FlowLayout extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(String string);
    }

    /**
     * 6 dp converted to pixels, for example 18 px at density 3; it also sets the chip padding: gap
     * at the sides, gap/3 at top and bottom.
     */
    private final int gap;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (6 * context.getResources().getDisplayMetrics().density);
    }

    public void setViews(List<String> list, final OnItemClickListener listener) {
        // Old chips are removed first, so a null list leaves the layout empty.
        removeAllViews();
        if (list == null) {
            return;
        }
        for (final String s : list) {
            TextView tv = new TextView(getContext());
            tv.setText(s);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv.setTextColor(getResources().getColor(R.color.text_color2));
            tv.setBackgroundResource(R.drawable.shape_border_bg);
            tv.setPadding(gap, gap / 3, gap, gap / 3);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(s);
                    }
                }
            });
            addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int max = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0, y = 0, lineHeight = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // A chip wraps only if it is not the first on its line, so a chip wider than max still
            // gets a line of its own; with an UNSPECIFIED width mode, every chip stays on one
            // line.
            if (bounded && x > 0 && x + w > max) {
                x = 0;
                y += lineHeight + gap;
                lineHeight = 0;
            }
            x += w + gap;
            // width leaves out the trailing gap: with gap 18, chips 40 and 50 px wide give x = 126
            // and width = 108.
            width = Math.max(width, x - gap);
            lineHeight = Math.max(lineHeight, h);
        }
        // Height is the sum of finished lines and gaps plus the last line's height; resolveSize
        // fits both sizes to the parent's spec.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int max = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // Wraps against the final width, so chip positions match onMeasure when it was
            // measured with that same bounded width.
            if (x > 0 && x + w > max) {
                x = 0;
                y += lineHeight + gap;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + gap;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
