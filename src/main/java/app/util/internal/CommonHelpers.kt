/*
 * Static helpers live in the companion object of an abstract class that extends the Tink Mac
 * interface, and they cover several separate areas. These are Kotlin-to-Java reflection type
 * conversion, MAC keyset assembly, built-in metadata parsing, component specs, icon building, and
 * text-layout hit testing. There is also a byte encoder whose output signedPayloadHash hashes.
 * Text positions travel as packed Longs, with the x float's bits in the high 32 bits and y in the
 * low 32; toPackedOffset, lineAtPosition and offsetAtPosition all rely on that layout. The shared
 * mutable state is the icon cache fields and the lazily created ParagraphSegmentIterator instance.
 * toJavaType, parameterizedType and projectionToJavaType call one another recursively to walk
 * nested type arguments.
 */
package app.util.internal

import address.AddressDecoder
import android.content.Context
import android.graphics.PointF
import android.graphics.RectF
import android.os.Looper
import android.text.SegmentFinder
import android.view.View
import android.view.Window
import androidx.compose.foundation.gestures.Orientation
import api.ConnectedCallback
import api.FailureListener
import api.ServiceClient
import apiinternal.ServiceCallbacks
import org.bouncycastle.crypto.params.AsymmetricKeyParameter as AsymmetricKeyParam
import builtins.BuiltInsFragment
import binary.ByteArrayData as ByteSeq
import callables.CallableUtils
import callbacks.RectPredicate
import calls.Caller
import checks.Checks
import cmac.CmacEngine
import codec.CharCodec
import com.valtatix.sign.engine.model.tvf.PolkadotSignTransaction
import components.ComponentSpec
import components.DependencySpec
import components.QualifiedType
import components.ValueFactory
import descriptors.ClassDesc
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor as ModuleDesc
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException
import flags.FeatureFlags
import geometry.Bounds
import geometry.OffsetUtils
import gms.ClientConfig
import graphics.ColorUtils
import graphics.SolidBrush
import hashing.HashDigest
import hex.HexCodec
import iterators.TextCursor
import java.io.InputStream
import java.lang.reflect.Modifier
import java.lang.reflect.Type
import java.math.BigInteger
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.Provider
import javax.crypto.Mac
import org.bouncycastle.crypto.util.SubjectPublicKeyInfoFactory as KeyInfoFactory
import keys.ConscryptSupport
import keys.LegacyKeyWrapper
import keys.PrefixLookup
import keys.PrimitiveFactory
import com.google.crypto.tink.Mac as KeyPrimitive
import com.google.crypto.tink.KeyStatus as KeyState
import keytypes.PrefixedKey
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import lazylist.MeasuredItem
import mac.CmacKeyData
import com.google.crypto.tink.Mac as MacPrimitive
import macset.MacEntry
import macset.MacSet
import melvotix.MetadataExtensions
import kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsBinaryVersion
import kotlin.reflect.jvm.internal.impl.name.FqName as QualifiedName
import paragraph.InclusionAdapter
import paragraph.ParagraphLayout
import paths.PathSteps
import platform.ParagraphSegmentIterator
import platform.PlatformDefaults
import platform.ViewSettings
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.PackageFragment as PackageFragmentProto
import ranges.RangePacking
import readers.VersionReader
import reflecterrors.ReflectionInternalError
import reflectimpl.TypeImplementation
import runtime.ApiCompat
import runtime.KeysetEntries
import segments.WordFinder
import state.SharedState
import kotlin.reflect.jvm.internal.impl.storage.StorageManager as StorageProvider
import support.ContextValueExtractor
import support.MultiAdapter
import textinput.InstanceFactory
import textinput.TextInputState
import textlayout.Inclusion
import textlayout.LayoutResult
import textlayout.ParagraphStack
import textlayout.RangeUtils
import vector.VectorIcon
import vector.VectorIconBuilder
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion as BinaryVersionBase
import versions.LibraryInfo
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException as InvalidWireException
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite as WireMessage

/**
 * The class does not implement computeMac or verifyMac from the Mac interface, so concrete
 * subclasses must supply them along with viewAt and isReady.
 */
public abstract class CommonHelpers : MacPrimitive {

    public abstract fun viewAt(index: Int): View

    public abstract fun isReady(): Boolean

    /**
     * Both listeners are cast to ServiceCallbacks before delegating, so a listener that doesn't
     * implement it fails with ClassCastException before createClient runs.
     */
    public open fun buildClient(
        context: Context,
        looper: Looper,
        settings: ClientConfig,
        options: Any?,
        connected: ConnectedCallback,
        failure: FailureListener
    ): ServiceClient {
        return createClient(context, looper, settings, options, connected as ServiceCallbacks, failure as ServiceCallbacks)
    }

    /**
     * The default only throws, so any subclass reached through buildClient has to override this
     * method.
     */
    public open fun createClient(
        context: Context,
        looper: Looper,
        settings: ClientConfig,
        options: Any?,
        connected: ServiceCallbacks,
        failure: ServiceCallbacks
    ): ServiceClient {
        throw UnsupportedOperationException("buildClient must be implemented")
    }

    public companion object {
        @JvmField
        public var primaryIconCache: VectorIcon? = null

        @JvmField
        public var checkCircleCache: VectorIcon? = null

        @JvmField
        public var secondaryIconCache: VectorIcon? = null

        @JvmStatic
        public fun toJavaType(type: KType, forceWrapper: Boolean): Type {
            val classifier = type.classifier
            if (classifier is KTypeParameter) {
                // Type parameters become a TypeVariableWrapper; any classifier that is neither a
                // parameter nor a class is rejected just below.
                return TypeVariableWrapper(classifier)
            }
            if (classifier !is KClass<*>) {
                throw UnsupportedOperationException("Unsupported type classifier: $type")
            }
            val rawClass: Class<*> = if (forceWrapper) classifier.javaObjectType else classifier.java
            val arguments = type.arguments
            if (arguments.isEmpty()) {
                return rawClass
            }
            // A non-array class with arguments becomes a parameterized type, including owner types
            // for inner classes.
            if (!rawClass.isArray) {
                return parameterizedType(rawClass, arguments)
            }
            // An array class whose component is primitive is already fully described by its Class,
            // so its arguments are ignored.
            if (rawClass.componentType.isPrimitive) {
                return rawClass
            }
            // Arrays must carry exactly one argument; zero or several raise
            // IllegalArgumentException with the type in the message.
            val projection = arguments.singleOrNull()
                ?: throw IllegalArgumentException("kotlin.Array must have exactly one type argument: $type")
            val variance = projection.variance
            val elementType = projection.type
            return when (variance) {
                // A star projection (null variance) or an in-projection gives no usable element
                // type, so the raw array class is returned as it is.
                null, KVariance.IN -> rawClass
                KVariance.INVARIANT, KVariance.OUT -> {
                    // The element is converted with forceWrapper false. If the element is a plain
                    // Class, the raw array class is enough; if it is generic, such as a
                    // parameterized list, the result is wrapped in ArrayTypeWrapper.
                    val javaElement = toJavaType(elementType!!, false)
                    if (javaElement is Class<*>) rawClass else ArrayTypeWrapper(javaElement)
                }
            }
        }

        @JvmStatic
        public fun copyLimbs(offset: Int, source: LongArray, target: LongArray) {
            target[offset] = source[0]
            target[offset + 1] = source[1]
            target[offset + 2] = source[2]
            target[offset + 3] = source[3]
            target[offset + 4] = source[4]
            target[offset + 5] = source[5]
            target[offset + 6] = source[6]
            target[offset + 7] = source[7]
            target[offset + 8] = source[8]
        }

        @JvmStatic
        @Throws(GeneralSecurityException::class)
        public fun buildMacSet(entries: KeysetEntries, factory: PrimitiveFactory): MacSet {
            val map = HashMap<ByteSeq, MutableList<MacEntry>>()
            for (i in 0 until (entries.entries as List<*>).size) {
                val entry = entries.entryAt(i)
                // Entries with any status other than ENABLED are skipped silently and never reach
                // the factory.
                if (entry.status == KeyState.ENABLED) {
                    val primitive = factory.create(entry) as KeyPrimitive
                    val key = entry.key()
                    val prefix: ByteSeq
                    // The prefix comes from either PrefixedKey or LegacyKeyWrapper; any other key
                    // class aborts the whole build with a GeneralSecurityException naming the
                    // class and its parameters.
                    if (key is PrefixedKey) {
                        prefix = key.outputPrefix()
                    } else {
                        if (key !is LegacyKeyWrapper) {
                            val message = "Cannot get output prefix for key of class " + key.javaClass.name +
                                " with parameters " + key.parameters()
                            throw GeneralSecurityException(message)
                        }
                        prefix = key.outputPrefix()
                    }
                    val macEntry = MacEntry(primitive, entry.id)
                    val prefixBytes = prefix.array
                    // Only empty or 5-byte prefixes pass. A 4-byte prefix, for example, throws
                    // before the entry is added to the map.
                    if (prefixBytes.size != 0 && prefixBytes.size != 5) {
                        throw GeneralSecurityException("PrefixMap only supports 0 and 5 byte prefixes")
                    }
                    val list: MutableList<MacEntry>
                    // Entries that share a prefix collect into one list in keyset order, so
                    // duplicate prefixes are kept side by side rather than replaced.
                    if (map.containsKey(prefix)) {
                        list = map[prefix] as MutableList<MacEntry>
                    } else {
                        list = ArrayList()
                        map[prefix] = list
                    }
                    list.add(macEntry)
                }
            }
            if ((entries.extras as Map<*, *>)[ConscryptSupport::class.java] != null) {
                throw ClassCastException()
            }
            // The primary primitive comes from a fresh factory.create call on primaryEntry(), even
            // if the loop already created one for that entry.
            val primary = factory.create(entries.primaryEntry()) as KeyPrimitive
            val primaryId = entries.primaryEntry().id
            return MacSet(MacEntry(primary, primaryId), PrefixLookup(map))
        }

        @JvmStatic
        @Throws(GeneralSecurityException::class)
        public fun createCmac(key: CmacKeyData): MacPrimitive {
            val secret = key.secret
            // The fallback and the native adapter each receive their own copy of the secret bytes.
            val fallback = CmacEngine((secret.value as ByteSeq).copyBytes())
            try {
                val provider: Provider = ConscryptSupport.provider()
                    ?: throw GeneralSecurityException("Conscrypt not available")
                // The result is not kept; the call only probes that the provider supports AESCMAC,
                // and it throws NoSuchAlgorithmException, a GeneralSecurityException, when the
                // algorithm is absent.
                Mac.getInstance("AESCMAC", provider)
                val nativeMac = MultiAdapter((secret.value as ByteSeq).copyBytes(), provider)
                return MultiAdapter(12, fallback, nativeMac)
            } catch (e: GeneralSecurityException) {
                // A missing provider or algorithm, or any other GeneralSecurityException from the
                // native path, falls back to the engine built above.
                return fallback
            }
        }

        @JvmStatic
        public fun libraryVersionComponent(name: String, version: String): ComponentSpec {
            val info = LibraryInfo(name, version)
            val providedTypes = HashSet<QualifiedType>()
            val dependencies = HashSet<DependencySpec>()
            val publishedEvents = HashSet<Any>()
            providedTypes.add(QualifiedType.of(LibraryInfo::class.java))
            val factory = ValueFactory(info)
            return ComponentSpec(null, HashSet(providedTypes), HashSet(dependencies), 0, 1, factory, publishedEvents)
        }

        @JvmStatic
        public fun readBuiltInsFragment(
            fqName: QualifiedName,
            storage: StorageProvider,
            module: ModuleDesc,
            stream: InputStream
        ): BuiltInsFragment {
            // use closes the stream on every path, including parse exceptions, before the version
            // check below runs.
            val (version, proto) = stream.use { input ->
                val version = VersionReader.read(input)
                val current: BinaryVersionBase = BuiltInsBinaryVersion.INSTANCE
                // For major 0 the minor must match exactly and the current major must also be 0.
                // Otherwise the major must match and the file's minor may be equal or older, never
                // newer.
                val compatible = if (version.major == 0) {
                    current.major == 0 && version.minor == current.minor
                } else {
                    version.major == current.major && version.minor <= current.minor
                }
                val proto = if (compatible) {
                    val registry = ExtensionRegistryLite.newInstance()
                    MetadataExtensions.registerAllExtensions(registry)
                    val parser = PackageFragmentProto.PARSER
                    val reader = CodedInputStream.newInstance(input)
                    // parsePartialFrom skips required-field validation, so the two checks below
                    // are what reject truncated or incomplete data.
                    val message = parser.parsePartialFrom(reader, registry) as WireMessage
                    try {
                        // Tag 0 confirms parsing stopped at end of input rather than on a
                        // group-end tag; on failure the partial message is attached to the
                        // rethrown exception.
                        reader.checkLastTagWas(0)
                    } catch (e: InvalidWireException) {
                        e.setUnfinishedMessage(message)
                        throw e
                    }
                    // Missing required fields are reported as an InvalidWireException carrying the
                    // unfinished message, the same type as a wire error.
                    if (!message.isInitialized()) {
                        val failure: Throwable = UninitializedMessageException(message)
                        val error = InvalidWireException(failure.message)
                        error.setUnfinishedMessage(message)
                        throw error
                    }
                    message as PackageFragmentProto
                } else {
                    null
                }
                Pair(version, proto)
            }
            // A null proto only comes from the incompatible-version branch, so the message reports
            // both the expected and the actual version.
            if (proto == null) {
                throw UnsupportedOperationException(
                    "Kotlin built-in definition format version is not supported: expected " +
                        BuiltInsBinaryVersion.INSTANCE + ", actual " + version + ". Please update Kotlin"
                )
            }
            return BuiltInsFragment(fqName, storage, module, proto, version)
        }

        @JvmStatic
        public fun parameterizedType(rawClass: Class<*>, arguments: List<KTypeProjection>): ParameterizedTypeWrapper {
            val declaringClass = rawClass.declaringClass
                ?: return ParameterizedTypeWrapper(rawClass, null, arguments.map { projectionToJavaType(it) })
            // Static nested classes don't capture the outer type's arguments, so the raw declaring
            // class serves as the owner.
            if (Modifier.isStatic(rawClass.modifiers)) {
                return ParameterizedTypeWrapper(rawClass, declaringClass, arguments.map { projectionToJavaType(it) })
            }
            val count = rawClass.typeParameters.size
            return ParameterizedTypeWrapper(
                rawClass,
                parameterizedType(declaringClass, arguments.subList(count, arguments.size)),
                arguments.subList(0, count).map { projectionToJavaType(it) }
            )
        }

        @JvmStatic
        public fun contextVersionComponent(name: String, extractor: ContextValueExtractor): ComponentSpec {
            val interfaces = arrayOf<Class<*>>()
            val providedTypes = HashSet<QualifiedType>()
            val dependencies = HashSet<DependencySpec>()
            val publishedEvents = HashSet<Any>()
            providedTypes.add(QualifiedType.of(LibraryInfo::class.java))
            // The interfaces array is empty here, so only LibraryInfo ends up in providedTypes.
            for (type in interfaces) {
                Checks.notNull("Null interface", type)
                providedTypes.add(QualifiedType.of(type))
            }
            val dependency = DependencySpec.requiredOf(Context::class.java)
            // A component may not require a type it provides; Context is not among the provided
            // types, so this check passes and the dependency is added.
            if (providedTypes.contains(dependency.type)) {
                throw IllegalArgumentException("Components are not allowed to depend on interfaces they themselves provide.")
            }
            dependencies.add(dependency)
            val factory = InstanceFactory(3, name, extractor)
            return ComponentSpec(null, HashSet(providedTypes), HashSet(dependencies), 0, 1, factory, publishedEvents)
        }

        @JvmStatic
        public fun checkCircleIcon(): VectorIcon {
            val cached = checkCircleCache
            if (cached != null) {
                return cached
            }
            val builder = VectorIconBuilder("Outlined.CheckCircle", 24.0f, 24.0f, 24.0f, 24.0f, autoMirror = false)
            val brush = SolidBrush(ColorUtils.BLACK)
            val path = PathSteps(1)
            // First subpath: a full circle of radius 10 centred at (12, 12), drawn as four curve
            // segments.
            path.moveTo(12.0f, 2.0f)
            path.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
            path.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
            path.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
            path.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
            path.close()
            // Second subpath: an inner circle of radius 8 on the same centre, which together with
            // the first forms the ring outline.
            path.moveTo(12.0f, 20.0f)
            path.curveToRelative(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f)
            path.reflectiveCurveToRelative(3.59f, -8.0f, 8.0f, -8.0f)
            path.reflectiveCurveToRelative(8.0f, 3.59f, 8.0f, 8.0f)
            path.reflectiveCurveToRelative(-3.59f, 8.0f, -8.0f, 8.0f)
            path.close()
            // Third subpath: a closed check-mark polygon inside the ring.
            path.moveTo(16.59f, 7.58f)
            path.lineTo(10.0f, 14.17f)
            path.lineToRelative(-2.59f, -2.58f)
            path.lineTo(6.0f, 13.0f)
            path.lineToRelative(4.0f, 4.0f)
            path.lineToRelative(8.0f, -8.0f)
            path.close()
            VectorIconBuilder.addPath(builder, path.nodes, brush)
            val icon = builder.build()
            checkCircleCache = icon
            return icon
        }

        @JvmStatic
        public fun encodePublicKey(key: AsymmetricKeyParam): ByteArray? {
            if (key.isPrivate) {
                throw IllegalArgumentException("private key found")
            }
            try {
                return KeyInfoFactory.createSubjectPublicKeyInfo(key).encoded
            } catch (e: Exception) {
                return null
            }
        }

        @JvmStatic
        public fun defaultState(): SharedState {
            return PlatformDefaults.STATE
        }

        @JvmStatic
        public fun paragraphIterator(): ParagraphSegmentIterator {
            if (ParagraphSegmentIterator.instance == null) {
                ParagraphSegmentIterator.instance = ParagraphSegmentIterator()
            }
            val instance = ParagraphSegmentIterator.instance
            return instance as ParagraphSegmentIterator
        }

        @JvmStatic
        public fun KType.resolveJavaType(): Type {
            if (this is kotlin.jvm.internal.KTypeBase) {
                val provider = (this as TypeImplementation).javaTypeProvider
                val javaType = if (provider != null) provider.invoke() as Type? else null
                if (javaType != null) {
                    return javaType
                }
            }
            return toJavaType(this, false)
        }

        @JvmStatic
        public fun projectionToJavaType(projection: KTypeProjection): Type {
            val variance = projection.variance ?: return WildcardTypeWrapper.STAR
            val type = projection.type!!
            return when (variance) {
                KVariance.INVARIANT -> toJavaType(type, true)
                KVariance.IN -> WildcardTypeWrapper(null, toJavaType(type, true))
                KVariance.OUT -> WildcardTypeWrapper(toJavaType(type, true), null)
            }
        }

        @JvmStatic
        public fun erasureOf(classifier: KClassifier): KClass<*> {
            if (classifier is KClass<*>) {
                return classifier
            }
            if (classifier !is KTypeParameter) {
                throw ReflectionInternalError("Cannot calculate JVM erasure for type: $classifier")
            }
            val upperBounds = classifier.upperBounds
            // Prefer a bound whose class kind is neither 2 nor 5
            val bound = upperBounds.firstOrNull {
                val descriptor = (it as TypeImplementation).kotlinType.typeConstructor().descriptor()
                val classDesc = descriptor as? ClassDesc
                classDesc != null && classDesc.kind() != 2 && classDesc.kind() != 5
            } ?: upperBounds.firstOrNull()
            // Recursion through erasureOfType handles bounds that are themselves type parameters,
            // such as T : U.
            if (bound != null) {
                return erasureOfType(bound)
            }
            // A parameter with no upper bounds at all erases to Any.
            return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Any::class.java)
        }

        @JvmStatic
        public fun erasureOfType(type: KType): KClass<*> {
            val classifier = type.classifier
                ?: throw ReflectionInternalError("Cannot calculate JVM erasure for type: $type")
            return erasureOf(classifier)
        }

        @JvmStatic
        public fun lineAtPosition(paragraphs: ParagraphStack, position: Long, settings: ViewSettings?): Int {
            val slop = if (settings != null) settings.hitSlop() else 0.0f
            // The low 32 bits hold y's float bits; masking keeps only them before conversion.
            val yBits = (0xffffffffL and position).toInt()
            val line = paragraphs.lineAtVertical(Float.fromBits(yBits))
            // The line chosen for y is then checked against its own top and bottom, so a y above
            // the first or below the last line can still be rejected.
            if (!(Float.fromBits(yBits) < paragraphs.lineTop(line) - slop) &&
                !(Float.fromBits(yBits) > paragraphs.lineBottom(line) + slop)
            ) {
                val xBits = (position shr 32).toInt()
                // x must lie within [-slop, width + slop]; for example, with slop 4, an x of -3
                // passes and -5 fails.
                if (!(Float.fromBits(xBits) < -slop) && !(Float.fromBits(xBits) > paragraphs.width + slop)) {
                    return line
                }
            }
            return -1
        }

        @JvmStatic
        public fun mainAxisSize(item: MeasuredItem): Int {
            return (if (item.orientation == Orientation.Vertical) item.packedSize() and 0xffffffffL else item.packedSize() shr 32).toInt()
        }

        @JvmStatic
        public fun rangeForRect(paragraph: ParagraphLayout, rect: RectF, granularity: Int, predicate: RectPredicate): IntArray? {
            val finder: SegmentFinder
            if (granularity == 1) {
                val cursor = TextCursor(13, paragraph.layout.text, paragraph.wordIterator())
                finder = WordFinder(cursor)
            } else {
                ApiCompat.ensureSupported()
                finder = ApiCompat.asSegmentFinder(ApiCompat.graphemeFinder(paragraph.layout.text, paragraph.paint))
            }
            return paragraph.layout.getRangeForRect(rect, finder, InclusionAdapter(predicate))
        }

        @JvmStatic
        public fun offsetForRect(state: TextInputState, rect: Bounds, granularity: Int): Long {
            val holder = state.layoutHolder()
            val paragraphs = if (holder != null) holder.result.paragraphs else null
            val coordinates = state.coordinates()
            if (paragraphs != null && coordinates != null) {
                return paragraphs.rangeInRect(rect.translate(coordinates.mapPosition(0L)), granularity, Inclusion.DEFAULT)
            }
            return RangeUtils.EMPTY
        }

        // Character types 20-24, 29 and 30 are the punctuation categories
        @JvmStatic
        public fun isPunctuation(codePoint: Int): Boolean {
            // For example, '!' has type 24 and returns true, while a letter returns false.
            val type = Character.getType(codePoint)
            return type == 23 || type == 20 || type == 22 || type == 30 || type == 29 || type == 24 || type == 21
        }

        @JvmStatic
        public fun isFeatureEnabled(): Boolean {
            return FeatureFlags.enabled
        }

        // 160 is the non-breaking space
        @JvmStatic
        public fun isWhitespace(codePoint: Int): Boolean {
            return Character.isWhitespace(codePoint) || codePoint == 160
        }

        // Whitespace that is neither a line/paragraph separator nor a newline
        @JvmStatic
        public fun isInlineWhitespace(codePoint: Int): Boolean {
            // For example, tab (9) is whitespace with type CONTROL and returns true, while '\n'
            // (10) is excluded by the code check even though it is whitespace.
            if (isWhitespace(codePoint)) {
                val type = Character.getType(codePoint)
                if (type != 14 && type != 13 && codePoint != 10) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        public fun isZero(limbs: LongArray): Boolean {
            for (i in 0 until 9) {
                if (limbs[i] != 0L) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        public fun multiplyAlpha(alpha: Float, color: Long): Long {
            if (!alpha.isNaN() && !(alpha >= 1.0f)) {
                return ColorUtils.withAlpha(ColorUtils.alpha(color) * alpha, color)
            }
            return color
        }

        // Float bits in the high word, flags in the low word
        @JvmStatic
        public fun encodeWithFlags(value: Float, first: Boolean, second: Boolean): Long {
            // For example, value 1.0f with first true and second false gives 0x3F800000_00000001;
            // with both true the low word is 3.
            return ((if (first) 1L else 0L) or (if (second) 2L else 0L)) and 0xffffffffL or (value.toRawBits().toLong() shl 32)
        }

        @JvmStatic
        public fun extendIntoSystemBars(window: Window) {
            // The flags are ORed into the current visibility, so flags already set on the decor
            // view stay set.
            val decorView = window.decorView
            decorView.systemUiVisibility = decorView.systemUiVisibility or 0x700
        }

        @JvmStatic
        public fun QualifiedName.removePrefix(prefix: QualifiedName): QualifiedName {
            if (this != prefix && !prefix.isRoot()) {
                val b = this.asString()
                val b2 = prefix.asString()
                if (!b.startsWith(b2) || b[b2.length] != '.') {
                    return this
                }
            }
            if (!prefix.isRoot()) {
                if (this == prefix) {
                    return QualifiedName.ROOT
                }
                val tail = this.asString().substring(prefix.asString().length + 1)
                return QualifiedName(tail)
            }
            return this
        }

        @JvmStatic
        public fun getCharsCompat(str: String, charArray: CharArray, i: Int, i2: Int, i3: Int) {
            str.toCharArray(charArray, i, i2, i3)
        }

        @JvmStatic
        public fun packSingleFlag(value: Float, flag: Boolean): Long {
            return encodeWithFlags(value, flag, false)
        }

        @JvmStatic
        public fun packFlags(value: Float, first: Boolean, second: Boolean): Long {
            return encodeWithFlags(value, first, second)
        }

        @JvmStatic
        public fun offsetAtPosition(state: TextInputState, position: Long, settings: ViewSettings?): Int {
            val holder = state.layoutHolder()
            if (holder != null) {
                val paragraphs = holder.result.paragraphs
                val coordinates = state.coordinates()
                if (coordinates != null) {
                    val local = coordinates.mapPosition(position)
                    val line = lineAtPosition(paragraphs, local, settings)
                    if (line != -1) {
                        val top = paragraphs.lineTop(line)
                        // Component 1 of the local position is replaced with the line's vertical
                        // midpoint, so the lookup doesn't depend on where within the line's height
                        // the touch landed.
                        return paragraphs.offsetAt(OffsetUtils.replace(local, (paragraphs.lineBottom(line) + top) / 2.0f, 1))
                    }
                }
            }
            return -1
        }

        @JvmStatic
        public fun getSelectionRange(state: TextInputState, start: Bounds, end: Bounds, granularity: Int): Long {
            val startRange = offsetForRect(state, start, granularity)
            if (RangeUtils.isCollapsed(startRange)) {
                return RangeUtils.EMPTY
            }
            val endRange = offsetForRect(state, end, granularity)
            if (RangeUtils.isCollapsed(endRange)) {
                return RangeUtils.EMPTY
            }
            val startOffset = (startRange shr 32).toInt()
            val min = Math.min(startOffset, startOffset)
            val endOffset = (endRange and 0xffffffffL).toInt()
            return RangePacking.pack(min, Math.max(endOffset, endOffset))
        }

        @JvmStatic
        public fun isBidiBoundary(result: LayoutResult, offset: Int): Boolean {
            val paragraphs = result.paragraphs
            val line = paragraphs.lineOfOffset(offset)
            return if (offset != result.lineStart(line) && offset != paragraphs.lineEnd(line, false)) {
                result.bidiDirection(offset) != result.bidiDirection(offset - 1)
            } else {
                result.bidiDirection(offset) != result.paragraphDirection(offset)
            }
        }

        @JvmStatic
        public fun floatOrDefault(value: Float, fallback: Function0<Any?>): Float {
            return if (value.isNaN()) (fallback.invoke() as Number).toFloat() else value
        }

        @JvmStatic
        public fun toPackedOffset(point: PointF): Long {
            val x = point.x
            val y = point.y
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        }

        @JvmStatic
        public fun typeName(type: Type): String {
            if (type is Class<*>) {
                if (type.isArray) {
                    val chain = generateSequence(type) { it.componentType }
                    return chain.last().name + "[]".repeat(chain.count() - 1)
                }
                return type.name
            }
            return type.toString()
        }

        @JvmStatic
        public fun encodeTransactionPayload(
            payload: ByteArray,
            str: String,
            transactionPayload: PolkadotSignTransaction.TransactionPayload
        ): ByteArray {
            var callBytes = HexCodec.decode(transactionPayload.a)
            val strBytes = HexCodec.decode(str)
            // The l field's text is parsed as decimal with the 0x80 bit set; for example, 4 gives
            // 0x84, and non-numeric text throws NumberFormatException.
            val versionByte = transactionPayload.l.toString().toInt() or 0x80
            val address = transactionPayload.k ?: ""
            // An empty decoded address gives 1; otherwise the first decoded byte selects 0 for 42,
            // 2 for 60, and 1 for anything else.
            val typeByte = try {
                val decoded = CharCodec.decodeText(address.toByteArray())
                if (decoded.length == 0) {
                    1
                } else {
                    when (decoded[0].code and 0xff) {
                        42 -> 0
                        60 -> 2
                        else -> 1
                    }
                }
            } catch (e: Exception) {
                // When text decoding throws, a 0x-prefixed address gives 2 and any other gives 1.
                if (address.startsWith("0x")) 2 else 1
            }
            var extraHex = transactionPayload.f ?: ""
            if (extraHex.startsWith("0x")) {
                extraHex = extraHex.removePrefix("0x")
            }
            // A missing, empty or "00" extra field becomes a single zero byte instead of being
            // decoded.
            val extraBytes = if (extraHex.length == 0 || extraHex == "00") byteArrayOf(0) else HexCodec.decode(extraHex)
            val singleText = transactionPayload.g.toString()
            val singleHex = if (singleText.startsWith("0x")) singleText.removePrefix("0x") else singleText
            // The g field is parsed as hex; values above 0xff keep only their low byte when
            // converted with toByte.
            val singleByte = byteArrayOf(singleHex.toInt(16).toByte())
            val amountText = transactionPayload.h ?: "0"
            // A missing amount defaults to "0", and the value is always parsed as base 16, with or
            // without 0x.
            val amount = BigInteger(if (amountText.startsWith("0x")) amountText.removePrefix("0x") else amountText, 16)
            // Compact-encoded amount
            val amountBytes: ByteArray
            // Compact mode is chosen by magnitude. For example, 5 gives one byte 5<<2 = 20; 100
            // gives 100<<2|1 = 401, stored little-endian as 0x91, 0x01.
            if (amount < BigInteger.valueOf(64L)) {
                amountBytes = byteArrayOf((amount.toInt() shl 2).toByte())
            } else if (amount < BigInteger.valueOf(16384L)) {
                val value = amount.toInt() shl 2 or 1
                amountBytes = byteArrayOf((value and 0xff).toByte(), (value shr 8 and 0xff).toByte())
            } else if (amount >= BigInteger.valueOf(1073741824L)) {
                val raw = toLittleEndianBytes(amount)
                val length = raw.size
                if (length > 67) {
                    throw IllegalArgumentException("Compact encoding supports max 2^536-1")
                }
                amountBytes = byteArrayOf((length - 4 shl 2 or 3).toByte(), *raw)
            } else {
                val value = amount.toInt() shl 2 or 2
                amountBytes = byteArrayOf(
                    (value and 0xff).toByte(),
                    (value shr 8 and 0xff).toByte(),
                    (value shr 16 and 0xff).toByte(),
                    (value shr 24 and 0xff).toByte()
                )
            }
            // When the call bytes start with 5, 3 and the third byte is non-zero, a zero byte is
            // inserted after the first two and the rest shifts right by one.
            if (callBytes.size >= 3 && callBytes[0] == 5.toByte() && callBytes[1] == 3.toByte() && callBytes[2] != 0.toByte()) {
                val callBuffer = ByteBuffer.allocate(callBytes.size + 1)
                callBuffer.put(callBytes[0])
                callBuffer.put(callBytes[1])
                callBuffer.put(0.toByte())
                callBuffer.put(callBytes.sliceArray(2 until callBytes.size))
                callBytes = callBuffer.array()
            }
            // The fixed 1024-byte buffer means a body larger than that throws
            // BufferOverflowException.
            val buffer = ByteBuffer.allocate(1024)
            buffer.put(0.toByte())
            buffer.put(payload)
            buffer.put(typeByte.toByte())
            buffer.put(strBytes)
            buffer.put(extraBytes)
            buffer.put(singleByte)
            buffer.put(amountBytes)
            buffer.put(0.toByte())
            buffer.put(callBytes)
            val bufferArray = buffer.array()
            val body = bufferArray.sliceArray(0 until buffer.position())
            // Compact-encoded length prefix
            val bodyLength = BigInteger.valueOf((body.size + 1).toString().toLong())
            val lengthBytes: ByteArray
            if (bodyLength < BigInteger.valueOf(64L)) {
                lengthBytes = byteArrayOf((bodyLength.toInt() shl 2).toByte())
            } else if (bodyLength < BigInteger.valueOf(16384L)) {
                lengthBytes = byteArrayOf(
                    ((bodyLength.toInt() shl 2 or 1) and 0xff).toByte(),
                    (bodyLength.toInt() shr 6 and 0xff).toByte()
                )
            } else if (bodyLength >= BigInteger.valueOf(1073741824L)) {
                val raw = toLittleEndianBytes(bodyLength)
                var length = raw.size
                if (length > 67) {
                    throw IllegalArgumentException("Compact encoding supports max 2^536-1")
                }
                length -= 4
                lengthBytes = byteArrayOf((length shl 2 or 3).toByte(), *raw)
            } else {
                val value = bodyLength.toInt() shl 2 or 2
                lengthBytes = byteArrayOf(
                    (value and 0xff).toByte(),
                    (value shr 8 and 0xff).toByte(),
                    (value shr 16 and 0xff).toByte(),
                    (value shr 24 and 0xff).toByte()
                )
            }
            // The final layout is the compact length, then the version byte, then the body.
            val result = ByteBuffer.allocate(lengthBytes.size + 1 + body.size)
            result.put(lengthBytes)
            result.put(versionByte.toByte())
            result.put(body)
            val resultArray = result.array()
            return resultArray.sliceArray(0 until result.position())
        }

        @JvmStatic
        public fun appendCodePointTo(codePoint: Int, builder: StringBuilder): StringBuilder {
            return builder.appendCodePoint(codePoint)
        }

        @JvmStatic
        public fun toLittleEndianBytes(bigInteger: BigInteger): ByteArray {
            val arrayList = ArrayList<Byte>()
            var it = bigInteger
            while (it > BigInteger.ZERO) {
                arrayList.add(it.and(BigInteger.valueOf(255)).toByte())
                it = it.shiftRight(8)
            }
            return arrayList.toByteArray()
        }

        @JvmStatic
        public fun deltaSwap(value: Int, mask: Int, shift: Int): Int {
            val masked = mask and ((value ushr shift) xor value)
            return value xor (masked xor (masked shl shift))
        }

        @JvmStatic
        public fun xorShift64(i: Long, i2: Long, i3: Int): Long {
            val masked = i2 and ((i ushr i3) xor i)
            return i xor (masked xor (masked shl i3))
        }

        @JvmStatic
        public fun signedPayloadHash(
            response: PolkadotSignTransaction.SignatureResponse,
            params: PolkadotSignTransaction.RequestParams
        ): String? {
            val transactionPayload = params.b
            var result: String?
            try {
                val address = params.a ?: transactionPayload.k ?: ""
                val decoded = AddressDecoder.decode(address)
                // At least 33 bytes are needed because bytes 1 to 32 are sliced out next.
                if (decoded.size < 33) {
                    throw IllegalArgumentException("Too short to contain a public key")
                }
                val encoded = encodeTransactionPayload(decoded.sliceArray(1..32), response.b, transactionPayload)
                result = "error"
                try {
                    val digest = HashDigest()
                    digest.reset()
                    digest.update(encoded, 0, encoded.size)
                    val hash = ByteArray(digest.digestSize)
                    digest.finish(0, hash)
                    result = HexCodec.encode(hash)
                } catch (e: Exception) {
                }
            } catch (e: Exception) {
                result = null
            }
            return result
        }

        @JvmStatic
        public fun ceilToInt(f: Float): Int {
            return Math.ceil(f.toDouble()).toFloat().toInt()
        }

        @JvmStatic
        public fun checkArguments(caller: Caller, args: Array<Any?>) {
            if (CallableUtils.arity(caller) != args.size) {
                throw IllegalArgumentException(
                    "Callable expects " + CallableUtils.arity(caller) + " arguments, but " + args.size + " were provided."
                )
            }
        }
    }
}
