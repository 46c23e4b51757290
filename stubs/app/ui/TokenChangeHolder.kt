// Stands in for an unidentified Compose holder that DispatchTask id 6 creates from a scroll source
// and a starting offset.
package app.ui

import app.widget.ScrollSource

class TokenChangeHolder(val source: ScrollSource, var offset: Float)
