package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Gives each contact a round background in a colour chosen by its id, so a contact keeps its
 * colour across screens.
 */
public class AvatarProvider {

    private static final int[] COLORS = {
            0xFF1565C0, 0xFF2E7D32, 0xFFC62828, 0xFF6A1B9A, 0xFFEF6C00, 0xFF00838F, 0xFF4E342E, 0xFF37474F
    };

    private final Context context;

    public AvatarProvider(Context context) {
        this.context = context;
    }

    public Drawable getAvatar(long id) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(COLORS[(int) Math.abs(id % COLORS.length)]);
        return drawable;
    }
}
