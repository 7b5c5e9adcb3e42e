/*
 * Keeps the crop frame in bitmap coordinates and rebuilds two matrices on each draw and touch:
 * toView fits the bitmap, centred, into the padded view, and toBitmap maps touches back. On down,
 * onTouchEvent picks the part under the finger; moves then either shift the frame, clamped to the
 * bitmap, or pass the point to resizeTo. onDraw shades the four strips outside the frame and
 * outlines it. A new bitmap or aspect flag resets the frame through resetFrame.
 */
package allavan.dastlswp.daswtsap.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted into the view with a crop frame over it. Dragging inside the frame moves
 * it, dragging a corner resizes it; with a fixed aspect ratio the frame stays square. The frame is
 * kept in bitmap pixels, so getCroppedImage cuts exactly what it shows.
 */
public class CropImageView extends View {
    /**
     * Reach of a corner handle in dp, turned into pixels in the constructor and into bitmap pixels
     * on each down.
     */
    private static final float HANDLE_DP = 24;
    /**
     * Smallest width and height a resize leaves, in bitmap pixels.
     */
    private static final float MIN_SIDE_PX = 16;

    private Bitmap bitmap;
    private boolean fixedAspectRatio;
    /** The crop frame in bitmap pixels. */
    private final RectF crop = new RectF();
    private final Matrix toView = new Matrix();
    private final Matrix toBitmap = new Matrix();
    private final Paint shade = new Paint();
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handle;

    /** -1 none, 0 move, 1..4 the corner held: left-top, right-top, right-bottom, left-bottom. */
    private int dragging = -1;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shade.setColor(0x99000000);
        border.setColor(Color.WHITE);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        handle = HANDLE_DP * getResources().getDisplayMetrics().density;
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetFrame();
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        resetFrame();
    }

    /** Mirrors the picture left to right; the frame is mirrored with it. */
    public void flipImageHorizontally() {
        if (bitmap == null) {
            return;
        }
        Matrix mirror = new Matrix();
        mirror.preScale(-1, 1);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mirror, true);
        // Mirroring x to width minus x swaps the sides, e.g. width 100 with frame 10..30 becomes
        // 70..90.
        crop.set(bitmap.getWidth() - crop.right, crop.top, bitmap.getWidth() - crop.left, crop.bottom);
        invalidate();
    }

    /** The part of the bitmap inside the frame, or null when there is no bitmap. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        // Width and height are clamped to what remains of the bitmap past the rounded origin and
        // kept at least 1, e.g. on a 100-wide bitmap left 10.6 rounds to 11 and width 89.6 to 90,
        // which is cut to 89.
        int left = Math.round(crop.left), top = Math.round(crop.top);
        int width = Math.max(1, Math.min(Math.round(crop.width()), bitmap.getWidth() - left));
        int height = Math.max(1, Math.min(Math.round(crop.height()), bitmap.getHeight() - top));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    /** The whole picture, or its largest centred square when the aspect ratio is fixed. */
    private void resetFrame() {
        if (bitmap != null) {
            float w = bitmap.getWidth(), h = bitmap.getHeight();
            if (fixedAspectRatio) {
                float side = Math.min(w, h);
                // e.g. a 400 × 300 bitmap gets the square 50..350 across and 0..300 down.
                crop.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
            } else {
                crop.set(0, 0, w, h);
            }
        }
        invalidate();
    }

    private void updateMatrices() {
        // CENTER scales uniformly and centres, which may leave bands beside the image; both
        // matrices are recomputed each time because the view size and padding can change.
        toView.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom()),
                Matrix.ScaleToFit.CENTER);
        toView.invert(toBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        updateMatrices();
        canvas.drawBitmap(bitmap, toView, null);
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Copied so mapping to view pixels leaves the crop field in bitmap pixels.
        RectF frame = new RectF(crop);
        toView.mapRect(image);
        toView.mapRect(frame);
        // The top and bottom strips span the full image width and the side strips only the frame's
        // height, so no area is shaded twice.
        canvas.drawRect(image.left, image.top, image.right, frame.top, shade);
        canvas.drawRect(image.left, frame.bottom, image.right, image.bottom, shade);
        canvas.drawRect(image.left, frame.top, frame.left, frame.bottom, shade);
        canvas.drawRect(frame.right, frame.top, image.right, frame.bottom, shade);
        canvas.drawRect(frame, border);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        updateMatrices();
        float[] p = {event.getX(), event.getY()};
        toBitmap.mapPoints(p);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // mapRadius turns the handle reach from view pixels into bitmap pixels, so a
                // handle covers the same area on screen whatever the scale.
                dragging = touchedPart(p[0], p[1], toBitmap.mapRadius(handle));
                lastX = p[0];
                lastY = p[1];
                // False when the down misses both the frame and its handles, so the rest of that
                // gesture is not delivered here.
                return dragging >= 0;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0) {
                    // Clamped so the frame stops at the bitmap edges, e.g. left 5 with a pointer
                    // step of -20 moves only -5.
                    float dx = Math.max(-crop.left, Math.min(p[0] - lastX, bitmap.getWidth() - crop.right));
                    float dy = Math.max(-crop.top, Math.min(p[1] - lastY, bitmap.getHeight() - crop.bottom));
                    crop.offset(dx, dy);
                } else if (dragging > 0) {
                    resizeTo(p[0], p[1]);
                }
                lastX = p[0];
                lastY = p[1];
                invalidate();
                return true;
            // Up, cancel and any other action end the drag.
            default:
                dragging = -1;
                return true;
        }
    }

    private int touchedPart(float x, float y, float reach) {
        // Listed in the order of the dragging codes 1..4.
        float[][] corners = {{crop.left, crop.top}, {crop.right, crop.top}, {crop.right, crop.bottom}, {crop.left, crop.bottom}};
        for (int i = 0; i < 4; i++) {
            // Corners are tested before the inside, so a touch near a corner resizes even when it
            // also lies inside the frame; each handle is a square of half-side reach.
            if (Math.abs(x - corners[i][0]) <= reach && Math.abs(y - corners[i][1]) <= reach) {
                return i + 1;
            }
        }
        return crop.contains(x, y) ? 0 : -1;
    }

    /** Moves the held corner to (x, y); the opposite corner stays where it is. */
    private void resizeTo(float x, float y) {
        // Corners 1 and 4 are on the left, so their anchor x is the right edge; corners 1 and 2
        // are on top, so their anchor y is the bottom.
        float anchorX = dragging == 1 || dragging == 4 ? crop.right : crop.left;
        float anchorY = dragging == 1 || dragging == 2 ? crop.bottom : crop.top;
        float dirX = anchorX == crop.right ? -1 : 1;
        float dirY = anchorY == crop.bottom ? -1 : 1;
        // Room is the distance from the anchor to the bitmap edge in the direction the frame
        // grows.
        float roomX = dirX > 0 ? bitmap.getWidth() - anchorX : anchorX;
        float roomY = dirY > 0 ? bitmap.getHeight() - anchorY : anchorY;
        // Each side is clamped between MIN_SIDE_PX and the room; dragging past the anchor gives a
        // negative length that the lower bound lifts to MIN_SIDE_PX, so the frame never flips.
        float w = Math.max(MIN_SIDE_PX, Math.min((x - anchorX) * dirX, roomX));
        float h = Math.max(MIN_SIDE_PX, Math.min((y - anchorY) * dirY, roomY));
        if (fixedAspectRatio) {
            // The square takes the larger side but no more than the smaller room, e.g. w 120 and h
            // 80 with room 200 by 100 gives 100 × 100.
            w = h = Math.min(Math.max(w, h), Math.min(roomX, roomY));
        }
        float endX = anchorX + w * dirX, endY = anchorY + h * dirY;
        // min and max rebuild an ordered rect whichever way the frame grew from the anchor.
        crop.set(Math.min(anchorX, endX), Math.min(anchorY, endY), Math.max(anchorX, endX), Math.max(anchorY, endY));
    }
}
