package com.talvivex.infinitytvboxapp.utils

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.ViewGroup
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.databinding.CustomLayoutAskParentalPinNewLayoutBinding

object Common {
    class CustomDialogAskParentalPin(context: Context): Dialog(context) {

        private var bindingAskParentalPinDialog:  CustomLayoutAskParentalPinNewLayoutBinding? = null
        private var isPasswordVisible = false//password Visibality
        /**
         * The clear key maps values 1 to 4 onto et1 to et4; 0 matches none of them.
         */
        private var currentlySelectedField = 0 //no field currently selected

        private fun setupClickListeners() {
            // If the binding or the keyboard layout is null, the whole block is skipped and no key
            // gets a listener.
            with(bindingAskParentalPinDialog?.layoutCustomKeyboard) {
                this?.apply {
                    alphabetA.setOnClickListener { keyboardKeyPressed("a") }
                    alphabetB.setOnClickListener { keyboardKeyPressed("b") }
                    alphabetC.setOnClickListener { keyboardKeyPressed("c") }
                    alphabetD.setOnClickListener { keyboardKeyPressed("d") }
                    alphabetE.setOnClickListener { keyboardKeyPressed("e") }
                    alphabetF.setOnClickListener { keyboardKeyPressed("f") }
                    alphabetG.setOnClickListener { keyboardKeyPressed("g") }
                    alphabetH.setOnClickListener { keyboardKeyPressed("h") }
                    alphabetI.setOnClickListener { keyboardKeyPressed("i") }
                    alphabetJ.setOnClickListener { keyboardKeyPressed("j") }
                    alphabetK.setOnClickListener { keyboardKeyPressed("k") }
                    alphabetL.setOnClickListener { keyboardKeyPressed("l") }
                    alphabetM.setOnClickListener { keyboardKeyPressed("m") }
                    alphabetN.setOnClickListener { keyboardKeyPressed("n") }
                    alphabetO.setOnClickListener { keyboardKeyPressed("o") }
                    alphabetP.setOnClickListener { keyboardKeyPressed("p") }
                    alphabetQ.setOnClickListener { keyboardKeyPressed("q") }
                    alphabetR.setOnClickListener { keyboardKeyPressed("r") }
                    alphabetS.setOnClickListener { keyboardKeyPressed("s") }
                    alphabetT.setOnClickListener { keyboardKeyPressed("t") }
                    alphabetU.setOnClickListener { keyboardKeyPressed("u") }
                    alphabetV.setOnClickListener { keyboardKeyPressed("v") }
                    alphabetW.setOnClickListener { keyboardKeyPressed("w") }
                    alphabetX.setOnClickListener { keyboardKeyPressed("x") }
                    alphabetY.setOnClickListener { keyboardKeyPressed("y") }
                    alphabetZ.setOnClickListener { keyboardKeyPressed("z") }
                    key1.setOnClickListener { keyboardKeyPressed("1") }
                    key2.setOnClickListener { keyboardKeyPressed("2") }
                    key3.setOnClickListener { keyboardKeyPressed("3") }
                    key4.setOnClickListener { keyboardKeyPressed("4") }
                    key5.setOnClickListener { keyboardKeyPressed("5") }
                    key6.setOnClickListener { keyboardKeyPressed("6") }
                    key7.setOnClickListener { keyboardKeyPressed("7") }
                    key8.setOnClickListener { keyboardKeyPressed("8") }
                    key9.setOnClickListener { keyboardKeyPressed("9") }
                    key0.setOnClickListener { keyboardKeyPressed("0") }
                    // Clear works backwards: it empties the selected field, then selects the
                    // previous one, so repeated presses erase fields 4, 3, 2 and then 1. On field
                    // 1 the selection stays put. Any other value of currentlySelectedField,
                    // including 0, makes this a no-op.
                    btnClear.setOnClickListener {
                        when (currentlySelectedField) {
                            4 -> {
                                // Selection moves back even when the current field was already
                                // empty, so pressing clear on an empty field 4 selects field 3
                                // without erasing it.
                                if ((bindingAskParentalPinDialog?.et4?.text?.length ?: 0) > 0) {
                                    bindingAskParentalPinDialog?.et4?.text = ""
                                }
                                selectedField(3)
                            }

                            3 -> {
                                if ((bindingAskParentalPinDialog?.et3?.text?.length ?: 0) > 0) {
                                    bindingAskParentalPinDialog?.et3?.text = ""
                                }
                                selectedField(2)
                            }

                            2 -> {
                                if ((bindingAskParentalPinDialog?.et2?.text?.length ?: 0) > 0) {
                                    bindingAskParentalPinDialog?.et2?.text = ""
                                }
                                selectedField(1)
                            }

                            1 -> {
                                if ((bindingAskParentalPinDialog?.et1?.text?.length ?: 0) > 0) {
                                    bindingAskParentalPinDialog?.et1?.text = ""
                                }
                            }
                        }
                    }
                    // All four fields switch together, so visible and masked input are never
                    // mixed. The icon, input type and text transformation must all follow
                    // isPasswordVisible.
                    togglePassword.setOnClickListener {
                        if (!isPasswordVisible) {
                            isPasswordVisible = true
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.togglePassword?.setImageResource(R.drawable.eye1_open)//Open Eye Icon
                            bindingAskParentalPinDialog?.et1?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                            bindingAskParentalPinDialog?.et2?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                            bindingAskParentalPinDialog?.et3?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                            bindingAskParentalPinDialog?.et4?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                            setTextTransformation(true)
                        } else {
                            isPasswordVisible = false
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.togglePassword?.setImageResource(R.drawable.eye1_closed)//Closed Eye Icon
                            bindingAskParentalPinDialog?.et1?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                            bindingAskParentalPinDialog?.et2?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                            bindingAskParentalPinDialog?.et3?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                            bindingAskParentalPinDialog?.et4?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                            setTextTransformation(false)
                        }
                    }
                }
            }
        }

        /**
         * Only gaining focus changes the selection. Losing focus leaves currentlySelectedField as
         * it was.
         */
        private fun setOnFocusChangeListeners() {
            bindingAskParentalPinDialog?.et1?.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    selectedField(1)
                }
            }

            bindingAskParentalPinDialog?.et2?.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    selectedField(2)
                }
            }

            bindingAskParentalPinDialog?.et3?.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    selectedField(3)
                }
            }

            bindingAskParentalPinDialog?.et4?.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    selectedField(4)
                }
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Every other step reads this binding, so it must be assigned first. Before onCreate,
            // the ?. calls elsewhere do nothing.
            bindingAskParentalPinDialog = CustomLayoutAskParentalPinNewLayoutBinding.inflate(layoutInflater)
            setContentView(bindingAskParentalPinDialog?.root!!)
            // Stretches the dialog over the whole screen.
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Clears the default dialog window background, so only the inflated layout is drawn.
            window?.setBackgroundDrawable(null)

            // Runs before the focus listeners are attached and before the initial requestFocus.
            blockFocus(bindingAskParentalPinDialog?.clSecondContainer)
            setOnFocusChangeListeners()

            //Focus A by default
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetA?.requestFocus()
            selectedField(1)

            // Fields start masked, which matches isPasswordVisible starting as false.
            setTextTransformation(false)

            setupClickListeners()
            // Save and cancel are wired here, separately from the key listeners, and only after
            // setupClickListeners has run.
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.btnSave?.setOnClickListener { saveClicked() }
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.btnCancel?.setOnClickListener { cancelClicked() }
        }


    }
}
