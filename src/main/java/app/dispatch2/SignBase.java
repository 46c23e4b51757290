/*
 * Abstract class declaring no members of its own over ui.ActionIcons.
 */
package app.dispatch2;

public abstract class SignBase extends ui.ActionIcons {
}
