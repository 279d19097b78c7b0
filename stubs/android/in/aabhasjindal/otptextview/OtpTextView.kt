// Stand-in for OtpTextView of the OTP view library (in.aabhasjindal.otptextview), which the
// registries don't serve: a row of boxes, one a digit, filled from one hidden input field.
// The number of boxes is the layout attribute app:length (attrs_libstubs.xml; 4 when not given).
package `in`.aabhasjindal.otptextview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/**
 * This stub offers only the listener, the code and resetState; the library's showError,
 * showSuccess, setOTP and requestFocusOTP are absent.
 */
class OtpTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val length: Int = (0 until (attrs?.attributeCount ?: 0))
        .firstOrNull { attrs!!.getAttributeName(it) == "length" }
        ?.let { attrs!!.getAttributeIntValue(it, 4) } ?: 4

    private val boxes = LinearLayout(context)
    private var listener: OTPListener? = null

    /** The field, over the boxes and with its own text hidden, that takes the typed digits. */
    val otpChildEditText: EditText = EditText(context)

    /** The digits entered so far. */
    val otp: String?
        get() = otpChildEditText.text?.toString()

    init {
        val density = resources.displayMetrics.density
        boxes.orientation = LinearLayout.HORIZONTAL
        boxes.gravity = Gravity.CENTER
        // Box size, margins and the 20 sp digit size are fixed here, whereas the library sizes
        // boxes from layout attributes such as app:height, app:width and app:otp_text_size.
        repeat(length) {
            boxes.addView(TextView(context).apply {
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                background = GradientDrawable().apply {
                    setStroke((2 * density).toInt(), Color.GRAY)
                    cornerRadius = 4 * density
                }
            }, LinearLayout.LayoutParams((32 * density).toInt(), (44 * density).toInt()).apply {
                val margin = (3 * density).toInt()
                setMargins(margin, margin, margin, margin)
            })
        }
        addView(boxes, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        otpChildEditText.apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            filters = arrayOf(InputFilter.LengthFilter(length))
            isCursorVisible = false
            setTextColor(Color.TRANSPARENT)
            background = null
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) = onEdited(s?.toString().orEmpty())
            })
        }
        addView(otpChildEditText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setOtpListener(otpListener: OTPListener) {
        listener = otpListener
    }

    /** Clears the entered digits. */
    fun resetState() {
        otpChildEditText.setText("")
    }

    private fun onEdited(code: String) {
        for (i in 0 until boxes.childCount) {
            (boxes.getChildAt(i) as TextView).text = code.getOrNull(i)?.toString() ?: ""
        }
        listener?.onInteractionListener()
        if (code.length == length) {
            listener?.onOTPComplete(code)
        }
    }
}
