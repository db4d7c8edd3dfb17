/*
 * Image view that forces a 2:1 box and places its drawable with an explicit matrix. setFrame and
 * the three image setters all route into updateImageMatrix, which refills one reused Matrix. The
 * frameReady flag keeps that work off until the first frame change, so setters called before
 * layout do nothing.
 */
package com.velrivio.baseapp.util;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class MidImageView extends ImageView {

    private boolean frameReady = false;
    private Matrix imageMatrix = new Matrix();

    public MidImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MidImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Height is derived from width and the parent's height spec is dropped: 600 px wide gives
        // 300 px tall.
        setMeasuredDimension(width, width / 2);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if (changed) {
            frameReady = true;
            updateImageMatrix(r - l, b - t);
        }
        return changed;
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        updateImageMatrix(getWidth(), getHeight());
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateImageMatrix(getWidth(), getHeight());
    }

    @Override
    public void setImageURI(@Nullable Uri uri) {
        super.setImageURI(uri);
        updateImageMatrix(getWidth(), getHeight());
    }

    // Scales the drawable to cover the frame, centered horizontally and aligned to the top.
    private void updateImageMatrix(int fw, int fh) {
        // Checked first because a superclass constructor calling an overridden setter runs before
        // field initializers, when imageMatrix is still null and frameReady is false.
        if (!frameReady) {
            return;
        }

        Drawable d = getDrawable();
        if (d == null) {
            return;
        }

        Matrix matrix = imageMatrix;
        int iw = d.getIntrinsicWidth();
        int ih = d.getIntrinsicHeight();
        // The larger ratio makes the image cover both sides. For a 600x300 frame and a 400x400
        // image, scale is max(0.75, 1.5) = 1.5, giving 600x600. Shifting left by 200, scaling,
        // then shifting right by 300 spans x 0..600, and rows below y=300 are cropped.
        float scale = Math.max((float) fh / ih, (float) fw / iw);
        matrix.setTranslate(-iw / 2f, 0);
        matrix.postScale(scale, scale, 0, 0);
        matrix.postTranslate(fw / 2f, 0);
        setImageMatrix(matrix);
    }
}
