/*
 * Shows a PIN entry dialog that slides in from the end edge. It has four single-character fields,
 * filled from an on-screen keyboard or a key callback. After setDefaultAndSecondaryPin configures
 * it, the dialog runs in one of two modes. In verify mode, Save compares the four joined
 * characters with the stored preference PIN. In secondary mode, Save passes them to the
 * ActionButtonListener. Both setters must be called before show(), because onCreate reads their
 * values to build the title. myPin keeps the last saved entry so the caller can read it back.
 */
package com.talvivex.infinitytvboxapp.utils

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.widget.LinearLayout
import android.widget.Toast
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.databinding.CustomLayoutSetupParentalPinBinding

class CustomDialogSetupParentalPin(private val context: Context) : Dialog(context) {

    private var bindingSetupParentalPin: CustomLayoutSetupParentalPinBinding? = null
    private var isSecondary = false

    /**
     * Set by setDefaultAndSecondaryPin, then overwritten by setUpDynamicLayout with a mode label
     * ("primary" or "secondary"), which is the word the mismatch toast shows.
     */
    private var parentalSystemName: String? = null
    private var pinPreference: String? = null
    /**
     * Chooses the Save path: true hands the entry to the listener, false compares it with
     * pinPreference.
     */
    private var secondaryPin = false
    /**
     * lateinit, so onActionListener must be called before Save is pressed in secondary mode;
     * otherwise reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var actionButtonListener: ActionButtonListener

    /**
     * Stays null until Save is first pressed; getCurrentPinEnteredByUser turns that null into an
     * empty string.
     */
    private var myPin: String? = null

    // Whether the entered digits are currently shown in clear text
    private var showPassword = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingSetupParentalPin = CustomLayoutSetupParentalPinBinding.inflate(layoutInflater)
        setContentView(bindingSetupParentalPin!!.root)

        // With both flags off, the back key and outside touches do not close the dialog, so Cancel
        // is the way out.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        context.apply {
            // The window is given a fixed dimension-based width and full height, and is pinned to
            // the end edge with a slide animation, so it appears as a side panel.
            window!!.apply {
                setLayout(
                    resources.getDimensionPixelSize(R.dimen._300sdp),
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
                setGravity(Gravity.END)
                window!!.attributes.windowAnimations = com.intuit.ssp.R.style.sliderAnimation

            }
        }

        bindingSetupParentalPin?.apply {


            // Every digit field starts masked, and focus starts on the first so entry begins at
            // the left.
            layoutEnterPin.apply {

                edtFirstDigit.apply {
                    showText(password = true)
                    showKeyboard(isShow = false)
                    requestFocus()
                }

                edtSecondDigit.apply {
                    showText(password = true)
                    showKeyboard(isShow = false)
                }

                edtThirdDigit.apply {
                    showText(password = true)
                    showKeyboard(isShow = false)
                }

                edtFourthDigit.apply {
                    showText(password = true)
                    showKeyboard(isShow = false)
                }
            }


            // Only events with keyAction equal to KEYCODE_UNKNOWN are handled: their keyCode is
            // turned into a character and appended to the first field, and once that field holds
            // at least one character, focus moves to the second field.
            edtFirstDigit.actionCallback {
                if (it.keyAction == KeyEvent.KEYCODE_UNKNOWN) {
                    it.keyCode?.toChar()?.let { it1 -> layoutEnterPin.edtFirstDigit.append(it1.toString()) }
                    if(layoutEnterPin.edtFirstDigit.text?.length ?: 0 >=1)
                        layoutEnterPin.edtSecondDigit.requestFocus()
                }
            }

            edtFirstDigit.setOnClickListener {
                Toast.makeText(context, "clicked", Toast.LENGTH_SHORT).show()
            }


            setupClickListeners()
        }



        // Must run after the binding is inflated because it writes txtTitle.
        setUpDynamicLayout()


    }

    private fun setupClickListeners() {
        bindingSetupParentalPin?.apply {

            layoutCustomKeyboard.apply {

                alphabetA.setOnClickListener { returnOnTypeFunction("a")}
                alphabetB.setOnClickListener { returnOnTypeFunction("b") }
                alphabetC.setOnClickListener { returnOnTypeFunction("c") }
                alphabetD.setOnClickListener { returnOnTypeFunction("d") }
                alphabetE.setOnClickListener { returnOnTypeFunction("e") }
                alphabetF.setOnClickListener { returnOnTypeFunction("f") }
                alphabetG.setOnClickListener { returnOnTypeFunction("g") }
                alphabetH.setOnClickListener { returnOnTypeFunction("h") }
                alphabetI.setOnClickListener { returnOnTypeFunction("i") }
                alphabetJ.setOnClickListener { returnOnTypeFunction("j") }
                alphabetK.setOnClickListener { returnOnTypeFunction("k") }
                alphabetL.setOnClickListener { returnOnTypeFunction("l") }
                alphabetM.setOnClickListener { returnOnTypeFunction("m") }
                alphabetN.setOnClickListener { returnOnTypeFunction("n") }
                alphabetO.setOnClickListener { returnOnTypeFunction("o") }
                alphabetP.setOnClickListener { returnOnTypeFunction("p") }
                alphabetQ.setOnClickListener { returnOnTypeFunction("q") }
                alphabetR.setOnClickListener { returnOnTypeFunction("r") }
                alphabetS.setOnClickListener { returnOnTypeFunction("s") }
                alphabetT.setOnClickListener { returnOnTypeFunction("t") }
                alphabetU.setOnClickListener { returnOnTypeFunction("u") }
                alphabetV.setOnClickListener { returnOnTypeFunction("v") }
                alphabetW.setOnClickListener { returnOnTypeFunction("w") }
                alphabetX.setOnClickListener { returnOnTypeFunction("x") }
                alphabetY.setOnClickListener { returnOnTypeFunction("y") }
                alphabetZ.setOnClickListener { returnOnTypeFunction("z") }
                number1.setOnClickListener { returnOnTypeFunction("1") }
                number2.setOnClickListener { returnOnTypeFunction("2") }
                number3.setOnClickListener { returnOnTypeFunction("3") }
                number4.setOnClickListener { returnOnTypeFunction("4") }
                number5.setOnClickListener { returnOnTypeFunction("5") }
                number6.setOnClickListener { returnOnTypeFunction("6") }
                number7.setOnClickListener { returnOnTypeFunction("7") }
                number8.setOnClickListener { returnOnTypeFunction("8") }
                number9.setOnClickListener { returnOnTypeFunction("9") }
                number0.setOnClickListener { returnOnTypeFunction("0") }
                // Example: with fields "1","2","","" the second field is cleared, leaving "1".
                backspace.setOnClickListener {
                    // Clears the last digit field that holds a value
                    listOf(
                        layoutEnterPin.edtFirstDigit,
                        layoutEnterPin.edtSecondDigit,
                        layoutEnterPin.edtThirdDigit,
                        layoutEnterPin.edtFourthDigit
                    ).findLast { !it.text.isNullOrEmpty() }?.text?.clear()
                }
                // showPassword true means the digits are visible, so each field gets password =
                // false; a second press masks them again.
                togglePassword.setOnClickListener {
                    showPassword = !showPassword
                    layoutEnterPin.apply {
                        edtFirstDigit.showText(password = !showPassword)
                        edtSecondDigit.showText(password = !showPassword)
                        edtThirdDigit.showText(password = !showPassword)
                        edtFourthDigit.showText(password = !showPassword)
                    }
                }
                btnSave.setOnClickListener { returnOnTypeFunction("btnSave") }
                btnCancel.setOnClickListener { returnOnTypeFunction("btnCancel") }

            }


        }
    }

    /**
     * Routes on-screen key presses: the two button tags trigger save or dismiss, and any other
     * string is typed as a digit.
     */
    private fun returnOnTypeFunction(str: String?) {


        when {
            str == "btnSave" -> {
                saveCurrentPin()
            }
            str == "btnCancel" -> {
                dismiss()
            }
            else -> {

                val edtTextList =
                    listOf(
                        bindingSetupParentalPin?.layoutEnterPin?.edtFirstDigit,
                        bindingSetupParentalPin?.layoutEnterPin?.edtSecondDigit,
                        bindingSetupParentalPin?.layoutEnterPin?.edtThirdDigit,
                        bindingSetupParentalPin?.layoutEnterPin?.edtFourthDigit
                    )
                // Fills fields left to right: with "1","","","" a press of "5" goes into the
                // second field. When all four are full, find returns null and the key press is
                // ignored.
                edtTextList.find { it?.text?.isEmpty()!! }?.append(str)
            }
        }


    }

    /**
     * Configures the mode. It must be called before show(), because onCreate calls
     * setUpDynamicLayout, which reads these values.
     */
    fun setDefaultAndSecondaryPin(
        defaultSystemName: String?,
        defaultPinPreference: String?,
        isSecondary: Boolean
    ) {
        this.parentalSystemName = defaultSystemName
        this.pinPreference = defaultPinPreference
        this.secondaryPin = isSecondary

    }

    /**
     * Example: with pinPreference "4321" and secondaryPin false, the title names the given system,
     * and parentalSystemName then becomes "primary". With no preference, a fixed default PIN is
     * used and the plain title is shown.
     */
    private fun setUpDynamicLayout() {
        val commonText = "Enter your Secret PIN"
        bindingSetupParentalPin?.apply {
            if (pinPreference.isNullOrEmpty()) {
                pinPreference = "1234"
                txtTitle.text = commonText
            } else {
                if (secondaryPin) {
                    txtTitle.text = commonText
                    parentalSystemName = "secondary"
                } else {
                    txtTitle.text = "$commonText for $parentalSystemName Parental Control System"
                    parentalSystemName = "primary"

                }
            }
        }


    }

    fun getCurrentPinEnteredByUser(): String {
        return myPin ?: ""
    }


    /**
     * Joins the four field texts in order. For example, "1","2","3","" gives "123", which cannot
     * match a four-character preference.
     */
    private fun saveCurrentPin() {
        myPin =
            bindingSetupParentalPin?.layoutEnterPin?.edtFirstDigit?.text.toString() +
                    bindingSetupParentalPin?.layoutEnterPin?.edtSecondDigit?.text.toString() +
                    bindingSetupParentalPin?.layoutEnterPin?.edtThirdDigit?.text.toString() +
                    bindingSetupParentalPin?.layoutEnterPin?.edtFourthDigit?.text.toString()

        if (secondaryPin) {
            actionButtonListener.onSuccessSavePin(myPin ?: "")

        } else {
            // On a match, the fields are cleared and the title is rebuilt for further entry.
            // setUpDynamicLayout has already replaced an empty preference with the default, so an
            // empty entry never matches and reaches the "enter the pin first" toast.
            if (pinPreference == myPin) {
                isSecondary = true
                setupClearData()
                setUpDynamicLayout()
                Toast.makeText(context, "PIN verified", Toast.LENGTH_SHORT).show()
            } else {
                if (myPin.isNullOrEmpty()) {
                    Toast.makeText(context, "Please enter the pin first", Toast.LENGTH_SHORT)
                        .show()
                } else {
                    Toast.makeText(
                        context,
                        "Entered $parentalSystemName system pin is not correct",
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }

        }
    }

    /**
     * Empties all four fields so that the next entry starts again at the first field.
     */
    private fun setupClearData() {
        bindingSetupParentalPin?.layoutEnterPin?.apply {
            edtFirstDigit.text?.clear()
            edtSecondDigit.text?.clear()
            edtThirdDigit.text?.clear()
            edtFourthDigit.text?.clear()
        }
    }


    /**
     * Called only from saveCurrentPin in secondary mode, with the joined entry.
     */
    interface ActionButtonListener {
        fun onSuccessSavePin(pin: String)
    }

    fun onActionListener(actionButtonListener: ActionButtonListener) {
        this.actionButtonListener = actionButtonListener
    }
}
