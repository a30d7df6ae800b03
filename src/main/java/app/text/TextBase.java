package app.text;

import kotlin.text.StringsBase;

/**
 * Adds no members; all behaviour comes from StringsBase.
 */
public class TextBase extends StringsBase {
}
