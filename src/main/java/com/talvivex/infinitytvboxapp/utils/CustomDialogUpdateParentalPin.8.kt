/*
 * Recolors the keys of an on-screen keyboard inside a dialog so that the key holding focus stands
 * out. The dialog keeps the Activity it was built with and a nullable view binding, and its inner
 * focus listener reads both each time a focus event arrives. When a view gains focus, its tag
 * string picks one key in binding's layoutCustomKeyboard and paints it white. When the view loses
 * focus, the same key goes back to the theme's key text color. Text keys change through
 * setTextColor, and the two icon keys, togglePassword and backspace, change through a color
 * filter.
 */
package com.talvivex.infinitytvboxapp.utils

import android.app.Activity
import android.app.Dialog
import android.graphics.PorterDuff
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.talvivex.infinitytvboxapp.AppResources
import com.talvivex.infinitytvboxapp.databinding.CustomLayoutUpdateParentalPinBinding
import theme.ThemeAttributes

class CustomDialogUpdateParentalPin(
    @JvmField val context: Activity
) :
    Dialog(context) {

    /**
     * Nullable binding for the dialog layout, read on every focus event. Every access goes through
     * safe calls, so while it is null, or while layoutCustomKeyboard or a given key view is null,
     * a focus event changes nothing and throws nothing from that access.
     */
    private var binding: CustomLayoutUpdateParentalPinBinding? = null

    /**
     * An inner class, so each event reads the enclosing dialog's current binding and context
     * fields rather than values captured earlier. A single instance can serve every key, because
     * it picks the key to recolor from the view's tag, not from which listener object fired. A
     * view is only highlighted if this listener is its focus listener and its tag is one of the
     * strings below.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        /**
         * Called with the view and its new focus state. The gain half and the loss half list the
         * same tags in the same order. A tag added to the gain chain but not the loss chain would
         * leave that key white after focus moves on. A tag added only to the loss chain would
         * never light up.
         */
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            // Only two visual states exist here: the focused key is white, and an unfocused key
            // takes the theme's key text color. The view v itself is never recolored; the key is
            // always found again through the binding, so the tag and the binding field must name
            // the same key.
            if (hasFocus) {
                try {
                    // Tags are compared by equals against fixed strings, so a tag must be exactly
                    // one of these strings, case included. A null view or a tag that matches
                    // nothing falls through every branch with no effect. The chain stops at the
                    // first match. For example, tag "number_5" fails 32 checks (2 buttons, 26
                    // letters, number_1 to number_4) before number5 is painted.
                    if (v?.tag.equals("btn_save")) {
                        // ResourcesCompat.getColor with a null theme takes
                        // AppResources.color.white straight from the Activity's resources. The
                        // focus color is therefore the same under every app theme, unlike the
                        // color restored on focus loss. The color is looked up again in each
                        // branch, not cached.
                        binding?.layoutCustomKeyboard?.tvSave?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                AppResources.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("btn_cancel")) {
                        // Save and Cancel are checked before any letter or digit. Like the letter
                        // keys, they take the color through setTextColor, so they stay text-based
                        // while the two icon keys at the end use a filter.
                        binding?.layoutCustomKeyboard?.tvCancel?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                AppResources.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_a")) {
                        // Letter tags run from alphabet_a to alphabet_z and map one to one onto
                        // the binding fields alphabetA to alphabetZ. A letter key whose tag breaks
                        // this pattern gets no highlight, even if its field exists.
                        binding?.layoutCustomKeyboard?.alphabetA?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                AppResources.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_b")) {
                        binding?.layoutCustomKeyboard?.alphabetB?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                AppResources.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_c")) {
                        binding?.layoutCustomKeyboard?.alphabetC?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                AppResources.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_d")) {
                        binding?.layoutCustomKeyboard?.alphabetD?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                AppResources.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_e")) {
                        binding?.layoutCustomKeyboard?.alphabetE?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                AppResources.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_f")) {
                        binding?.layoutCustomKeyboard?.alphabetF?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                AppResources.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_g")) {
                        binding?.layoutCustomKeyboard?.alphabetG?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                AppResources.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_h")) {
                        binding?.layoutCustomKeyboard?.alphabetH?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                AppResources.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_i")) {
                        binding?.layoutCustomKeyboard?.alphabetI?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                AppResources.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_j")) {
                        binding?.layoutCustomKeyboard?.alphabetJ?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                AppResources.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_k")) {
                        binding?.layoutCustomKeyboard?.alphabetK?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                AppResources.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_l")) {
                        binding?.layoutCustomKeyboard?.alphabetL?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                AppResources.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_m")) {
                        binding?.layoutCustomKeyboard?.alphabetM?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                AppResources.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_n")) {
                        binding?.layoutCustomKeyboard?.alphabetN?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                AppResources.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_o")) {
                        binding?.layoutCustomKeyboard?.alphabetO?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                AppResources.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_p")) {
                        binding?.layoutCustomKeyboard?.alphabetP?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                AppResources.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_q")) {
                        binding?.layoutCustomKeyboard?.alphabetQ?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                AppResources.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_r")) {
                        binding?.layoutCustomKeyboard?.alphabetR?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                AppResources.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_s")) {
                        binding?.layoutCustomKeyboard?.alphabetS?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                AppResources.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_t")) {
                        binding?.layoutCustomKeyboard?.alphabetT?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                AppResources.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_u")) {
                        binding?.layoutCustomKeyboard?.alphabetU?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                AppResources.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_v")) {
                        binding?.layoutCustomKeyboard?.alphabetV?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                AppResources.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_w")) {
                        binding?.layoutCustomKeyboard?.alphabetW?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                AppResources.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_x")) {
                        binding?.layoutCustomKeyboard?.alphabetX?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                AppResources.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_y")) {
                        binding?.layoutCustomKeyboard?.alphabetY?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                AppResources.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_z")) {
                        // alphabet_z is the last letter branch. Any tag still unmatched after this
                        // point can only be a digit or one of the two icon keys.
                        binding?.layoutCustomKeyboard?.alphabetZ?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                AppResources.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("number_1")) {
                        // Digit tags map number_1 to number1 through number_9 to number9, then
                        // number_0 to number0 last. The loss chain below keeps the same order.
                        binding?.layoutCustomKeyboard?.number1?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                AppResources.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("number_2")) {
                        binding?.layoutCustomKeyboard?.number2?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                AppResources.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("number_3")) {
                        binding?.layoutCustomKeyboard?.number3?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                AppResources.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("number_4")) {
                        binding?.layoutCustomKeyboard?.number4?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                AppResources.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("number_5")) {
                        binding?.layoutCustomKeyboard?.number5?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                AppResources.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("number_6")) {
                        binding?.layoutCustomKeyboard?.number6?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                AppResources.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("number_7")) {
                        binding?.layoutCustomKeyboard?.number7?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                AppResources.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("number_8")) {
                        binding?.layoutCustomKeyboard?.number8?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                AppResources.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("number_9")) {
                        binding?.layoutCustomKeyboard?.number9?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                AppResources.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("number_0")) {
                        // number_0 is checked after number_9. Moving it changes only how many
                        // comparisons run before a match, not which key is painted.
                        binding?.layoutCustomKeyboard?.number0?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                AppResources.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("toggle_password")) {
                        // togglePassword and backspace are tinted rather than given a text color.
                        // SRC_IN keeps only the drawable's alpha and fills it with white, so the
                        // icon keeps its shape but loses its own colors while focused.
                        binding?.layoutCustomKeyboard?.togglePassword?.setColorFilter(
                            ResourcesCompat.getColor(
                                context.resources,
                                AppResources.color.white,
                                null
                            ),
                            PorterDuff.Mode.SRC_IN
                        )
                    } else if (v?.tag.equals("backspace")) {
                        // This uses the same white SRC_IN tint as togglePassword. It is the last
                        // tag handled on focus gain, so any other focused view leaves every key's
                        // color as it was.
                        binding?.layoutCustomKeyboard?.backspace?.setColorFilter(
                            ResourcesCompat.getColor(
                                context.resources,
                                AppResources.color.white,
                                null
                            ),
                            PorterDuff.Mode.SRC_IN
                        )
                    }
                } catch (e: Exception) {
                    // Focus highlighting is cosmetic; failures are ignored
                }
            } else {
                // The loss path has its own try block. An exception here leaves the key in
                // whatever color it had, which can be the white set on focus. Any keys not yet
                // reached by the chain are also left untouched.
                try {
                    // Resolved once per focus-loss event, before the chain, through
                    // Common.getColorAccordingToTheme with ThemeAttributes.keyTextColor. Every key
                    // restored here gets the same theme-dependent color. If this lookup throws,
                    // the catch below is reached and no key is restored for that event.
                    val textColor =
                        Common.getColorAccordingToTheme(context, ThemeAttributes.keyTextColor)
                    // The tags here appear in the same order as in the gain chain. Each must match
                    // its twin above so that a key made white on focus gets its color back when
                    // focus leaves.
                    if (v?.tag.equals("btn_save")) {
                        // Passes the color int resolved once above, whereas the gain path asks
                        // ResourcesCompat for white inside each branch.
                        binding?.layoutCustomKeyboard?.tvSave?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("btn_cancel")) {
                        binding?.layoutCustomKeyboard?.tvCancel?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_a")) {
                        // Letter keys alphabetA to alphabetZ take back the theme color through
                        // setTextColor, one branch per tag, following the same naming pattern as
                        // on focus gain.
                        binding?.layoutCustomKeyboard?.alphabetA?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_b")) {
                        binding?.layoutCustomKeyboard?.alphabetB?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_c")) {
                        binding?.layoutCustomKeyboard?.alphabetC?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_d")) {
                        binding?.layoutCustomKeyboard?.alphabetD?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_e")) {
                        binding?.layoutCustomKeyboard?.alphabetE?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_f")) {
                        binding?.layoutCustomKeyboard?.alphabetF?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_g")) {
                        binding?.layoutCustomKeyboard?.alphabetG?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_h")) {
                        binding?.layoutCustomKeyboard?.alphabetH?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_i")) {
                        binding?.layoutCustomKeyboard?.alphabetI?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_j")) {
                        binding?.layoutCustomKeyboard?.alphabetJ?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_k")) {
                        binding?.layoutCustomKeyboard?.alphabetK?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_l")) {
                        binding?.layoutCustomKeyboard?.alphabetL?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_m")) {
                        binding?.layoutCustomKeyboard?.alphabetM?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_n")) {
                        binding?.layoutCustomKeyboard?.alphabetN?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_o")) {
                        binding?.layoutCustomKeyboard?.alphabetO?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_p")) {
                        binding?.layoutCustomKeyboard?.alphabetP?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_q")) {
                        binding?.layoutCustomKeyboard?.alphabetQ?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_r")) {
                        binding?.layoutCustomKeyboard?.alphabetR?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_s")) {
                        binding?.layoutCustomKeyboard?.alphabetS?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_t")) {
                        binding?.layoutCustomKeyboard?.alphabetT?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_u")) {
                        binding?.layoutCustomKeyboard?.alphabetU?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_v")) {
                        binding?.layoutCustomKeyboard?.alphabetV?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_w")) {
                        binding?.layoutCustomKeyboard?.alphabetW?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_x")) {
                        binding?.layoutCustomKeyboard?.alphabetX?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_y")) {
                        binding?.layoutCustomKeyboard?.alphabetY?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_z")) {
                        binding?.layoutCustomKeyboard?.alphabetZ?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("number_1")) {
                        // Digit keys are restored the same way. number_0 is again checked last,
                        // after number_9.
                        binding?.layoutCustomKeyboard?.number1?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("number_2")) {
                        binding?.layoutCustomKeyboard?.number2?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("number_3")) {
                        binding?.layoutCustomKeyboard?.number3?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("number_4")) {
                        binding?.layoutCustomKeyboard?.number4?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("number_5")) {
                        binding?.layoutCustomKeyboard?.number5?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("number_6")) {
                        binding?.layoutCustomKeyboard?.number6?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("number_7")) {
                        binding?.layoutCustomKeyboard?.number7?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("number_8")) {
                        binding?.layoutCustomKeyboard?.number8?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("number_9")) {
                        binding?.layoutCustomKeyboard?.number9?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("number_0")) {
                        binding?.layoutCustomKeyboard?.number0?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("toggle_password")) {
                        // The one-argument ImageView.setColorFilter uses PorterDuff SRC_ATOP, not
                        // the SRC_IN used on focus. With an opaque color, both modes fill the
                        // icon's shape with that color, so the icon shows the theme color again.
                        binding?.layoutCustomKeyboard?.togglePassword?.setColorFilter(
                            textColor
                        )
                    } else if (v?.tag.equals("backspace")) {
                        // backspace is the last tag restored. Past this branch, any other tag
                        // falls through with no effect, just as in the gain chain.
                        binding?.layoutCustomKeyboard?.backspace?.setColorFilter(
                            textColor
                        )
                    }
                } catch (e: Exception) {
                    // Focus highlighting is cosmetic; failures are ignored
                }
            }
        }
    }
}
