// Stand-in for compose-foundation's KeyboardOptions compiled constructor (capitalization, keyboardType,
// imeAction, $default) under the invented name textinput.KeyboardSettings (SessionFactory.kt).
@file:JvmName("KeyboardSettingsKt")

package textinput

import androidx.compose.foundation.text.KeyboardOptions

fun KeyboardSettings(capitalization: Int, keyboardType: Int, imeAction: Int, default: Int): KeyboardOptions =
    KeyboardOptions(capitalization, keyboardType, imeAction, default)
