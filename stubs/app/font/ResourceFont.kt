// Compose's ResourceFont under the name the emoji loader uses (app.font.ResourceFont); points at the
// Compose stand-in.
package app.font

typealias ResourceFont = androidx.compose.ui.text.font.ResourceFont
