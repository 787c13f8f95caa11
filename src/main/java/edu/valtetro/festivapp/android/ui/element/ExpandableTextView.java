/*
 * TextView that shows its text cut to trimLength characters plus a space and the "more" string,
 * and switches between that and the full text on each click. The setText override stores both the
 * original and the trimmed forms, and the private setText() passes whichever one the trim flag
 * selects to TextView.
 */
package edu.valtetro.festivapp.android.ui.element;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import edu.valtetro.festivapp.android.R;

public class ExpandableTextView extends TextView {

    private static final int DEFAULT_TRIM_LENGTH = 60;

    /**
     * Starts true, so the trimmed text shows first.
     */
    private boolean trim = true;
    private CharSequence originalText;
    private CharSequence trimmedText;
    private TextView.BufferType bufferType;
    private int trimLength;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        // Reads the trimLength attribute as the number of characters
        // to keep, falling back to 60. The text a layout gave the super constructor was trimmed
        // with length 0, so setTrimLength trims it again.
        setTrimLength(typedArray.getInt(R.styleable.ExpandableTextView_trimLength,
                DEFAULT_TRIM_LENGTH));
        typedArray.recycle();

        // Toggle between the trimmed and the full text on click
        this.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                trim = !trim;
                setText();
                // Takes focus on touch after the toggle, as the click listener's last step.
                requestFocusFromTouch();
            }
        });
    }

    private void setText() {
        // Goes to super so the override below does not run again and replace originalText with the
        // trimmed text.
        super.setText(getDisplayableText(), bufferType);
    }

    private CharSequence getDisplayableText() {
        return trim ? trimmedText : originalText;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // originalText must be set first because getTrimmedText reads this field rather than its
        // argument.
        originalText = text;
        trimmedText = getTrimmedText(text);
        bufferType = type;
        setText();
    }

    private CharSequence getTrimmedText(CharSequence text) {
        // Example with length 60: 100 characters become the first 60 plus " " and the "more"
        // string; text of 60 characters or fewer and null pass through unchanged.
        if (originalText != null && originalText.length() > trimLength) {
            return new SpannableStringBuilder(originalText, 0, trimLength)
                    .append(" " + getContext().getResources().getString(R.string.more));
        } else {
            return originalText;
        }
    }

    public CharSequence getOriginalText() {
        return originalText;
    }

    public int getTrimLength() {
        return trimLength;
    }

    public void setTrimLength(int trimLength) {
        this.trimLength = trimLength;
        // Re-trims the stored text and refreshes the display at once, so changing the length takes
        // effect while the view is shown.
        trimmedText = getTrimmedText(originalText);
        setText();
    }

}
