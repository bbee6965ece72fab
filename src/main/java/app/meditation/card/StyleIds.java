/*
 * Holds R.style ids for the app themes and a fixed-size AppCompat dialog base theme.
 */
package app.meditation.card;

import com.milerex.elevenminute.R;

public abstract class StyleIds {

    static public int appTheme = R.style.AppTheme;

    static public int appThemeVeryLight = R.style.AppThemeVeryLight;

    static public int baseThemeAppCompatDialogFixedSize = R.style.Base_Theme_AppCompat_Dialog_FixedSize;

}
