// Stand-in for Compose foundation's KeyboardOptions under the name R8 gave it here (I.n0_2): the
// real-named stand-in, built in compiled form as n0_2(capitalization, keyboardType, imeAction, $default).
package I

typealias n0_2 = androidx.compose.foundation.text.KeyboardOptions
