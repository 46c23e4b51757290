// Stands in for androidx.navigationevent's DirectNavigationEventInput under the name R8 gave it here
// (m3.k_2): an input the app drives itself, added with an explicit priority.
package m3

open class k_2 : f_2()
