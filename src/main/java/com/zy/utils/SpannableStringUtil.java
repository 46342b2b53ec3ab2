/*
 * Shows a text in a TextView with the first occurrence of a substring colored and clickable, and
 * forwards clicks to the given listener.
 */
package com.zy.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public class SpannableStringUtil {

    /**
     * 显示text, 其中link部分以color着色并可点击
     */
    public static void setClickableSpan(TextView textView, String text, String link, int color,
                                        View.OnClickListener listener) {
        SpannableString spannable = new SpannableString(text);
        // indexOf finds only the first match; link must occur in text, because -1 here would give
        // setSpan a negative start.
        int start = text.indexOf(link);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Calling super keeps the default link look, such as the underline, before the
                // given color replaces the link color.
                super.updateDrawState(ds);
                ds.setColor(color);
            }
        }, start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
        // Without LinkMovementMethod the TextView does not pass touches to ClickableSpan, so
        // clicks would do nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
