// Replacement for MPAndroidChart 2.x PieChart: a View that keeps its PieData and draws one slice per
// entry (share of the total, coloured from the data set), the formatted values and the centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class PieChart extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private PieData data;
    private boolean drawCenterText = true;
    private boolean touchEnabled = true;
    private boolean centerTextWordWrap = true;
    private String centerText = "";
    private Highlight[] highlighted;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        // Stored but never read, so touches reach this view as usual, unlike the library, where
        // false turns off the chart's touch handling.
        touchEnabled = enabled;
    }

    public void setCenterTextWordWrapEnabled(boolean enabled) {
        // Stored but never read: the centre text breaks only at its newlines, unlike the library,
        // which wraps it to fit the hole.
        centerTextWordWrap = enabled;
    }

    public void setCenterText(String text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public String getCenterText() {
        return centerText;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    /** null clears every highlight; the slices are drawn unshifted either way */
    public void highlightValues(Highlight[] highs) {
        highlighted = highs;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - 8 * density;
        // With no data, nothing but the centre text is drawn, unlike the library, which shows a
        // no-data message instead.
        if (data != null && radius > 0) {
            PieDataSet set = data.getDataSet();
            List<Entry> entries = set.getYVals();
            float total = 0;
            for (Entry e : entries) {
                total += e.getVal();
            }
            RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
            float angle = 270;
            paint.setTextSize(data.getValueTextSize() * density);
            for (int i = 0; total > 0 && i < entries.size(); i++) {
                Entry e = entries.get(i);
                float sweep = 360f * e.getVal() / total;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(i));
                canvas.drawArc(oval, angle + set.getSliceSpace() / 2, Math.max(0, sweep - set.getSliceSpace()), true, paint);
                double mid = Math.toRadians(angle + sweep / 2);
                float tx = cx + (float) Math.cos(mid) * radius * 0.75f;
                float ty = cy + (float) Math.sin(mid) * radius * 0.75f;
                paint.setColor(data.getValueTextColor());
                String value = data.formatValue(e.getVal());
                canvas.drawText(value, tx - paint.measureText(value) / 2, ty, paint);
                if (e.getLabel() != null) {
                    canvas.drawText(e.getLabel(), tx - paint.measureText(e.getLabel()) / 2, ty + paint.getTextSize(), paint);
                }
                angle += sweep;
            }
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * 0.5f, paint);
        }
        if (drawCenterText && centerText.length() > 0) {
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(12 * density);
            String[] lines = centerText.split("\n");
            float y = cy - (lines.length - 1) * paint.getTextSize() / 2;
            for (String line : lines) {
                canvas.drawText(line, cx - paint.measureText(line) / 2, y, paint);
                y += paint.getTextSize();
            }
        }
    }
}
