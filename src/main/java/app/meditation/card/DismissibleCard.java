/*
 * Renders a card with an optional title, an HTML message, an optional close button and an optional
 * action button into the layout from getLayout. The constructor and setters only store content.
 * render reads it each time the card is bound and shows or hides views to match, so setter changes
 * appear only on the next render.
 */
package app.meditation.card;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dexafree.materialList.card.CardProvider;
import com.dexafree.materialList.card.Card;
import com.milerex.elevenminute.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class DismissibleCard extends CardProvider {

    private String title;
    private String message;
    private String actionText;
    private boolean closeable;
    private Drawable icon;
    private boolean actionClickable;
    private final View.OnClickListener clickListener;
    private final View.OnClickListener closeClickListener;

    /**
     * Only message and closeClickListener are checked for null; title, actionText, actionIcon and
     * clickListener may be null. actionClickable starts true.
     */
    public DismissibleCard(
            final String title,
            final String message,
            final String actionText,
            final Drawable actionIcon,
            final View.OnClickListener clickListener,
            final boolean closeable,
            final View.OnClickListener closeClickListener) {
        super();
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(closeClickListener, "closeClickListener");
        this.title = title;
        this.message = message;
        this.actionText = actionText;
        this.icon = actionIcon;
        this.clickListener = clickListener;
        this.closeable = closeable;

        this.closeClickListener = closeClickListener;
        actionClickable = true;
    }

    @Override
    public void render(View view, Card card) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(card, "card");
        // super.render runs first, so the view changes below are applied on top of whatever
        // CardProvider sets.
        super.render(view, card);

        final TextView titleView = view.findViewById(ViewIds.title);
        final TextView msgView = view.findViewById(ViewIds.subtitle);

        // A null or empty title hides the title view and tightens the message spacing. For
        // example, title "" with closeable true sets margins 20, 28, 20, 23 and then padding 0, 8,
        // 22, 8 on the message.
        if ((title == null) || (title.equals(""))) {
            titleView.setVisibility(View.GONE);

            // 不需要标题时，增加紧凑度
            Intrinsics.checkNotNullExpressionValue(msgView, "tvSubtitle");
            AppUtils.INSTANCE.setViewMargins(msgView, 20, 28, 20, 23);

            // 配置 隐藏标题&可关闭 状态时的间距
            if (closeable) {
                AppUtils.INSTANCE.setViewPadding(msgView, 0, 8, 22, 8);
            }
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(AppUtils.INSTANCE.htmlToSpanned(title));
        }

        // The message is set in both title branches, converted by AppUtils.htmlToSpanned.
        msgView.setText(AppUtils.INSTANCE.htmlToSpanned(message));

        final ImageView btnClose = view.findViewById(ViewIds.close);
        // When the card is not closeable, the close listener is removed, so the hidden button
        // keeps no handler from an earlier bind.
        if (closeable) {
            btnClose.setVisibility(View.VISIBLE);
            btnClose.setOnClickListener(closeClickListener);
        } else {
            btnClose.setVisibility(View.GONE);
            btnClose.setOnClickListener(null);
        }

        final TextView tvBtnAction = view.findViewById(ViewIds.mdtpDone);
        // With no action text, clickListener goes on the whole card view. Otherwise it goes on the
        // action button only, which shows the icon at its start and takes its clickable state from
        // actionClickable.
        if ((actionText == null) || (actionText.equals(""))) {
            tvBtnAction.setVisibility(View.GONE);
            view.setOnClickListener(clickListener);
        } else {
            tvBtnAction.setVisibility(View.VISIBLE);
            tvBtnAction.setClickable(actionClickable);
            tvBtnAction.setText(AppUtils.INSTANCE.htmlToSpanned(actionText));
            tvBtnAction.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
            tvBtnAction.setOnClickListener(clickListener);
        }
    }

    public void setIcon(final Drawable drawable) {
        icon = drawable;
    }

    public void setActionText(final String text) {
        actionText = text;
    }

    /**
     * This takes effect only on the next render, and only when actionText is non-empty, because
     * the button is hidden otherwise.
     */
    public void setActionClickable(final boolean clickable) {
        actionClickable = clickable;
    }

    @Override
    public int getLayout() {
        return LayoutIds.cardDismissible;
    }

}
