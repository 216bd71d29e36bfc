/*
 * A single-child container that makes its content view fill its whole area and can be switched to
 * take touches away from that child. setContent must be called before the first measure or layout
 * pass, because onMeasure and onLayout use content directly.
 */
package com.syvitor.jackpotfree.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

class SideMenuLayout extends ViewGroup {
    private View content;
    private boolean interceptTouch = false;

    public SideMenuLayout(Context context) {
        this(context, null);
    }

    public SideMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContent(View content) {
        // Removing the old view first keeps at most one child, which matches onMeasure and
        // onLayout handling only content.
        if(this.content != null) {
            removeView(this.content);
        }
        this.content = content;
        addView(this.content);
    }
    void setInterceptTouch(boolean interceptTouch) {
        this.interceptTouch = interceptTouch;
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When true, every touch is taken from the content and goes to this layout's own touch
        // handling.
        return interceptTouch;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Converts parent-relative bounds to a local size, so the content spans 0 to width and 0
        // to height.
        content.layout(0, 0, r - l, b - t);
    }

    @Override
    protected void onMeasure(int wSpec, int hSpec) {
        // With 0 as the fallback, EXACTLY and AT_MOST specs yield their full size, so the layout
        // takes all the space it is offered.
        int w = getDefaultSize(0, wSpec);
        int h = getDefaultSize(0, hSpec);
        setMeasuredDimension(w, h);

        // A fixed child dimension equal to w with no padding yields an EXACTLY spec of w, so the
        // content is measured at exactly w by h.
        int contentWSpec = getChildMeasureSpec(wSpec, 0, w);
        int contentHSpec = getChildMeasureSpec(hSpec, 0, h);
        content.measure(contentWSpec, contentHSpec);
    }
}
