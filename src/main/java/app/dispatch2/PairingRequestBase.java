/*
 * Abstract class with no members; all behavior comes from ui.ActionIcons.
 */
package app.dispatch2;

public abstract class PairingRequestBase extends ui.ActionIcons {
}
