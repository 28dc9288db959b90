/*
 * A WebView that draws a horizontal ProgressBar as a child view at its top edge. The constructor
 * creates the bar, sizes it to 3dp high across the full width, and installs a WebChromeClient
 * whose onProgressChanged drives it. The two-argument constructor does all the work, and the
 * one-argument form delegates to it.
 */
package com.dalvira.common.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * A WebView with a thin horizontal progress bar along its top edge. The bar follows the page's
 * load progress and hides once the page has loaded.
 */
public class ProgressWebView extends WebView {
    private final ProgressBar progressbar;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Converts 3dp to pixels. At density 2.0 that is 6px; at 2.625 it is round(7.875), which
        // is 8px.
        int height = Math.round(3 * context.getResources().getDisplayMetrics().density);
        // This LayoutParams is the AbsoluteLayout one WebView inherits, with x 0 and y 0, so the
        // bar sits at the view's top-left corner.
        progressbar.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
        progressbar.setMax(100);
        addView(progressbar);
        // The bar only follows progress through this client. A later setWebChromeClient call from
        // outside replaces it, and the bar then stops updating.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Reaching 100 hides the bar. Any lower value shows it again, so a new load after
                // a finished one brings the bar back.
                if (newProgress >= 100) {
                    progressbar.setVisibility(GONE);
                } else {
                    if (progressbar.getVisibility() == GONE) {
                        progressbar.setVisibility(VISIBLE);
                    }
                    progressbar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
