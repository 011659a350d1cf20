/*
 * Draws a filled circle with an even shadow in the centre of the view, with a diameter equal to
 * the loading content dimension. For a 200x100 view the centre is (100, 50), and a 48px dimension
 * gives a radius of 24.
 */
package com.renbevia.sportsbookModule.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.renbevia.sportsbookModule.R;

public class CircularBackground extends View {

    private final Context context;

    public CircularBackground(Context context, AttributeSet attrs) {
        // View overridden constructor
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);

        // Circle is centred in the view with half the loading content size as radius
        int x = getWidth(), y = getHeight();
        int radius = (int) context.getResources().getDimension(R.dimen.loading__content_size) / 2;
        // Create paint and perform anti-aliasing (smoothing)
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Shadow radius 15 with no offset, so the glow spreads evenly on all sides.
        paint.setShadowLayer(15, 0, 0, ContextCompat.getColor(context, R.color.shadow_loader));
        paint.setStrokeWidth(1);
        // Any exception from the resource lookup leaves the circle painted white instead.
        try {
            paint.setColor(context.getResources().getColor(R.color.shadow_loader));
        } catch (Exception e) {
            paint.setColor(Color.WHITE);
        }

        c.drawCircle(x / 2, y / 2, radius, paint);
    }
}
