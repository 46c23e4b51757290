// Stand-in for Coil's coil.decode.ResourceMetadata (io.coil-kt, not served here): image bytes read
// from an Android resource, with the density the resource was picked for.
package app.decode

import coil.decode.ImageSource

class QuietScale(val density: Int) : ImageSource.Metadata()
