/*
 * Abstract class with no members; it only extends ui.ActionIcons.
 */
package app.dispatch2;

public abstract class ConnectionBase extends ui.ActionIcons {
}
