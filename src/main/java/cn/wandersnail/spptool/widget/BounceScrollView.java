/*
 * Gives a ScrollView an elastic overscroll. During a mostly vertical drag while the view sits at
 * its top or bottom, the first child is shifted by half the finger movement. On release the child
 * is laid back at its saved position with a short slide animation. dispatchTouchEvent decides for
 * each gesture whether to take part by comparing vertical and horizontal movement, then feeds
 * events to handleTouch while still passing every event on to normal scrolling. originalRect also
 * serves as the moved flag: empty means the child is in place.
 */
package cn.wandersnail.spptool.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class BounceScrollView extends ScrollView {
    private View contentView;
    private float lastMoveY;
    private Rect originalRect = new Rect();
    private boolean dragging = false;
    private float lastTouchX = 0;
    private float lastTouchY = 0;
    private float deltaX = 0;
    private float deltaY = 0;
    /**
     * Set once a move is vertical enough; it stays true until the finger lifts and resetState
     * clears it.
     */
    private boolean scrollIntercepted = false;

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Clears direction tracking when a gesture ends, so the next gesture must qualify as vertical
     * again.
     */
    private void resetState() {
        lastTouchX = 0;
        lastTouchY = 0;
        deltaX = 0;
        deltaY = 0;
        scrollIntercepted = false;
    }

    public void bounceBack() {
        Animation animation = new TranslateAnimation(0, 0, contentView.getTop(), originalRect.top);
        animation.setDuration(200);
        contentView.startAnimation(animation);
        // The child is laid back at the saved rectangle right away, and the 200 ms animation only
        // shows the slide. Clearing the rectangle marks the child unmoved, so the next edge drag
        // saves a fresh resting position.
        contentView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
        originalRect.setEmpty();
    }

    public void handleTouch(MotionEvent ev) {
        int action = ev.getAction();
        switch(action) {
            case MotionEvent.ACTION_MOVE:
                int deltaY = 0;
                // the first move only records the position
                if (dragging) {
                    // Positive when the finger moves up; e.g. last 500 and now 480 gives 20.
                    deltaY = (int) (lastMoveY - ev.getY());
                }
                lastMoveY = ev.getY();
                if (isAtEdge()) {
                    // Saved only on the first shifted move, so later moves keep the true resting
                    // position.
                    if (originalRect.isEmpty()) {
                        originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
                    }
                    // Halving gives the resistance: a 20 px finger move shifts the child 10 px,
                    // upward because the offset is subtracted from top and bottom. Integer
                    // division turns 5 into 2.
                    int offset = deltaY / 2;
                    contentView.layout(contentView.getLeft(), contentView.getTop() - offset, contentView.getRight(), contentView.getBottom() - offset);
                }
                dragging = true;
                break;
            case MotionEvent.ACTION_UP:
                // Only a child that was actually shifted needs to return.
                if (isMoved()) {
                    bounceBack();
                }
                dragging = false;
                resetState();
                break;
        }
    }

    public boolean isMoved() {
        return !originalRect.isEmpty();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float curTouchX = ev.getX();
        float curTouchY = ev.getY();
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_MOVE) {
            deltaX = curTouchX - lastTouchX;
            deltaY = curTouchY - lastTouchY;
            // A move counts as vertical when its vertical step exceeds the horizontal one and is
            // over 12 px; e.g. dx 3 with dy 15 qualifies, dx 20 with dy 15 does not.
            if (Math.abs(deltaX) < Math.abs(deltaY) && Math.abs(deltaY) > 12) {
                scrollIntercepted = true;
            }
        }
        lastTouchX = curTouchX;
        lastTouchY = curTouchY;
        // contentView is null when the view has no child, and the bounce is skipped then.
        if (scrollIntercepted && contentView != null) {
            handleTouch(ev);
        }
        // Every event still reaches ScrollView, so normal scrolling goes on alongside the bounce.
        return super.dispatchTouchEvent(ev);
    }

    public boolean isAtEdge() {
        // offset is the scroll position at the bottom; e.g. a child 1500 tall in a view 1000 tall
        // gives 500, so scrollY 0 or 500 counts as an edge.
        int offset = contentView.getMeasuredHeight() - getHeight();
        int scrollY = getScrollY();
        return scrollY == 0 || scrollY == offset;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child is bounced; with no child, contentView stays null.
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }
}
