// Stands in for androidx.lifecycle.T_2, an R8-merged selector class of the release build whose body
// is lost; callers build it from a kind index or an object (T_2(6), T_2(manager)) and pass it on.
package androidx.lifecycle

class T_2(val selector: Any?)
