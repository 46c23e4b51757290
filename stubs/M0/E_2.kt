// Stands in for compose-ui's AndroidComposeView (the host View) under the
// name R8 gave it in shared.ApiClient (M0.E_2); ApiClient reads the View's context, autofill id and
// sets importantForAutofill.
package M0

/**
 * A plain View with no composition in it, unlike AndroidComposeView.
 */
open class E_2(context: android.content.Context) : android.view.View(context)
