package ir.valvatec.dcfontview;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the typefaces under assets/fonts once and keeps them. A null or empty name gives the
 * regular IRANSansMobile face; a name without an extension gets ".ttf".
 */
public class CashFont {

    private static final String DEFAULT_FONT = "IRANSansMobile";

    private static CashFont instance;

    private final Map<String, Typeface> fonts = new HashMap<>();

    public static synchronized CashFont getInstance() {
        if (instance == null) {
            instance = new CashFont();
        }
        return instance;
    }

    public synchronized Typeface getTypeFace(Context context, String name) {
        if (name == null || name.length() == 0) {
            name = DEFAULT_FONT;
        }
        String path = "fonts/" + (name.contains(".") ? name : name + ".ttf");
        Typeface typeface = fonts.get(path);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), path);
            } catch (RuntimeException e) {
                // An unknown name falls back to the default face.
                return DEFAULT_FONT.equals(name) ? Typeface.DEFAULT : getTypeFace(context, DEFAULT_FONT);
            }
            fonts.put(path, typeface);
        }
        return typeface;
    }
}
