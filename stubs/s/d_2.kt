// Stand-in for compose-animation-core's Animatable under the name R8 gave it here (s.d_2, RetryAction): same as s.d.
package s

typealias d_2 = d
