// Stand-in for the MaterialList library (com.dexafree.materialList): the card provider base.
// getLayout() names the card's layout; render(view, card) fills an inflated view.
package com.dexafree.materialList.card;

import android.view.View;

public abstract class CardProvider {
    public abstract int getLayout();

    public void render(View view, Card card) {
    }
}
