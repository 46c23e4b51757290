// Stand-in for Compose's AnnotatedString under the name R8 gave it here (W0.g_2): g_2(text) builds one.
package W0

typealias g_2 = androidx.compose.ui.text.AnnotatedString
