/*
 * A dialog fragment that lets the user pick a span of days on a MaterialCalendarView, limited to
 * days from 1 January 1999 through today. Taps arrive in onDateSelected, which updates fromDate,
 * toDate and the isNewRange flag. callDecorators then pushes that pair into each decorator and
 * redraws, and the decorators choose which days get the start, middle, end or single-day look.
 * pickRange is the usual entry point: it builds the dialog with an initial range, wires Done and
 * Cancel, and shows it. getFrom and getTo turn the stored days into start-of-day and end-of-day
 * calendars.
 */
package com.renbevia.sportsbookModule.thirdviews;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.utils.UtilsDevice;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.rey.material.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * Dialog that picks a day range, at most maxRangeCount days long. The first tap sets the start,
 * the second tap sets the end, and the third tap starts a new range.
 */
public class CustomCalendar extends DialogFragment implements OnDateSelectedListener {
    /**
     * Assigned in onViewCreated; callDecorators dereferences it, so callDecorators can only run
     * after the view exists.
     */
    private MaterialCalendarView calendarWidget;
    /**
     * Ends of the current range. Between the first and second tap toDate is null; after a
     * completed pick fromDate is never after toDate, because onDateSelected swaps them.
     */
    private CalendarDay fromDate, toDate;
    /**
     * Longest allowed range in days, counting both ends; it is read only when a second tap closes
     * a range.
     */
    private int maxRangeCount = 31;
    /**
     * Stored here and attached to the buttons only in onViewCreated, so they must be set before
     * the dialog's view is created.
     */
    private View.OnClickListener doneOnClickListener, cancelOnClickListener;
    /**
     * This is computed once, when the field is set up, from the default of 31: 31 * 86,400,000 =
     * 2,678,400,000. That overflows int and wraps to a negative value. setMaxRangeCount does not
     * change it.
     */
    private final int maxRangeMillis = maxRangeCount * 24 * 60 * 60 * 1000;
    private TextView doneBtn, cancelBtn;
    private CalendarSelectorDecoratorLeftEdge calendarSelectorDecoratorLeftEdge;
    private CalendarSelectorDecoratorNode calendarSelectorDecoratorNode;
    private CalendarSelectorDecoratorRightEdge calendarSelectorDecoratorRightEdge;
    private CalendarSelectorDecoratorSingle calendarSelectorDecoratorSingle;
    private CalendarSelectorDecoratorRemover calendarSelectorDecoratorRemover;
    /**
     * True when the next tap starts a new range rather than ending the current one; it starts
     * true, so the first tap after opening discards the range passed to the constructor.
     */
    private boolean isNewRange=true;

    /**
     * Affects the limit check and the toast text in onDateSelected for taps made after this call.
     */
    public void setMaxRangeCount(int max ){
        this.maxRangeCount = max;
    }

    /**
     * Used by the system when it recreates the dialog; the range and the listeners are not kept.
     */
    public CustomCalendar() {
    }

    public CustomCalendar(Calendar from,Calendar to) {
        this.fromDate = new CalendarDay(from);
        this.toDate = new CalendarDay(to);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.custom_calendar_view, container, false);
        // requestFeature has to happen before the dialog window gets its content, which is why it
        // is done while the view is being created.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        doneBtn = (TextView) view.findViewById(R.id.done);
        cancelBtn = (TextView) view.findViewById(R.id.cancel);

        doneBtn.setOnClickListener(doneOnClickListener);
        cancelBtn.setOnClickListener(cancelOnClickListener);

        calendarSelectorDecoratorNode = new CalendarSelectorDecoratorNode(getActivity());
        calendarSelectorDecoratorLeftEdge = new CalendarSelectorDecoratorLeftEdge(getContext());
        calendarSelectorDecoratorRightEdge = new CalendarSelectorDecoratorRightEdge(getContext());
        calendarSelectorDecoratorSingle = new CalendarSelectorDecoratorSingle(getContext());
        calendarSelectorDecoratorRemover = new CalendarSelectorDecoratorRemover(getContext());

        calendarWidget = (MaterialCalendarView) view.findViewById(R.id.calendarView);
        // Shifts the calendar one dp to the left; dp2px converts that size to pixels for this
        // device.
        calendarWidget.setX(-UtilsDevice.dp2px(getContext(), 1));

        calendarWidget.setOnDateChangedListener(this);
        // The second set call below replaces the year, month and day, so the earliest selectable
        // day is 1 January 1999; the maximum set after it makes today the last selectable day.
        Calendar minDate = Calendar.getInstance();
        minDate.set(minDate.get(Calendar.YEAR), Calendar.MARCH,5);
        minDate.set(1999,Calendar.JANUARY, 1);
        calendarWidget.state().edit().setMinimumDate(minDate.getTime()).commit();
        calendarWidget.state().edit().setMaximumDate(new Date()).commit();
        // Opens the calendar on the month holding the end of the initial range.
        calendarWidget.setCurrentDate(toDate);


        // The decorators receive the initial range before they are attached, so the first draw
        // already shows it.
        callDecorators();
        calendarWidget.addDecorators(calendarSelectorDecoratorLeftEdge, calendarSelectorDecoratorNode, calendarSelectorDecoratorRightEdge, calendarSelectorDecoratorSingle);
    }

    public interface OnRangePickedListener {
        void onRangePicked(Calendar from, Calendar to);
    }

    /**
     * Shows the calendar at the range: Done hands the picked range to the listener, Cancel keeps
     * the range; both close it.
     */
    public static void pickRange(FragmentManager manager, Calendar from, Calendar to, final OnRangePickedListener listener) {
        // The listeners capture this instance, so getFrom and getTo read whatever range the taps
        // have left when Done is pressed.
        final CustomCalendar calendar = new CustomCalendar(from, to);
        calendar.setDoneOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If only the first tap of a new range was made, getTo falls back to the start,
                // which gives a one-day range.
                listener.onRangePicked(calendar.getFrom(), calendar.getTo());
                calendar.dismiss();
            }
        });
        calendar.setCancelOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar.dismiss();
            }
        });
        // show attaches the fragment, and onViewCreated runs after this; that is why the setters
        // above must come first.
        calendar.show(manager, "dialog");
    }

    public void setCancelOnClickListener(View.OnClickListener cancelOnClickListener) {
        this.cancelOnClickListener = cancelOnClickListener;
    }

    public void setDoneOnClickListener(View.OnClickListener doneOnClickListener) {
        this.doneOnClickListener = doneOnClickListener;
    }
    /**
     * Returns a new Calendar on the start day, with hour, minute and second set to 00:00:00 in the
     * default time zone.
     */
    public Calendar getFrom(){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(fromDate.getDate());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar;
    }
    /**
     * Returns the end day at 23:59:59. When no end has been picked, it copies fromDate into
     * toDate, so the stored range becomes one day: a start of 3 March with no end gives 3 March
     * 23:59:59.
     */
    public Calendar getTo(){
        if (toDate == null){
            toDate = fromDate;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(toDate.getDate());
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        return calendar;
    }

    /**
     * Marks the days strictly inside the range, excluding both ends; nothing is marked while the
     * end is unset or equals the start. For 3–6 March, only 4 and 5 March match.
     */
    public class CalendarSelectorDecoratorNode implements DayViewDecorator {
        private Context context;
        private CalendarDay startDay, endDay;
        public CalendarSelectorDecoratorNode(Context context) {
            this.context = context;
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            if (startDay == null || endDay == null || startDay.equals(endDay)) {
                return false;
            } else {
                return day.isAfter(startDay) && day.isBefore(endDay);
            }
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.addSpan(new android.text.style.TextAppearanceSpan(context, R.style.CalendarSelectedDate));
            view.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.calendar_selector));
        }

        /**
         * Called by callDecorators; the widget evaluates shouldDecorate again only after
         * invalidateDecorators.
         */
        public void setDate(CalendarDay startDay, CalendarDay endDay) {
            this.startDay = startDay;
            this.endDay = endDay;
        }
    }

    /**
     * Marks the start day with the left cap drawable, and only when the range spans more than one
     * day; a one-day range gets the single-day look instead.
     */
    public class CalendarSelectorDecoratorLeftEdge implements DayViewDecorator {
        private Context context;
        private CalendarDay startDay, endDay;
        public CalendarSelectorDecoratorLeftEdge(Context context) {
            this.context = context;
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            if (startDay == null || endDay == null) {
                return false;
            } else {
                return (startDay.equals(day) && !startDay.equals(endDay));
            }
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.addSpan(new android.text.style.TextAppearanceSpan(context, R.style.CalendarSelectedDate));
            view.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.cal_el_left));
        }


        public void setDate(CalendarDay startDay, CalendarDay endDay) {
            this.startDay = startDay;
            this.endDay = endDay;
        }
    }

    /**
     * Marks the end day with the right cap drawable, and only when the start and end differ.
     */
    public class CalendarSelectorDecoratorRightEdge implements DayViewDecorator {
        private Context context;
        private CalendarDay startDay, endDay;
        public CalendarSelectorDecoratorRightEdge(Context context) {
            this.context = context;
        }


        @Override
        public boolean shouldDecorate(CalendarDay day) {
            if (startDay == null || endDay == null) {
                return false;
            } else {
                return endDay.equals(day) && !startDay.equals(endDay);
            }
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.addSpan(new android.text.style.TextAppearanceSpan(context, R.style.CalendarSelectedDate));
            view.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.cal_el_right));
        }

        public void setDate(CalendarDay startDay, CalendarDay endDay) {
            this.startDay = startDay;
            this.endDay = endDay;
        }
    }

    /**
     * Gives the start day a lone-selection look while no distinct end exists.
     */
    public class CalendarSelectorDecoratorSingle implements DayViewDecorator {
        private Context context;
        private CalendarDay startDay, endDay;

        public CalendarSelectorDecoratorSingle(Context context) {
            this.context = context;
        }


        @Override
        public boolean shouldDecorate(CalendarDay day) {
            // The condition reduces to this: decorate only the start day, and only when the end is
            // unset or equals the start. With a start of 3 March and no end, 3 March matches; with
            // a 3–6 March range, no day matches here and the edge decorators take over.
            if (startDay == null ||
                    ((endDay != null) || !day.equals(startDay)) &&
                            (startDay == null || endDay == null || !day.equals(startDay) || !endDay.equals(startDay))) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.addSpan(new android.text.style.TextAppearanceSpan(context, R.style.CalendarSelectedDate));
            view.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.edge_calendar_selector));
        }

        public void setDate(CalendarDay startDay, CalendarDay endDay) {
            this.startDay = startDay;
            this.endDay = endDay;
        }
    }

    /**
     * Matches only the end day of a range whose ends differ; unlike the others, it sets only a
     * background, with no text span.
     */
    public class CalendarSelectorDecoratorRemover implements DayViewDecorator {
        private Context context;
        private CalendarDay startDay, endDay;

        public CalendarSelectorDecoratorRemover(Context context) {
            this.context = context;
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            if (startDay == null || endDay == null) {
                return false;
            } else {
                if (day.isAfter(startDay) && day.isBefore(endDay)) {
                    return false;
                } else {
                    return !startDay.equals(day) && endDay.equals(day);
                }
            }
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.calendar_selector));
        }

        public void setDate(CalendarDay startDay, CalendarDay endDay) {
            this.startDay = startDay;
            this.endDay = endDay;
        }
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, final CalendarDay date, boolean selected) {

        // The tapped day becomes the start and the end is cleared, so the next tap will close the
        // range.
        if (isNewRange) {
            fromDate=null;
            toDate = null;
            isNewRange = false;
            fromDate = date;
        } else {
            // Tapping the start day again changes nothing, and the dialog keeps waiting for a
            // different end day.
            if (!fromDate.equals(date)){
                isNewRange = true;

                boolean isReverse = false;
                toDate = date;
                // A tap before the start swaps the ends, so fromDate always holds the earlier day.
                if (toDate.isBefore(fromDate)) {
                    CalendarDay tempDay = new CalendarDay(fromDate.getCalendar());
                    fromDate = toDate;
                    toDate = tempDay;
                    isReverse = true;
                }

                // lastDate is the furthest allowed end: the start plus maxRangeCount - 1 days,
                // since both ends count. With the default of 31 and a start of 1 March, lastDate
                // is 31 March, so 31 March is accepted and 1 April is rejected.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(fromDate.getDate());
                calendar.add(Calendar.DAY_OF_MONTH, maxRangeCount - 1);
                CalendarDay lastDate = CalendarDay.from(calendar);

                // An over-long range collapses to the tapped day alone, and isNewRange goes back
                // to false, so the next tap ends a range that starts there. In the reversed case
                // fromDate already holds the tapped day; otherwise toDate does.
                if (toDate.isAfter(lastDate)) {
                    isNewRange = false;

                    if (isReverse) {
                        toDate = fromDate;
                    } else {
                        fromDate = toDate;
                    }

                    // Any "31" in the max_day string is replaced with the current limit, so the
                    // message follows setMaxRangeCount.
                    String maxDay = widget.getContext().getResources().getString(R.string.max_day).replaceAll("31", "" + maxRangeCount);
                    ViewController.getViewController().showToast(maxDay);
                }
            }
        }

        // Runs on every tap, including taps that change nothing, and redraws from the current
        // pair.
        callDecorators();
    }



    /**
     * Gives every decorator the same pair and makes the calendar evaluate shouldDecorate again for
     * the days it shows; all five decorators and calendarWidget must already exist.
     */
    private void callDecorators() {
        calendarSelectorDecoratorLeftEdge.setDate(fromDate, toDate);
        calendarSelectorDecoratorNode.setDate(fromDate, toDate);
        calendarSelectorDecoratorRightEdge.setDate(fromDate, toDate);
        calendarSelectorDecoratorSingle.setDate(fromDate, toDate);
        calendarSelectorDecoratorRemover.setDate(fromDate, toDate);
        calendarWidget.invalidateDecorators();
    }
}
