// Stand-in for Compose's Role constructor under the name R8 gave it here (T0.h_2(4) = Role(4),
// Role.Tab): a function in place of the value class's constructor, returning the real Role.
@file:JvmName("RoleConstructor")

package T0

import androidx.compose.ui.semantics.Role

fun h_2(value: Int): Role = Role(value)
