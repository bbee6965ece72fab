/*
 * Holds the R.raw id of the approved_feedback raw resource.
 */
package app.meditation.card;

import com.milerex.elevenminute.R;

public abstract class RawIds {

    static public int approvedFeedback = R.raw.approved_feedback;

}
