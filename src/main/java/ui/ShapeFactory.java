package ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

/**
 * The frame of the scan preview: its size inside the preview container, its shape (square or
 * rounded corners, with the stroke width inside the shape) and the drawable that fills it with the
 * crop colour and draws its border.
 */
public final class ShapeFactory {

    private ShapeFactory() {
    }

    /** the frame's size in pixels */
    public static final class ShapeSize {
        private final int width;
        private final int height;

        public ShapeSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    /**
     * The frame for a crop type. "max" (or no ratio) fills the container. Otherwise the frame keeps
     * the document's width-to-height ratio (the portrait ratio without rotation, the landscape one
     * with it) and is as large as fits the camera's visible area (the container fitted to the
     * camera frame's widthRatio:heightRatio) less the margin and padding on each side.
     */
    public static ShapeSize measure(String cropType, int orientation, int containerWidth, int containerHeight,
                                    int widthRatio, int heightRatio, double portraitRatio, double landscapeRatio,
                                    float margin, int paddingPx) {
        double ratio = orientation == 0 ? portraitRatio : landscapeRatio;
        if ("max".equals(cropType) || ratio <= 0) {
            return new ShapeSize(containerWidth, containerHeight);
        }
        double areaWidth = containerWidth;
        double areaHeight = containerHeight;
        if (widthRatio > 0 && heightRatio > 0) {
            double cameraRatio = (double) widthRatio / heightRatio;
            if (areaWidth / areaHeight > cameraRatio) {
                areaWidth = areaHeight * cameraRatio;
            } else {
                areaHeight = areaWidth / cameraRatio;
            }
        }
        double inset = 2 * (margin + paddingPx);
        double width = Math.max(0, areaWidth - inset);
        double height = width / ratio;
        double maxHeight = Math.max(0, areaHeight - inset);
        if (height > maxHeight) {
            height = maxHeight;
            width = height * ratio;
        }
        return new ShapeSize((int) width, (int) height);
    }

    /** cornerShape 0: square corners; any other: corners rounded by cornerRadius */
    public static Shape createShape(int cornerShape, float cornerRadius, int strokeWidth, int width, int height) {
        Shape shape = new FrameShape(cornerShape == 0 ? 0f : cornerRadius, strokeWidth);
        shape.resize(width, height);
        return shape;
    }

    /** the frame filled with cropColor, under its border in strokeColor with the stroke's cap */
    public static Drawable createBackground(Shape shape, Paint.Cap strokeCap, int strokeColor, int cropColor) {
        ShapeDrawable fill = new ShapeDrawable(shape);
        fill.getPaint().setStyle(Paint.Style.FILL);
        fill.getPaint().setColor(cropColor);
        ShapeDrawable border = new ShapeDrawable(shape);
        border.getPaint().setStyle(Paint.Style.STROKE);
        border.getPaint().setColor(strokeColor);
        border.getPaint().setAntiAlias(true);
        if (strokeCap != null) {
            border.getPaint().setStrokeCap(strokeCap);
        }
        return new LayerDrawable(new Drawable[]{fill, border});
    }

    /** a rectangle with rounded corners whose border lies inside its bounds */
    private static final class FrameShape extends Shape {
        private final float radius;
        private final int strokeWidth;
        private final RectF rect = new RectF();

        FrameShape(float radius, int strokeWidth) {
            this.radius = radius;
            this.strokeWidth = strokeWidth;
        }

        @Override
        protected void onResize(float width, float height) {
            float half = strokeWidth / 2f;
            rect.set(half, half, width - half, height - half);
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            if (paint.getStyle() == Paint.Style.STROKE) {
                paint.setStrokeWidth(strokeWidth);
            }
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
