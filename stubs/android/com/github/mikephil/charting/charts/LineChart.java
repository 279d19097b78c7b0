// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which the registries don't serve:
// a view that draws line data sets, each point a circle joined by lines, against an x axis and
// a left or right y axis, with grid lines, labels and a legend. A tap (when highlighting per tap
// is on) picks the point nearest in x and tells the listener. It neither zooms nor scrolls.
package com.github.mikephil.charting.charts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Each onDraw first runs prepare, which takes the axis ranges from the entries, fits the data area
 * inside the view less labels, legend and extra offsets, and sets both transformers; grid, lines,
 * points, highlight, labels and legend are then painted in that order. A tap or drag on a chart
 * that has data highlights the entry nearest in x and tells the listener. Unlike MPAndroidChart's
 * chart, it neither zooms, pans nor scrolls.
 */
public class LineChart extends View {
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Transformer leftTransformer = new Transformer(viewPortHandler);
    private final Transformer rightTransformer = new Transformer(viewPortHandler);
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueFormatter valueFormatter = new ValueFormatter() {
    };
    private YAxisRenderer leftRenderer = new YAxisRenderer(viewPortHandler, axisLeft, leftTransformer);
    private YAxisRenderer rightRenderer = new YAxisRenderer(viewPortHandler, axisRight, rightTransformer);
    private LineData data;
    private String noDataText = "No chart data available.";
    private OnChartValueSelectedListener selectionListener;
    private boolean drawGridBackground;
    private boolean highlightPerTap = true;
    private boolean highlightPerDrag = true;
    private boolean doubleTapToZoom = true;
    private float extraLeft;
    private float extraTop;
    private float extraRight;
    private float extraBottom;
    private Entry highlighted;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        highlighted = null;
        invalidate();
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

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? leftTransformer : rightTransformer;
    }

    public void setRendererRightYAxis(YAxisRenderer renderer) {
        rightRenderer = renderer;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    /** A light grey background behind the data area. */
    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    /** Shown in place of the chart while it has no data. */
    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    /** More room around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = Utils.convertDpToPixel(left);
        extraTop = Utils.convertDpToPixel(top);
        extraRight = Utils.convertDpToPixel(right);
        extraBottom = Utils.convertDpToPixel(bottom);
        invalidate();
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    /** Dragging moves the highlight along the points. */
    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDrag = enabled;
    }

    /** This chart never zooms; the flag is kept for its callers. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
        // The flag is only stored here; in MPAndroidChart a set flag lets a double tap zoom in.
        doubleTapToZoom = enabled;
    }

    private boolean hasData() {
        if (data == null) {
            return false;
        }
        for (LineDataSet set : data.getDataSets()) {
            if (!set.getEntries().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!hasData()) {
            paint.setColor(Color.GRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(Utils.convertDpToPixel(12f));
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        prepare();
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(viewPortHandler.getContentRect(), paint);
        }
        drawXGridAndLine(canvas);
        leftRenderer.renderGridLines(canvas);
        rightRenderer.renderGridLines(canvas);
        leftRenderer.renderAxisLine(canvas);
        rightRenderer.renderAxisLine(canvas);
        for (LineDataSet set : data.getDataSets()) {
            drawDataSet(canvas, set);
        }
        drawHighlight(canvas);
        leftRenderer.renderAxisLabels(canvas);
        rightRenderer.renderAxisLabels(canvas);
        drawXLabels(canvas);
        // No description is drawn, whereas MPAndroidChart draws the description's text,
        // "Description Label" by default, at the bottom right.
        drawLegend(canvas);
    }

    /** Sets the axes' ranges, the data area and the transformers for this size and data. */
    private void prepare() {
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        float[] left = {Float.MAX_VALUE, -Float.MAX_VALUE};
        float[] right = {Float.MAX_VALUE, -Float.MAX_VALUE};
        for (LineDataSet set : data.getDataSets()) {
            float[] range = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? left : right;
            for (Entry entry : set.getEntries()) {
                xMin = Math.min(xMin, entry.getX());
                xMax = Math.max(xMax, entry.getX());
                range[0] = Math.min(range[0], entry.getY());
                range[1] = Math.max(range[1], entry.getY());
            }
        }
        xAxis.calculate(xMin, xMax);
        // The y axes span exactly the data's minimum to maximum, whereas MPAndroidChart's YAxis by
        // default adds ten percent of the range above and below.
        axisLeft.calculate(left[0] <= left[1] ? left[0] : right[0], left[0] <= left[1] ? left[1] : right[1]);
        axisRight.calculate(right[0] <= right[1] ? right[0] : left[0], right[0] <= right[1] ? right[1] : left[1]);

        paint.setTextSize(xAxis.getTextSize());
        float xLabels = xAxis.isEnabled() ? Utils.calcTextHeight(paint, "0") + xAxis.getYOffset() : 0f;
        float legendHeight = legendHeight();
        float edge = Utils.convertDpToPixel(4f);
        float contentLeft = extraLeft + edge + (axisLeft.isEnabled() ? leftRenderer.labelWidth() + axisLeft.getXOffset() : 0f);
        float contentRight = getWidth() - extraRight - edge - (axisRight.isEnabled() ? rightRenderer.labelWidth() + axisRight.getXOffset() : 0f);
        float contentTop = extraTop + edge + (xAxis.getPosition() == XAxis.XAxisPosition.TOP ? xLabels : 0f);
        float contentBottom = getHeight() - extraBottom - edge - legendHeight
                - (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? xLabels : 0f);
        viewPortHandler.restrainViewPort(contentLeft, contentTop, Math.max(contentLeft + 1, contentRight), Math.max(contentTop + 1, contentBottom));

        float xRange = xAxis.getAxisMaximum() - xAxis.getAxisMinimum();
        leftTransformer.prepareMatrixValuePx(xAxis.getAxisMinimum(), xRange, axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum(), axisLeft.getAxisMinimum());
        rightTransformer.prepareMatrixValuePx(xAxis.getAxisMinimum(), xRange, axisRight.getAxisMaximum() - axisRight.getAxisMinimum(), axisRight.getAxisMinimum());
    }

    private void drawXGridAndLine(Canvas canvas) {
        if (!xAxis.isEnabled()) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(Utils.convertDpToPixel(1f));
        if (xAxis.isDrawGridLinesEnabled()) {
            paint.setPathEffect(xAxis.getGridDashPathEffect());
            for (float x : xPixels()) {
                canvas.drawLine(x, viewPortHandler.contentTop(), x, viewPortHandler.contentBottom(), paint);
            }
            paint.setPathEffect(null);
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            float y = xAxis.getPosition() == XAxis.XAxisPosition.TOP ? viewPortHandler.contentTop() : viewPortHandler.contentBottom();
            canvas.drawLine(viewPortHandler.contentLeft(), y, viewPortHandler.contentRight(), y, paint);
        }
    }

    private void drawXLabels(Canvas canvas) {
        if (!xAxis.isEnabled()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(xAxis.getTextSize());
        paint.setColor(xAxis.getTextColor());
        paint.setTextAlign(Paint.Align.CENTER);
        float y = xAxis.getPosition() == XAxis.XAxisPosition.TOP
                ? viewPortHandler.contentTop() - xAxis.getYOffset()
                : viewPortHandler.contentBottom() + xAxis.getYOffset() + Utils.calcTextHeight(paint, "0");
        float[] values = xAxis.labelValues();
        float[] pixels = xPixels();
        for (int i = 0; i < values.length; i++) {
            canvas.drawText(xAxis.getValueFormatter().getAxisLabel(values[i], xAxis), pixels[i], y, paint);
        }
    }

    private float[] xPixels() {
        float[] values = xAxis.labelValues();
        float[] points = new float[values.length * 2];
        for (int i = 0; i < values.length; i++) {
            points[i * 2] = values[i];
        }
        leftTransformer.pointValuesToPixel(points);
        float[] xs = new float[values.length];
        for (int i = 0; i < values.length; i++) {
            xs[i] = points[i * 2];
        }
        return xs;
    }

    private float[] pixelsOf(LineDataSet set) {
        float[] points = new float[set.getEntries().size() * 2];
        for (int i = 0; i < set.getEntries().size(); i++) {
            points[i * 2] = set.getEntries().get(i).getX();
            points[i * 2 + 1] = set.getEntries().get(i).getY();
        }
        getTransformer(set.getAxisDependency()).pointValuesToPixel(points);
        return points;
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        float[] points = pixelsOf(set);
        if (points.length == 0) {
            return;
        }
        Path line = new Path();
        line.moveTo(points[0], points[1]);
        for (int i = 2; i < points.length; i += 2) {
            line.lineTo(points[i], points[i + 1]);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
        paint.setColor(set.getColor());
        canvas.drawPath(line, paint);

        float radius = Utils.convertDpToPixel(set.getCircleRadius());
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < points.length; i += 2) {
            paint.setColor(set.getCircleColor());
            canvas.drawCircle(points[i], points[i + 1], radius, paint);
            if (set.isDrawCircleHoleEnabled()) {
                paint.setColor(Color.WHITE);
                canvas.drawCircle(points[i], points[i + 1], radius / 2, paint);
            }
        }
        if (set.isDrawValuesEnabled()) {
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(Utils.convertDpToPixel(9f));
            for (int i = 0; i < points.length; i += 2) {
                Entry entry = set.getEntries().get(i / 2);
                canvas.drawText(valueFormatter.getFormattedValue(entry.getY()), points[i], points[i + 1] - radius - Utils.convertDpToPixel(3f), paint);
            }
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (highlighted == null) {
            return;
        }
        float[] point = {highlighted.getX(), 0f};
        leftTransformer.pointValuesToPixel(point);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Utils.convertDpToPixel(1f));
        paint.setColor(Color.rgb(255, 187, 115));
        // Only a vertical line is drawn, at the entry's x; MPAndroidChart's line data sets by
        // default also draw a horizontal highlight line through the point.
        canvas.drawLine(point[0], viewPortHandler.contentTop(), point[0], viewPortHandler.contentBottom(), paint);
    }

    private float legendHeight() {
        if (!legend.isEnabled() || data == null) {
            return 0f;
        }
        for (LineDataSet set : data.getDataSets()) {
            if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                paint.setTextSize(legend.getTextSize());
                return Utils.calcTextHeight(paint, "A") + 2 * legend.getYOffset();
            }
        }
        return 0f;
    }

    private void drawLegend(Canvas canvas) {
        float height = legendHeight();
        if (height == 0f) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(legend.getTextSize());
        paint.setTextAlign(Paint.Align.LEFT);
        float box = Utils.calcTextHeight(paint, "A");
        float x = legend.getXOffset();
        float baseline = getHeight() - legend.getYOffset();
        for (LineDataSet set : data.getDataSets()) {
            if (set.getLabel() == null || set.getLabel().isEmpty()) {
                continue;
            }
            paint.setColor(set.getColor());
            canvas.drawRect(x, baseline - box, x + box, baseline, paint);
            x += box + box / 2;
            paint.setColor(legend.getTextColor());
            canvas.drawText(set.getLabel(), x, baseline, paint);
            x += paint.measureText(set.getLabel()) + box;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasData()) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            return highlightPerTap || highlightPerDrag;
        }
        if ((action == MotionEvent.ACTION_UP && highlightPerTap) || (action == MotionEvent.ACTION_MOVE && highlightPerDrag)) {
            select(event.getX());
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** Picks the point whose x pixel is nearest to x, if one lies within 24 dp. */
    private void select(float x) {
        Entry nearest = null;
        int nearestSet = -1;
        float distance = Utils.convertDpToPixel(24f);
        for (int s = 0; s < data.getDataSets().size(); s++) {
            LineDataSet set = data.getDataSets().get(s);
            float[] points = pixelsOf(set);
            for (int i = 0; i < points.length; i += 2) {
                if (Math.abs(points[i] - x) < distance) {
                    distance = Math.abs(points[i] - x);
                    nearest = set.getEntries().get(i / 2);
                    nearestSet = s;
                }
            }
        }
        highlighted = nearest;
        invalidate();
        if (selectionListener != null) {
            if (nearest != null) {
                selectionListener.onValueSelected(nearest, new Highlight(nearest.getX(), nearest.getY(), nearestSet));
            } else {
                selectionListener.onNothingSelected();
            }
        }
    }
}
