/*
 * Stand-in for MPAndroidChart's HorizontalBarChart (2.x API), which no registry here serves: just
 * the members the dashboard calls, drawing one plain bar per entry with its label. No animation.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * A plain View here; MPAndroidChart's class extends BarChart and has many more methods.
 */
public class HorizontalBarChart extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private String description = "";

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    /**
     * MPAndroidChart animates over these durations; this stub ignores them and just redraws.
     */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setTextSize(getHeight() / 8f);
        paint.setColor(Color.DKGRAY);
        canvas.drawText(description, getWidth() - paint.measureText(description), getHeight(), paint);
        if (data == null || data.getDataSets().isEmpty()) {
            return;
        }
        BarDataSet dataSet = data.getDataSets().get(0);
        float max = 1;
        for (BarEntry entry : dataSet.getEntries()) {
            max = Math.max(max, entry.getVal());
        }
        float rowHeight = (getHeight() - paint.getTextSize()) / Math.max(1, data.getXVals().size());
        float labelWidth = getWidth() / 4f;
        for (BarEntry entry : dataSet.getEntries()) {
            float top = entry.getXIndex() * rowHeight;
            paint.setColor(Color.DKGRAY);
            canvas.drawText(data.getXVals().get(entry.getXIndex()) + " " + entry.getVal(), 0, top + rowHeight * 0.7f, paint);
            int[] colors = dataSet.getColors();
            paint.setColor(colors[entry.getXIndex() % colors.length]);
            canvas.drawRect(labelWidth, top + rowHeight * 0.15f, labelWidth + (getWidth() - labelWidth) * entry.getVal() / max, top + rowHeight * 0.85f, paint);
        }
    }
}
