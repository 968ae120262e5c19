/*
 * Loads font typefaces from the app's assets and memoizes them at two levels: typefaceByName keeps
 * one raw Typeface per family, and typefaceByKey keeps styled results looked up through a reusable
 * family-and-style pair. getTypeface is the entry point; on a miss it calls loadTypeface, which
 * reads each family's asset once into typefaceByName, then applyFontStyle. The asset manager comes
 * from the View context of the constructor's callback.
 */
package app.text.fonts;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.airbnb.lottie.FontAssetDelegate;
import com.airbnb.lottie.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import app.memory.MutablePair;

public class FontCache {
    private final AssetManager assetManager;
    /**
     * Reused for every lookup: getTypeface overwrites its family and style before querying the map
     * instead of allocating a new pair.
     */
    private final MutablePair<String> typefaceKey = new MutablePair<>();
    private final Map<MutablePair<String>, Typeface> typefaceByKey = new HashMap();
    private final Map<String, Typeface> typefaceByName = new HashMap();

    /**
     * Appended to the family name to form the asset path, e.g. family Serif gives fonts/Serif.ttf.
     */
    private String fontFileExtension = ".ttf";

    /**
     * Matching is a case-sensitive substring test, so "Bold Italic" gives 3 while "bold" gives 0;
     * a new typeface is created only when the loaded one's style differs.
     */
    private final Typeface applyFontStyle(Typeface typeface, String style) {
        int type;
        boolean isItalic = style.contains("Italic");
        boolean isBold = style.contains("Bold");
        // Typeface styles: 3 bold italic, 2 italic, 1 bold, 0 normal
        if (isItalic && isBold) {
            type = 3;
        } else if (isItalic) {
            type = 2;
        } else if (isBold) {
            type = 1;
        } else {
            type = 0;
        }
        return typeface.getStyle() == type ? typeface : Typeface.create(typeface, type);
    }

    public void setDelegate(FontAssetDelegate delegate) {
    }

    public Typeface getTypeface(String fontFamily, String style) {
        this.typefaceKey.set(fontFamily, style);
        Typeface typeface = this.typefaceByKey.get(this.typefaceKey);
        if (typeface != null) {
            return typeface;
        }
        Typeface font = applyFontStyle(loadTypeface(fontFamily), style);
        this.typefaceByKey.put(this.typefaceKey, font);
        return font;
    }

    private final Typeface loadTypeface(String fontFamily) {
        Typeface cachedTypeface = this.typefaceByName.get(fontFamily);
        if (cachedTypeface != null) {
            return cachedTypeface;
        }
        String fontPath = "fonts/" + fontFamily + this.fontFileExtension;
        Typeface createdTypeface = Typeface.createFromAsset(this.assetManager, fontPath);
        this.typefaceByName.put(fontFamily, createdTypeface);
        return createdTypeface;
    }

    /**
     * A callback that is not a View supplies no context, so only a warning is logged and
     * assetManager stays null.
     */
    public FontCache(Drawable.Callback callback, FontAssetDelegate delegate) {
        AssetManager assetsManager;
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            assetsManager = null;
        } else {
            View callbackView = (View) callback;
            assetsManager = callbackView.getContext().getAssets();
        }
        this.assetManager = assetsManager;
    }
}
