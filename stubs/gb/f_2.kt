// Stand-in for kotlin-reflect's SmartList under the name R8 gave it (gb.f_2).
package gb

class f_2 : java.util.ArrayList<Any?>()
