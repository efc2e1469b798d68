/*
 * Lays out a fixed row of CodeInputView cells, one per code character, and publishes the entered
 * code to subscribers. The constructor reads the cell count, sizes and styling from styled
 * attributes and only then builds the cells, since createCells depends on those values. A shared
 * cursor marks the next cell to fill: append writes there and advances it, clear resets it to
 * zero, and setCode clears and then appends each character, emitting the concatenated cell text
 * after every one. onMeasure and onLayout place the cells side by side with fixed spacing inside
 * the padding.
 */
package io.parking.core.ui.widgets.codeentry

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import app.codeinput.CodeInputView
import app.ui.styles.StyleableAttributeIds
import io.parking.core.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * [ViewGroup] responsible for the View generation based on the set code length (defaulted to 6).
 */
class CodeField(context: Context, attrs: AttributeSet) : ViewGroup(context, attrs) {

    private val cells = mutableListOf<CodeInputView>()
    /**
     * Index of the next cell to fill, ranging from 0 to codeLength; at codeLength every cell is
     * filled and further appends are ignored.
     */
    private var cursor = 0

    /**
     * Being a PublishSubject, it delivers only codes emitted after a subscriber joins, and clear
     * never emits.
     */
    private val codeSubject: Subject<String> = PublishSubject.create<String>()

    private var codeLength = 6
    private var cellWidth = 0
    private var cellHeight = 0
    private var cellSpacing = 0
    private var textSize = 0
    private var showText = true
    private var cellBackground: Drawable? = null
    private var cellStroke: Int = 0
    private var cellRadius: Int = 0

    init {
        val array = context.theme.obtainStyledAttributes(
            attrs,
            StyleableAttributeIds.codeField,
            0, 0
        )

        try {
            val metrics = resources.displayMetrics
            // Falls back to 6 when index 5 is absent and fixes how many cells are created and laid
            // out.
            codeLength = array.getInt(5, 6)
            // Defaults are converted from dp or sp to pixels with the display metrics, so at a
            // density of 3 the 50dp default becomes 150 pixels.
            cellWidth = array.getDimensionPixelSize(
                4, TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 50f, metrics
                ).toInt()
            )
            cellHeight = array.getDimensionPixelSize(
                1, TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 50f, metrics
                ).toInt()
            )
            cellSpacing =
                array.getDimensionPixelSize(
                    2, TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 20f, metrics
                    ).toInt()
                )
            textSize = array.getDimensionPixelSize(
                3, TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP, 24f, metrics
                ).toInt()
            )
            // May be null, in which case every cell gets a null state list drawable.
            cellBackground = array.getDrawable(0)

            showText = array.getBoolean(8, true)
            cellStroke = array.getDimensionPixelSize(7,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 50f, metrics
                ).toInt())
            cellRadius = array.getDimensionPixelSize(6,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 50f, metrics
                ).toInt())

        } finally {
            array.recycle()
        }

        createCells()
    }

    /**
     * Appends the input character to the current Cell in the field.
     */
    private fun append(character: String, notify: Boolean) {
        // An empty string passes this check and still clears a cell and advances the cursor.
        if (character.length > 1) {
            throw IllegalArgumentException("Values are limited to 1 character in length.")
        }

        // Characters past the last cell are dropped silently, so a code longer than codeLength
        // keeps only its first codeLength characters.
        if (cursor < codeLength) {
            cells[cursor].text = character
            cursor++

            if (notify) codeSubject.onNext(getCode())
        }
    }

    /**
     * Creates the cell [CodeInputView]'s based on the set parameters.
     */
    private fun createCells() {
        // loop through and create the input cells
        for (position in 0 until codeLength) {
            val cell = CodeInputView(context)
            cell.showText = showText
            cell.textSize = textSize.toFloat()
            cell.contentDescription = context.getString(R.string.code_position, position.toString())

            // Each cell gets its own mutated copy of the background so state changes on one cell
            // do not alter the others; a background without constant state yields null.
            val drawable = cellBackground?.constantState?.newDrawable()?.mutate()
            cell.codeStateListDrawable = drawable
            addView(cell)

            // Sizes are set after addView because a freshly created view has no layout params
            // until the parent assigns default ones.
            cell.layoutParams.width = cellWidth
            cell.layoutParams.height = cellHeight

            cell.resize(cellStroke, cellRadius)

            cells += cell
        }
    }

    /**
     * Constructs the single String of characters in the field.
     */
    private fun getCode(): String {
        var code = ""

        cells.forEach {
            code += it.text
        }

        return code
    }

    /**
     * Resets the code on the field.
     */
    fun clear() {
        cells.forEach {
            it.text = ""
        }

        cursor = 0
    }

    /**
     * Emits the full code each time a character is appended.
     */
    fun getCodeSubject(): Observable<String> = codeSubject

    /**
     * @see ViewGroup.onLayout
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        for (x in 0 until codeLength) {
            val child = getChildAt(x)
            // Both branches equal x times cellWidth plus cellSpacing; with 150 px cells and 60 px
            // spacing the third cell (x = 2) starts 420 px past the left padding.
            val offset = if (x > 0) x * cellWidth + (cellSpacing * x) else x * cellWidth

            child.layout(offset + paddingLeft, paddingTop, offset + paddingLeft + cellWidth, paddingTop + cellHeight)
        }
    }

    /**
     * @see ViewGroup.onMeasure
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With 6 cells of 150 px and 60 px spacing the content width is 900 + 300 = 1200 px,
        // before horizontal padding is added.
        val width = cellWidth * codeLength + (cellSpacing * (codeLength - 1))

        // update bounding height/width
        setMeasuredDimension(width + paddingLeft + paddingRight,
            cellHeight + paddingTop + paddingBottom)

        // calculate measure specs
        val specWidth = width
        val specHeight = View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY)

        // propagate [onMeasure] to the children views
        (0 until childCount)
            .map { getChildAt(it) }
            .forEach { it.measure(specWidth, specHeight) }
    }

    /**
     * Takes a String [code], and sets the individual cells with the constituent
     * Characters of the code.
     */
    fun setCode(code: String) {
        // Clearing first makes the new code start at the first cell; each appended character emits
        // once, so a 4-character code produces 4 emissions of growing prefixes.
        clear()

        for (index in code.indices) {
            append(code[index].toString(), true)
        }
    }

    /**
     * @see [CodeInputView]'s 'error' styling.
     */
    fun setError(error: Boolean) {
        // With text hidden, an error also wipes the entered characters and resets the cursor, and
        // the error flag is still applied to every cell afterwards.
        if (!showText && error) {
            clear()
        }

        cells.forEach {
            it.error = error
        }
    }
}
