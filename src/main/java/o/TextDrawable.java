/*
 * Draws a filled shape with a single line of text centered on it. Builder implements both
 * ShapeBuilder and ShapeFactory and returns itself from every call, so settings can be chained
 * before create. create switches the shape to an oval, stores the fill color and text, and then
 * builds the drawable. Width, height and text size of -1 are resolved from the current bounds each
 * time draw runs.
 */
package o;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;

public final class TextDrawable extends ShapeDrawable {
    private final Paint borderPaint;
    private final int intrinsicHeight;
    private final int intrinsicWidth;
    private final int radius;
    private final RectShape shape;
    private final float strokeOffset;
    private final String text;
    private final Paint textPaint;
    private final int textSize;

    private TextDrawable(Builder builder) {
        super(builder.shape);
        this.shape = builder.shape;
        this.intrinsicWidth = builder.width;
        this.intrinsicHeight = builder.height;
        this.strokeOffset = 0.0f;
        this.text = builder.text;
        int i = builder.fillColor;
        this.textSize = builder.textSize;
        this.radius = 0;
        Paint paint = new Paint();
        this.textPaint = paint;
        paint.setColor(builder.textColor);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setFakeBoldText(builder.bold);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setTypeface(builder.typeface);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setStrokeWidth(0.0f);
        Paint paint2 = new Paint();
        this.borderPaint = paint2;
        paint2.setColor(Color.rgb((int) (((float) Color.red(i)) * 0.9f), (int) (((float) Color.green(i)) * 0.9f), (int) (((float) Color.blue(i)) * 0.9f)));
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(0.0f);
        // The inherited ShapeDrawable paint fills the shape with the builder's fill color.
        getPaint().setColor(i);
    }

    public static ShapeFactory builder() {
        return new Builder((byte) 0);
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.intrinsicWidth;
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.intrinsicHeight;
    }

    @Override
    public final void draw(Canvas canvas) {
        // The shape is filled first, so the text is painted on top of it.
        super.draw(canvas);
        Rect bounds = getBounds();
        // Restoring to this save count at the end undoes the translate, so later drawing on the
        // canvas is not offset.
        int save = canvas.save();
        canvas.translate((float) bounds.left, (float) bounds.top);
        int i = this.intrinsicWidth;
        // A negative intrinsic size means none was set, so the current bounds supply it.
        if (i < 0) {
            i = bounds.width();
        }
        int i2 = this.intrinsicHeight;
        if (i2 < 0) {
            i2 = bounds.height();
        }
        int i3 = this.textSize;
        // The size is derived from the smaller side. For example, 100×60 gives 60/2 = 30.
        if (i3 < 0) {
            i3 = Math.min(i, i2) / 2;
        }
        this.textPaint.setTextSize((float) i3);
        // Ascent is negative, so subtracting half of (descent + ascent) moves the baseline down.
        // The glyphs end up vertically centered. For example, ascent -30 and descent 8 give y =
        // h/2 + 11.
        canvas.drawText(this.text, (float) (i / 2), ((float) (i2 / 2)) - ((this.textPaint.descent() + this.textPaint.ascent()) / 2.0f), this.textPaint);
        canvas.restoreToCount(save);
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override
    public final void setAlpha(int i) {
        // Only the text paint changes, so the shape's fill keeps its own alpha.
        this.textPaint.setAlpha(i);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.textPaint.setColorFilter(colorFilter);
    }

    /**
     * The byte parameter only gives this constructor a separate signature and is ignored.
     */
    TextDrawable(Builder builder, byte b) {
        this(builder);
    }

    public interface ShapeFactory {
        ShapeBuilder shapeBuilder();

        TextDrawable create(String s, int i);
    }

    public interface ShapeBuilder {
        ShapeBuilder setHeight(int i);

        ShapeBuilder setTextColor(int i);

        ShapeBuilder setWidth(int i);

        ShapeBuilder useDefaultTextSize();

        ShapeFactory toFactory();

        ShapeBuilder setBold();
    }

    public static final class Builder implements ShapeBuilder, ShapeFactory {
        int fillColor = -7829368;
        int height = -1;
        RectShape shape = new RectShape();
        String text = "";
        boolean bold = false;
        /**
         * Style 0 is Typeface.NORMAL.
         */
        Typeface typeface = Typeface.create("sans-serif-light", 0);
        public int textColor = -1;
        /**
         * -1 leaves the text size to be derived from the drawn size at draw time.
         */
        int textSize = -1;
        int width = -1;

        private Builder() {
        }

        @Override
        public final ShapeBuilder shapeBuilder() {
            return this;
        }

        @Override
        public final ShapeFactory toFactory() {
            return this;
        }

        @Override
        public final ShapeBuilder useDefaultTextSize() {
            // Sets a fixed text size in pixels, replacing the size derived from the bounds.
            this.textSize = 39;
            return this;
        }

        @Override
        public final ShapeBuilder setTextColor(int i) {
            this.textColor = i;
            return this;
        }

        @Override
        public final ShapeBuilder setBold() {
            this.bold = true;
            return this;
        }

        @Override
        public final ShapeBuilder setWidth(int i) {
            this.width = i;
            return this;
        }

        @Override
        public final ShapeBuilder setHeight(int i) {
            this.height = i;
            return this;
        }

        @Override
        public final TextDrawable create(String str, int i) {
            // Each call replaces the shape, fill color and text. A reused builder therefore yields
            // ovals that share every other setting.
            this.shape = new OvalShape();
            this.fillColor = i;
            this.text = str;
            return new TextDrawable(this, (byte) 0);
        }

        public Builder(byte b) {
            this();
        }
    }
}
