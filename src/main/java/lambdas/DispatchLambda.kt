package lambdas

/**
 * The key of a lazy list's row at an index (the item's key function applied to that item), under the
 * name PortfolioContent creates it by; Ja.j_2 is the same lambda.
 */
typealias DispatchLambda = Ja.j_2
