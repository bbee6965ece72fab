/*
 * Collects Android resource ids under Java field names. Most come from R.dimen, but the last six
 * come from R.drawable. The class is abstract and has only static fields, so it is used without an
 * instance. Each field is a public static int that is not final. Its value is copied from R when
 * the class first initializes, it is not a compile-time constant, and it cannot serve as a switch
 * case label.
 */
package app.meditation.card;

import com.milerex.elevenminute.R;

public abstract class DimenIds {

    /**
     * The values here are ids, not sizes. A caller turns one into pixels through the Resources
     * dimension getters, such as getDimensionPixelSize, which apply the screen density.
     */
    static public int abcActionBarContentInsetWithNav = R.dimen.abc_action_bar_content_inset_with_nav;

    static public int abcActionBarDefaultHeightMaterial = R.dimen.abc_action_bar_default_height_material;

    static public int abcActionBarDefaultPaddingEndMaterial = R.dimen.abc_action_bar_default_padding_end_material;

    static public int abcActionBarDefaultPaddingStartMaterial = R.dimen.abc_action_bar_default_padding_start_material;

    static public int abcActionBarElevationMaterial = R.dimen.abc_action_bar_elevation_material;

    static public int abcActionBarIconVerticalPaddingMaterial = R.dimen.abc_action_bar_icon_vertical_padding_material;

    static public int abcActionBarOverflowPaddingEndMaterial = R.dimen.abc_action_bar_overflow_padding_end_material;

    static public int abcActionBarOverflowPaddingStartMaterial = R.dimen.abc_action_bar_overflow_padding_start_material;

    static public int abcActionBarStackedMaxHeight = R.dimen.abc_action_bar_stacked_max_height;

    static public int abcActionBarStackedTabMaxWidth = R.dimen.abc_action_bar_stacked_tab_max_width;

    static public int abcActionBarSubtitleBottomMarginMaterial = R.dimen.abc_action_bar_subtitle_bottom_margin_material;

    static public int abcActionBarSubtitleTopMarginMaterial = R.dimen.abc_action_bar_subtitle_top_margin_material;

    static public int actionBarSize = R.dimen.action_bar_size;

    static public int abcActionButtonMinHeightMaterial = R.dimen.abc_action_button_min_height_material;

    static public int abcActionButtonMinWidthMaterial = R.dimen.abc_action_button_min_width_material;

    static public int abcActionButtonMinWidthOverflowMaterial = R.dimen.abc_action_button_min_width_overflow_material;

    static public int abcAlertDialogButtonBarHeight = R.dimen.abc_alert_dialog_button_bar_height;

    static public int abcButtonInsetHorizontalMaterial = R.dimen.abc_button_inset_horizontal_material;

    static public int abcButtonInsetVerticalMaterial = R.dimen.abc_button_inset_vertical_material;

    static public int abcButtonPaddingHorizontalMaterial = R.dimen.abc_button_padding_horizontal_material;

    static public int abcButtonPaddingVerticalMaterial = R.dimen.abc_button_padding_vertical_material;

    static public int abcCascadingMenusMinSmallestWidth = R.dimen.abc_cascading_menus_min_smallest_width;

    /**
     * The dialog corner radius ids keep the camel case of their resource names, such as
     * dialogCornerRadiusTopMedium, and are interleaved with other ids. Field order has no effect
     * on any value, because each one is read by name from R.
     */
    static public int abcConfigDialogCornerRadiusTopMedium = R.dimen.abc_config_dialogCornerRadiusTopMedium;

    static public int abcConfigDialogCornerRadiusBottomLarge = R.dimen.abc_config_dialogCornerRadiusBottomLarge;

    static public int abcConfigDialogCornerRadiusBottomMedium = R.dimen.abc_config_dialogCornerRadiusBottomMedium;

    static public int abcConfigDialogCornerRadiusTopLarge = R.dimen.abc_config_dialogCornerRadiusTopLarge;

    static public int abcControlInsetMaterial = R.dimen.abc_control_inset_material;

    static public int abcConfigDialogCornerRadiusBottomSmall = R.dimen.abc_config_dialogCornerRadiusBottomSmall;

    static public int abcControlPaddingMaterial = R.dimen.abc_control_padding_material;

    static public int abcConfigDialogCornerRadiusTopSmall = R.dimen.abc_config_dialogCornerRadiusTopSmall;

    /**
     * Major and minor variants are separate ids. Which one a dialog reads is decided by the code
     * that looks it up, not here.
     */
    static public int abcDialogFixedHeightMajor = R.dimen.abc_dialog_fixed_height_major;

    static public int abcConfigPrefDialogWidth = R.dimen.abc_config_prefDialogWidth;

    static public int abcDialogFixedHeightMinor = R.dimen.abc_dialog_fixed_height_minor;

    static public int abcDialogFixedWidthMajor = R.dimen.abc_dialog_fixed_width_major;

    static public int abcDialogFixedWidthMinor = R.dimen.abc_dialog_fixed_width_minor;

    static public int abcDialogMinWidthMajor = R.dimen.abc_dialog_min_width_major;

    static public int abcDialogMinWidthMinor = R.dimen.abc_dialog_min_width_minor;

    static public int abcDialogListPaddingVerticalMaterial = R.dimen.abc_dialog_list_padding_vertical_material;

    static public int abcDialogPaddingMaterial = R.dimen.abc_dialog_padding_material;

    /**
     * Like every field here, these hold the id of the resource and not its value. Android resource
     * lookup then picks the value that matches the current configuration, so one id serves every
     * qualifier set.
     */
    static public int abcDisabledAlphaMaterialDark = R.dimen.abc_disabled_alpha_material_dark;

    static public int abcDisabledAlphaMaterialLight = R.dimen.abc_disabled_alpha_material_light;

    static public int abcDropdownitemIconWidth = R.dimen.abc_dropdownitem_icon_width;

    static public int abcDropdownitemTextPaddingLeft = R.dimen.abc_dropdownitem_text_padding_left;

    static public int abcDropdownitemTextPaddingRight = R.dimen.abc_dropdownitem_text_padding_right;

    static public int abcEditTextInsetBottomMaterial = R.dimen.abc_edit_text_inset_bottom_material;

    static public int abcEditTextInsetHorizontalMaterial = R.dimen.abc_edit_text_inset_horizontal_material;

    static public int abcEditTextInsetTopMaterial = R.dimen.abc_edit_text_inset_top_material;

    static public int abcFloatingWindowZ = R.dimen.abc_floating_window_z;

    static public int abcPanelMenuListWidth = R.dimen.abc_panel_menu_list_width;

    static public int abcSearchViewPreferredWidth = R.dimen.abc_search_view_preferred_width;

    static public int abcSearchViewPreferredHeight = R.dimen.abc_search_view_preferred_height;

    static public int abcSeekbarTrackBackgroundHeightMaterial = R.dimen.abc_seekbar_track_background_height_material;

    static public int abcSelectDialogPaddingStartMaterial = R.dimen.abc_select_dialog_padding_start_material;

    static public int abcSwitchPadding = R.dimen.abc_switch_padding;

    static public int abcSwitchThumbWidth = R.dimen.abc_switch_thumb_width;

    static public int abcTextSizeBody1Material = R.dimen.abc_text_size_body_1_material;

    /**
     * From here on, the fields hold R.drawable ids for the play and pause icons and the favourite
     * toggle, not dimensions. They can be passed to ImageView.setImageResource or similar calls.
     */
    static public int play = R.drawable.ic_play;

    static public int pause = R.drawable.ic_pause;

    /**
     * favChecked and favOn hold the same id, R.drawable.ic_fav_on, and favUnchecked and favOff
     * both hold R.drawable.ic_fav_off. Either name of a pair gives the same icon, and code
     * comparing ids treats the two as equal.
     */
    static public int favChecked = R.drawable.ic_fav_on;

    static public int favUnchecked = R.drawable.ic_fav_off;

    static public int favOn = R.drawable.ic_fav_on;

    static public int favOff = R.drawable.ic_fav_off;

}
