/*
 * Maps Java field names to R.id view ids for findViewById lookups. Each field is a public static
 * int that is not final and is copied from R when the class initializes. It therefore cannot be a
 * switch case label, and any code could reassign it. Field order has no effect.
 */
package app.meditation.card;

import com.milerex.elevenminute.R;

public abstract class ViewIds {

    /**
     * An id can name a view in any layout that declares it. findViewById on a view searches only
     * that view and its descendants, so the same id can resolve to different views in different
     * layouts.
     */
    static public int actionLayout = R.id.action_layout;

    static public int actionLocation = R.id.action_location;

    static public int actionRejectDate = R.id.action_reject_date;

    static public int actionRights = R.id.action_rights;

    static public int actionSignupDate = R.id.action_signup_date;

    static public int actionSubscriptionEndBonus = R.id.action_subscription_end_bonus;

    static public int actionSubscriptionEndMonth = R.id.action_subscription_end_month;

    static public int actionSubscriptionEndWechat = R.id.action_subscription_end_wechat;

    static public int actionSubscriptionEndWechatBonus = R.id.action_subscription_end_wechat_bonus;

    static public int actionUnknown = R.id.action_unknown;

    static public int actionUnsubscribe = R.id.action_unsubscribe;

    static public int add = R.id.add;

    static public int adjustedBottomBar = R.id.adjusted_bottom_bar;

    static public int adjustedBottomBarItemNav = R.id.adjusted_bottom_bar_item_nav;

    static public int adjustedBottomBarItemSettings = R.id.adjusted_bottom_bar_item_settings;

    static public int adjustedBottomBarItemShop = R.id.adjusted_bottom_bar_item_shop;

    static public int adjustedBottomBarItemUserInfo = R.id.adjusted_bottom_bar_item_user_info;

    static public int adjustedBottomBarSettingsTitle = R.id.adjusted_bottom_bar_settings_title;

    static public int adjustedBottomWidth = R.id.adjusted_bottom_width;

    static public int adjustedHeight = R.id.adjusted_height;

    static public int adjustedIcon = R.id.adjusted_icon;

    static public int adjustedIvIcon = R.id.adjusted_iv_icon;

    static public int adjustedLayout = R.id.adjusted_layout;

    static public int adjustedLeftTab = R.id.adjusted_left_tab;

    static public int adjustedIvSettings = R.id.adjusted_iv_settings;

    static public int adjustedMusicMode = R.id.adjusted_music_mode;

    static public int animate = R.id.animate;

    static public int adjustedMusicModeA = R.id.adjusted_music_mode_a;

    static public int block = R.id.block;

    static public int adjustedMusicModeB = R.id.adjusted_music_mode_b;

    static public int blocking = R.id.blocking;

    static public int adjustedMusicModeC = R.id.adjusted_music_mode_c;

    static public int bottom = R.id.bottom;

    static public int adjustedMusicModeD = R.id.adjusted_music_mode_d;

    static public int box = R.id.box;

    static public int adjustedMusicModeE = R.id.adjusted_music_mode_e;

    static public int chronometer = R.id.chronometer;

    static public int adjustedMusicModeF = R.id.adjusted_music_mode_f;

    static public int clipHorizontal = R.id.clip_horizontal;

    static public int adjustedMusicModeG = R.id.adjusted_music_mode_g;

    static public int clipVertical = R.id.clip_vertical;

    /**
     * InfoCard.render finds this view and makes a click on it reload the host fragment's data.
     */
    static public int adjustedTitle = R.id.adjusted_title;

    static public int cnl = R.id.cnl;

    static public int adjustedTitleBanner = R.id.adjusted_title_banner;

    static public int adjustedVvVideo = R.id.adjusted_vv_video;

    static public int amongUs = R.id.among_us;

    /**
     * DismissibleCard.render shows this view and gives it the close listener only when the card is
     * closeable. Otherwise it hides the view and clears its listener.
     */
    static public int close = R.id.close;

    static public int actionCoupon = R.id.action_coupon;

    static public int dimensions = R.id.dimensions;

    static public int fitX = R.id.fit_x;

    static public int fit = R.id.fit;

    static public int fitXy = R.id.fit_xy;

    static public int foreverId = R.id.forever_id;

    static public int fullscreenLayout = R.id.fullscreen_layout;

    static public int gone = R.id.gone;

    static public int end = R.id.end;

    /**
     * DismissibleCard.render uses this view as the action button. It is hidden when the action
     * text is null or empty; otherwise it shows the text and icon and takes the click listener.
     */
    static public int mdtpDone = R.id.mdtp_done;

    /**
     * DismissibleCard.render puts the HTML message here and changes its margins and padding when
     * there is no title.
     */
    static public int subtitle = R.id.subtitle;

    /**
     * DismissibleCard.render hides this view for a null or empty title and shows the converted
     * title otherwise.
     */
    static public int title = R.id.title;

    static public int settingsContainer = R.id.settings_container;

    static public int equalizer = R.id.equalizer;

    /**
     * The player ids below are looked up the same way. Each must exist in the layout that is
     * inflated before findViewById is called, or the lookup returns null.
     */
    static public int ivPlay = R.id.iv_play;

    static public int ivFwd = R.id.iv_fwd;

    static public int ivRwd = R.id.iv_rwd;

    static public int ivOverlay = R.id.iv_overlay;

    static public int tvTitle = R.id.tv_title;

    static public int tvStatus = R.id.tv_status;

    static public int shimmer = R.id.shimmer;

    static public int waveView = R.id.wave_view;

    static public int donationLayout = R.id.donation_layout;

    static public int btnTip = R.id.btn_tip;

    static public int completionActions = R.id.completion_actions;

    static public int btnEnd = R.id.btn_end;

    static public int ivFav = R.id.iv_fav;

    static public int btnShortcut = R.id.btn_shortcut;

}
