// Stands in for the R8-shortened extension factories of kotlin-reflect's shaded protobuf-lite
// (GeneratedMessageLite.newSingularGeneratedExtension / newRepeatedGeneratedExtension) in the form
// melvotix.MetadataExtensions calls them: no enum map, repeated fields unpacked.
package protolite;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat;

public final class ExtensionFactory {
    private ExtensionFactory() {
    }

    public static GeneratedMessageLite.GeneratedExtension newExtensionWithDefault(
            MessageLite containingDefault, Object defaultValue, MessageLite messageDefault, int number,
            WireFormat.FieldType type, Class singularType) {
        return GeneratedMessageLite.newSingularGeneratedExtension(
                containingDefault, defaultValue, messageDefault, null, number, type, singularType);
    }

    public static GeneratedMessageLite.GeneratedExtension newExtension(
            MessageLite containingDefault, MessageLite messageDefault, int number, WireFormat.FieldType type,
            Class singularType) {
        // isPacked is fixed false here; the library factory takes it from its caller.
        return GeneratedMessageLite.newRepeatedGeneratedExtension(
                containingDefault, messageDefault, null, number, type, false, singularType);
    }
}
