// Stand-in for Jetpack Compose's semantics properties (androidx.compose.ui.semantics:
// SemanticsProperties keys, Role, and the SemanticsPropertyReceiver extension properties
// contentDescription, role, selected, testTag, heading, stateDescription). Setters have plain
// Java names (SemanticsPropertiesKt.setContentDescription(receiver, value)); getters are not
// readable, as in the real API.
@file:JvmName("SemanticsPropertiesKt")

package androidx.compose.ui.semantics

/**
 * Compose's Role keeps its constructor and Int private; in this stub both are public, so any Int
 * can be wrapped and read back.
 */
@JvmInline
value class Role(val value: Int) {
    override fun toString() = when (value) {
        0 -> "Button"; 1 -> "Checkbox"; 2 -> "Switch"; 3 -> "RadioButton"; 4 -> "Tab"; 5 -> "Image"
        6 -> "DropdownList"; else -> "Role($value)"
    }

    companion object {
        val Button = Role(0)
        val Checkbox = Role(1)
        val Switch = Role(2)
        val RadioButton = Role(3)
        val Tab = Role(4)
        val Image = Role(5)
        val DropdownList = Role(6)
    }
}

object SemanticsProperties {
    val ContentDescription = SemanticsPropertyKey<List<String>>("contentDescription")
    val StateDescription = SemanticsPropertyKey<String>("stateDescription")
    val Role = SemanticsPropertyKey<androidx.compose.ui.semantics.Role>("role")
    val Selected = SemanticsPropertyKey<Boolean>("selected")
    val TestTag = SemanticsPropertyKey<String>("testTag")
    val Heading = SemanticsPropertyKey<Unit>("heading")
    val SelectableGroup = SemanticsPropertyKey<Unit>("selectableGroup")
}

private fun unreadable(): Nothing = throw UnsupportedOperationException("You cannot retrieve a semantics property directly")

var SemanticsPropertyReceiver.contentDescription: String
    get() = unreadable()
    @JvmName("setContentDescription")
    set(value) { set(SemanticsProperties.ContentDescription, listOf(value)) }

var SemanticsPropertyReceiver.stateDescription: String
    get() = unreadable()
    set(value) { set(SemanticsProperties.StateDescription, value) }

var SemanticsPropertyReceiver.role: Role
    get() = unreadable()
    @JvmName("setRole")
    set(value) { set(SemanticsProperties.Role, value) }

var SemanticsPropertyReceiver.selected: Boolean
    get() = unreadable()
    set(value) { set(SemanticsProperties.Selected, value) }

var SemanticsPropertyReceiver.testTag: String
    get() = unreadable()
    set(value) { set(SemanticsProperties.TestTag, value) }

fun SemanticsPropertyReceiver.heading() { set(SemanticsProperties.Heading, Unit) }
