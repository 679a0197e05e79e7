/*
 * Static helpers that build a fresh Glide request on each call. Every request starts from base(),
 * which sets the same placeholder and error image, then adds transforms for cropping, rounding or
 * a framed inset, and loads the URL into the view. The rounded helpers convert their radius from
 * dp with dp(), while RoundBorder takes radius and margin in px and only its frame width is
 * converted. RoundBorder supplies its own disk cache key, equals and hashCode, so Glide can reuse
 * results for equal settings and keep different settings apart.
 */
package com.obranor.www.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.obranor.www.R;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Loads the app's pictures (goods, feedback and return photos, banners) into image views. */
public final class GlideUtils {

    private GlideUtils() {
    }

    /**
     * A new RequestOptions each time, since the helpers chain their transforms onto it and must
     * not carry them into the next request.
     */
    private static RequestOptions base() {
        return new RequestOptions().placeholder(R.mipmap.icon_loading_fail).error(R.mipmap.icon_loading_fail);
    }

    /** The picture as it is. */
    public static void showGildeImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(base()).into(imageView);
    }

    /** The picture with rounded corners of radius dp. */
    public static void showRoudnGildeImg(Context context, String url, ImageView imageView, int radius) {
        // Math.max keeps the px radius at least 1, because RoundedCorners rejects 0; e.g. radius 0
        // becomes 1 px, and radius 8 at density 3 becomes 24 px.
        Glide.with(context).load(url)
                .apply(base().transform(new CenterCrop(), new RoundedCorners(Math.max(1, dp(context, radius)))))
                .into(imageView);
    }

    /**
     * The picture cropped to the view, with corners of radius px, inset by margin px and framed by
     * a line of borderWidth dp in borderColor (no line when borderWidth is 0).
     */
    public static void showRoundBorderGildeImg(Context context, String url, ImageView imageView, float borderWidth,
                                               int borderColor, int radius, int margin) {
        // The frame width alone is converted from dp to px, e.g. 1 dp at density 2.0 gives 2 px.
        float border = borderWidth * context.getResources().getDisplayMetrics().density;
        Glide.with(context).load(url)
                .apply(base().transform(new CenterCrop(), new RoundBorder(border, borderColor, radius, margin)))
                .into(imageView);
    }

    /** The picture cropped to the view, with slightly rounded corners (photo thumbnails). */
    public static void showRoundImgCenterCrop(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(base().transform(new CenterCrop(), new RoundedCorners(dp(context, 4))))
                .into(imageView);
    }

    /**
     * Rounds to the nearest px, e.g. 4 dp at density 1.5 gives 6 px.
     */
    private static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Rounded, inset picture with an optional frame line. */
    private static final class RoundBorder extends BitmapTransformation {
        private final float border;
        private final int color;
        private final int radius;
        private final int margin;

        RoundBorder(float border, int color, int radius, int margin) {
            this.border = border;
            this.color = color;
            this.radius = radius;
            this.margin = margin;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Works on the bitmap's own size; it runs after CenterCrop, which has already fitted
            // the bitmap to the view.
            int w = toTransform.getWidth();
            int h = toTransform.getHeight();
            // A pooled bitmap from get() starts transparent, so everything outside the rounded
            // rectangle stays clear.
            Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
            // Keeps the cut-away corners transparent even when the source picture has no alpha.
            result.setHasAlpha(true);
            Canvas canvas = new Canvas(result);
            // The shader is not shifted, so the picture keeps its place and only the outer margin
            // px are cut away; e.g. 100 x 100 with margin 5 draws 5..95 on both axes.
            RectF rect = new RectF(margin, margin, w - margin, h - margin);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(rect, radius, radius, paint);
            if (border > 0) {
                Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
                line.setStyle(Paint.Style.STROKE);
                line.setStrokeWidth(border);
                line.setColor(color);
                // A stroke is centred on its path, so insetting by half the width keeps the line
                // inside the picture; e.g. border 4 insets 2 px.
                rect.inset(border / 2, border / 2);
                canvas.drawRoundRect(rect, radius, radius, line);
            }
            return result;
        }

        /**
         * The disk cache key, equals and hashCode all derive from this string, so any new field
         * must be added here to keep cached results apart.
         */
        private String key() {
            return "com.obranor.www.util.glide.GlideUtils.RoundBorder" + border + "," + color + "," + radius + "," + margin;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(key().getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof RoundBorder && ((RoundBorder) o).key().equals(key());
        }

        @Override
        public int hashCode() {
            return key().hashCode();
        }
    }
}
