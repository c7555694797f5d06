/*
 * Plain data holder for one trip: a start time, min, max and average values, an active flag and a
 * list of payment points. The numeric fields start at 0.0 and startTime stays null until it is
 * set.
 */
package app.schedule;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import app.payment.PaymentTransaction2;

public class Trip {
    private DateTime startTime;
    private double minValue = 0.0;
    private double maxValue = 0.0;
    private double average = 0.0;
    private boolean active = false;
    private List<PaymentTransaction2> points = new ArrayList<>();

    public DateTime getStartTime() {
        return startTime;
    }

    public double getMinValue() {
        return minValue;
    }

    /**
     * Returns the live list itself. Points has no setter, so callers add entries through this
     * list.
     */
    public List<PaymentTransaction2> getPoints() {
        return points;
    }

    public double getAverage() {
        return average;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public boolean isActive() {
        return active;
    }

    public void setStartTime(DateTime startTime) {
        this.startTime = startTime;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    public void setAverage(double average) {
        this.average = average;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

}
