// Stand-in for Compose's ProvidableCompositionLocal under the name R8 gave it here (a0.Y0_2, a Java
// declaration type): StaticProvidableCompositionLocal and DynamicProvidableCompositionLocal extend it.
package a0

abstract class Y0_2<T>(defaultFactory: () -> T) : C_2<T>(defaultFactory)
