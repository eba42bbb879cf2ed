/*
 * A FrameLayout holding one TextView made in code, into which setNativeAd copies the ad's
 * headline; setStyles only stores the style, which nothing here reads. The two-argument
 * constructor is the only one, the form layout inflation calls.
 */
package com.FENRARO.Bari2a.A7atLi.Qlbi.Plus;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

/** Shows a native ad: its headline in the one TextView it holds. */
public class TemplateView extends FrameLayout {
    public final TextView headlineView;
    public NativeTemplateStyle styles;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headlineView = new TextView(context);
        addView(headlineView);
    }

    public void setStyles(NativeTemplateStyle styles) {
        this.styles = styles;
    }

    public void setNativeAd(NativeAd nativeAd) {
        headlineView.setText(nativeAd.getHeadline());
    }
}
