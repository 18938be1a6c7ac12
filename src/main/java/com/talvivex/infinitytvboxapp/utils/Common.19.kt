package com.talvivex.infinitytvboxapp.utils

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.BaseActivity

object Common {

    // Custom Dialog For Push Notifications DAta
    class CustomDialogPushNotificationData(
        private val c: Activity,
        private val intentTitle: String,
        private val intentMessage: String,
        private val intentImageUrl: String
    ) : Dialog(c, R.style.CustomDialogPushNotifications) {
        private var btnDismiss: LinearLayout? = null
        private var tvTitle: TextView? = null
        private var tvDismiss: TextView? = null
        private var ivImage: ImageView? = null
        private var loader: ProgressBar? = null
        private var tvMessage: TextView? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_push_notification_content)

            //init
            btnDismiss = findViewById(R.id.btn_dismiss)
            tvDismiss = findViewById(R.id.tv_dismiss)
            tvTitle = findViewById(R.id.container_title)
            tvMessage = findViewById(R.id.notification_message)
            ivImage = findViewById(R.id.notification_image)
            loader = findViewById(R.id.loader)
            // The loader stays hidden until an image load actually starts.
            loader?.visibility = View.GONE

            // The colour change only applies if the dismiss button's tag is "btn_dismiss".
            btnDismiss?.onFocusChangeListener = OnFocusChangeAccountListener()

            try {
                // The shadow is shown only for BaseActivity hosts; any failure is swallowed so the
                // dialog still opens.
                if (c is BaseActivity) {
                    (c as BaseActivity).showShadowBehindNotificationDialog()
                }
            } catch (ex: java.lang.Exception) {
            }

            tvTitle?.text = intentTitle

            // This makes links in the HTML message clickable; without it they render as plain
            // text.
            tvMessage?.movementMethod = LinkMovementMethod.getInstance()
            tvMessage?.text = getTextSequenceFromHTML(intentMessage)

            try {
                // An empty URL skips loading entirely and hides the image view, so the loader
                // stays hidden.
                if (intentImageUrl != "") {
                    loader?.visibility = View.VISIBLE

                    ivImage?.let {
                        val url = intentImageUrl
                        val imageLoader = n1.a_2.a(it.context)
                        val request = y1.h_2.a_2(it.context)
                            .f(url)
                            .u(it)
                            .s(z1.h_2.FILL)
                            .d(750)
                            .b(false)
                            .a(true)
                            .k(object : y1.h_2.b_2 {
                                override fun onError(request: y1.h_2, result: y1.f_2) {
                                    super.onError(request, result)
                                    // Hide the image and loader on the main thread when loading fails
                                    Handler(Looper.getMainLooper()).post {
                                        try {
                                            loader?.visibility = View.GONE
                                            ivImage?.visibility = View.GONE
                                            // Once the image is hidden, focus moves to the dismiss
                                            // button so it can still be reached.
                                            btnDismiss?.requestFocus()
                                        } catch (e: Exception) {
                                        }
                                    }
                                }

                                override fun onSuccess(request: y1.h_2, result: y1.s_2) {
                                    super.onSuccess(request, result)
                                    try {
                                        loader?.visibility = View.GONE
                                    } catch (e: Exception) {
                                    }
                                }
                            }).c()
                        imageLoader.a(request)
                    }

                } else {
                    ivImage?.visibility = View.GONE
                }
            } catch (e: java.lang.Exception) {
            }


            btnDismiss?.let {
                it.setOnClickListener {
                    try {
                        if (c is BaseActivity) {
                            // Notification fields are cleared only when the host is a
                            // BaseActivity, together with hiding the shadow.
                            AppConst.NOTIFICATION_TITLE = ""
                            AppConst.NOTIFICATION_MESSAGE = ""
                            AppConst.NOTIFICATION_IMAGE = ""
                            (c as BaseActivity).hideShadowBehindNotificationDialog()
                        }
                    } catch (ex: java.lang.Exception) {
                    }
                    // This runs even if the BaseActivity block throws, so the dialog always closes
                    // on click.
                    dismiss()
                }
            }
        }

        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    try {
                        val itemId = v?.tag
                        // Views with any other tag, or none, keep their text colour.
                        if (itemId == "btn_dismiss") {
                            tvDismiss?.setTextColor(H.h_2.d(context.resources, R.color.white, null))
                        }
                    } catch (e: Exception) {
                    }
                } else {
                    try {
                        // On losing focus, the dismiss text goes back to the theme-dependent
                        // colour.
                        val colorAccordingToTheme = getColorAccordingToTheme(context, U2.a_2.i)
                        val itemId = v?.tag
                        if (itemId == "btn_dismiss") {
                            tvDismiss?.setTextColor(colorAccordingToTheme)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

}
