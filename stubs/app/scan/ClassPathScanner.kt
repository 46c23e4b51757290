// Stand-in for Okio's okio.internal.ResourceFileSystem (internal to okio) under the name
// DispatchTask id 14 uses: the class loader whose class-path roots are listed, and the file system
// its directories and jars are read from.
package app.scan

import okio.FileSystem
import okio.Path
import okio.Path.Companion.toPath

class ClassPathScanner(val classLoader: ClassLoader, val systemFileSystem: FileSystem = FileSystem.SYSTEM) {
    companion object {
        @JvmField
        val ROOT: Path = "/".toPath()
    }
}
