// Stand-in for compose-ui's Alignment under the invented name ui.ContentAlignment (TextFieldContent.java:
// a parameter type and a cast target). The real-named Alignment implementation (BiasAlignment) implements it.
package ui

interface ContentAlignment : androidx.compose.ui.Alignment
