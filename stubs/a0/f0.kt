// Stand-in for Compose's MutableFloatState under the name a0.f0 (decompiled files); same as a0.f0_2.
package a0

interface f0 : f0_2
