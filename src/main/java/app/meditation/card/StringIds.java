/*
 * Holds R.string ids for the exit and premium_plus strings.
 */
package app.meditation.card;

import com.milerex.elevenminute.R;

public abstract class StringIds {

    static public int exit = R.string.exit;

    static public int premiumPlus = R.string.premium_plus;

}
