/*
 * Declares an abstract class with no members and no supertype beyond Object.
 */
package app.meditation.card;

abstract public class PlaceholderCard {
}
