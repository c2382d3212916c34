package com.didi.sdk.tools.widgets

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The app's text view. Spans added with [addSpan] cover the whole of every text set afterwards.
 */
open class KfTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    // Null until the first addSpan: setText runs in the super constructor before fields are set.
    private var spans: MutableMap<String, Any>? = null

    /** Adds a span by type; with no span given, the type's own ([UNDERLINE_URL_SPAN]: an underline). */
    fun addSpan(type: String, span: Any?) {
        // An unknown type with no span is ignored. Spans added here restyle only texts set
        // afterwards, not the current one.
        val s = span ?: when (type) {
            UNDERLINE_URL_SPAN -> UnderlineSpan()
            else -> return
        }
        (spans ?: LinkedHashMap<String, Any>().also { spans = it })[type] = s
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        val all = spans
        // Empty text gets no spans, as a zero-length range would cover nothing.
        if (all.isNullOrEmpty() || text.isNullOrEmpty()) {
            super.setText(text, type)
            return
        }
        val spannable = SpannableString(text)
        // The same span objects go onto every new text. With INCLUSIVE_EXCLUSIVE, text inserted at
        // the start joins the span.
        all.values.forEach { spannable.setSpan(it, 0, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) }
        // SPANNABLE so the view keeps the text as a Spannable along with its spans.
        super.setText(spannable, BufferType.SPANNABLE)
    }

    companion object {
        const val UNDERLINE_URL_SPAN = "UNDERLINE_URL_SPAN"
    }
}
