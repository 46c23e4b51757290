// Stand-in for compose-ui's Modifier under the invented name ui.UiModifier (ListSectionContent.java,
// TextFieldContent.java: a field/parameter type and a cast target). Every real-named Modifier
// (Modifier.Companion, Modifier.Element, CombinedModifier) implements it.
package ui

interface UiModifier : androidx.compose.ui.Modifier
