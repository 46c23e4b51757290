// Stand-in for a kotlin-reflect descriptor holding members (ka.s_2): k() gives the members that a
// substitution maps one by one.
package ka

abstract class s_2 : m_2() {
    abstract fun k(): Collection<*>
}
