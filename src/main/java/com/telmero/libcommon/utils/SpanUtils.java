/*
 * Builds coloured text for guide messages. Each method appends its strings into one
 * SpannableStringBuilder, then covers consecutive character ranges with ForegroundColorSpans in
 * the colorPrimary or text_color_title resource colour, looked up through the given context.
 */
package com.telmero.libcommon.utils;

import android.content.Context;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.telmero.libcommon.R;

public class SpanUtils {

    /**
     * @param param   主色
     * @param content 文字色
     */
    public static SpannableStringBuilder makeGuideSpan(Context context, String param, String content) {
        SpannableStringBuilder guideSpan = new SpannableStringBuilder();

        guideSpan.append(param);
        guideSpan.append(content);
        // Ranges are half-open: with param Tip and content abc, 0 to 3 gets the primary colour and
        // 3 to 6 gets the title colour. A null param fails instead of being skipped.
        guideSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary)),
                0,
                param.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        guideSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_color_title)),
                param.length(),
                guideSpan.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return guideSpan;
    }

    /**
     * @param param1  文字色
     * @param param2  主色
     * @param content 文字色
     */
    public static SpannableStringBuilder makeGuideSpan2(Context context, String param1, String param2, String content) {
        SpannableStringBuilder guideSpan = new SpannableStringBuilder();

        guideSpan.append(param1);
        guideSpan.append(param2);
        guideSpan.append(content);
        // Offsets come from running sums of the lengths. With lengths 2, 3 and 4 the colours cover
        // 0 to 2, 2 to 5 and 5 to 9, so only the middle string takes the primary colour.
        guideSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_color_title)),
                0,
                param1.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        guideSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary)),
                param1.length(),
                param1.length() + param2.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        guideSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_color_title)),
                param1.length() + param2.length(),
                guideSpan.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return guideSpan;
    }

}
