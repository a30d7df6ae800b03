/*
 * Declares EmptyMarker, a public class with no fields or methods.
 */
package app.iter;

public class EmptyMarker {
}
