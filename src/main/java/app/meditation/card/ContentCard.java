package app.meditation.card;

import com.dexafree.materialList.card.CardProvider;

public final class ContentCard extends CardProvider {


    /**
     * Only the layout resource id is supplied here; everything else comes from CardProvider.
     */
    @Override
    public int getLayout() {
        return LayoutIds.materialBrandBannerCard;
    }
}
