// Stand-in for CalendarView (com.haibin.calendarview), not served on Maven Central: only the members this app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * A month of days in a grid, one text per day. A day is selected (today at first) by a tap or by
 * scrolling; turning to another month selects its first day, or today in today's month. Marked
 * (scheme) days show activated.
 */
public class CalendarView extends LinearLayout {
    public interface OnCalendarSelectListener {
        /**
         * Never called by this stub, which has no date range; the library calls it when a day
         * outside its set range is chosen.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final GridLayout grid;
    private final Calendar today = new Calendar();
    private Calendar selected = new Calendar();
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        grid = new GridLayout(context);
        grid.setColumnCount(7);
        addView(grid);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today.setYear(now.get(java.util.Calendar.YEAR));
        today.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        today.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        selected = day(today.getYear(), today.getMonth(), today.getDay());
        drawMonth();
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void scrollToPre() {
        int month = selected.getMonth() == 1 ? 12 : selected.getMonth() - 1;
        turnTo(selected.getMonth() == 1 ? selected.getYear() - 1 : selected.getYear(), month);
    }

    public void scrollToNext() {
        int month = selected.getMonth() == 12 ? 1 : selected.getMonth() + 1;
        turnTo(selected.getMonth() == 12 ? selected.getYear() + 1 : selected.getYear(), month);
    }

    public void scrollToCalendar(int year, int month, int day) {
        select(day(year, month, day), false);
    }

    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = new HashMap<>(schemeDates);
        drawMonth();
    }

    public void clearSchemeDate() {
        schemes.clear();
        drawMonth();
    }

    private void turnTo(int year, int month) {
        boolean thisMonth = year == today.getYear() && month == today.getMonth();
        select(day(year, month, thisMonth ? today.getDay() : 1), false);
    }

    private void select(Calendar calendar, boolean isClick) {
        boolean monthChanged = calendar.getYear() != selected.getYear() || calendar.getMonth() != selected.getMonth();
        selected = calendar;
        drawMonth();
        if (monthChanged && monthChangeListener != null) monthChangeListener.onMonthChange(calendar.getYear(), calendar.getMonth());
        if (selectListener != null) selectListener.onCalendarSelect(calendar, isClick);
    }

    /**
     * Draws plain TextViews in one grid with fixed colours and no weekday header row, whereas the
     * library draws each month with its own month view classes on swipeable pages.
     */
    private void drawMonth() {
        grid.removeAllViews();
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(selected.getYear(), selected.getMonth() - 1, 1);
        for (int i = 1; i < first.get(java.util.Calendar.DAY_OF_WEEK); i++) grid.addView(new TextView(getContext()));
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= days; d++) {
            Calendar calendar = day(selected.getYear(), selected.getMonth(), d);
            TextView cell = new TextView(getContext());
            cell.setText(String.valueOf(d));
            cell.setGravity(Gravity.CENTER);
            cell.setMinWidth(80);
            cell.setSelected(calendar.equals(selected));
            cell.setActivated(schemes.containsKey(calendar.toString()));
            cell.setBackgroundColor(cell.isSelected() ? 0xFF2E7DD2 : cell.isActivated() ? 0xFFFFD54F : 0);
            cell.setOnClickListener(v -> select(calendar, true));
            grid.addView(cell);
        }
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }
}
