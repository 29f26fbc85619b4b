/*
 * A ViewPager that pages vertically. A page transformer cancels the usual horizontal slide and
 * moves pages vertically, and touch coordinates are swapped so that the parent's horizontal drag
 * logic responds to vertical swipes.
 */
package ir.valvatec.dcfontview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class VerticalViewPager extends ViewPager {
    private boolean pagingEnabled = true;

    // Cancels the horizontal slide and moves pages vertically instead
    private class VerticalPageTransformer implements ViewPager.PageTransformer {
        private VerticalPageTransformer() {
        }

        /**
         * Position is the page's offset in page widths: 0 centred, -1 one page before, 1 one page
         * after. At 0.5 on a 1080x1920 view, X becomes -540, undoing the built-in shift, and Y
         * becomes 960, half a page down. Pages further away are hidden.
         */
        public void transformPage(View view, float f) {
            if (f < -1.0f) {
                view.setAlpha(0.0f);
            } else if (f <= 1.0f) {
                view.setAlpha(1.0f);
                view.setTranslationX(view.getWidth() * (-f));
                view.setTranslationY(f * ((float) view.getHeight()));
            } else {
                view.setAlpha(0.0f);
            }
        }
    }

    public VerticalViewPager(Context context) {
        super(context);
        init();
    }

    public VerticalViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    private void init() {
        setPageTransformer(true, new VerticalPageTransformer());
        // 2 is View.OVER_SCROLL_NEVER, which removes the overscroll glow at the first and last
        // pages.
        setOverScrollMode(2);
    }

    // Swaps the X and Y coordinates of the event, scaled to the view's size
    private MotionEvent swapXY(MotionEvent motionEvent) {
        float width = (float) getWidth();
        float height = (float) getHeight();
        // On 1080x1920, a touch at (108, 1728) becomes (972, 192), so vertical travel drives the
        // parent's horizontal paging.
        motionEvent.setLocation((motionEvent.getY() / height) * width, (motionEvent.getX() / width) * height);
        return motionEvent;
    }

    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        boolean onInterceptTouchEvent = super.onInterceptTouchEvent(swapXY(motionEvent));
        // A second swap restores the original coordinates, (972, 192) back to (108, 1728), before
        // the event goes on to child views.
        swapXY(motionEvent);
        return onInterceptTouchEvent;
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        return super.onTouchEvent(swapXY(motionEvent));
    }
}
