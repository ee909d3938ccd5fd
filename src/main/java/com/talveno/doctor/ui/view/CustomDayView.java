/*
 * Calendar day cell built on com.ldf.calendar's DayView. It shows the day number, or 今 for today,
 * and colours the text by selection state, month membership and whether the date carries a mark.
 * Colour overrides come from an optional string map. refreshContent applies the today text, the
 * state colour and the marker styling in sequence. copy builds a fresh cell from the same layout
 * and the same map.
 */
package com.talveno.doctor.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.talveno.doctor.R;
import com.ldf.calendar.Utils;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.DayView;

import java.util.HashMap;
import java.util.Map;

public class CustomDayView extends DayView {


    private final CalendarDate today;
    private String selectColor = "#FF4081";
    private String unSelectColor = "#4D328A";
    private String otherMonthColor = "#666666";
    private String markTextColor = "#ffffff";
    private Map colorMap = new HashMap();
    private ImageView marker;
    private TextView dateTv;

    /**
     * Only selectColor, unSelectColor and otherMonthColor can be overridden; markTextColor is
     * fixed. Values must be strings Color.parseColor accepts. They are parsed on each refresh, so
     * a malformed value throws then, not here.
     */
    public CustomDayView(Context context, int layoutResource, Map colorMap) {
        super(context, layoutResource);
        today = new CalendarDate();
        this.colorMap = colorMap;
        dateTv = findViewById(R.id.date);
        marker = findViewById(R.id.maker);
        if (this.colorMap.containsKey("selectColor")) {
            selectColor = (String) this.colorMap.get("selectColor");
        }
        if (this.colorMap.containsKey("unSelectColor")) {
            unSelectColor = (String) this.colorMap.get("unSelectColor");
        }
        if (this.colorMap.containsKey("otherMonthColor")) {
            otherMonthColor = (String) this.colorMap.get("otherMonthColor");
        }
    }

    @Override
    public void refreshContent() {
        // Order matters: renderMarker runs last and, for marked dates, replaces the colour chosen
        // by renderSelect.
        renderToday(day.getDate());
        renderSelect(day.getState());
        renderMarker(day.getDate(), day.getState());
        super.refreshContent();
    }

    private void renderMarker(CalendarDate date, State type) {
        // A date counts as marked when its toString() is a key of the mark data. Marked cells get
        // the selected state and markTextColor. Other cells are unselected and fall back to the
        // state colour.
        if (Utils.loadMarkData().containsKey(date.toString())) {
            dateTv.setSelected(true);
            dateTv.setTextColor(Color.parseColor(markTextColor));
        }else{
            dateTv.setSelected(false);
            renderSelect(type);
        }
    }

    private void renderSelect(State state) {
        if (state == State.SELECT) {
            dateTv.setTextColor(Color.parseColor(selectColor));
        } else if (state == State.NEXT_MONTH || state == State.PAST_MONTH) {
            dateTv.setTextColor(Color.parseColor(otherMonthColor));
        } else {
            dateTv.setTextColor(Color.parseColor(unSelectColor));
        }
    }

    private void renderToday(CalendarDate date) {
        if (date != null) {
            // The date is compared with the one captured at construction. A null date leaves the
            // text as it was.
            if (date.equals(today)) {
                dateTv.setText("今");
            }else{
                dateTv.setText(date.day+"");
            }
        }
    }

    @Override
    public IDayRenderer copy() {
        // The copy receives the same colorMap object, so it picks up identical overrides.
        return new CustomDayView(context, layoutResource, colorMap);
    }
}
