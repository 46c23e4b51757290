// Stand-in for compose-ui's PointerInputScope under the name R8 gave it here (F0.A_2;
// PointerDragHandler2): the pointer-input node (F0.Q_2) implements it.
package F0

interface A_2 : F0.PointerInputScope
