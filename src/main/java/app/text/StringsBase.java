package app.text;

/**
 * Base of the text helper classes; it adds no members of its own.
 */
public class StringsBase {
}
