// Stands in for a media3 default object that VariantSupplier variant 1 creates; nothing reads it.
package defaults;

public final class DefaultHolder {
}
