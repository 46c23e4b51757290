// Stand-in for Coil's coil.size.Size under the name the decoder code uses (app.size.PointRange,
// DispatchTask id 4): points at the coil.size.Size stand-in.
package app.size

typealias PointRange = coil.size.Size
