// Stands in for kotlin-reflect's BuiltInsBinaryVersion.Companion.readFrom(InputStream) under the invented
// holder readers.VersionReader (CommonHelpers.readBuiltInsFragment): reads the .kotlin_builtins format
// version from the start of the stream (Java here: Kotlin sees kotlin-reflect's shrunk classes as Java
// and resolves BuiltInsBinaryVersion.Companion to the nested class, not the companion field).
package readers;

import java.io.InputStream;
import kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsBinaryVersion;

public final class VersionReader {
    private VersionReader() {
    }

    public static BuiltInsBinaryVersion read(InputStream input) {
        return BuiltInsBinaryVersion.Companion.readFrom(input);
    }
}
