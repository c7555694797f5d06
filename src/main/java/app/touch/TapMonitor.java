package app.touch;

import android.view.MotionEvent;

import androidx.annotation.Nullable;

import app.diagnostics.Session;
import app.window.TouchEventListener;

import bridaren.Tap;
import bridaren.TapEventData;
import bridaren.TapEventHandler;

/**
 * Watches the touches of one window and hands each completed single-finger tap (a touch-down and
 * its touch-up, positions in density-independent pixels, timed on the session's clock) to the
 * handler. A second finger or a cancelled gesture drops the tap in progress.
 */
public class TapMonitor implements TouchEventListener {

    private final TapEventHandler handler;
    private final TouchCoordinateMapper mapper;
    private final Session session;
    @Nullable
    private TapEventData downEvent;

    public TapMonitor(TapEventHandler handler, TouchCoordinateMapper mapper, Session session) {
        this.handler = handler;
        this.mapper = mapper;
        this.session = session;
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downEvent = mapper.map(event, session.getTimestamp());
                break;
            case MotionEvent.ACTION_UP:
                if (downEvent != null) {
                    Tap tap = new Tap(downEvent, mapper.map(event, session.getTimestamp()));
                    downEvent = null;
                    handler.onTap(tap);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_CANCEL:
                downEvent = null;
                break;
            default:
                break;
        }
    }
}
