/*
 * Declares no members of its own and inherits everything from StringsBase.
 */
package app.text;

public class TextBase extends StringsBase {
}
