/*
 * Shows a non-cancellable bottom sheet that lets the user pick one of two store machines and hands
 * back that machine's device id with the upselling options it was given. Init fills the two slots,
 * labels the two buttons with the machine names, expands the sheet on show through setSheetState
 * and wires the clicks. Each option tap runs buttonClick, which restyles the pair, stores the
 * chosen machineDeviceId in selectedValue and enables confirm. Confirm and cancel invoke their
 * callbacks and then dismiss.
 */
package com.app.carwashUS.main.wash

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton

import com.circlek.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalnetia.api.models.response.StoreMachines
import com.zalnetia.api.models.response.UpsellingOptionsResponse
import com.zalnetia.translation.AppStrings

class BottomDialogSelectTouch(
        context: Context,
        listOptions: List<UpsellingOptionsResponse>,
        cars: List<StoreMachines>,
        confirm: (String, List<UpsellingOptionsResponse>) -> Unit,
        cancel: (Boolean) -> Unit
) : BottomSheetDialog(context) {

    private val bottomView = layoutInflater.inflate(R.layout.bottom_sheet_wash_choose_touch, null)
    private var firstCar: StoreMachines
    private var secondCar: StoreMachines
    /**
     * Message of the exception thrown when no entry other than the one named "A" can be found.
     */
    private val sameMachinesError = "There are two same machines came from server"

    init {
        setContentView(bottomView)
        setCancelable(false)

        // A machine named exactly "A" takes the first slot and the first entry not equal to it
        // takes the second, so [B, A] gives first A and second B; without an A the slots follow
        // list order, which needs at least two entries.
        val _1Car = cars.find {
            it.name == "A"
        }

        if (_1Car != null) {
            firstCar = _1Car
            // Equality uses the type's equals, so if every entry equals the A machine, for example
            // in a list holding only A, construction throws RuntimeException.
            secondCar = cars.find {
                it != firstCar
            } ?: throw RuntimeException(sameMachinesError)
        } else {
            firstCar = cars[0]
            secondCar = cars[1]
        }

        setOnShowListener { dialog ->
            val d = dialog as BottomSheetDialog
            val bottomSheet = d.findViewById<View>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                setSheetState(d, BottomSheetBehavior.STATE_EXPANDED, bottomSheet)
            }
        }

        val strings = AppStrings
        bottomView.findViewById<TextView>(R.id.textPleaseChooseTitle).text = strings.choiceWashSelectionHeader
        bottomView.findViewById<CircularProgressButton>(R.id.btnConfirmTouch).text = strings.confirm
        bottomView.findViewById<TextView>(R.id.btnCancelTouch).text = strings.cancel
        // The first slot fills btnSoftTouch and the second fills btnTouchFree, whatever kind of
        // machine each one is.
        bottomView.findViewById<Button>(R.id.btnSoftTouch).text = firstCar.name
        bottomView.findViewById<Button>(R.id.btnTouchFree).text = secondCar.name

        bottomView.findViewById<Button>(R.id.btnSoftTouch).setOnClickListener {
            buttonClick(context, bottomView.findViewById(R.id.btnSoftTouch))
        }

        bottomView.findViewById<Button>(R.id.btnTouchFree).setOnClickListener {
            buttonClick(context, bottomView.findViewById(R.id.btnTouchFree))
        }

        bottomView.findViewById<CircularProgressButton>(R.id.btnConfirmTouch).setOnClickListener {
            // listOptions is passed through unchanged; this sheet only adds the chosen device id.
            confirm.invoke(selectedValue, listOptions)
            dismiss()
        }


        bottomView.findViewById<TextView>(R.id.btnCancelTouch).setOnClickListener {
            cancel.invoke(true)
            dismiss()
        }
    }

    /**
     * Starts from the first slot's buttons and id and swaps to the second slot when the tapped
     * button is btnTouchFree. It then paints the chosen button with the default shape and white
     * text and the other with the bordered shape and accent-dark text.
     */
    fun buttonClick(context: Context, button: Button) {
        var btn = bottomView.findViewById<Button>(R.id.btnSoftTouch)
        var btnSecond = bottomView.findViewById<Button>(R.id.btnTouchFree)
        selectedValue = firstCar.machineDeviceId


        if (bottomView.findViewById<Button>(R.id.btnTouchFree) == button) {
            btn = bottomView.findViewById<Button>(R.id.btnTouchFree)
            btnSecond = bottomView.findViewById<Button>(R.id.btnSoftTouch)
            selectedValue = secondCar.machineDeviceId

            btn.background = ContextCompat.getDrawable(context, R.drawable.btn_general_shape_default)
            btn.setTextColor(ContextCompat.getColor(context, R.color.white))

            btnSecond.background = ContextCompat.getDrawable(context, R.drawable.btn_with_border_wash)
            btnSecond.setTextColor(ContextCompat.getColor(context, R.color.colorAccentDark))
            bottomView.findViewById<CircularProgressButton>(R.id.btnConfirmTouch).isEnabled = true

        } else {
            btn.background = ContextCompat.getDrawable(context, R.drawable.btn_general_shape_default)
            btn.setTextColor(ContextCompat.getColor(context, R.color.white))

            btnSecond.background = ContextCompat.getDrawable(context, R.drawable.btn_with_border_wash)
            btnSecond.setTextColor(ContextCompat.getColor(context, R.color.colorAccentDark))
            bottomView.findViewById<CircularProgressButton>(R.id.btnConfirmTouch).isEnabled = true

        }

    }

    /**
     * Device id of the last tapped machine; it keeps its initial empty value until buttonClick
     * runs.
     */
    var selectedValue: String = ""

}
