// Stand-in for the MaterialList library (com.dexafree.materialList): one entry of the list, drawn
// by its provider.
package com.dexafree.materialList.card;

public class Card {
    private final CardProvider provider;

    public Card(CardProvider provider) {
        this.provider = provider;
    }

    public CardProvider getProvider() {
        return provider;
    }
}
