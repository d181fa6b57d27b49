// Stand-in for com.isseiaoki.simplecropview.CropImageView (the SimpleCropView library, not served
// here): shows a bitmap, keeps a centred crop frame of the chosen ratio, rotates the image in
// 90-degree steps and returns the part of the image inside the frame. Only the members
// CropImageActivity calls.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    /** Width:height of the crop frame. */
    public enum CropMode {
        RATIO_9_16(9, 16);

        final int ratioX;
        final int ratioY;

        CropMode(int ratioX, int ratioY) {
            this.ratioX = ratioX;
            this.ratioY = ratioY;
        }
    }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);

        final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    private Bitmap mBitmap;
    private CropMode mCropMode;
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mOverlayPaint = new Paint();

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.FIT_CENTER);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mOverlayPaint.setColor(0xAA000000);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    public void setCropMode(CropMode mode) {
        mCropMode = mode;
        invalidate();
    }

    /** Turns the shown image; the frame keeps its ratio and is fitted to the turned image. */
    public void rotateImage(RotateDegrees degrees) {
        if (mBitmap == null) return;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees.degrees);
        setImageBitmap(Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true));
    }

    /** The part of the image inside the crop frame, in the image's own pixels. */
    public Bitmap getCroppedBitmap() {
        if (mBitmap == null) return null;
        Rect frame = getFrameRect();
        return Bitmap.createBitmap(mBitmap, frame.left, frame.top, frame.width(), frame.height());
    }

    /** The largest centred rectangle of the crop ratio inside the image (the whole image with no mode). */
    private Rect getFrameRect() {
        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();
        if (mCropMode == null) return new Rect(0, 0, width, height);
        int frameWidth = width;
        int frameHeight = Math.round((float) width * mCropMode.ratioY / mCropMode.ratioX);
        if (frameHeight > height) {
            frameHeight = height;
            frameWidth = Math.round((float) height * mCropMode.ratioX / mCropMode.ratioY);
        }
        int left = (width - frameWidth) / 2;
        int top = (height - frameHeight) / 2;
        return new Rect(left, top, left + frameWidth, top + frameHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null || mCropMode == null) return;
        RectF image = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        RectF frame = new RectF(getFrameRect());
        getImageMatrix().mapRect(image);
        getImageMatrix().mapRect(frame);
        image.offset(getPaddingLeft(), getPaddingTop());
        frame.offset(getPaddingLeft(), getPaddingTop());
        // Dim the image outside the frame, then outline the frame.
        canvas.drawRect(image.left, image.top, image.right, frame.top, mOverlayPaint);
        canvas.drawRect(image.left, frame.bottom, image.right, image.bottom, mOverlayPaint);
        canvas.drawRect(image.left, frame.top, frame.left, frame.bottom, mOverlayPaint);
        canvas.drawRect(frame.right, frame.top, image.right, frame.bottom, mOverlayPaint);
        canvas.drawRect(frame, mFramePaint);
    }
}
