// Stands in for compose-ui's AutofillTree under the name R8 gave it in
// shared.ApiClient (n0.j_2): the autofill nodes by id.
package n0

class j_2 {
    val children: MutableMap<Int, Any> = LinkedHashMap()
}
