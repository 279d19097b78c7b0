// Stand-in for OTPListener of the OTP view library (in.aabhasjindal.otptextview), which the
// registries don't serve: told of each edit of an OtpTextView and when all its digits are in.
package `in`.aabhasjindal.otptextview

interface OTPListener {
    /** Any edit of the code. */
    fun onInteractionListener()

    /** All digits are entered. */
    fun onOTPComplete(otp: String)
}
