// Stand-in for AppCompat's text helper (AppCompatTextHelper): receives a font loaded in the background.
package androidx.appcompat.widget;

import android.graphics.Typeface;
import android.widget.TextView;

public final class W_2 {
    private final TextView view;

    public W_2(TextView view) {
        this.view = view;
    }

    /**
     * Applies the loaded font, keeping the view's current style.
     */
    public void b(Typeface typeface) {
        view.setTypeface(typeface, view.getTypeface() != null ? view.getTypeface().getStyle() : Typeface.NORMAL);
    }
}
