/*
 * Declares protobuf extensions on Kotlin metadata messages and registers them for parsing. Each
 * static field pairs a containing ProtoBuf message type with a field number, wire type and value
 * class, and is built through ExtensionFactory when the class initializes. registerAllExtensions
 * must be applied to the ExtensionRegistryLite used for parsing. Extension fields missing from
 * that registry are kept as unknown fields instead of being decoded.
 */
package melvotix;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat;

import protolite.ExtensionFactory;

public abstract class MetadataExtensions {
  /**
   * Field 151 on Package holds an INT32 value, with 0 passed as its default.
   */
  public static final GeneratedMessageLite.GeneratedExtension int32Extension = ExtensionFactory.newExtensionWithDefault(
          ProtoBuf.Package.getDefaultInstance(), 0, null, 151, WireFormat.FieldType.INT32, Integer.class);
  /**
   * Field 150, carrying an Annotation message, is declared the same way on Class, Constructor,
   * Function, Property, EnumEntry, ValueParameter, Type and TypeParameter. Protobuf keys an
   * extension by containing type and number, so reusing 150 across these types does not clash.
   */
  public static final GeneratedMessageLite.GeneratedExtension extensionB = ExtensionFactory.newExtension(
          ProtoBuf.Class.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), 150, WireFormat.FieldType.MESSAGE, ProtoBuf.Annotation.class);
  public static final GeneratedMessageLite.GeneratedExtension extensionC = ExtensionFactory.newExtension(
          ProtoBuf.Constructor.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), 150, WireFormat.FieldType.MESSAGE, ProtoBuf.Annotation.class);
  public static final GeneratedMessageLite.GeneratedExtension extensionD = ExtensionFactory.newExtension(
          ProtoBuf.Function.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), 150, WireFormat.FieldType.MESSAGE, ProtoBuf.Annotation.class);
  public static final GeneratedMessageLite.GeneratedExtension extensionE = ExtensionFactory.newExtension(
          ProtoBuf.Property.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), 150, WireFormat.FieldType.MESSAGE, ProtoBuf.Annotation.class);
  /**
   * Property also uses 152 and 153 for Annotation messages, and 151 for an
   * Annotation.Argument.Value. Its four numbers differ because two extensions with the same
   * containing type and number would collide in the registry.
   */
  public static final GeneratedMessageLite.GeneratedExtension extensionF = ExtensionFactory.newExtension(
          ProtoBuf.Property.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), 152, WireFormat.FieldType.MESSAGE, ProtoBuf.Annotation.class);
  public static final GeneratedMessageLite.GeneratedExtension extensionG = ExtensionFactory.newExtension(
          ProtoBuf.Property.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), 153, WireFormat.FieldType.MESSAGE, ProtoBuf.Annotation.class);
  /**
   * Unlike the Annotation fields, this call passes a Value default instance as an extra argument
   * alongside the message type.
   */
  public static final GeneratedMessageLite.GeneratedExtension extensionH = ExtensionFactory.newExtensionWithDefault(
          ProtoBuf.Property.getDefaultInstance(), ProtoBuf.Annotation.Argument.Value.getDefaultInstance(), ProtoBuf.Annotation.Argument.Value.getDefaultInstance(), 151, WireFormat.FieldType.MESSAGE, ProtoBuf.Annotation.Argument.Value.class);
  public static final GeneratedMessageLite.GeneratedExtension extensionI = ExtensionFactory.newExtension(
          ProtoBuf.EnumEntry.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), 150, WireFormat.FieldType.MESSAGE, ProtoBuf.Annotation.class);
  public static final GeneratedMessageLite.GeneratedExtension extensionJ = ExtensionFactory.newExtension(
          ProtoBuf.ValueParameter.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), 150, WireFormat.FieldType.MESSAGE, ProtoBuf.Annotation.class);
  public static final GeneratedMessageLite.GeneratedExtension extensionK = ExtensionFactory.newExtension(
          ProtoBuf.Type.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), 150, WireFormat.FieldType.MESSAGE, ProtoBuf.Annotation.class);
  public static final GeneratedMessageLite.GeneratedExtension extensionL = ExtensionFactory.newExtension(
          ProtoBuf.TypeParameter.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), 150, WireFormat.FieldType.MESSAGE, ProtoBuf.Annotation.class);

  /**
   * Adds every one of the twelve fields above; a new extension field must also be added here, or
   * parsing will not decode it.
   */
  public static void registerAllExtensions(ExtensionRegistryLite registry) {
    registry.add(int32Extension);
    registry.add(extensionB);
    registry.add(extensionC);
    registry.add(extensionD);
    registry.add(extensionE);
    registry.add(extensionF);
    registry.add(extensionG);
    registry.add(extensionH);
    registry.add(extensionI);
    registry.add(extensionJ);
    registry.add(extensionK);
    registry.add(extensionL);
  }
}
