// Stand-in for kotlin-reflect's BuiltInsPackageFragmentImpl under the invented name builtins.BuiltInsFragment
// (CommonHelpers.readBuiltInsFragment): the upstream constructor is private, and R8 inlined its
// companion's create() into the caller, which reads the version and proto and then builds the fragment
// from them. The fragment keeps the package name, storage, module, parsed proto and format version.
package builtins

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsBinaryVersion
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

class BuiltInsFragment(
    @JvmField val fqName: FqName,
    @JvmField val storageManager: StorageManager,
    @JvmField val module: ModuleDescriptor,
    @JvmField val proto: ProtoBuf.PackageFragment,
    @JvmField val version: BuiltInsBinaryVersion,
)
