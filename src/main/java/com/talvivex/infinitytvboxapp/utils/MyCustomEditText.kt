/*
 * An input field that, on the back key, hides the soft keyboard and tells a MyEditTextListener,
 * before the input method sees the key. It also reports the D-pad centre key to the listener. The
 * field stores a key-action callback and lets callers switch password masking on or off and choose
 * whether focus opens the keyboard.
 */
package com.talvivex.infinitytvboxapp.utils

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText

/**
 * context!! throws NullPointerException if the view is built with a null context.
 */
class MyCustomEditText(context: Context?, attrs: AttributeSet?) : AppCompatEditText(context!!, attrs) {

    private var listener: MyEditTextListener? = null

    fun setListener(listener: MyEditTextListener?) {
        this.listener = listener
    }

    /** A key sent to this field: keyAction KEYCODE_UNKNOWN carries a character code in keyCode. */
    class KeyActionEvent(val keyAction: Int, val keyCode: Int?)

    private var keyActionCallback: ((KeyActionEvent) -> Unit)? = null

    fun actionCallback(callback: (KeyActionEvent) -> Unit) {
        keyActionCallback = callback
    }

    /** Shows the text masked (password) or plain. */
    fun showText(password: Boolean) {
        transformationMethod = if (password) android.text.method.PasswordTransformationMethod.getInstance() else null
    }

    /** Whether the soft keyboard opens when this field takes focus. */
    fun showKeyboard(isShow: Boolean) {
        showSoftInputOnFocus = isShow
    }

    interface MyEditTextListener {
        fun backPressed()
        fun callback()
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back press, so the input method does not act on it after the
        // keyboard is hidden and backPressed is called.
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_DOWN) {
            val imm: InputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(windowToken, 0)
            listener?.backPressed()
            return true
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event != null && event.action == KeyEvent.ACTION_DOWN) {
            listener?.callback()
        }
        return false
    }
}
