/*
 * Text view that can outline its text: onDraw paints the text normally, then, if a stroke color is
 * set, paints it again with the view's paint in stroke style and the stroke color. Stroke width,
 * color, join and miter come from XML attributes through init or from code through setStroke. They
 * stay in four fields that onDraw reads.
 */
package com.talvivex.infinitytvboxapp.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.TextView

import com.talvivex.infinitytvboxapp.R
@SuppressLint("AppCompatCustomView")
class CustomTextView : TextView {

     private var strokeWidth = 0f
     private var strokeColor : Int? = null
     private var strokeJoin : Paint.Join? = null
     private var strokeMiter = 0f

    constructor(context: Context?) : super(context) {
        init(null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(attrs)
    }

    /**
     * Reads stroke settings only when strokeColor is set in XML. Width defaults to 1 px and miter
     * to 10. Join values 0, 1 and 2 map to MITER, BEVEL and ROUND, and any other value maps to
     * null.
     */
    fun init(attrs: AttributeSet?) {
        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.CustomTextView )

            if (a.hasValue(R.styleable.CustomTextView_strokeColor))
            {
                val strokeWidth= a.getDimensionPixelSize(R.styleable.CustomTextView_strokeWidth, 1)
                    .toFloat()
                val strokeColor = a.getColor(R.styleable.CustomTextView_strokeColor, Color.BLACK)
                val StrokeMiter= a.getDimensionPixelSize(R.styleable.CustomTextView_strokeMiter, 10)
                    .toFloat()
                val strokeJoin = a.getInt(R.styleable.CustomTextView_strokeJoinStyle, 0)
                setStroke(strokeWidth, strokeColor, when (strokeJoin) {
                    0 -> {
                        Paint.Join.MITER
                    }
                    1 -> {
                        Paint.Join.BEVEL
                    }
                    2 -> {
                        Paint.Join.ROUND
                    }
                    else -> {
                        null
                    }
                }, StrokeMiter)
            }
        }

    }



    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Saved before the stroke pass overwrites the text color, so the fill color can be put
        // back.
        val textColor = currentTextColor

        // Draw the outline over the filled text, then restore the fill style and color
        strokeColor?.let {
            val paint = paint
            paint.style = Paint.Style.STROKE
            paint.strokeJoin = strokeJoin
            paint.strokeMiter = strokeMiter
            setTextColor(it)
            paint.strokeWidth = strokeWidth
            super.onDraw(canvas)
            paint.style = Paint.Style.FILL
            setTextColor(textColor)
        }

    }

     /**
      * Only stores the values; the outline appears from the next onDraw.
      */
     fun setStroke(width: Float, color: Int, join: Paint.Join?, miter: Float) {
        strokeWidth = width
        strokeColor = color
        strokeJoin = join
        strokeMiter = miter
    }

}
