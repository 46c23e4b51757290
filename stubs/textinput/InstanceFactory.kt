// Stand-in for the R8-merged factory lambda class textinput.InstanceFactory as CommonHelpers
// .contextVersionComponent builds it (kind 3: Firebase LibraryVersionComponent.fromContext's factory):
// it reads the Context from the container and makes the LibraryInfo with the extracted version.
package textinput

import android.content.Context
import components.QualifiedType
import support.ContextValueExtractor
import versions.LibraryInfo

class InstanceFactory(
    @Suppress("unused") private val kind: Int,
    private val name: String,
    private val extractor: ContextValueExtractor,
) : (Map<QualifiedType, Any>) -> Any {
    override fun invoke(container: Map<QualifiedType, Any>): Any =
        LibraryInfo(name, extractor.extract(container[QualifiedType.of(Context::class.java)] as Context))
}
