// Stand-in for com.alexvasilkov.foldablelayout.shading.FoldShading (foldable-layout, not served by any
// registry here): what UnfoldableView paints over the unfolding view.
package com.alexvasilkov.foldablelayout.shading;

import android.graphics.Canvas;
import android.graphics.Rect;

public interface FoldShading {

    /** foldedness: 1 = still folded (animation start), 0 = fully unfolded. */
    void draw(Canvas canvas, Rect bounds, float foldedness);
}
