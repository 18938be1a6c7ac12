package com.talvivex.infinitytvboxapp.utils

import android.app.ActionBar
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.talvivex.infinitytvboxapp.AppResources
import com.talvivex.infinitytvboxapp.databinding.CustomLayoutAskParentalPinNewLayoutBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Holds the nested CustomDialogAskParentalPin dialog, which asks for a parental PIN,
// checks the four entry fields and updates their focus backgrounds.
object Common {

    class CustomDialogAskParentalPin(
        private val activity: Activity
    ) : Dialog(activity) {

        private var bindingAskParentalPinDialog: CustomLayoutAskParentalPinNewLayoutBinding? = null
        /**
         * The activity must implement LifecycleOwner, or this cast throws when the dialog is
         * built. Work launched from here follows the activity's lifecycle, not the dialog's.
         */
        private val lifecycleScope: LifecycleCoroutineScope = (activity as LifecycleOwner).lifecycleScope
        private var currentlySelectedField = 1

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            bindingAskParentalPinDialog =
                CustomLayoutAskParentalPinNewLayoutBinding.inflate(LayoutInflater.from(activity))
            setContentView(bindingAskParentalPinDialog!!.root)
            val displayMetrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            // The dialog takes 70% of the display width, e.g. 1920 px wide gives 1344 px.
            val width = (displayMetrics.widthPixels * 0.70).toInt()
            window!!.attributes.height = ActionBar.LayoutParams.MATCH_PARENT
            window!!.attributes.width = width
            // Back and outside touches do not close the dialog, so it ends only through the Cancel
            // button or the confirm path.
            setCancelable(false)
            @Suppress("DEPRECATION")
            window!!.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

            bindingAskParentalPinDialog!!.btnOk.setOnClickListener {
                onCreateConfirm(this, bindingAskParentalPinDialog!!.root)
            }
            bindingAskParentalPinDialog!!.btnOk.setOnFocusChangeListener { v, hasFocus ->
                AppUtils.animateView(v, hasFocus, 1.1f, 300)
            }
            bindingAskParentalPinDialog!!.btnCancel.setOnClickListener {
                onCreateDismiss(this, bindingAskParentalPinDialog!!.root)
            }
            bindingAskParentalPinDialog!!.btnCancel.setOnFocusChangeListener { v, hasFocus ->
                AppUtils.animateView(v, hasFocus, 1.1f, 300)
            }

            // Focus listeners keep the highlight in step with whichever field actually holds
            // focus, however focus arrived.
            bindingAskParentalPinDialog!!.et1.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    selectedField(1)
                }
            }
            bindingAskParentalPinDialog!!.et1.setOnKeyListener { v, keyCode, event ->
                when (keyCode) {
                    KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_BUTTON_A -> {
                        // Reacting only on ACTION_UP opens the keyboard once per press instead of
                        // on both down and up.
                        if (event.action == KeyEvent.ACTION_UP) {
                            Common.showKeyboardOnEditText(v, activity)
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        // Reacting only on ACTION_DOWN moves exactly one field per press.
                        if (event.action == KeyEvent.ACTION_DOWN) {
                            // Moves on only when the caret is at the end of this field's text.
                            if ((v as EditText).selectionStart == v.text.toString().length) {
                                selectedField(2)
                                // Places the caret at the end of the next field, so a further
                                // right press there moves on at once.
                                bindingAskParentalPinDialog!!.et2.setSelection(
                                    bindingAskParentalPinDialog!!.et2.text.toString().length
                                )
                                bindingAskParentalPinDialog!!.et2.requestFocus()
                            }
                        }
                    }
                }
                // Returning true marks every key event reaching this listener as handled.
                true
            }
            bindingAskParentalPinDialog!!.et2.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    selectedField(2)
                }
            }
            bindingAskParentalPinDialog!!.et2.setOnKeyListener { v, keyCode, event ->
                when (keyCode) {
                    KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_BUTTON_A -> {
                        if (event.action == KeyEvent.ACTION_UP) {
                            Common.showKeyboardOnEditText(v, activity)
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        if (event.action == KeyEvent.ACTION_DOWN) {
                            if ((v as EditText).selectionStart == v.text.toString().length) {
                                selectedField(3)
                                bindingAskParentalPinDialog!!.et3.setSelection(
                                    bindingAskParentalPinDialog!!.et3.text.toString().length
                                )
                                bindingAskParentalPinDialog!!.et3.requestFocus()
                            }
                        }
                    }
                }
                true
            }
            bindingAskParentalPinDialog!!.et3.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    selectedField(3)
                }
            }
            bindingAskParentalPinDialog!!.et3.setOnKeyListener { v, keyCode, event ->
                when (keyCode) {
                    KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_BUTTON_A -> {
                        if (event.action == KeyEvent.ACTION_UP) {
                            Common.showKeyboardOnEditText(v, activity)
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        if (event.action == KeyEvent.ACTION_DOWN) {
                            if ((v as EditText).selectionStart == v.text.toString().length) {
                                selectedField(4)
                                bindingAskParentalPinDialog!!.et4.setSelection(
                                    bindingAskParentalPinDialog!!.et4.text.toString().length
                                )
                                bindingAskParentalPinDialog!!.et4.requestFocus()
                            }
                        }
                    }
                }
                true
            }
            bindingAskParentalPinDialog!!.et4.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    selectedField(4)
                }
            }
            // The last field has no right-arrow branch, since there is no field after it.
            bindingAskParentalPinDialog!!.et4.setOnKeyListener { v, keyCode, event ->
                when (keyCode) {
                    KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_BUTTON_A -> {
                        if (event.action == KeyEvent.ACTION_UP) {
                            Common.showKeyboardOnEditText(v, activity)
                        }
                    }
                }
                true
            }
        }

        private fun onCreateConfirm(alertDialog: CustomDialogAskParentalPin, view: View) {
                val preference = alertDialog.activity.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, 0)
                // A missing username yields the empty default, so the non-null assertion does not
                // throw for an absent key.
                val username = preference.getString(AppConst.LOGIN_PREF_USERNAME, "")!!
                // All four fields must be non-empty. No length or digit check is made here.
                if (bindingAskParentalPinDialog?.et1?.text.toString().isEmpty() ||
                    bindingAskParentalPinDialog?.et2?.text.toString().isEmpty() ||
                    bindingAskParentalPinDialog?.et3?.text.toString().isEmpty() ||
                    bindingAskParentalPinDialog?.et4?.text.toString().isEmpty()) {
                    Common.showToast(activity, activity.getString(AppResources.string.please_fill_all_fields))
                } else {
                    // The leading empty string makes this String concatenation. Field texts "1",
                    // "2", "3", "4" give "1234".
                    val pin = "" + bindingAskParentalPinDialog?.et1?.text + bindingAskParentalPinDialog?.et2?.text +
                        bindingAskParentalPinDialog?.et3?.text + bindingAskParentalPinDialog?.et4?.text

                    // The submission runs on the IO dispatcher with the joined PIN, this dialog
                    // and the stored username.
                    lifecycleScope.launch(Dispatchers.IO, block = ParentalPinSubmitCoroutine(pin, this, username))
                }
        }

        private fun onCreateDismiss(alertDialog: CustomDialogAskParentalPin, view: View) {
            alertDialog.dismiss()
        }

        /**
         * Highlights only the chosen field (1 to 4) and resets the other three. Any other value is
         * stored but leaves the backgrounds unchanged.
         */
        private fun selectedField(textField: Int) {
            currentlySelectedField = textField
            when (currentlySelectedField) {
                1 -> {
                    bindingAskParentalPinDialog?.et1?.setBackgroundResource(AppResources.drawable.shape_login_fields_focused)
                    bindingAskParentalPinDialog?.et2?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                    bindingAskParentalPinDialog?.et3?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                    bindingAskParentalPinDialog?.et4?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                }
                2 -> {
                    bindingAskParentalPinDialog?.et1?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                    bindingAskParentalPinDialog?.et2?.setBackgroundResource(AppResources.drawable.shape_login_fields_focused)
                    bindingAskParentalPinDialog?.et3?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                    bindingAskParentalPinDialog?.et4?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                }
                3 -> {
                    bindingAskParentalPinDialog?.et1?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                    bindingAskParentalPinDialog?.et2?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                    bindingAskParentalPinDialog?.et3?.setBackgroundResource(AppResources.drawable.shape_login_fields_focused)
                    bindingAskParentalPinDialog?.et4?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                }
                4 -> {
                    bindingAskParentalPinDialog?.et1?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                    bindingAskParentalPinDialog?.et2?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                    bindingAskParentalPinDialog?.et3?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                    bindingAskParentalPinDialog?.et4?.setBackgroundResource(AppResources.drawable.shape_login_fields_focused)
                }
                else -> {
                }
            }
        }
    }

}
