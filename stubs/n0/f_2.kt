// Stands in for compose-ui's Autofill under the name R8 gave it in
// shared.ApiClient (n0.f_2), which implements it as AndroidAutofill (no member is called there).
package n0

interface f_2
