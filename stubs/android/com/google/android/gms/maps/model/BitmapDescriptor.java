// Stand-in for BitmapDescriptor of the Google Maps Android API (com.google.android.gms:play-services-maps):
// the image a marker is drawn with, here a drawable resource turned into a bitmap when first drawn.
package com.google.android.gms.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public final class BitmapDescriptor {
    private final int resourceId;
    private Bitmap bitmap;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** The image, drawn from the resource at its own size (48 dp where it has none). */
    public Bitmap toBitmap(Context context) {
        if (bitmap == null) {
            Drawable drawable = AppCompatResources.getDrawable(context, resourceId);
            int fallback = Math.round(48 * context.getResources().getDisplayMetrics().density);
            int width = drawable != null && drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : fallback;
            int height = drawable != null && drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : fallback;
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            if (drawable != null) {
                drawable.setBounds(0, 0, width, height);
                drawable.draw(new Canvas(bitmap));
            }
        }
        return bitmap;
    }
}
