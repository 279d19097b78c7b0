// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which the registries don't serve:
// draws a y axis: its grid lines, its axis line and its labels (drawYLabels, which a subclass may
// draw otherwise, gets the labels' x and each label value's pixel y).
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Grid lines and the axis line share mLinePaint, which is fixed to gray at 1 dp. The library's
 * renderer instead takes each one's color and width from the axis settings.
 */
public class YAxisRenderer {
    protected final ViewPortHandler mViewPortHandler;
    protected final YAxis mYAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float[] labelValues = new float[0];

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mYAxis = yAxis;
        mTrans = trans;
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(Color.GRAY);
        mLinePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
    }

    /** The widest label, for the room the chart leaves beside the data. */
    public float labelWidth() {
        mAxisLabelPaint.setTextSize(mYAxis.getTextSize());
        float widest = 0f;
        for (float value : mYAxis.labelValues()) {
            widest = Math.max(widest, mAxisLabelPaint.measureText(mYAxis.getValueFormatter().getAxisLabel(value, mYAxis)));
        }
        return widest;
    }

    public void renderGridLines(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawGridLinesEnabled()) {
            return;
        }
        mLinePaint.setPathEffect(mYAxis.getGridDashPathEffect());
        for (float y : pixels(mYAxis.labelValues())) {
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mLinePaint);
        }
        mLinePaint.setPathEffect(null);
    }

    public void renderAxisLine(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawAxisLineEnabled()) {
            return;
        }
        float x = mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
        c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mLinePaint);
    }

    public void renderAxisLabels(Canvas c) {
        // Only the axis's enabled flag is checked here. The library's renderer also skips the
        // labels when the axis's draw-labels flag is off.
        if (!mYAxis.isEnabled()) {
            return;
        }
        labelValues = mYAxis.labelValues();
        float[] positions = new float[labelValues.length * 2];
        for (int i = 0; i < labelValues.length; i++) {
            positions[i * 2 + 1] = labelValues[i];
        }
        mTrans.pointValuesToPixel(positions);
        mAxisLabelPaint.setTextSize(mYAxis.getTextSize());
        mAxisLabelPaint.setColor(mYAxis.getTextColor());
        float fixedPosition;
        if (mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT) {
            mAxisLabelPaint.setTextAlign(Paint.Align.RIGHT);
            fixedPosition = mViewPortHandler.contentLeft() - mYAxis.getXOffset();
        } else {
            mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);
            fixedPosition = mViewPortHandler.contentRight() + mYAxis.getXOffset();
        }
        // moves a label's baseline so that its text stands centred on its value's line
        float offset = Utils.calcTextHeight(mAxisLabelPaint, "A") / 2f;
        drawYLabels(c, fixedPosition, positions, offset);
    }

    /** positions holds x, y pixel pairs, one pair a label value. */
    protected void drawYLabels(Canvas c, float fixedPosition, float[] positions, float offset) {
        for (int i = 0; i < labelValues.length; i++) {
            String label = mYAxis.getValueFormatter().getAxisLabel(labelValues[i], mYAxis);
            c.drawText(label, fixedPosition, positions[i * 2 + 1] + offset, mAxisLabelPaint);
        }
    }

    private float[] pixels(float[] values) {
        float[] points = new float[values.length * 2];
        for (int i = 0; i < values.length; i++) {
            points[i * 2 + 1] = values[i];
        }
        mTrans.pointValuesToPixel(points);
        float[] ys = new float[values.length];
        for (int i = 0; i < values.length; i++) {
            ys[i] = points[i * 2 + 1];
        }
        return ys;
    }
}
