/*
 * Shows the info card layout and makes the view with id adjustedTitle trigger a reload on the
 * HomeFragment given to the constructor. Each render installs a new click listener, replacing the
 * one from any earlier bind.
 */
package app.meditation.card;

import android.view.View;

import com.dexafree.materialList.card.CardProvider;
import com.dexafree.materialList.card.Card;
import com.milerex.elevenminute.HomeFragment;

import kotlin.jvm.internal.Intrinsics;

final public class InfoCard extends CardProvider {
    private HomeFragment host;

    public InfoCard(HomeFragment c) {
        super();
        Intrinsics.checkNotNullParameter(c, "c");
        host = c;
    }

    /**
     * Static helper called by the click listener. It ignores the clicked view and forwards to
     * host.reloadData().
     */
    private static final void onReloadClicked(InfoCard card, View it) {
        Intrinsics.checkNotNullParameter(card, "card");
        card.host.reloadData();
    }

    public void render(View view, Card card) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(card, "card");
        super.render(view, card);
        view.findViewById(ViewIds.adjustedTitle).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                InfoCard.onReloadClicked(InfoCard.this, it);
            }
        });
    }

    @Override
    public int getLayout() {
        return LayoutIds.cardInfo;
    }
}
