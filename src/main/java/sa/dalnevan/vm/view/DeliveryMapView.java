package sa.dalnevan.vm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import org.xms.g.maps.MapView;

/**
 * Map of the delivery and store screens. These screens scroll, so while a finger is on the map the
 * scrolling parents are asked to keep out of the gesture and the map pans instead of the page.
 */
public class DeliveryMapView extends MapView {

    public DeliveryMapView(Context context) {
        super(context);
    }

    public DeliveryMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeliveryMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ViewParent parent = getParent();
        if (parent != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    parent.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    parent.requestDisallowInterceptTouchEvent(false);
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
