// Stand-in for compose-ui-unit's Velocity under the invented name app.unit.VelocityValue
// (NestedScrollConnector.kt: `VelocityValue(packed)` and a return type): the real value class.
package app.unit

typealias VelocityValue = androidx.compose.ui.unit.Velocity
