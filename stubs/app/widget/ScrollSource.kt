// Stands in for an unidentified Compose scroll source that DispatchTask id 6 wraps in a
// TokenChangeHolder (R8 merged that lambda into DispatchTask).
package app.widget

interface ScrollSource
