// Stand-in for kotlin-reflect's TypeSubstitutor under the name R8 gave it (Xa.T_2).
package Xa

fun interface T_2 {
    fun substitute(type: Any?): Any?
}
