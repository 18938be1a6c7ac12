/*
 * Shows a dialog for setting up a parental PIN on a custom on-screen keyboard whose keys are
 * recolored as focus moves between them. One focus listener, an inner class so it can reach the
 * dialog's context and layout binding, reads the string tag of the view whose focus changed and
 * picks the matching key in the binding's included keyboard layout. A key that gains focus has its
 * label or icon painted white. A key that loses focus is painted with the text color resolved from
 * the current theme. Every lookup goes through the nullable binding field with safe calls, so
 * nothing is recolored until that field holds a binding, and any exception during recoloring is
 * caught and dropped.
 */
package com.talvivex.infinitytvboxapp.utils

import android.app.Dialog
import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.databinding.CustomLayoutSetupParentalPinBinding
import theme.ThemeAttributes

/**
 * Silences deprecation warnings for every member of the dialog class, including the nested
 * listener.
 */
@Suppress("DEPRECATION")
class CustomDialogSetupParentalPin(context: Context) : Dialog(context) {
    /**
     * Declared inner rather than nested so its methods can read the enclosing dialog's
     * bindingSetupParentalPin field and its context property, so an instance can only be created
     * from a dialog instance. One instance can serve every key, because what to recolor is decided
     * from the tag of the view passed in, not from which view the listener was registered on. A
     * key whose view has no tag, or a tag outside the strings tested below, is ignored by both
     * branches.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        /**
         * Called by the framework each time a registered view gains or loses focus, and works only
         * by side effect: one key's color changes, or none. view.tag is Any?, so Kotlin's ==
         * against a String literal calls equals, and the tag must be a String with exactly the
         * same characters. A null view or a null tag falls through every test. Within each branch
         * the conditions are tried top to bottom and stop at the first match.
         */
        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            // Gaining and losing focus are handled by two parallel chains that test the same tags
            // in the same order. Adding a key means adding a branch to both; otherwise the key
            // turns white and never returns to the theme color, or the reverse.
            if (hasFocus) {
                // Any exception thrown inside this block, such as a resource lookup that fails, is
                // caught by the empty handler below. The key keeps its previous color and the
                // focus change itself goes ahead unaffected.
                try {
                    // The color goes to the binding's tvSave field, not to the view argument, so
                    // the tag alone ties the focused view to the text that changes.
                    if (view != null && view.tag == "btn_save")
                        // With a null theme argument, ResourcesCompat.getColor returns
                        // R.color.white without applying any theme. The focused color therefore
                        // stays the same whatever ThemeAttributes holds, unlike the unfocused
                        // color.
                        bindingSetupParentalPin?.layoutCustomKeyboard?.tvSave?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "btn_cancel")
                        // Only one branch runs per event, so a single focused view recolors at
                        // most one key; tvCancel changes only for a view whose tag is exactly
                        // btn_cancel.
                        bindingSetupParentalPin?.layoutCustomKeyboard?.tvCancel?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_a")
                        // Letter keys are matched by the tags alphabet_a through alphabet_z and
                        // map one to one onto the fields alphabetA through alphabetZ. For example,
                        // a view tagged alphabet_a that gains focus fails the save and cancel
                        // tests, matches here and sets alphabetA white.
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetA?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_b")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetB?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_c")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetC?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_d")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetD?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_e")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetE?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_f")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetF?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_g")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetG?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_h")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetH?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_i")
                        // The tag is compared by string content, so a different case such as
                        // Alphabet_i, or a missing underscore, does not match, and the key keeps
                        // its old color.
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetI?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_j")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetJ?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_k")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetK?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_l")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetL?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_m")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetM?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_n")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetN?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_o")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetO?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_p")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetP?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_q")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetQ?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_r")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetR?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_s")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetS?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_t")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetT?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_u")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetU?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_v")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetV?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_w")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetW?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_x")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetX?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_y")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetY?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_z")
                        // alphabet_z is the last letter test. A tag such as alphabet_0, or one
                        // with a capital letter, matches none of these and falls through the digit
                        // and icon tests before being ignored.
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetZ?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "number_1")
                        // Digit keys use the tags number_1 through number_9 and then number_0,
                        // matching the field names number1 through number0. The order of tests
                        // does not change the result, because each tag matches at most one branch.
                        bindingSetupParentalPin?.layoutCustomKeyboard?.number1?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "number_2")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.number2?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "number_3")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.number3?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "number_4")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.number4?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "number_5")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.number5?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "number_6")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.number6?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "number_7")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.number7?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "number_8")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.number8?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "number_9")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.number9?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "number_0")
                        // A view tagged number_0 reaches this test after 37 failed comparisons
                        // (two buttons, 26 letters and nine digits), each comparing the tag once.
                        bindingSetupParentalPin?.layoutCustomKeyboard?.number0?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "toggle_password")
                        // The password toggle and backspace keys are images, so they are tinted
                        // with setColorFilter rather than given a text color. SRC_IN keeps the
                        // icon's shape from its own alpha and replaces its pixels with solid
                        // white.
                        bindingSetupParentalPin?.layoutCustomKeyboard?.togglePassword?.setColorFilter(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            ), PorterDuff.Mode.SRC_IN
                        )
                    else if (view != null && view.tag == "backspace")
                        // Backspace gets the same white SRC_IN tint as the toggle. As in every
                        // branch, the tinted view is looked up by field through the binding, not
                        // taken from the view argument.
                        bindingSetupParentalPin?.layoutCustomKeyboard?.backspace?.setColorFilter(
                                ResourcesCompat.getColor(
                                    context.resources,
                                    R.color.white,
                                    null
                                ), PorterDuff.Mode.SRC_IN
                        )
                } catch (e: Exception) {
                }
            } else {
                // The loss-of-focus branch has its own catch, so an exception while restoring a
                // color cannot reach the framework's focus handling either.
                try {
                    // Resolved once per loss of focus, before any tag is tested, so this call runs
                    // even when the view's tag matches no key. If it throws, no key is recolored
                    // for that event.
                    val colorAccordingToTheme = Common.getColorAccordingToTheme(
                        context,
                        ThemeAttributes.textColor
                    )
                    // Uses the same tag order as the focus branch. For example, when a view tagged
                    // btn_save loses focus, tvSave turns from white back to the color resolved
                    // above, undoing what the gain branch did.
                    if (view != null && view.tag == "btn_save")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.tvSave?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "btn_cancel")
                        // On loss of focus, tvCancel returns to the theme color. Both buttons
                        // share that color with the letter and digit keys, so every key looks
                        // alike when unfocused.
                        bindingSetupParentalPin?.layoutCustomKeyboard?.tvCancel?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_a")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetA?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_b")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetB?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_c")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetC?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_d")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetD?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_e")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetE?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_f")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetF?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_g")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetG?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_h")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetH?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_i")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetI?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_j")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetJ?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_k")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetK?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_l")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetL?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_m")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetM?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_n")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetN?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_o")
                        // Every letter key is restored to the same single theme color. Nothing
                        // records the color a key had before it gained focus, so any other color
                        // set on these keys elsewhere is replaced when they lose focus.
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetO?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_p")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetP?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_q")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetQ?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_r")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetR?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_s")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetS?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_t")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetT?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_u")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetU?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_v")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetV?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_w")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetW?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_x")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetX?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_y")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetY?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_z")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetZ?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "number_1")
                        // Digits are restored in the same order in which they are whitened above:
                        // number_1 through number_9, then number_0.
                        bindingSetupParentalPin?.layoutCustomKeyboard?.number1?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "number_2")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.number2?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "number_3")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.number3?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "number_4")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.number4?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "number_5")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.number5?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "number_6")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.number6?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "number_7")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.number7?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "number_8")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.number8?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "number_9")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.number9?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "number_0")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.number0?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "toggle_password")
                        // No blend mode is passed here, unlike the SRC_IN tint applied on focus.
                        // ImageView's one-argument overload uses SRC_ATOP, which gives the same
                        // result as SRC_IN when the theme color is fully opaque. The two differ
                        // only for a translucent color, where the icon's own pixels show through.
                        bindingSetupParentalPin?.layoutCustomKeyboard?.togglePassword?.setColorFilter(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "backspace")
                        // Backspace is restored the same way as the toggle. If the tag is
                        // backspace but the binding or its keyboard is null, the safe calls skip
                        // the tint and the icon stays white from the focus branch.
                        bindingSetupParentalPin?.layoutCustomKeyboard?.backspace?.setColorFilter(
                                colorAccordingToTheme
                        )
                } catch (e: Exception) {
                }
            }
        }

    }

    /**
     * Holds the dialog's view binding; its layoutCustomKeyboard is the included keyboard whose
     * keys the listener recolors. Every read uses a safe call, so while the field is null each
     * recolor call is skipped without an error, and the listener has an effect only once a binding
     * is stored here. Because it is an outer-class field, the inner listener reads it on each
     * focus event rather than capturing it at creation, so a binding stored later is still seen.
     */
    private var bindingSetupParentalPin: CustomLayoutSetupParentalPinBinding? = null

}
