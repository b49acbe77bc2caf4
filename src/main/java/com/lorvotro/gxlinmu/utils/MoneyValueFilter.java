package com.lorvotro.gxlinmu.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

/**
 * Input filter for non-negative decimals with at most a given number of decimal places
 * (default 2).
 */
public class MoneyValueFilter extends DigitsKeyListener {

    private int digits = 2;

    public MoneyValueFilter() {
        super(false, true);
    }

    public MoneyValueFilter setDigits(int digits) {
        this.digits = digits;
        return this;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);
        // The digits listener may have removed characters; go on with what it kept.
        if (out != null) {
            source = out;
            start = 0;
            end = out.length();
        }
        int len = end - start;
        if (len == 0) {
            return source;
        }
        int destLength = dest.length();
        // A dot before the insert point: the decimals after it must stay within the limit.
        for (int i = 0; i < dstart; i++) {
            if (dest.charAt(i) == '.') {
                return (destLength - (i + 1) - (dend - dstart) + len > digits) ? ""
                        : new SpannableStringBuilder(source, start, end);
            }
        }
        // A dot inside the inserted text: count what would follow it.
        for (int i = start; i < end; ++i) {
            if (source.charAt(i) == '.') {
                if (digits == 0 || (destLength - dend) + (end - (i + 1)) > digits) {
                    return "";
                }
                break;
            }
        }
        return new SpannableStringBuilder(source, start, end);
    }
}
