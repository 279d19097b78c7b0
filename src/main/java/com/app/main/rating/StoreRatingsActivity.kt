/*
 * Shows rating statistics for one store: onCreate reads the store name and id from the intent,
 * asks the presenter for the statistics and sets up a line chart. The chart's right axis runs from
 * 0 to 5, and a custom renderer draws six rating icons where that axis would print numbers. The
 * presenter answers through showStoreStatistics, which fills in the two-month total and average,
 * turns the weekly averages into chart points and then hides the progress view. The selection
 * callbacks are empty, and tapping or dragging the chart does not highlight points.
 */
package com.app.main.rating

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.app.base.BaseMvpActivity
import com.app.util.extensions.setVisible
import com.circlek.R
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.renderer.YAxisRenderer
import com.github.mikephil.charting.utils.Utils
import com.zalnetia.api.models.RatingsStoreStatisticsModel
import com.zalnetia.core.screens.rating.StoreStatisticsPresenter
import com.zalnetia.core.screens.rating.StoreStatisticsView
import com.zalnetia.translation.AppStrings
import kotlinx.android.synthetic.main.activity_store_ratings.*
import moxy.presenter.InjectPresenter

class StoreRatingsActivity : BaseMvpActivity(), StoreStatisticsView,
        OnChartValueSelectedListener {

    @InjectPresenter
    lateinit var presenter: StoreStatisticsPresenter

    /**
     * Draws the drawable onto a bitmap at its intrinsic size and returns null only when the
     * resource cannot be loaded. Bitmap.createBitmap rejects zero or negative sizes, so the
     * drawable must report a positive intrinsic width and height.
     */
    fun getBitmapFromVectorDrawable(context: Context, @DrawableRes drawableId: Int): Bitmap? {
        val drawable = ContextCompat.getDrawable(context, drawableId) ?: return null
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return bitmap
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_ratings)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        toolbar.title = intent.getStringExtra("storeName")
        storeName.text = intent.getStringExtra("storeName")

        lastWeekTitle.text = AppStrings.ratingLast8Week

        // A missing storeId extra is sent as 0. The result comes back later through
        // showStoreStatistics.
        presenter.getStoreStatistics(intent.getLongExtra("storeId", 0))

        chart.setOnChartValueSelectedListener(this)

        chart.setDrawGridBackground(false)
        chart.setNoDataText("")
        chart.setExtraOffsets(0f, 0f, 0f, 16f)
        // Tapping and dragging do not highlight points, so the chart has no selection to show.
        chart.setHighlightPerTapEnabled(false)
        chart.setHighlightPerDragEnabled(false)
        chart.setDoubleTapToZoomEnabled(false)

        chart.description.isEnabled = false
        chart.legend.isEnabled = false
        chart.axisLeft.isEnabled = false
        // A fixed range of 0 to 5 with granularity 1 gives six label positions, one for each icon
        // in imageList.
        chart.axisRight.apply {
            axisMinimum = 0f
            axisMaximum = 5f
            granularity = 1f
            xOffset = 24f
            setDrawAxisLine(false)
            setGridDashedLine(DashPathEffect(floatArrayOf(10f, 10f), 0f))
        }
        chart.xAxis.apply {
            granularity = 1f
            textSize = 14f
            yOffset = 16f
            position = XAxis.XAxisPosition.BOTTOM
            setDrawAxisLine(false)
            setDrawGridLines(false)
            textColor = ContextCompat.getColor(this@StoreRatingsActivity, R.color.colorAccent)
        }

        // The order matters: index i holds the icon for rating value i. Each !! throws if a
        // drawable fails to load.
        val imageList = ArrayList<Bitmap>().apply {
            add(getBitmapFromVectorDrawable(this@StoreRatingsActivity, R.drawable.ic_chart_0)!!)
            add(getBitmapFromVectorDrawable(this@StoreRatingsActivity, R.drawable.ic_chart_1)!!)
            add(getBitmapFromVectorDrawable(this@StoreRatingsActivity, R.drawable.ic_chart_2)!!)
            add(getBitmapFromVectorDrawable(this@StoreRatingsActivity, R.drawable.ic_chart_3)!!)
            add(getBitmapFromVectorDrawable(this@StoreRatingsActivity, R.drawable.ic_chart_4)!!)
            add(getBitmapFromVectorDrawable(this@StoreRatingsActivity, R.drawable.ic_chart_5)!!)
        }

        // draw rating icons in place of the right axis labels
        chart.setRendererRightYAxis(object : YAxisRenderer(chart.viewPortHandler, chart.axisRight, chart.getTransformer(YAxis.AxisDependency.RIGHT)) {

            // positions holds x,y pairs, so positions[i * 2 + 1] is the y coordinate of label i.
            // Icon i is drawn there, moved left by the right axis xOffset divided by 2.5 and up by
            // the x axis yOffset. Fewer than six label positions would make this index past the
            // end of the array.
            protected override fun drawYLabels(c: Canvas, fixedPosition: Float, positions: FloatArray, offset: Float) {
                for ((i, bitmap) in imageList.withIndex()) {
                    c.drawBitmap(bitmap, fixedPosition - chart.axisRight.xOffset / 2.5f, positions[i * 2 + 1] + offset - chart.xAxis.yOffset, mAxisLabelPaint)
                }
            }
        })
    }

    override fun showProgress(show: Boolean, text: String?) {
        progressBar.setVisible(show)
        // The content is hidden while loading and shown when loading ends.
        mainContainer.visibility = if (show) View.GONE else View.VISIBLE
        // An empty click handler makes the progress bar consume taps.
        progressBar.setOnClickListener { }
    }

    override fun showStoreStatistics(storeStatistics: RatingsStoreStatisticsModel) {
        tot2Rating.text = storeStatistics.tot2MonthRatings.toString()
        av2Rating.text = storeStatistics.av2MonthRating.toString()
        av2RatingBar.rating = storeStatistics.av2MonthRating.toFloat()

        val weeks = storeStatistics.weekRatings
        // The label count is clamped to the range 2 to 25. For example, 8 weeks give 8 labels, 1
        // week gives 2 and 30 weeks give 25.
        chart.xAxis.labelCount = weeks.size.coerceAtMost(25).coerceAtLeast(2)
        // Every right axis label is blank, so only the icons drawn by the renderer show.
        chart.axisRight.setValueFormatter(XAxisValueFormatter())

        val values = mutableListOf<Entry>()
        // The list is reversed, and every index except the last becomes a point at x = i + 1. For
        // example, weeks w0..w7 reverse to w7..w0, giving points x=1..7 for w7..w1; w0 is left
        // out. An empty list gives no points.
        weeks.reversed().forEachIndexed { i, week ->
            if (i != weeks.size - 1)
                values.add(Entry((i + 1).toFloat(), week.avgRating.toFloat()))
        }

        val set1: LineDataSet = LineDataSet(values, "").apply {
            lineWidth = 2f
            circleRadius = 6f
            fillAlpha = 65
            // The points are plotted on the right axis, so they follow its 0 to 5 range and line
            // up with the icons.
            axisDependency = YAxis.AxisDependency.RIGHT
            color = ContextCompat.getColor(this@StoreRatingsActivity, R.color.colorAccent)
            fillColor = ContextCompat.getColor(this@StoreRatingsActivity, R.color.colorAccent)
            setCircleColor(ContextCompat.getColor(this@StoreRatingsActivity, R.color.colorAccent))
            setDrawCircleHole(false)
        }

        // The number above each point is turned off.
        val data = LineData(set1).apply {
            dataSets.forEach {
                it.setDrawValues(false)
            }
        }

        chart.data = data

        showProgress(false)
    }

    override fun onNothingSelected() {
    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {
    }

    class XAxisValueFormatter : ValueFormatter() {
        /**
         * Returns empty text for every value, whatever the value or axis.
         */
        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            return ""
        }
    }
}
