package melvotix;

import metadata.ProtoAnnotation;
import metadata.ProtoArgumentValue;
import metadata.ProtoClass;
import metadata.ProtoConstructor;
import metadata.ProtoEnumEntry;
import metadata.ProtoFunction;
import metadata.ProtoPackage;
import metadata.ProtoProperty;
import metadata.ProtoType;
import metadata.ProtoTypeParameter;
import metadata.ProtoValueParameter;

import protolite.ExtensionFactory;
import protolite.ExtensionField;
import protolite.ExtensionRegistrar;
import protolite.FieldKind;

/**
 * Declares extension fields on the metadata message types; each must be registered before parsing
 * to be recognised.
 */
public abstract class MetadataExtensions {
  /**
   * Int32 extension at field 151 on package messages, defaulting to 0.
   */
  public static final ExtensionField int32Extension = ExtensionFactory.newExtensionWithDefault(
          ProtoPackage.DEFAULT_INSTANCE, 0, null, 151, FieldKind.INT32, Integer.class);
  /**
   * Field 150 repeats across message types; numbers only need to be unique within one extended
   * type.
   */
  public static final ExtensionField extensionB = ExtensionFactory.newExtension(
          ProtoClass.DEFAULT_INSTANCE, ProtoAnnotation.DEFAULT_INSTANCE, 150, FieldKind.MESSAGE, ProtoAnnotation.class);
  public static final ExtensionField extensionC = ExtensionFactory.newExtension(
          ProtoConstructor.DEFAULT_INSTANCE, ProtoAnnotation.DEFAULT_INSTANCE, 150, FieldKind.MESSAGE, ProtoAnnotation.class);
  public static final ExtensionField extensionD = ExtensionFactory.newExtension(
          ProtoFunction.DEFAULT_INSTANCE, ProtoAnnotation.DEFAULT_INSTANCE, 150, FieldKind.MESSAGE, ProtoAnnotation.class);
  public static final ExtensionField extensionE = ExtensionFactory.newExtension(
          ProtoProperty.DEFAULT_INSTANCE, ProtoAnnotation.DEFAULT_INSTANCE, 150, FieldKind.MESSAGE, ProtoAnnotation.class);
  /**
   * Property messages carry annotation extensions at 150, 152 and 153, plus an argument value at
   * 151.
   */
  public static final ExtensionField extensionF = ExtensionFactory.newExtension(
          ProtoProperty.DEFAULT_INSTANCE, ProtoAnnotation.DEFAULT_INSTANCE, 152, FieldKind.MESSAGE, ProtoAnnotation.class);
  public static final ExtensionField extensionG = ExtensionFactory.newExtension(
          ProtoProperty.DEFAULT_INSTANCE, ProtoAnnotation.DEFAULT_INSTANCE, 153, FieldKind.MESSAGE, ProtoAnnotation.class);
  public static final ExtensionField extensionH = ExtensionFactory.newExtensionWithDefault(
          ProtoProperty.DEFAULT_INSTANCE, ProtoArgumentValue.DEFAULT_INSTANCE, ProtoArgumentValue.DEFAULT_INSTANCE, 151, FieldKind.MESSAGE, ProtoArgumentValue.class);
  public static final ExtensionField extensionI = ExtensionFactory.newExtension(
          ProtoEnumEntry.DEFAULT_INSTANCE, ProtoAnnotation.DEFAULT_INSTANCE, 150, FieldKind.MESSAGE, ProtoAnnotation.class);
  public static final ExtensionField extensionJ = ExtensionFactory.newExtension(
          ProtoValueParameter.DEFAULT_INSTANCE, ProtoAnnotation.DEFAULT_INSTANCE, 150, FieldKind.MESSAGE, ProtoAnnotation.class);
  public static final ExtensionField extensionK = ExtensionFactory.newExtension(
          ProtoType.DEFAULT_INSTANCE, ProtoAnnotation.DEFAULT_INSTANCE, 150, FieldKind.MESSAGE, ProtoAnnotation.class);
  public static final ExtensionField extensionL = ExtensionFactory.newExtension(
          ProtoTypeParameter.DEFAULT_INSTANCE, ProtoAnnotation.DEFAULT_INSTANCE, 150, FieldKind.MESSAGE, ProtoAnnotation.class);

  /**
   * Adds every declared extension; a field left out here would not be parsed as an extension.
   */
  public static void registerAllExtensions(ExtensionRegistrar registry) {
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
