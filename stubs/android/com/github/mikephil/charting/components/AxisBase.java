// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which the registries don't serve:
// an axis: its value range (given, or the data's), where its labels stand, the lines it draws
// and how its labels read.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    private float axisMinimum;
    private float axisMaximum;
    private boolean customMinimum;
    private boolean customMaximum;
    private float granularity;
    private int labelCount = 6;
    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;
    private DashPathEffect gridDashPathEffect;
    private ValueFormatter valueFormatter = new ValueFormatter() {
    };

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float min) {
        customMinimum = true;
        axisMinimum = min;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setAxisMaximum(float max) {
        customMaximum = true;
        axisMaximum = max;
    }

    /** The smallest step between labels; 0 for none. */
    public float getGranularity() {
        return granularity;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    /** How many labels at most. */
    public int getLabelCount() {
        return labelCount;
    }

    public void setLabelCount(int count) {
        labelCount = Math.max(2, count);
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public DashPathEffect getGridDashPathEffect() {
        return gridDashPathEffect;
    }

    public void setGridDashedLine(DashPathEffect effect) {
        gridDashPathEffect = effect;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** Takes the data's range where no minimum or maximum was given. */
    public void calculate(float dataMin, float dataMax) {
        if (!customMinimum) {
            axisMinimum = dataMin;
        }
        if (!customMaximum) {
            axisMaximum = dataMax;
        }
        if (axisMinimum == axisMaximum) {
            if (!customMinimum) {
                axisMinimum -= 1f;
            }
            if (!customMaximum) {
                axisMaximum += 1f;
            }
        }
    }

    /** The values that get a label and a grid line: even steps of at least the granularity, at most labelCount of them. */
    public float[] labelValues() {
        float range = axisMaximum - axisMinimum;
        if (range <= 0f) {
            return new float[] {axisMinimum};
        }
        double step = range / (labelCount - 1);
        if (granularity > 0f) {
            step = Math.ceil(step / granularity - 1e-6) * granularity;
        }
        List<Float> values = new ArrayList<>();
        double first = Math.ceil(axisMinimum / step - 1e-6) * step;
        for (double value = first; value <= axisMaximum + step * 1e-6 && values.size() < labelCount; value += step) {
            values.add((float) value);
        }
        float[] result = new float[values.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = values.get(i);
        }
        return result;
    }
}
