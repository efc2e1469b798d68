// Stand-in for com.mapbox.search.internal.bindgen.ParkingRateTime (Mapbox search SDK, not served by any
// registry): the days (as raw day codes) and the time span a parking rate applies to.
package com.mapbox.search.internal.bindgen;

import java.util.List;

public class ParkingRateTime {
    private final List<Integer> days;
    private final int fromHour;
    private final int fromMinute;
    private final int toHour;
    private final int toMinute;

    public ParkingRateTime(List<Integer> days, int fromHour, int fromMinute, int toHour, int toMinute) {
        this.days = days;
        this.fromHour = fromHour;
        this.fromMinute = fromMinute;
        this.toHour = toHour;
        this.toMinute = toMinute;
    }

    public List<Integer> getDays() {
        return days;
    }

    public int getFromHour() {
        return fromHour;
    }

    public int getFromMinute() {
        return fromMinute;
    }

    public int getToHour() {
        return toHour;
    }

    public int getToMinute() {
        return toMinute;
    }
}
