// Stand-in for foundation's DragEvent.DragDelta under the name R8 gave it here (w.q_2): one drag
// step's delta, a packed Offset.
package w

class q_2(@JvmField val a: Long)
