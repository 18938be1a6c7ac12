package com.talvivex.infinitytvboxapp.utils

import android.app.Activity
import android.app.Dialog
import android.graphics.PorterDuff
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.databinding.CustomLayoutAskParentalPinNewLayoutBinding
import theme.ThemeAttr

/**
 * The blur branch calls Common.getColorAccordingToTheme by its qualified name from inside the
 * nested dialog's inner listener.
 */
object Common {

    /**
     * The activity passed in is both the dialog's owner and the source of Resources for the white
     * colour and of the Context for the theme colour lookup.
     */
    class CustomDialogAskParentalPin(val activity: Activity) : Dialog(
        activity) {

        /**
         * Every access to this binding goes through ?., including layoutCustomKeyboard and each
         * key field. A focus event that arrives while it is still null, or for a key field that is
         * null, does nothing instead of throwing.
         */
        private var bindingAskParentalPinDialog: CustomLayoutAskParentalPinNewLayoutBinding? = null

        // Recolours a keyboard key white while it has focus and back to the theme colour when it loses it.
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            /**
             * Keys are told apart only by their tag strings, never by view ids. A tag renamed in
             * the layout makes that key stop recolouring, with no error raised.
             */
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                // Gaining focus always applies the fixed white resource, and losing focus applies
                // the theme's secondary colour. Both branches list the same tags, so every key
                // that turns white on focus is restored on blur; a key added to only one branch
                // would stay stuck in that colour.
                if (hasFocus) {
                    // Any exception thrown while matching or recolouring is caught and dropped, so
                    // a focus change cannot crash the dialog; the affected key just keeps the
                    // colour it had.
                    try {
                        // view.tag is Any?, so == calls equals against the String literal. The tag
                        // must be a String with exactly this text. A view with no tag or an
                        // unlisted tag falls through every branch and is left unchanged.
                        if (view != null && view.tag == "btn_save") {
                            // The colour goes to the bound tvSave view, not to the view passed in.
                            // The "btn_save" tag therefore has to sit on a view whose focus change
                            // should recolour tvSave.
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.tvSave?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources,
                                    R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "btn_cancel") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.tvCancel?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_a") {
                            // Letter keys pair tag "alphabet_<lowercase letter>" with binding
                            // field alphabet<Uppercase letter>; for example, "alphabet_a"
                            // recolours alphabetA. Adding a key needs a branch here and a matching
                            // branch in the blur half.
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetA?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_b") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetB?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_c") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetC?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_d") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetD?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_e") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetE?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_f") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetF?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_g") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetG?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_h") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetH?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_i") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetI?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_j") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetJ?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_k") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetK?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_l") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetL?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_m") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetM?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_n") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetN?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_o") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetO?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_p") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetP?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_q") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetQ?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_r") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetR?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_s") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetS?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_t") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetT?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_u") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetU?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_v") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetV?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_w") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetW?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_x") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetX?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_y") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetY?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "alphabet_z") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetZ?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "number_1") {
                            // Digit keys pair tag "number_<digit>" with field number<digit>; for
                            // example, "number_1" recolours number1. Branch order has no effect,
                            // since each tag string matches at most one branch.
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number1?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "number_2") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number2?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "number_3") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number3?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "number_4") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number4?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "number_5") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number5?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "number_6") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number6?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "number_7") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number7?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "number_8") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number8?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "number_9") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number9?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "number_0") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number0?.setTextColor(
                                ResourcesCompat.getColor(
                                    activity.resources, R.color.white, null
                                )
                            )
                        } else if (view != null && view.tag == "toggle_password") {
                            // Icon keys are tinted through a colour filter rather than a text
                            // colour. SRC_IN paints white wherever the drawable has opaque pixels
                            // and keeps the drawable's alpha, so the icon shape is preserved.
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.togglePassword?.setColorFilter(
                                ResourcesCompat.getColor(
                                    context.getResources(), R.color.white, null
                                ), PorterDuff.Mode.SRC_IN
                            )
                        } else if (view != null && view.tag == "backspace") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.backspace?.setColorFilter(
                                ResourcesCompat.getColor(
                                    context.getResources(), R.color.white, null
                                ), PorterDuff.Mode.SRC_IN
                            )
                        }
                    } catch (e: Exception) {
                    }
                } else {
                    // This runs when a key loses focus, and each tag here mirrors one in the
                    // focused branch above.
                    try {
                        // The theme colour is fetched once per blur event, before any tag is
                        // matched, so it is looked up even for views whose tag matches no branch.
                        // If this lookup throws, the catch below leaves every key at its current
                        // colour.
                        val c = Common.getColorAccordingToTheme(
                            activity,
                            ThemeAttr.secondary_theme_color_code
                        )
                        // The tag-to-field mapping is the same as in the focused branch, but every
                        // key receives the single colour c computed once above.
                        if (view != null && view.tag == "btn_save") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.tvSave?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "btn_cancel") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.tvCancel?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_a") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetA?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_b") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetB?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_c") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetC?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_d") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetD?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_e") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetE?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_f") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetF?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_g") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetG?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_h") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetH?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_i") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetI?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_j") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetJ?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_k") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetK?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_l") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetL?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_m") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetM?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_n") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetN?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_o") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetO?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_p") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetP?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_q") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetQ?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_r") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetR?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_s") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetS?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_t") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetT?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_u") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetU?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_v") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetV?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_w") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetW?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_x") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetX?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_y") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetY?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "alphabet_z") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetZ?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "number_1") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number1?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "number_2") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number2?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "number_3") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number3?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "number_4") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number4?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "number_5") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number5?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "number_6") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number6?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "number_7") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number7?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "number_8") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number8?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "number_9") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number9?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "number_0") {
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number0?.setTextColor(
                                c
                            )
                        } else if (view != null && view.tag == "toggle_password") {
                            // The single-argument ImageView.setColorFilter overload blends with
                            // PorterDuff.Mode.SRC_ATOP, while the focused branch passes SRC_IN, so
                            // the toggle icon is tinted under a different mode on blur than on
                            // focus.
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.togglePassword?.setColorFilter(
                                c
                            )
                        } else if (view != null && view.tag == "backspace") {
                            // The backspace icon uses the same single-argument overload as the
                            // toggle key, so it gets SRC_ATOP when focus leaves and SRC_IN when
                            // focus arrives.
                            bindingAskParentalPinDialog?.layoutCustomKeyboard?.backspace?.setColorFilter(
                                c
                            )
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }
}
