// Stand-in for the MaterialList library (com.dexafree.materialList): one entry of the list, drawn
// by its provider.
package com.dexafree.materialList.card;

public class Card {
    private final b_2 provider;

    public Card(b_2 provider) {
        this.provider = provider;
    }

    public b_2 getProvider() {
        return provider;
    }
}
