/*
 * Contract for a marker: accept bounds as a Rect, and draw a Bitmap with a Paint onto a Canvas.
 */
package ad.overlay.render.marker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public interface EmptyMarker {

    void applyBounds(Rect r);

    void drawImage(Canvas canvas, Paint paint, Bitmap bmp);

}
