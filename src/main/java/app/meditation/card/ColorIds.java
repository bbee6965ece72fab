/*
 * Holds the app's R.color resource ids for other code to use. The values are ids, not ARGB colors,
 * and must be resolved through Android resources. Each field is public, static and not final, so
 * it is copied from R when the class initializes and any code could reassign it.
 */
package app.meditation.card;

import com.milerex.elevenminute.R;

public abstract class ColorIds {

    static public int itemSelected = R.color.item_selected;

    static public int neutralColor = R.color.neutral_color;

    static public int selectedDarkerColor = R.color.selected_darker_color;

    static public int selectedDefaultColor = R.color.selected_default_color;

    static public int selectedDimColor = R.color.selected_dim_color;

    static public int selectedDimmerColor = R.color.selected_dimmer_color;

    static public int selectedDimmerDarkerColor = R.color.selected_dimmer_darker_color;

    static public int selectedDimmistColor = R.color.selected_dimmist_color;

    static public int selectedLightColor = R.color.selected_light_color;

    static public int selectedLighterColor = R.color.selected_lighter_color;

    static public int adjustedFgColor = R.color.adjusted_fg_color;

    static public int adjustedSpin = R.color.adjusted_spin;

}
