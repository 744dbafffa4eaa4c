// Replacement for MPAndroidChart 2.x LineChart: a View that keeps its LineData and draws it as a
// polyline (optionally filled) over x labels and grid lines; a touch shows the MarkerView at the
// nearest entry; animateX reveals the line from left to right.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class LineChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private LineData data;
    private boolean drawGridBackground = true;
    private String description = "";
    private boolean touchEnabled = true;
    private MarkerView markerView;
    private float phaseX = 1f;
    private int highlightIndex = -1;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDescription(String desc) {
        description = desc;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setData(LineData data) {
        this.data = data;
        highlightIndex = -1;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setMarkerView(MarkerView v) {
        markerView = v;
    }

    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private float left() {
        return 40 * density;
    }

    private float right() {
        return getWidth() - 16 * density;
    }

    private float top() {
        return 16 * density;
    }

    private float bottom() {
        return getHeight() - 24 * density;
    }

    private float xFor(int index, int count) {
        return count <= 1 ? left() : left() + (right() - left()) * index / (count - 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null || data.getXVals().isEmpty()) {
            return super.onTouchEvent(event);
        }
        int count = data.getXVals().size();
        float step = count <= 1 ? 1 : (right() - left()) / (count - 1);
        // Every touch event, down, move or up alike, just moves the highlight to the nearest x
        // index; there is no drag or pinch zoom as in the real chart.
        highlightIndex = Math.max(0, Math.min(count - 1, Math.round((event.getX() - left()) / step)));
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextSize(10 * density);
        if (data == null) {
            paint.setColor(Color.GRAY);
            canvas.drawText("No chart data available.", left(), getHeight() / 2f, paint);
            return;
        }
        List<String> xVals = data.getXVals();
        // Only this one set is drawn, where the real chart draws every set in the LineData.
        LineDataSet set = data.getDataSet();
        List<Entry> entries = set.getYVals();
        int count = Math.max(xVals.size(), entries.size());
        float min = 0, max = 0;
        for (Entry e : entries) {
            min = Math.min(min, e.getVal());
            max = Math.max(max, e.getVal());
        }
        if (max == min) {
            max = min + 1;
        }
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left(), top(), right(), bottom(), paint);
        }
        paint.setStrokeWidth(1);
        for (int i = 0; i < count; i++) {
            float x = xFor(i, count);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(x, top(), x, bottom(), paint);
            }
            // Labels are thinned by count alone, e.g. 14 labels give every 2, so indexes 0, 2, 4
            // up to 12 show; the real axis thins them by label width.
            int every = Math.max(1, count / 6);
            if (xAxis.isDrawLabelsEnabled() && i < xVals.size() && i % every == 0) {
                paint.setColor(Color.DKGRAY);
                float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? bottom() + 14 * density : top() - 4 * density;
                canvas.drawText(xVals.get(i), x - paint.measureText(xVals.get(i)) / 2, y, paint);
            }
        }
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            float ax = axis == axisLeft ? left() : right();
            int labels = Math.max(2, axis.getLabelCount());
            for (int i = 0; i < labels; i++) {
                // Evenly split from min to max and printed with one decimal; the real axis picks
                // rounded steps and its own formatter.
                float v = min + (max - min) * i / (labels - 1);
                float y = bottom() - (bottom() - top()) * i / (labels - 1);
                if (axis.isDrawGridLinesEnabled()) {
                    paint.setColor(Color.LTGRAY);
                    canvas.drawLine(left(), y, right(), y, paint);
                }
                if (axis.isDrawLabelsEnabled()) {
                    paint.setColor(Color.DKGRAY);
                    String text = String.format("%.1f", v);
                    canvas.drawText(text, axis == axisLeft ? ax - paint.measureText(text) - 4 : ax + 4, y, paint);
                }
            }
            if (axis.isDrawAxisLineEnabled()) {
                paint.setColor(Color.GRAY);
                canvas.drawLine(ax, top(), ax, bottom(), paint);
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? bottom() : top();
            canvas.drawLine(left(), y, right(), y, paint);
        }
        int shown = (int) Math.ceil(entries.size() * phaseX);
        Path line = new Path();
        for (int i = 0; i < shown; i++) {
            Entry e = entries.get(i);
            float x = xFor(e.getXIndex(), count);
            float y = bottom() - (bottom() - top()) * (e.getVal() - min) / (max - min);
            if (i == 0) {
                line.moveTo(x, y);
            } else {
                line.lineTo(x, y);
            }
            if (set.isDrawCirclesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor());
                canvas.drawCircle(x, y, 3 * density, paint);
            }
            if (set.isDrawValuesEnabled()) {
                paint.setColor(Color.DKGRAY);
                // Values print through String.valueOf, e.g. 12.0 for 12, not through a value
                // formatter as in the real chart.
                canvas.drawText(String.valueOf(e.getVal()), x, y - 4 * density, paint);
            }
        }
        if (shown > 0) {
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(xFor(entries.get(shown - 1).getXIndex(), count), bottom());
                fill.lineTo(xFor(entries.get(0).getXIndex(), count), bottom());
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
                paint.setAlpha(255);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(Math.max(1, set.getLineWidth() * density));
            canvas.drawPath(line, paint);
            paint.setStyle(Paint.Style.FILL);
        }
        if (description != null && description.length() > 0) {
            paint.setColor(Color.DKGRAY);
            canvas.drawText(description, right() - paint.measureText(description), getHeight() - 4 * density, paint);
        }
        if (markerView != null && highlightIndex >= 0) {
            for (Entry e : entries) {
                if (e.getXIndex() != highlightIndex) {
                    continue;
                }
                float x = xFor(highlightIndex, count);
                float y = bottom() - (bottom() - top()) * (e.getVal() - min) / (max - min);
                markerView.refreshContent(e, new Highlight(highlightIndex, 0));
                markerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());
                canvas.save();
                canvas.translate(x + markerView.getXOffset(x), y + markerView.getYOffset(y));
                markerView.draw(canvas);
                canvas.restore();
            }
        }
    }
}
