/*
 * Joins a parent directory and a child path string into a File, returning the child unchanged when
 * it starts with a root prefix.
 */
package app.files

import app.tls.Lazy
import java.io.File

abstract class FileSupport : Lazy() {
    companion object {
        /** Resolves [child] against [parent]; a child that has a root is returned as is. */
        fun resolve(parent: File, child: String): File {
            val parentPath = parent.toString()
            val childFile = File(child)
            val childPath = childFile.path
            val sepChar = File.separatorChar
            val sepIndex = childPath.indexOf(sepChar)
            // The prefix length tracks root forms. A single leading separator gives 1, a doubled
            // one spans the server and share names, a separator after a colon spans a drive, and a
            // bare trailing colon is all prefix. With '/' as separator, "//srv/share/a" gives
            // nextSep 5, end 11 and prefix 12.
            val prefixLen =
                if (sepIndex == 0) {
                    if (childPath.length > 1 && childPath[1] == sepChar) {
                        val nextSep = childPath.indexOf(sepChar, 2)
                        // "//srv" with no later separator counts as a one-character prefix.
                        if (nextSep < 0) 1 else {
                            val end = childPath.indexOf(sepChar, nextSep + 1)
                            if (end >= 0) end + 1 else childPath.length
                        }
                    } else {
                        1
                    }
                } else if (sepIndex > 0) {
                    if (childPath[sepIndex - 1] == ':') sepIndex + 1 else 0
                } else if (sepIndex == -1 && childPath.endsWith(':')) {
                    childPath.length
                } else {
                    0
                }

            // Any prefix makes the parent irrelevant. Otherwise a separator is inserted only for a
            // non-empty parent lacking a trailing one, so "dir"+"a" is "dir/a", while "dir/"+"a"
            // and ""+"a" add none.
            return if (prefixLen > 0) {
                childFile
            } else if (parentPath.isNotEmpty() && !parentPath.endsWith(sepChar)) {
                File("$parentPath$sepChar$childFile")
            } else {
                File("$parentPath$childFile")
            }
        }
    }
}
