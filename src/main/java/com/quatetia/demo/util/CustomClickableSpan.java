package com.quatetia.demo.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A privacy link; its colour comes from the ForegroundColorSpan on the same range, so it is drawn
 * without the default link colour and underline.
 */
public abstract class CustomClickableSpan extends ClickableSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
