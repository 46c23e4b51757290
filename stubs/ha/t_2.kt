// Stand-in for a kotlin-reflect substitutable member descriptor under the name R8 gave it (ha.t_2):
// d_3 is substitute(TypeSubstitutor).
package ha

interface t_2 {
    fun d_3(substitutor: Xa.T_2): Any?
}
