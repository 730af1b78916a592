/*
 * Turns an EditText into a row of fixed-size PIN boxes that it paints itself. The init block reads
 * the styled attributes once into final fields, caps the text length at itemCount, and hides the
 * platform cursor and background. onMeasure sizes the view from those fields, and
 * onSelectionChanged keeps the caret at the end of the text. onDraw paints the borders, the
 * characters and its own cursor from the current text, while the text itself stays in the
 * EditText, so input and listeners work as they would for any EditText.
 */
package com.dordania.helperclass

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.dordania.R

/**
 * A PIN field drawn as itemCount boxes (viewType rectangle = 0), underlines (line = 1) or nothing
 * (none = 2), one character per box; the text is at most itemCount characters and is read and set
 * like any EditText's. A password inputType shows dots.
 */
class PinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.pinViewStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    val itemCount: Int
    private val viewType: Int
    private val itemWidth: Int
    private val itemHeight: Int
    private val itemSpacing: Int
    private val itemRadius: Float
    private val lineWidth: Float
    private val lineColor: Int
    private val pinCursorVisible: Boolean
    private val cursorColor: Int
    private val cursorWidth: Float
    private val hideLineWhenFilled: Boolean
    /**
     * linePaint is shared by the borders and the cursor. onDraw resets its color and width for
     * each box because the cursor branch changes them.
     */
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    /**
     * box is reused for every item, so onDraw creates no RectF per box.
     */
    private val box = RectF()

    init {
        // Defaults when an attribute is absent: viewType 0, 4 items, sizes and widths from the
        // pv_pin_view dimens, radius 0, and lineColor and cursorColor from the current text color.
        // The TypedArray is recycled only after the last read.
        val a = context.obtainStyledAttributes(attrs, R.styleable.PinView, defStyleAttr, 0)
        viewType = a.getInt(R.styleable.PinView_viewType, 0)
        itemCount = a.getInt(R.styleable.PinView_itemCount, 4)
        val size = resources.getDimensionPixelSize(R.dimen.pv_pin_view_item_size)
        itemWidth = a.getDimensionPixelSize(R.styleable.PinView_itemWidth, size)
        itemHeight = a.getDimensionPixelSize(R.styleable.PinView_itemHeight, size)
        itemSpacing = a.getDimensionPixelSize(R.styleable.PinView_itemSpacing,
            resources.getDimensionPixelSize(R.dimen.pv_pin_view_item_spacing))
        itemRadius = a.getDimension(R.styleable.PinView_itemRadius, 0f)
        lineWidth = a.getDimension(R.styleable.PinView_lineWidth,
            resources.getDimension(R.dimen.pv_pin_view_item_line_width))
        lineColor = a.getColor(R.styleable.PinView_lineColor, currentTextColor)
        // android:cursorVisible is kept in its own field because the platform cursor is switched
        // off below. Only the cursor that onDraw paints obeys it.
        pinCursorVisible = a.getBoolean(R.styleable.PinView_android_cursorVisible, true)
        cursorColor = a.getColor(R.styleable.PinView_cursorColor, currentTextColor)
        cursorWidth = a.getDimension(R.styleable.PinView_cursorWidth,
            resources.getDimension(R.dimen.pv_pin_view_cursor_width))
        hideLineWhenFilled = a.getBoolean(R.styleable.PinView_hideLineWhenFilled, false)
        a.recycle()
        // Replaces any filters set earlier with a single LengthFilter, so typed or pasted text is
        // cut to itemCount characters.
        filters = arrayOf(InputFilter.LengthFilter(itemCount))
        isCursorVisible = false
        // Clearing the background removes the EditText's default background, so only what onDraw
        // paints is visible.
        background = null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example: itemCount 4, itemWidth 48, itemSpacing 8 and no padding give 4*48 + 3*8 = 216
        // pixels. resolveSize keeps that value unless the parent's spec is exact or smaller.
        val width = paddingLeft + paddingRight + itemCount * itemWidth + (itemCount - 1) * itemSpacing
        val height = paddingTop + paddingBottom + itemHeight
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    // Typing always goes to the end: the boxes show no movable cursor.
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        // setSelection re-enters this method with selEnd equal to the length, and that second call
        // reaches super. A null text counts as length 0.
        val length = text?.length ?: 0
        if (selEnd != length) setSelection(length) else super.onSelectionChanged(selStart, selEnd)
    }

    override fun onDraw(canvas: Canvas) {
        // Using the transformed text shows dots for password input types. super.onDraw is never
        // called, so these boxes are the only rendering of the text.
        val shown = text?.let { transformationMethod?.getTransformation(it, this) ?: it } ?: ""
        val textPaint = paint
        textPaint.color = currentTextColor
        for (i in 0 until itemCount) {
            // Box i starts at paddingLeft + i*(itemWidth + itemSpacing). With paddingLeft 0, width
            // 48 and spacing 8, box 2 starts at 112.
            val left = (paddingLeft + i * (itemWidth + itemSpacing)).toFloat()
            box.set(left, paddingTop.toFloat(), left + itemWidth, (paddingTop + itemHeight).toFloat())
            // A stroke is centred on its path, so insetting by half the line width keeps the whole
            // border inside the item's bounds.
            box.inset(lineWidth / 2, lineWidth / 2)
            linePaint.color = lineColor
            linePaint.strokeWidth = lineWidth
            if (!(hideLineWhenFilled && i < shown.length)) {
                // Any viewType other than 0 or 1 draws no border.
                when (viewType) {
                    0 -> canvas.drawRoundRect(box, itemRadius, itemRadius, linePaint)
                    1 -> canvas.drawLine(box.left, box.bottom, box.right, box.bottom, linePaint)
                }
            }
            if (i < shown.length) {
                val c = shown[i].toString()
                // ascent is negative, so this places the baseline below the centre. ascent -30 and
                // descent 8 give y = centerY + 11, which puts the glyph's middle on the box
                // centre.
                val y = box.centerY() - (textPaint.descent() + textPaint.ascent()) / 2
                canvas.drawText(c, box.centerX() - textPaint.measureText(c) / 2, y, textPaint)
            } else if (i == shown.length && isFocused && pinCursorVisible) {
                // The cursor appears only in the first empty box. Once all itemCount boxes are
                // filled, no i equals the length, so no cursor is drawn.
                linePaint.color = cursorColor
                linePaint.strokeWidth = cursorWidth
                // itemHeight / 4 is integer division, so with itemHeight 50 the line runs from 12
                // px below the inset top to 12 px above the inset bottom.
                canvas.drawLine(box.centerX(), box.top + itemHeight / 4, box.centerX(), box.bottom - itemHeight / 4, linePaint)
            }
        }
    }
}
