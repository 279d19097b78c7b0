// Stand-in for CircularProgressButton of the loading-button library (br.com.simplepass:loading-button-android),
// which the registries don't serve: a button that shows its text, or, once started, a spinning
// progress arc in its place, then on done a filled circle with a bitmap, until reverted.
package br.com.simplepass.loadingbutton.customViews

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatButton

open class CircularProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    private enum class State { IDLE, PROGRESS, DONE }

    private var state = State.IDLE
    private var savedText: CharSequence? = null
    private var savedBackground: Drawable? = null
    private var doneColor = 0
    private var doneBitmap: Bitmap? = null
    private var sweepStart = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val spinner = ValueAnimator.ofFloat(0f, 360f).apply {
        duration = 1000
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            sweepStart = it.animatedValue as Float
            invalidate()
        }
    }

    /** Hides the text and spins a progress arc in its place. */
    fun startAnimation() {
        if (state == State.PROGRESS) return
        if (savedText == null) saveInitialState()
        state = State.PROGRESS
        spinner.start()
        invalidate()
    }

    /** Keeps the current text and background as those revertAnimation brings back. */
    fun saveInitialState() {
        savedText = text
        savedBackground = background
    }

    /** Stops the progress and shows the bitmap on a circle of the given color. */
    fun doneLoadingAnimation(fillColor: Int, bitmap: Bitmap) {
        spinner.cancel()
        doneColor = fillColor
        doneBitmap = bitmap
        state = State.DONE
        invalidate()
    }

    /** Back to the button with its saved text and background; then calls onAnimationEndListener. */
    fun revertAnimation(onAnimationEndListener: () -> Unit = {}) {
        spinner.cancel()
        if (state != State.IDLE) {
            savedText?.let { text = it }
            savedBackground?.let { background = it }
        }
        savedText = null
        savedBackground = null
        state = State.IDLE
        invalidate()
        onAnimationEndListener()
    }

    override fun onDetachedFromWindow() {
        spinner.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        if (state == State.IDLE) {
            super.onDraw(canvas)
            return
        }
        val centerX = width / 2f
        val centerY = height / 2f
        val radius = (minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom) / 2f)
            .coerceAtLeast(resources.displayMetrics.density * 8)
        if (state == State.PROGRESS) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = radius / 5
            paint.strokeCap = Paint.Cap.ROUND
            paint.color = currentTextColor
            val inset = radius * 0.7f
            canvas.drawArc(RectF(centerX - inset, centerY - inset, centerX + inset, centerY + inset), sweepStart, 270f, false, paint)
        } else {
            paint.style = Paint.Style.FILL
            paint.color = doneColor
            canvas.drawCircle(centerX, centerY, radius, paint)
            doneBitmap?.let {
                val side = radius * 1.2f
                canvas.drawBitmap(it, null, RectF(centerX - side / 2, centerY - side / 2, centerX + side / 2, centerY + side / 2), null)
            }
        }
    }
}
