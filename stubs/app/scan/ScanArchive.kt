// Stand-in for Okio's internal openZip(zipPath, fileSystem, predicate) (okio.internal.ZipFiles)
// under the name DispatchTask id 14 uses: opens a zip or jar as a read-only file system through the
// public FileSystem.openZip and hides the entries the predicate rejects.
package app.scan

import java.io.FileNotFoundException
import okio.FileMetadata
import okio.FileSystem
import okio.ForwardingFileSystem
import okio.Path
import okio.Source
import okio.openZip

object ScanArchive {
    fun openZip(zipPath: Path, fileSystem: FileSystem, keep: (Path) -> Boolean): FileSystem =
        object : ForwardingFileSystem(fileSystem.openZip(zipPath)) {
            override fun list(dir: Path): List<Path> = super.list(dir).filter(keep)

            override fun listOrNull(dir: Path): List<Path>? = super.listOrNull(dir)?.filter(keep)

            override fun metadataOrNull(path: Path): FileMetadata? = if (keep(path)) super.metadataOrNull(path) else null

            override fun source(file: Path): Source {
                if (!keep(file)) throw FileNotFoundException("no such file: $file")
                return super.source(file)
            }
        }
}
