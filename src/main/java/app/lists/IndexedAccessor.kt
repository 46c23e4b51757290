package app.lists

/** The lazy list's per-index key or content type (a selector applied to the item at an index): the same lambda as KeyMapper. */
typealias IndexedAccessor = app.wallet.KeyMapper
