package util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

/**
 * A text with spans set over ranges of it: SpanBuilder.of("6000步").textSize(12, 4, 5).build().
 */
public class SpanBuilder {
    private final SpannableString text;

    private SpanBuilder(CharSequence text) {
        this.text = new SpannableString(text);
    }

    public static SpanBuilder of(CharSequence text) {
        return new SpanBuilder(text);
    }

    /**
     * Text size in dp for the characters from start up to end.
     */
    public SpanBuilder textSize(int size, int start, int end) {
        text.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public CharSequence build() {
        return text;
    }
}
