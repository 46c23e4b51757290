// Stand-in for Compose's ProvidableCompositionLocal under the name R8 gave it here (a0.C_2, a Java
// declaration type): the stand-in's static and dynamic locals extend it (through a0.Y0_2).
package a0

abstract class C_2<T>(defaultFactory: () -> T) :
    androidx.compose.runtime.ProvidableCompositionLocal<T>(defaultFactory)
