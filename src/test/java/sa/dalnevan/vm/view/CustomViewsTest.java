/*
 * Robolectric tests that build each custom view directly from a context and drive it only through
 * its public setters and listeners. The views checked are the ruler's clamping and value lookup,
 * the expandable layout's state, the OTP view's completion callback, the wheel picker's selection
 * and the speed dial's actions. @Config swaps in the plain Application class, so Robolectric
 * starts that class in place of the one in the manifest.
 */
package sa.dalnevan.vm.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import sa.dalnevan.vm.view.expandalble.ExpandableLayout;
import sa.dalnevan.vm.view.fab_menu.SpeedDialActionItem;
import sa.dalnevan.vm.view.fab_menu.SpeedDialView;
import sa.dalnevan.vm.view.otp.OtpView;
import sa.dalnevan.vm.view.wheelview.WheelPicker;

/** The custom views and helpers written for the views part behave as their callers expect. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomViewsTest {

    /**
     * A plain application context with no theme applied. Only the speed dial test wraps it in a
     * theme.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void numberPickerRulerKeepsItsValueInRange() {
        // The ruler has four displayed values for indices 0 to 3, and no wrapping.
        NumberPickerRuler ruler = new NumberPickerRuler(context);
        ruler.setMinValue(0);
        ruler.setMaxValue(3);
        ruler.setDisplayedValues(new String[]{"1", "2.5", "5", "10"});
        // Wrapping is turned off before the out-of-range values are set, so the test expects them
        // to land at the nearest end.
        ruler.setWrapSelectorWheel(false);
        // Here 7 is past the maximum of 3, so the value is 3; in the next step, -2 is below 0, so
        // the value is 0.
        ruler.setValue(7);
        assertEquals(3, ruler.getValue());
        ruler.setValue(-2);
        assertEquals(0, ruler.getValue());
        // The value 5.0 matches the displayed "5", which is at index 2 of {"1", "2.5", "5", "10"},
        // so the picker moves to 2.
        ruler.setValuerPicker(5.0);
        assertEquals(2, ruler.getValue());
    }

    @Test
    public void expandableLayoutReportsItsState() {
        ExpandableLayout layout = new ExpandableLayout(context);
        List<Integer> states = new ArrayList<>();
        // Every reported state is recorded, but only the last one is asserted, since more than one
        // update may be reported.
        layout.setOnExpansionUpdateListener((fraction, state) -> states.add(state));
        assertFalse(layout.isExpanded());
        // With false as the second argument, the test checks the state right after the call,
        // without waiting.
        layout.setExpanded(true, false);
        assertTrue(layout.isExpanded());
        assertEquals(Integer.valueOf(ExpandableLayout.State.EXPANDED), states.get(states.size() - 1));
        layout.setExpanded(false, false);
        assertFalse(layout.isExpanded());
        // Collapsing hides the layout completely rather than leaving it at zero height while still
        // visible.
        assertEquals(View.GONE, layout.getVisibility());
    }

    @Test
    public void otpViewTellsTheCompletedCode() {
        OtpView otp = new OtpView(context);
        // Four items, so only a four-character text completes the code.
        otp.setItemCount(4);
        List<String> codes = new ArrayList<>();
        otp.setOtpCompletionListener(codes::add);
        // A partial code must not fire the listener.
        otp.setText("12");
        assertTrue(codes.isEmpty());
        otp.setText("1234");
        // The full text fires the listener once, with the whole code.
        assertEquals(Arrays.asList("1234"), codes);
    }

    @Test
    public void wheelPickerSelectsItems() {
        WheelPicker picker = new WheelPicker(context);
        // Three items, so the valid positions are 0 to 2.
        picker.setData(new String[]{"0", "5", "10"});
        picker.setSelectedItemPosition(2);
        assertEquals(2, picker.getCurrentItemPosition());
        assertEquals("10", picker.getItemText(2));
        List<Integer> positions = new ArrayList<>();
        // The listener is set after setSelectedItemPosition, so only the scrollTo below is
        // recorded, and the list must hold just position 1.
        picker.setOnItemSelectedListener((p, data, position) -> positions.add(position));
        picker.scrollTo(1, false);
        assertEquals(1, picker.getCurrentItemPosition());
        assertEquals(Arrays.asList(1), positions);
    }

    @Test
    public void speedDialOpensAndReportsActions() {
        // Wraps the application context in a MaterialComponents theme for the Material widgets
        // that the speed dial builds.
        Context themed = new ContextThemeWrapper(context,
                com.google.android.material.R.style.Theme_MaterialComponents_Light);
        SpeedDialView speedDial = new SpeedDialView(themed);
        // The item's id, 42, is also the id that findViewById finds below, so the action's view is
        // looked up by it.
        speedDial.addActionItem(new SpeedDialActionItem.Builder(42, android.R.drawable.ic_menu_add)
                .setFabBackgroundColor(0xFF00FF00)
                .setLabelBackgroundColor(0)
                .setFabSize(60)
                .create());
        List<Integer> selected = new ArrayList<>();
        speedDial.setOnActionSelectedListener(item -> {
            selected.add(item.getId());
            return false;
        });
        // Opened programmatically before the click, because the action view is looked up only
        // after the dial opens.
        speedDial.open();
        assertTrue(speedDial.isOpen());
        View action = speedDial.findViewById(42);
        action.performClick();
        assertEquals(Arrays.asList(42), selected);
        // After the action is chosen, the dial is closed again.
        assertFalse(speedDial.isOpen());
    }
}
