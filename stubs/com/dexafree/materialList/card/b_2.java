// Stand-in for the MaterialList library (com.dexafree.materialList): the card provider base. n()
// names the card's layout; A(view, card) fills an inflated view.
package com.dexafree.materialList.card;

import android.view.View;

public abstract class b_2 {
    public abstract int n();

    public void A(View view, Card card) {
    }
}
