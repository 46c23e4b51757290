// Stand-in for the type of Compose's Composer.Empty marker under the name R8 gave it here (a0.X_2):
// Composer.Empty is an instance of it.
package a0

open class X_2
