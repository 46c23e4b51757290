// Stand-in for Compose's TextInclusionStrategy as the paragraph passes it down, under the invented name
// callbacks.RectPredicate (CommonHelpers.rangeForRect): the same thing as textlayout.Inclusion.
package callbacks

typealias RectPredicate = textlayout.Inclusion
