/*
 * Shows one shop offer and runs its purchase flow: the offer id from the arguments is loaded
 * through the presenter's store repository, and initShopOfferRx fills in the image, texts, price
 * and any discount. A debounced tap on Buy first makes sure the user has an email, asking for one
 * if needed, then checkPayment asks the presenter for saved payment methods. If a method exists,
 * its title becomes the card label and the user sees the promo code sheet or the confirm sheet. If
 * none exists, a payment page opens in the browser, and the offer id saved in preferences lets
 * onStart pick the flow up again on return. Promo verification results arrive in checkPromoCodeRx
 * and purchase results in processShopBasket.
 */
package com.app.carwashUS.shop.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat.getDrawable
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.core.widget.addTextChangedListener
import androidx.navigation.fragment.findNavController

import com.app.carwashUS.base.BaseMvpFragment
import com.app.carwashUS.shop.presenter.ShopOfferPresenter
import com.app.carwashUS.shop.presenter.ShopOfferView
import com.app.util.extensions.showKeyboardDelayed
import com.bumptech.glide.Glide
import com.circlek.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zalnetia.api.models.response.GetPaymentConfigurationResponse
import com.zalnetia.api.models.response.GetProcessShopBasketResponse
import com.zalnetia.api.models.response.GetPromoCodeVerifyResponse
import com.zalnetia.core.db.model.PaymentMethod
import com.zalnetia.core.db.model.ShopOfferModel
import com.zalnetia.core.db.model.promoCodeIsAvailable
import com.zalnetia.core.screens.main.CouponsScanPresenter.UrlHandler
import com.zalnetia.core.utils.DebouncedOnClickListener
import com.zalnetia.core.utils.Utils
import com.zalnetia.translation.AppStrings

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Locale

import moxy.presenter.InjectPresenter

class ShopOfferFragment : BaseMvpFragment(), ShopOfferView {
    override val layoutId = R.layout.fragment_shop_offer
    /**
     * Filled from the first payment method's title by saveInfoForCardLabel and shown on the
     * payment button of the confirm sheet, so that method must run before bottomSheetConfirm for
     * the label to show.
     */
    private var paymentMethodImageUrl: String? = null
    private var paymentMethodHint: String? = null
    private var paymentMethodCompanyName: String? = null
    lateinit var shopOfferModel: ShopOfferModel
    /**
     * Null only when the fragment has no arguments at all, because getInt gives 0 for a missing
     * key; onStart can overwrite it with the id saved before a browser payment, and several calls
     * below use it with !!.
     */
    var selectedOfferId: Int? = null
    /**
     * Only read in onStart: when non-empty, coming back re-verifies this code instead of reopening
     * a plain confirm sheet.
     */
    var enteredPromoCode = ""
    /**
     * Promo id from the last valid verification, passed to processShopBasket on confirm; it stays
     * empty when no promo code was accepted.
     */
    private var offerPromoCodeId = ""
    /**
     * -1.0 means no verified promo price; bottomSheetConfirm uses this value only when it differs
     * from -1.0 and a promo message is given.
     */
    private var rebatedPrice = -1.0
    /**
     * Price picked by bottomSheetConfirm for the sheet it builds: the rebated price, the personal
     * price or the retail price.
     */
    private var totalPrice = -1.0
    /**
     * The confirm sheet currently shown, kept so that onStop and the Cancel button can close it.
     */
    var bottomSheetConfirmPayment : BottomSheetDialog? = null
    /**
     * Set to true when the confirm sheet opens and not cleared when onStop closes it, so the next
     * onStart knows to rebuild the sheet.
     */
    var shouldBottomSheetConfirmPaymentBeOnScreen = false
    @InjectPresenter
    lateinit var presenter: ShopOfferPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With arguments lacking the key this becomes 0, not null, so the offer is still
        // requested, with id 0.
        selectedOfferId = arguments?.getInt("shop_offer_id")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showBottomNavigation(false)
        setHasOptionsMenu(true)
        // shopOfferModel is lateinit and is set only when this request succeeds; any later step
        // that reads it, like promoCodeIsAvailable or bottomSheetConfirm, relies on the load
        // having finished.
        if(selectedOfferId != null) {
            presenter.viewState.showProgress(true)
            val defaultErrorHandler = presenter.defaultErrorHandler
            // Fetched on an io thread and delivered on the main thread, so initShopOfferRx may
            // touch views; the subscription goes to the presenter's disposeOnStop.
            presenter.disposeOnStop(
                presenter.storeRepository.getShopOfferRx(selectedOfferId!!)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        presenter.viewState.showProgress(false)
                        presenter.viewState.initShopOfferRx(it)
                    }, { defaultErrorHandler(it) })
            )
        }
        requireView().findViewById<Button>(R.id.btnShopOfferBuy).text = AppStrings.buyButton
        // The listener is the debounced field at the end of the class, so quick repeated taps
        // start the email and payment checks only once.
        requireView().findViewById<Button>(R.id.btnShopOfferBuy).setOnClickListener(onClickListener)
    }

    override fun onStart() {
        super.onStart()
        // An offer id stored under T_KEY means the user came back from paying in the browser
        val sharedPreferences = activity?.getPreferences(Context.MODE_PRIVATE)
        // getInt falls back to 0, so 0 means no payment was started in the browser; the value is
        // null only when there is no activity, and then nothing runs.
        val int = sharedPreferences?.getInt("T_KEY", 0)
        int?.let {
            if (int != 0) {
                selectedOfferId = int
                // After the browser payment, the saved methods are fetched again; if at least one
                // exists, the flow continues as after a Buy tap, and if the list is null or empty
                // nothing is shown.
                presenter.checkPayment {
                    if (!it.isNullOrEmpty()) {
                        saveInfoForCardLabel(it[0])
                        if(promoCodeIsAvailable(shopOfferModel)) {
                            bottomSheetEnterPromoCode()
                        } else {
                            bottomSheetConfirm("")
                        }
                    }
                }
                // The key is reset to 0 straight away, so this resume branch runs once per browser
                // trip and not on every later start.
                sharedPreferences?.apply {
                    edit { putInt("T_KEY", 0) }
                }
            } else {
                // The confirm sheet was open when the fragment last stopped, since onStop cancels
                // it, so it is rebuilt with a fresh card label.
                if(shouldBottomSheetConfirmPaymentBeOnScreen) {
                    presenter.checkPayment {
                        saveInfoForCardLabel(it?.get(0))
                        if(enteredPromoCode.isNotEmpty()){
                            // A code still held is verified again, and checkPromoCodeRx then
                            // reopens the confirm sheet with the success message and the rebated
                            // price.
                            presenter.sendRequestUrlGetPromoCodesRx(selectedOfferId!!,enteredPromoCode )
                        } else {
                            bottomSheetConfirm("")
                        }
                    }
                    // Cleared at once, while the callback sets it again if it opens a new confirm
                    // sheet through bottomSheetConfirm.
                    shouldBottomSheetConfirmPaymentBeOnScreen = false
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Closing the sheet here leaves shouldBottomSheetConfirmPaymentBeOnScreen untouched, which
        // is what lets onStart bring it back.
        bottomSheetConfirmPayment?.cancel()
    }

    override fun initShopOfferRx(shopOfferModel: ShopOfferModel) {
        this.shopOfferModel = shopOfferModel
        Glide.with(requireView().findViewById<ImageView>(R.id.shopOfferImage)).load(this.shopOfferModel.url)
            .into(requireView().findViewById<ImageView>(R.id.shopOfferImage))
        requireView().findViewById<TextView>(R.id.shopPerMonthText).text = this.shopOfferModel.productDescription
        requireView().findViewById<TextView>(R.id.shopOfferDescriptionText).text =
            this.shopOfferModel.description
        requireView().findViewById<TextView>(R.id.shopOfferPrice).text =
            Utils.priceWithCurrency(
                shopOfferModel.retailPrice,
                AppStrings.signCurrency
            )

        // The crossed-out default price and the percentage badge appear only when the two prices
        // differ; otherwise the layout's own visibility for them is kept.
        if (shopOfferModel.defaultPrice - shopOfferModel.retailPrice != 0.0) {
            requireView().findViewById<TextView>(R.id.shopOfferPrice).textSize = 18F
            requireView().findViewById<TextView>(R.id.defaultPrice).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.defaultPrice).text = Utils.priceWithCurrency(
                shopOfferModel.defaultPrice, AppStrings.signCurrency
            )
            requireView().findViewById<TextView>(R.id.defaultPrice).paintFlags =
                requireView().findViewById<TextView>(R.id.defaultPrice).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            // Discount in whole percent, cut off toward zero: retail 7.5 and default 10 give (1 -
            // 0.75) * 100 = 25, and retail 6.67 gives 33.3, shown as 33.
            val percentage =
                ((1 - (shopOfferModel.retailPrice / shopOfferModel.defaultPrice)) * 100).toInt()
            requireView().findViewById<TextView>(R.id.percentage).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.percentage).text = "$percentage% ${
                AppStrings.discountCalculation.uppercase(Locale.getDefault())
            }"
        }
    }


    override fun getPaymentConfigurationBrowser(resp: GetPaymentConfigurationResponse) {
        // Only the first payment configuration is used; with none, or a null url, nothing happens.
        val url = resp.paymentConfigurations.firstOrNull()?.url ?: return
        if (url.isNotEmpty() == true) {
            // The offer id is written before the browser opens, so onStart can see on return that
            // a payment was started for this offer; a null id is stored as 0, which onStart treats
            // as nothing pending.
            val sharedPreferences = activity!!.getPreferences(Context.MODE_PRIVATE)
            sharedPreferences.apply {
                edit {
                    putInt("T_KEY", selectedOfferId ?: 0)
                }
            }
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(intent)
        }
    }

    override fun getPaymentConfigurationWebView(resp: GetPaymentConfigurationResponse) {
        // Same first-configuration rule as the browser variant, but the url is handed to the
        // in-app web screen under the key url_id instead of leaving the app.
        val webViewLink =
            resp.paymentConfigurations.firstOrNull()?.url ?: return
        if (webViewLink.isNotEmpty() == true) {
            findNavController().navigate(
                R.id.action_shopOffer_to_Web,
                bundleOf("url_id" to webViewLink)
            )
        }
    }

    /**
     * Central step after the email check: with at least one saved method, the first one labels the
     * card and the promo or confirm sheet opens; with a null or empty list, the browser payment
     * page is requested.
     */
    private fun checkPayment() {
        presenter.checkPayment {
            if (!it.isNullOrEmpty()) {
                saveInfoForCardLabel(it[0])
                // promoCodeIsAvailable decides from the loaded offer whether to ask for a code
                // first; without one, the confirm sheet opens with no promo message and uses the
                // normal price.
                if (promoCodeIsAvailable(shopOfferModel)) {
                    bottomSheetEnterPromoCode()
                } else {
                    bottomSheetConfirm("")
                }
            } else {
                presenter.getPaymentConfiguration(UrlHandler.BROWSER)
            }
        }
    }

    /**
     * Derives three label values from the method's title by case-insensitive substring tests, and
     * a null method leaves the previous label values as they were.
     */
    private fun saveInfoForCardLabel(paymentMethod: PaymentMethod?) {
        if (paymentMethod == null) return
        val paymentMethodId = paymentMethod.title

        // The first matching branch wins, so the order decides; a title like "Visa: **** 1234"
        // gets the visa image, and a title naming no known brand gets the standard image.
        paymentMethodImageUrl = when {
            paymentMethodId.contains("jcb", true) -> {
                AppStrings.jcbImageUrl
            }
            paymentMethodId.contains("visa", true) -> {
                AppStrings.visaImageUrl
            }
            paymentMethodId.contains("VisaDebit", true) -> {
                AppStrings.visaImageUrl
            }
            paymentMethodId.contains("amex", true) -> {
                AppStrings.amexImageUrl
            }
            paymentMethodId.contains("American Express", true) -> {
                AppStrings.amexImageUrl
            }
            paymentMethodId.contains("paypal", true) -> {
                AppStrings.paypalImageUrl
            }
            paymentMethodId.contains("discover", true) -> {
                AppStrings.discoverImageUrl
            }
            paymentMethodId.contains("mastercard", true) -> {
                AppStrings.mastercardImageUrl
            }
            paymentMethodId.contains("MASTER_CARD", true) -> {
                AppStrings.mastercardImageUrl
            }
            paymentMethodId.contains("DebitMasterCard", true) -> {
                AppStrings.mastercardImageUrl
            }
            else -> {
                AppStrings.standardImageUrl
            }


        }
        // Hint: the card part after ": " without the brand name, first letter capitalized
        paymentMethodHint = paymentMethodId.let {
            Log.e("FV", it)
            // VisaDebit is tested before visa and DebitMasterCard before mastercard, so the longer
            // brand word is the one removed. For example, "Card: Visa 1234" becomes "Visa 1234",
            // then " 1234", then "1234"; with no ": " in the title, substringAfter keeps the whole
            // title.
            when {
                it.contains("jcb", ignoreCase = true) -> {
                    it.substringAfter(": ").replace("jcb", "", true).trimStart().replace("  ", " ")
                        .let { string -> if (string.isNotEmpty()) string.replaceFirstChar { c -> c.uppercase() } else "" }
                }
                it.contains("VisaDebit", ignoreCase = true) -> {
                    it.substringAfter(": ").replace("VisaDebit", "", true).trimStart()
                        .replace("  ", " ").let { s -> if (s.isNotEmpty()) s.replaceFirstChar { c -> c.uppercase() } else "" }
                }
                it.contains("visa", ignoreCase = true) -> {
                    it.substringAfter(": ").replace("visa", "", true).trimStart().replace("  ", " ")
                        .let { it1 -> if (it1.isNotEmpty()) it1.replaceFirstChar { c -> c.uppercase() } else "" }
                }
                it.contains("amex", ignoreCase = true) -> {
                    it.substringAfter(": ").replace("amex", "", true).trimStart().replace("  ", " ")
                        .let { it1 -> if (it1.isNotEmpty()) it1.replaceFirstChar { c -> c.uppercase() } else "" }
                }
                it.contains("American Express", ignoreCase = true) -> {
                    it.substringAfter(": ").replace("American Express", "", true).trimStart()
                        .replace("  ", " ").let { s -> if (s.isNotEmpty()) s.replaceFirstChar { c -> c.uppercase() } else "" }
                }
                it.contains("paypal", ignoreCase = true) -> {
                    it.substringAfter(": ").replace("paypal", "", true).trimStart().replace("  ", " ")
                        .let { it1 -> if (it1.isNotEmpty()) it1.replaceFirstChar { c -> c.uppercase() } else "" }
                }
                it.contains("discover", ignoreCase = true) -> {
                    it.substringAfter(": ").replace("discover", "", true).trimStart()
                        .replace("  ", " ").let { s -> if (s.isNotEmpty()) s.replaceFirstChar { c -> c.uppercase() } else "" }
                }
                it.contains("DebitMasterCard", ignoreCase = true) -> {
                    it.substringAfter(": ").replace("DebitMasterCard", "", true).trimStart()
                        .replace("  ", " ").let { s -> if (s.isNotEmpty()) s.replaceFirstChar { c -> c.uppercase() } else "" }
                }
                it.contains("mastercard", ignoreCase = true) -> {
                    it.substringAfter(": ").replace("mastercard", "", true).trimStart()
                        .replace("  ", " ").let { s -> if (s.isNotEmpty()) s.replaceFirstChar { c -> c.uppercase() } else "" }
                }
                it.contains("MASTER_CARD", ignoreCase = true) -> {
                    it.substringAfter(": ").replace("MASTER_CARD", "", true).trimStart()
                        .replace("  ", " ").let { s -> if (s.isNotEmpty()) s.replaceFirstChar { c -> c.uppercase() } else "" }
                }
                else -> it
                    .substringAfter(": ")
                    .trimStart().replace("  ", " ")
                    .let { string -> if (string.isNotEmpty()) string.replaceFirstChar { c -> c.uppercase() } else "" }
            }
        }



        // Brand names come from string resources; for an unknown brand, the text before the first
        // colon is lowercased and capitalized, so "BANK CARD: 1234" becomes "Bank card", and a
        // title without a colon gives an empty name.
        paymentMethodCompanyName = when{
            paymentMethodId.contains("jcb", ignoreCase = true) -> {
                getString(R.string.jcb)
            }
            paymentMethodId.contains("visa", ignoreCase = true) -> {
                getString(R.string.visa)
            }
            paymentMethodId.contains("VisaDebit", ignoreCase = true) -> {
                getString(R.string.visa)
            }
            paymentMethodId.contains("amex", ignoreCase = true) -> {
                getString(R.string.amex)
            }
            paymentMethodId.contains("American Express", ignoreCase = true) -> {
                getString(R.string.amex)
            }
            paymentMethodId.contains("paypal", ignoreCase = true) -> {
                getString(R.string.paypal)
            }
            paymentMethodId.contains("discover", ignoreCase = true) -> {
                getString(R.string.discover)
            }
            paymentMethodId.contains("mastercard", ignoreCase = true) -> {
                getString(R.string.mastercard)
            }
            paymentMethodId.contains("MASTER_CARD", ignoreCase = true) -> {
                getString(R.string.mastercard)
            }
            paymentMethodId.contains("DebitMasterCard", ignoreCase = true) -> {
                getString(R.string.mastercard)
            }

            paymentMethodId.contains(":") -> {
                paymentMethodId.substringBefore(":").trim().lowercase()
                    .let { if (it.isNotEmpty()) it.replaceFirstChar { c -> c.uppercase() } else it }
            }
            else -> ""
        }
    }

    @SuppressLint("InflateParams")
    fun bottomSheetConfirm(promoCodeMessage: String) {
        val viewDialog = layoutInflater.inflate(R.layout.bottom_sheet_store_offer_confirm, null)

        // Without an attached activity nothing is built, and the flag and total price stay
        // unchanged.
        activity?.let { activity ->
            val bottomSheetDialog = BottomSheetDialog(activity)
            bottomSheetConfirmPayment = bottomSheetDialog
            bottomSheetDialog.setContentView(viewDialog)
            bottomSheetConfirmPayment?.show()
            shouldBottomSheetConfirmPaymentBeOnScreen = true

            // Choice of price: a promo message plus rebatedPrice 7.0 gives 7.0. Without a promo,
            // personalPrice 0.0 counts as no personal price, so retail 9.99 is used; a
            // personalPrice of 8.5 would win over retail.
            totalPrice =
                if (promoCodeMessage.isNotEmpty() && rebatedPrice != -1.0) {
                    createListTextView(promoCodeMessage).forEach { textView ->
                        viewDialog.findViewById<LinearLayout>(R.id.store_confirm_for_text)
                            .addView(textView)
                    }
                    rebatedPrice
                } else {
                    // A null confirmation message becomes "", which split turns into one empty
                    // text line.
                    createListTextView(shopOfferModel.purchaseConfirmationMessage ?: "")
                        .forEach { textView ->
                            viewDialog.findViewById<LinearLayout>(R.id.store_confirm_for_text)
                                .addView(textView)
                        }
                    if(shopOfferModel.personalPrice != 0.0) {
                        shopOfferModel.personalPrice
                    } else {
                        shopOfferModel.retailPrice
                    }
                }

            viewDialog.findViewById<TextView>(R.id.tvStoreOfferTitle).text =
                AppStrings.shopConfirmationHeader

            Glide
                .with(requireContext())
                .load(paymentMethodImageUrl)
                .into(viewDialog.findViewById<View>(R.id.btnPaymentMethod)
                    .findViewById<ImageView>(R.id.ivProviderImage))
            viewDialog.findViewById<View>(R.id.btnPaymentMethod)
                .findViewById<TextView>(R.id.tvProviderNumber).text = paymentMethodHint
            viewDialog.findViewById<View>(R.id.btnPaymentMethod)
                .findViewById<TextView>(R.id.tvProviderName).text = paymentMethodCompanyName

            // Tapping the payment method asks the presenter for the web view payment configuration
            // and also reruns checkPayment, which opens another sheet or the browser, depending on
            // the saved methods.
            viewDialog.findViewById<View>(R.id.btnPaymentMethod).setOnClickListener {
                presenter.getPaymentConfiguration(UrlHandler.WEB_VIEW)
                checkPayment()
            }

            viewDialog.findViewById<Button>(R.id.btnShopOfferAccept).let {
                it.text = AppStrings.confirm
                it.setOnClickListener {
                    // offerPromoCodeId is empty unless a code was verified; the result comes back
                    // through processShopBasket.
                    presenter.processShopBasket(
                        selectedOfferId!!,
                        offerPromoCodeId
                    )
                }
            }

            viewDialog.findViewById<TextView>(R.id.btnShopOfferCancel).let {
                it.text = AppStrings.cancel
                it.setOnClickListener {
                    // Only closes the sheet; the flag stays true, so a later onStart still reopens
                    // it.
                    bottomSheetConfirmPayment?.cancel()
                }
            }
        }

    }

    @SuppressLint("InflateParams", "ClickableViewAccessibility")
    private fun bottomSheetEnterPromoCode() {
        val viewDialog = layoutInflater.inflate(R.layout.bottom_sheet_store_offer_promo_code, null)

        activity?.let { activity ->
            val bottomSheetDialog = BottomSheetDialog(activity)
            // Forces the sheet fully open when shown instead of its collapsed height, so the input
            // and buttons are visible together.
            bottomSheetDialog.setOnShowListener {
                val sheetDialog = it as BottomSheetDialog
                val bottomSheet =
                    sheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

                if (bottomSheet != null) BottomSheetBehavior.from(bottomSheet).state =
                    BottomSheetBehavior.STATE_EXPANDED
            }
            bottomSheetDialog.setContentView(viewDialog)
            bottomSheetDialog.show()

            viewDialog.findViewById<TextView>(R.id.shopPromoCodeText).text =
                AppStrings.enterPromoCode
            viewDialog.findViewById<Button>(R.id.btnConfirmPromoCode).let {
                it.text = AppStrings.confirm
            }
            viewDialog.findViewById<TextView>(R.id.btnCancelPromoCode).let {
                it.text = AppStrings.cancel
            }
            viewDialog.findViewById<TextView>(R.id.shopPromoCodeSkip).let {
                it.text = AppStrings.skip
            }

            viewDialog.findViewById<TextInputLayout>(R.id.outlinedTextField).let {
                it.hint = AppStrings.promoCode
            }
            viewDialog.findViewById<Button>(R.id.btnConfirmPromoCode).let {
                // Confirm starts disabled with the inactive background, because the field starts
                // empty; the text watcher below switches both.
                it.isEnabled = false
                it.background = getDrawable(
                    requireContext(),
                    com.circlek.R.drawable.btn_general_shape_primyry300
                )
            }
            viewDialog.findViewById<Button>(R.id.btnConfirmPromoCode).let {
                it.setOnClickListener {
                    // The sheet closes before the request; the answer arrives in checkPromoCodeRx,
                    // which either opens the confirm sheet or shows the reject message and then
                    // this sheet again.
                    bottomSheetDialog.cancel()
                    showProgress(true)
                    presenter.sendRequestUrlGetPromoCodesRx(
                        selectedOfferId!!,
                        viewDialog.findViewById<TextInputEditText>(R.id.shopPromoCodeEditText).text.toString()
                    )
                }
            }
            viewDialog.findViewById<TextInputEditText>(R.id.shopPromoCodeEditText).let { etTxtPromoCode ->
                etTxtPromoCode.setOnTouchListener { v, _ ->
                    v.showKeyboardDelayed()
                    // Returning false leaves the touch unconsumed, so the field still takes focus
                    // and places the cursor after the keyboard request.
                    false
                }
                etTxtPromoCode.setOnFocusChangeListener { _, b ->
                    if (b) {
                        // The hint shows only while the field has focus; otherwise the floating
                        // hint of the layout is left alone.
                        etTxtPromoCode.hint = AppStrings.enterPromoCode
                    } else {
                        etTxtPromoCode.hint = ""
                    }
                }
                etTxtPromoCode.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {}

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        // Empty text disables confirm and non-empty text enables it; both branches
                        // need a context with resources, so the button keeps its state if the
                        // field has lost its context.
                        if (s.toString() == "" && etTxtPromoCode.context?.resources != null) {
                            viewDialog.findViewById<Button>(R.id.btnConfirmPromoCode).let {
                                it.isEnabled = false
                                it.background = getDrawable(
                                    requireContext(),
                                    com.circlek.R.drawable.btn_general_shape_primyry300
                                )
                            }
                        } else if (etTxtPromoCode.context?.resources != null) {
                            viewDialog.findViewById<Button>(R.id.btnConfirmPromoCode).let {
                                it.isEnabled = true
                                it.background = getDrawable(
                                    requireContext(),
                                    com.circlek.R.drawable.btn_general_shape_default
                                )
                            }
                        }
                    }
                })
            }

            viewDialog.findViewById<TextView>(R.id.shopPromoCodeSkip).setOnClickListener {
                bottomSheetDialog.cancel()
                // Skipping goes to the confirm sheet without a promo message, so the personal or
                // retail price is charged and offerPromoCodeId keeps its last value.
                bottomSheetConfirm("")
            }
            viewDialog.findViewById<TextView>(R.id.btnCancelPromoCode).setOnClickListener {
                bottomSheetDialog.cancel()
            }
        }
    }

    override fun checkPromoCodeRx(promoCodeVerify: GetPromoCodeVerifyResponse) {
        // The Buy button is enabled again whether or not the code was accepted.
        spinnerGoneAndButtonIsActive()

        if (promoCodeVerify.isValidPromoCode) {
            // Both values are kept for the confirm sheet: rebatedPrice makes it show the
            // discounted total, and promoCodeId goes with the purchase request.
            rebatedPrice = promoCodeVerify.rebatedPrice
            offerPromoCodeId = promoCodeVerify.promoCodeId
            bottomSheetConfirm(promoCodeVerify.successMessage)

        } else {
            val message = promoCodeVerify.rejectMessage
            // A rejected code shows the server's reject message, and OK reopens the promo sheet so
            // the user can try another code or skip.
            AlertDialog.Builder(requireActivity(), R.style.DefaultAlertDialogStyle).setMessage(message)
                .setPositiveButton(
                    AppStrings.ok
                ) { _, _ ->
                    bottomSheetEnterPromoCode()
                }.create().show()
        }

    }

    override fun processShopBasket(resp: GetProcessShopBasketResponse) {
        // The code is lowercased before comparing, so "OK" and "Ok" both count as success; a null
        // code fails the check and goes to the reject branch.
        val successCode = resp.successCode?.lowercase(Locale.getDefault())

        if (successCode == "ok") {
            val successMessage = resp.successMessage
            // On success, a thank-you dialog is shown whose button leads to the wash screen.
            AlertDialog.Builder(requireActivity(), R.style.DefaultAlertDialogStyle).setMessage(
                AppStrings.thankYouShopHeader + " " +
                        AppStrings.thankYouShopMessage
            )
                .setPositiveButton(
                    AppStrings.buttonGoScan
                ) { _, _ ->
                    findNavController().navigate(ShopOfferFragmentDirections.actionShopOfferToWash())
                }.create().show()
            spinnerGoneAndButtonIsActive()
        } else {
            spinnerGoneAndButtonIsActive()
            // A missing reject message gives an alert with empty text, which OK only closes.
            val message = resp.rejectMessage ?: ""
            AlertDialog.Builder(requireActivity(), R.style.DefaultAlertDialogStyle).setMessage(message)
                .setPositiveButton(
                    AppStrings.ok
                ) { _, _ ->
                }.create().show()
        }
    }

    private fun spinnerGoneAndButtonIsActive() {
        // Re-enables Buy after a promo or purchase answer; nothing here disables it.
        requireView().findViewById<Button>(R.id.btnShopOfferBuy).isEnabled = true
    }

    private fun createListTextView(message: String): List<TextView> {
        // Splits on the literal characters backslash r backslash n, not on a real line break:
        // "A\r\nB" written with those characters gives two text views, "A" and "B". Each line gets
        // 16 px vertical padding, 16 sp black text.
        val withPostEraser = message.split("\\r\\n").map { str ->
            TextView(context).apply {
                setPadding(0, 16, 0, 16)
                textSize = 16f
                text = str
                setTextColor(Color.parseColor("#000000"))
            }
        }.toList()
        return withPostEraser
    }

    private fun showEmailDialog() {
        // Shown when the user has no email yet; the progress indicator is hidden so the dialog is
        // not covered.
        showProgress(false)
        val title = AppStrings.washEmailAlertHeader + ". " + AppStrings.washEmailAlertBody
        val hint = AppStrings.washEmailPlaceHolder
        // Saves the typed email through the auth repository: if it was saved, the payment check
        // continues; if not, this dialog is shown again, and save errors go to the presenter's
        // default handler.
        val callback: (String) -> Unit = { email ->
            presenter.viewState.showProgress(true)
            val defaultErrorHandler = presenter.defaultErrorHandler
            presenter.disposeOnStop(
                presenter.authRepository.saveUserEmail(email)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ isSaved ->
                        if (isSaved) {
                            checkPayment()
                        } else {
                            showEmailDialog()
                        }
                    }, { defaultErrorHandler(it) })
            )
        }
        context?.let {
            val dialogView = layoutInflater.inflate(R.layout.view_enter_email_dialog, null)
            val etEnterEmail = dialogView.findViewById<EditText>(R.id.etEnterEmail)
            etEnterEmail.hint = hint
            val dialog = AlertDialog.Builder(it, R.style.DefaultAlertDialogStyle).apply {
                setMessage(title)
                setView(dialogView)
                setPositiveButton(AppStrings.buttonSend) { dialog, which ->
                    callback(etEnterEmail.text.toString())
                }
                setNegativeButton(AppStrings.cancel, null)
                // Not cancelable, so only Send or Cancel close the dialog; Cancel just ends the
                // purchase attempt.
                setCancelable(false)
            }.create()
            // Send is enabled only while the field has text, so an empty email is never sent.
            etEnterEmail.addTextChangedListener(afterTextChanged = { text ->
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = !text.isNullOrEmpty()
            })
            dialog.show()
            // Disabled after show(), because the dialog's buttons are only available after it has
            // been shown; the field starts empty.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = false
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Entry point of the purchase: the progress indicator shows, the store repository reports
     * whether the user has an email, and the flow goes on to checkPayment or to the email dialog;
     * errors go to the presenter's default handler.
     */
    val onClickListener = object : DebouncedOnClickListener() {
        override fun onDebouncedClick(v: View?) {
            presenter.viewState.showProgress(true)
            val defaultErrorHandler = presenter.defaultErrorHandler
            presenter.disposeOnStop(
                presenter.storeRepository.userCheckEmail()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ hasEmail ->
                        if (hasEmail) {
                            checkPayment()
                        } else {
                            showProgress(false)
                            showEmailDialog()
                        }
                    }, { defaultErrorHandler(it) })
            )
        }
    }


}
