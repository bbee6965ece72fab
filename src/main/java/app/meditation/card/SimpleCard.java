package app.meditation.card;

import com.dexafree.materialList.card.b_2;

public final class SimpleCard extends b_2 {


    /**
     * Only the layout resource id is supplied here; everything else comes from b_2.
     */
    @Override
    public int n() {
        return LayoutIds.materialSimpleCard;
    }
}
