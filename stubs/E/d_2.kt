// Stand-in for compose-foundation's PagerState under the name R8 gave it here (E.d_2, RetryAction): same as E.d.
package E

typealias d_2 = d
