/*
 * Maps Java field names to R.layout ids. Each field is public, static and not final, so it is read
 * from R when the class initializes.
 */
package app.meditation.card;

import com.milerex.elevenminute.R;

/**
 * These are the layout resource ids returned by the cards' getLayout() methods.
 */
public abstract class LayoutIds {

    static public int actionExit = R.layout.action_exit;

    static public int actionPremium = R.layout.action_premium;

    static public int activeFeedback = R.layout.active_feedback;

    static public int actualLeftWidth = R.layout.actual_left_width;

    static public int actualTopLikelihood = R.layout.actual_top_likelihood;

    static public int adjustedTopWidth = R.layout.adjusted_top_width;

    /**
     * Returned by DismissibleCard.getLayout. That layout needs the title, subtitle, close and
     * mdtpDone views, because its render calls methods on them without null checks.
     */
    static public int cardDismissible = R.layout.card_dismissible;

    /**
     * Returned by InfoCard.getLayout. Its render expects a view with id adjustedTitle.
     */
    static public int cardInfo = R.layout.card_info;

    static public int mainBottomSquare = R.layout.main_bottom_square;

    /**
     * Returned by ContentCard.getLayout.
     */
    static public int materialBrandBannerCard = R.layout.material_brand_banner_card;

    static public int materialChildReportCard = R.layout.material_child_report_card;

    static public int materialNewsCard = R.layout.material_news_card;

    /**
     * Returned by SimpleCard.getLayout.
     */
    static public int materialSimpleCard = R.layout.material_simple_card;

    static public int materialTextCard = R.layout.material_text_card;

    static public int mdtpTimePickerMaterial = R.layout.mdtp_time_picker_material;

    static public int selectWechatPaying = R.layout.select_wechat_paying;

    static public int activityPlayer = R.layout.activity_player;

    static public int settingsActivity = R.layout.settings_activity;

}
