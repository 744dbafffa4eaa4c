/*
 * Draws the month held in month, kept on its first day at midnight. Layout is a header row of day
 * names plus one row per week, with columns following Calendar.DAY_OF_WEEK and Sunday first.
 * onDraw and onTouchEvent use the same cell arithmetic, so a tap maps back to the day drawn there.
 * The shown month only moves forward, through showNextMonth, which reports the new first day.
 * Tapping a day reports it but does not change the circled date.
 */
package com.landeza.car.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.landeza.car.entitys.MasterWorkTime;
import com.landeza.car.util.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * One month as a grid under a row of day names. Days with open work times are drawn dark, full or
 * resting days grey, days without work times light; the current date is circled (blue while this
 * view holds the selection). A tap on a day tells the listener.
 */
public class CompactCalendarView extends View {

	public interface CompactCalendarViewListener {
		void onDayClick(Date dateClicked);

		void onMonthScroll(Date firstDayOfNewMonth);
	}

	/**
	 * Names must be in Sunday-first order to match the DAY_OF_WEEK offset.
	 */
	private String[] dayColumnNames = { "日", "一", "二", "三", "四", "五", "六" };
	private final Calendar month = Calendar.getInstance();
	private Date currentDate;
	private boolean isBlue;
	private List<MasterWorkTime> timeList;
	private CompactCalendarViewListener listener;
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CompactCalendarView(Context context) {
		super(context);
		init();
	}

	public CompactCalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CompactCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
		// Pins the shown month to day 1 at midnight; rowCount and the cell arithmetic rely on it.
		month.set(Calendar.DAY_OF_MONTH, 1);
		clearTime(month);
	}

	private static void clearTime(Calendar c) {
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
	}

	public void setDayColumnNames(String[] dayColumnNames) {
		if (dayColumnNames != null && dayColumnNames.length == 7) {
			this.dayColumnNames = dayColumnNames;
		}
		invalidate();
	}

	public void setListener(CompactCalendarViewListener listener) {
		this.listener = listener;
	}

	/** Shows the month after the shown one. */
	public void showNextMonth() {
		month.add(Calendar.MONTH, 1);
		invalidate();
		if (listener != null) {
			listener.onMonthScroll(month.getTime());
		}
	}

	public Date getFirstDayOfCurrentMonth() {
		return month.getTime();
	}

	public void setTimeList(List<MasterWorkTime> timeList) {
		this.timeList = timeList;
		invalidate();
	}

	public void setCurrentDate(Date date) {
		this.currentDate = date;
		invalidate();
	}

	public void setIsBlue(boolean isBlue) {
		this.isBlue = isBlue;
		invalidate();
	}

	private int rowCount() {
		int offset = month.get(Calendar.DAY_OF_WEEK) - 1;
		int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
		// One header row plus the weeks: a 31-day month starting on Wednesday has offset 3, so (3
		// + 31 + 6) / 7 = 5 week rows, 6 rows in all.
		return 1 + (offset + days + 6) / 7;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Each row is 40dp high; the width is taken from the spec as given.
		int cellHeight = (int) (40 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(width, resolveSize(cellHeight * rowCount(), heightMeasureSpec));
	}

	/** 0 = no work time, 1 = open, 2 = full or resting. */
	private int dayState(String day) {
		// The first matching entry that is full or resting wins at once; otherwise any match gives
		// 1. A match needs time.day to equal, exactly, the string DateUtils.formatDay gives for
		// the cell.
		int state = 0;
		if (timeList != null) {
			for (MasterWorkTime time : timeList) {
				if (TextUtils.equals(day, time.day)) {
					if (time.isFull == 1 || time.isRest == 1) {
						return 2;
					}
					state = 1;
				}
			}
		}
		return state;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int rows = rowCount();
		float cellWidth = getWidth() / 7f;
		float cellHeight = getHeight() / (float) rows;
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		// Shifts the baseline so the text is centred vertically on the cell's midpoint.
		float textOffset = -(fm.ascent + fm.descent) / 2;
		textPaint.setColor(Color.GRAY);
		for (int i = 0; i < 7; i++) {
			canvas.drawText(dayColumnNames[i], cellWidth * (i + 0.5f), cellHeight / 2 + textOffset, textPaint);
		}
		Calendar day = (Calendar) month.clone();
		int offset = day.get(Calendar.DAY_OF_WEEK) - 1;
		int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
		String current = currentDate != null ? DateUtils.formatDay(currentDate) : null;
		for (int d = 1; d <= days; d++) {
			day.set(Calendar.DAY_OF_MONTH, d);
			int cell = offset + d - 1;
			float cx = cellWidth * (cell % 7 + 0.5f);
			// Row 0 holds the day names, hence the extra 1. With offset 3, day 10 lands in cell
			// 12, column 5, with its centre 2.5 cells down.
			float cy = cellHeight * (cell / 7 + 1.5f);
			String dayText = DateUtils.formatDay(day.getTime());
			// The circled day is found by comparing formatted day strings, so the time of day in
			// currentDate does not matter.
			boolean selected = dayText.equals(current);
			if (selected) {
				circlePaint.setColor(isBlue ? Color.parseColor("#3A8CF0") : Color.LTGRAY);
				canvas.drawCircle(cx, cy, Math.min(cellWidth, cellHeight) * 0.4f, circlePaint);
			}
			int state = dayState(dayText);
			if (selected) {
				textPaint.setColor(Color.WHITE);
			} else if (state == 1) {
				textPaint.setColor(Color.DKGRAY);
			} else if (state == 2) {
				textPaint.setColor(Color.GRAY);
			} else {
				textPaint.setColor(Color.LTGRAY);
			}
			canvas.drawText(String.valueOf(d), cx, cy + textOffset, textPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Claims the gesture on down so the matching up event arrives here.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			int rows = rowCount();
			float cellWidth = getWidth() / 7f;
			float cellHeight = getHeight() / (float) rows;
			// Inverse of the drawing grid: with offset 3, a tap in the third row and sixth column
			// gives row 1, column 5 and day 7 + 5 - 3 + 1 = 10.
			int row = (int) (event.getY() / cellHeight) - 1;
			int column = (int) (event.getX() / cellWidth);
			int d = row * 7 + column - (month.get(Calendar.DAY_OF_WEEK) - 1) + 1;
			// Taps on the header, or on blank cells before day 1 or past the last day, are ignored
			// but still consumed.
			if (row >= 0 && column >= 0 && column < 7 && d >= 1 && d <= month.getActualMaximum(Calendar.DAY_OF_MONTH)) {
				Calendar day = (Calendar) month.clone();
				day.set(Calendar.DAY_OF_MONTH, d);
				if (listener != null) {
					listener.onDayClick(day.getTime());
				}
				// Also runs the view's own click handling, including any OnClickListener and the
				// accessibility click event.
				performClick();
			}
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public boolean performClick() {
		return super.performClick();
	}
}
