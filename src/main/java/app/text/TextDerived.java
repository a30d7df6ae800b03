/*
 * Declares no members and inherits everything through TextBase from StringsBase.
 */
package app.text;

public class TextDerived extends TextBase {
}
