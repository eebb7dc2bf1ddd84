/*
 * Titles stay on one line here, unlike the real library, which wraps titles over several lines.
 */
package net.opacapp.multilinecollapsingtoolbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the multi-line collapsing toolbar library, which no registry serves here: it hands
 * everything on to the design library's own CollapsingToolbarLayout.
 */
public class CollapsingToolbarLayout extends android.support.design.widget.CollapsingToolbarLayout {
    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
