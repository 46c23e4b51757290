/*
 * Groups unrelated helpers behind one class that implements several interfaces, with a single
 * untyped target whose real type depends on the constructor: a pairing store built from an
 * Application, an edit-text helper, Resources for track labels, a Parcel decoded from Base64, a
 * clock, or whatever the two-argument constructor receives. Each method casts target to the type
 * it needs, so calling a method on an instance built for another purpose throws
 * ClassCastException. Track labels flow from buildTrackSubtitle through buildLanguageLabel and
 * buildChannelLabel into joinNonEmpty. The RecyclerView methods renumber attached and cached
 * holders, then set flags and request layout.
 */
package app.wallet

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.os.Parcel
import android.text.TextUtils
import android.text.method.KeyListener
import android.text.method.NumberKeyListener
import android.util.Base64
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import java.io.IOException
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReadWriteLock

import org.json.JSONException
import org.json.JSONObject

class MultiAdapter : l3.P_2, qb.a_2, n9.b_2, q3.V_2, s.t_2, x.b_2, t4.b_2, ha.L_2 {
    /**
     * Set once by each constructor; in this class only toString reads it, and only kind 19 changes
     * the output.
     */
    val kind: Int
    var target: Any? = null


    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * The elvis operator throws NullPointerException with this message when the package name is
     * null, so callers never receive null.
     */
    override fun get(): Any {
        return ((target as C9.a_2).get() as Context).packageName
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

    /**
     * Adds the bottom of the b insets and the bottom margin to the view's bottom edge. Example:
     * bottom 200, inset 6, margin 4 gives 210.
     */
    override fun g(view: View): Int {
        val layoutParams = view.layoutParams as q3.C_2
        val insets = (view.layoutParams as q3.C_2).b
        return view.bottom + insets.bottom + layoutParams.bottomMargin
    }

    /**
     * Converting milliseconds to milliseconds leaves the value unchanged, so now is the current
     * wall-clock time; target is cast only to check its type.
     */
    override fun apply(p0: Any?): Any {
        target as k9.g_2
        val unit = TimeUnit.MILLISECONDS
        val now = unit.convert(System.currentTimeMillis(), unit)
        return A9.g_2(now, p0)
    }

    @kotlin.jvm.Throws(IOException::class, JSONException::class)
    fun loadPendingPairing(): NativePairing? {
        // A null from h means nothing is stored and yields null; malformed text throws
        // JSONException from the JSONObject constructor. The current time is passed in whole
        // seconds.
        val string = (target as Bb.k_2).h()
        return if (string != null) PairingParser.parse(JSONObject(string), System.currentTimeMillis() / 1000) else null
    }

    /**
     * Builds a label from flag bits of f, each adding one string through joinNonEmpty. Example: f
     * = 6 joins the strings for bits 2 and 4; any bit of 0x440 adds one more string and returns at
     * once.
     */
    fun buildChannelLabel(subTrack: g2.s_2): String {
        val res = target as Resources
        val flags = subTrack.f
        val forcedAndDefaultFlags = subTrack.f and 2
        var selectionFlags = ""
        if (forcedAndDefaultFlags != 0) {
            selectionFlags = res.getString(2131820649)
        }
        if ((flags and 4) != 0) {
            selectionFlags = joinNonEmpty(selectionFlags, res.getString(2131820652))
        }
        if ((flags and 8) != 0) {
            selectionFlags = joinNonEmpty(selectionFlags, res.getString(2131820651))
        }
        if ((flags and 0x440) != 0) {
            return joinNonEmpty(selectionFlags, res.getString(2131820650))
        }
        return selectionFlags
    }

    override fun toString(): String {
        when (kind) {
            19 -> {
                val owner = target as ua.p_2
                return owner.toString() + ": " + (D0.d_2.M(owner.h0, ua.p_2.l0[0]) as Map<*, *>).keys
            }

            else -> return super.toString()
        }
    }

    fun clearStored() {
        (target as Bb.k_2).clear()
    }

    @kotlin.jvm.Throws(JSONException::class)
    fun savePendingPairing(pairing: NativePairing) {
        val store = target as Bb.k_2
        val json = JSONObject()
            .put("id", pairing.id)
            .put("verifier", pairing.verifier)
            .put("code", pairing.code)
            .put("expires", pairing.expires)
            .toString()

        store.r(json)
    }

    fun buildTrackSubtitle(
        subTrack: g2.s_2,
    ): String {

        val res = target as Resources

        val sampleMimeType = subTrack.n
        val bitrate = subTrack.j
        val audioChannels = subTrack.F
        val audioSampleRate = subTrack.G
        val width = subTrack.u
        val height = subTrack.v
        val codecs = subTrack.k
        // A result of -1 from g starts the inference below.
        var trackType = g2.H_2.g(sampleMimeType)
        if (trackType == -1) {
            // The MIME type is unknown, so the type is inferred from the codecs and the format values.
            trackType = run {
                // The codec list is split on commas with surrounding spaces, and an empty or null
                // list yields no codecs. Any codec accepted by k gives 2 before the second pass
                // runs, even if h would accept an earlier codec.
                for (codec in if (codecs == null || TextUtils.isEmpty(codecs)) arrayOf<String>() else
                    codecs.trim { it <= ' ' }.split(Regex("(\\s*,\\s*)")).toTypedArray()) {
                    val codecMimeType = g2.H_2.c(codec)
                    if (codecMimeType != null && g2.H_2.k(codecMimeType)) {
                        return@run 2
                    }
                }
                for (codec in if (codecs == null || TextUtils.isEmpty(codecs)) arrayOf<String>() else
                    codecs.trim { it <= ' ' }.split(Regex("(\\s*,\\s*)")).toTypedArray()) {
                    val codecMimeType = g2.H_2.c(codec)
                    if (codecMimeType != null && g2.H_2.h(codecMimeType)) {
                        return@run 1
                    }
                }
                // With no codec match, a known size gives 2, an unknown size with any known audio
                // value gives 1, and nothing known stays -1. Only both sizes being -1 counts as
                // unknown, so one known dimension still gives 2.
                if (width == -1 && height == -1) {
                    return@run if (audioChannels == -1 && audioSampleRate == -1) {
                        -1
                    } else {
                        1
                    }
                } else {
                    return@run 2
                }
            }
        }
        val trackName: String =
            if (trackType == 2) {
                joinNonEmpty(
                    buildChannelLabel(subTrack),
                    if (width != -1 && height != -1) res.getString(2131820648, width, height) else "",
                    if (bitrate != -1) res.getString(2131820646, bitrate / 1000000f) else ""
                )
            } else if (trackType == 1) {

                // Counts below 1 add nothing, 6 and 7 share a string, and 3, 4, 5 or any count
                // above 8 fall into the else string.
                val channelsLabel = if (audioChannels == -1 || audioChannels < 1) {
                    ""
                } else when (audioChannels) {
                    1 -> res.getString(2131820647)
                    2 -> res.getString(2131820656)
                    6, 7 -> res.getString(2131820658)
                    8 -> res.getString(2131820659)
                    else -> res.getString(2131820657)
                }

                joinNonEmpty(
                    buildLanguageLabel(subTrack),
                    channelsLabel,
                    if (bitrate != -1) res.getString(2131820646, bitrate / 1000000f) else ""
                )
            } else {
                buildLanguageLabel(subTrack)
            }
        // The language fallback is reached only when every part is empty: a blank or null language
        // gives one string, otherwise the language is formatted into another.
        if (!trackName.isEmpty()) {
            return trackName
        }

        val language = subTrack.d
        return if (language == null || language.trim { it <= ' ' }.isEmpty()
        ) res.getString(2131820660) else res.getString(
            2131820661, language
        )
    }

    /**
     * The first non-empty item is taken as is, and each later one is combined with the result so
     * far through a two-argument format string. Example: ("a", "", "b") formats a and b together;
     * no items or all empty items give "".
     */
    fun joinNonEmpty(vararg items: String): String {
        var joiner = ""
        for (item in items) {
            if (item.isNotEmpty()) {
                joiner = if (TextUtils.isEmpty(joiner)) item else {
                    val res = target as Resources
                    res.getString(2131820645, joiner, item)
                }
            }
        }
        return joiner
    }

    fun buildLanguageLabel(
        subTrack: g2.s_2,
    ): String {
        var languageLabel: String
        val language = subTrack.d
        val label = subTrack.b

        // An empty language or "und" gives no language part, so the result then depends on the
        // channel label or the track's own label.
        if (!TextUtils.isEmpty(language) && "und" != language) {
            val locale = Locale.forLanguageTag(language)
            val displayLocale = Locale.getDefault(Locale.Category.DISPLAY)
            languageLabel = locale.getDisplayName(displayLocale)
            if (!TextUtils.isEmpty(languageLabel)) {
                try {
                    // Upper-cases only the first code point, so a surrogate pair is kept whole and
                    // the rest of the name is unchanged.
                    val end = languageLabel.offsetByCodePoints(0, 1)
                    languageLabel = languageLabel.substring(0, end).uppercase(displayLocale) + languageLabel.substring(end)
                } catch (e: IndexOutOfBoundsException) {
                    // The name is kept as it is.
                }
            } else {
                languageLabel = ""
            }
        } else {
            languageLabel = ""
        }
        val joined = joinNonEmpty(languageLabel, buildChannelLabel(subTrack))
        // Falls back to b only when the language and channel labels are both empty; an empty or
        // null b gives "".
        return if (TextUtils.isEmpty(joined)) (if (TextUtils.isEmpty(label)) "" else label!!) else joined
    }

    fun wrapKeyListener(listener: KeyListener?): KeyListener? {
        // Null is not a NumberKeyListener, so a null listener also goes through the cast below
        // before null is returned.
        if (listener !is NumberKeyListener) {
            // Fails when the helper is missing.
            (target as d6.c_2).s as Ta.c_2
            // A listener that is already a U1.e_2 is returned unchanged, so it is never wrapped
            // twice; any other non-null listener is wrapped once.
            return (if (listener is U1.e_2) listener else if (listener == null) null else if (listener is NumberKeyListener) listener else U1.e_2(
                listener
            ))
        }
        return listener
    }

    override fun b(): Int {
        return (target as q3.B_2).B()
    }

    override fun e(): Int {
        val rv = target as q3.B_2
        return rv.n - rv.y()
    }

    override fun f(i: Int): View? {
        return (target as q3.B_2).t(i)
    }

    /**
     * Builds the s.e_2 value from the velocity with a start of 0, then passes it with target as
     * s.y_2 to x.l_2.a. The suspension marker is returned as is so the caller suspends; any other
     * result is cast to x.a_2?.
     */
    override fun d(scope: w.x0_2, anchor: Float, velocity: Float, key: Function1<Float, Unit>, owner: x.g_2): Any? {
        val result = x.l_2.a(
            scope, anchor, s.e_2.b(
                0.0f, velocity, 28
            ), target as s.y_2, key, owner
        )
        if (result === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
            return result
        }
        return result as x.a_2?
    }

    /**
     * Subtracts the top of the b insets and the top margin from the view's top edge. Example: top
     * 100, inset 8, margin 4 gives 88.
     */
    override fun a(view: View): Int {
        val layoutParams = view.layoutParams as q3.C_2
        val insets = (view.layoutParams as q3.C_2).b
        return view.top - insets.top - layoutParams.topMargin
    }

    /**
     * Finds the index of secondaryValue in b, shifts it by allValues.b, maps it with primaryValue
     * through mapping.h, then shifts the result back. Example: values [x, y, z], offset 10,
     * secondary y looks up 11; a result of 12 returns z. A missing secondary gives indexOf -1, so
     * offset - 1 is looked up.
     */
    override fun h(primaryValue: Any?, secondaryValue: Any?): Any? {
        val newValue = secondaryValue as String
        val thisValueAdapter: ob.m_2 = (target as ob.m_2)

        val allValues: ob.u_2 = thisValueAdapter.a
        val mapping: ob.r_2 = allValues.a
        val values = thisValueAdapter.b
        val correspondingFirstValue = mapping.h(primaryValue, values.indexOf(newValue) + allValues.b) as Int?
        return if (correspondingFirstValue != null) {
            values[correspondingFirstValue - allValues.b] as String
        } else {
            null
        }
    }

    /**
     * Consumes one long from the parcel, so calls must follow the order in which the values were
     * written.
     */
    fun readCompactLong(): Long {
        val data = (target as Parcel).readLong()
        // The low six bits hold a tag; tags from 16 on are stored one lower.
        val tag = data and 0x3FL
        if (tag < 0x10L) {
            return data
        }
        // Example: low bits of 16 become 17 and the upper bits are kept; low bits of 5 are
        // returned unchanged.
        val toClear = tag + 1L
        return data and 0x3FL.inv() or toClear
    }


    constructor(resources: Resources) : this(2,
        resources
    ) {
        target = resources
    }

    /**
     * The decoded bytes are unmarshalled into a new Parcel, and the position is reset to 0 so the
     * read methods start at the first value. Invalid Base64 throws IllegalArgumentException.
     */
    constructor(encoded: String) : this(18) {
        val parcel_ = Parcel.obtain()
        target = parcel_
        val inByteArray = Base64.decode(encoded, Base64.DEFAULT)
        parcel_.unmarshall(inByteArray, 0, inByteArray.size)
        parcel_.setDataPosition(0)
    }

    /**
     * Renumbers holders for one item moving between positions: the moved holder is offset by to -
     * from, and holders in between shift by one toward the gap. Example: moving from 2 to 5 sends
     * 2 to 5 and 3..5 to 2..4.
     */
    fun moveItems(from: Int, to: Int) {
        val childCount: Int = (target as RecyclerView).g0.H()
        val preRecordMode = false
        var recyclerViewChild: q3.N_2?
        val positionStart: Int = if (from < to) {
            from
        } else {
            to
        }
        val positionEnd: Int = if (from < to) {
            to
        } else {
            from
        }
        for (i in 0 until childCount) {
            val holder: q3.N_2? = RecyclerView.F(
                (target as RecyclerView).g0.G(i))
            if (holder != null && holder.c >= positionStart
                && holder.c <= positionEnd) {
                if (holder.c == from) {
                    holder.k(to - from, preRecordMode)
                } else {
                    holder.k(if (from < to) -1 else 1, preRecordMode)
                }
                (target as RecyclerView).b1.e = true
            }
        }
        val recycler = (target as RecyclerView).d0
        // Cached holders in d0.e get the same range and signs as the attached ones, so attached
        // and cached positions agree after the move.
        val mCachedViews = recycler.e as ArrayList<q3.N_2?>

        val cachedStart: Int
        val cachedEnd: Int
        val cachedOffset: Int
        if (from < to) {
            cachedStart = from
            cachedEnd = to
            cachedOffset = -1
        } else {
            cachedStart = to
            cachedEnd = from
            cachedOffset = 1
        }

        val cachedCount = mCachedViews.size
        for (index in 0 until cachedCount) {
            recyclerViewChild = mCachedViews[index]
            if (recyclerViewChild != null) {
                val position = recyclerViewChild.c
                if (position >= cachedStart && position <= cachedEnd) {
                    if (position == from) {
                        recyclerViewChild.k(to - from, preRecordMode)
                    } else {
                        recyclerViewChild.k(cachedOffset, preRecordMode)
                    }
                }
            }
        }

        (target as RecyclerView).requestLayout()
        (target as RecyclerView).e1 = true
    }

    /**
     * Scans attached children only; cached views are not searched, and holders for which g() is
     * true never match.
     */
    fun findViewHolderForPosition(position: Int): q3.N_2? {
        val cc = (target as RecyclerView).g0.H()
        var res: q3.N_2? = null

        for (index in 0..<cc) {
            val child = RecyclerView.F(
                (target as RecyclerView).g0.G(index))
            if (child != null && !child.g() && child.c == position) {

                // A matching holder whose view is not in the hidden list is returned at once; a
                // hidden match is kept only as a fallback, and that fallback is returned when no
                // visible match is found.
                if (!((target as RecyclerView).g0.Y as ArrayList<*>).contains(child.a)) {
                    return child
                }
                res = child
            }
        }

        if (res != null) {
            return res
        }
        return null
    }

    /**
     * Returns the target for any index; i is ignored.
     */
    override fun get(i: Int): s.D_2 {
        return (target as s.D_2)
    }

    /**
     * Treats to as a count, not an end: the range runs from from up to from + to, exclusive.
     * Example: from 3, to 2 covers positions 3 and 4.
     */
    fun markRangeRemoved(from: Int, to: Int) {
        val childCount: Int = (target as RecyclerView).g0.H()

        for (i in 0 until childCount) {
            val origView = (target as RecyclerView).g0.G(i)
            val recyclerViewChild = RecyclerView.F(origView)
            // Holders for which n() is true are skipped; matching ones get flags 2 and 1024, and c
            // is set on their layout params.
            if (recyclerViewChild != null && !recyclerViewChild.n()) {
                if (recyclerViewChild.c >= from && recyclerViewChild.c < to + from) {
                    recyclerViewChild.a(2)
                    recyclerViewChild.a(1024)
                    (origView.layoutParams as q3.C_2).c = true
                }
            }
        }

        val recycler = (target as RecyclerView).d0
        val cachedViews = recycler.e as ArrayList<q3.N_2?>
        // Cached holders get flag 2 only, and their index is passed to g. Walking from the end
        // means that if g drops entry index, no entry still to be visited shifts.
        for (index in cachedViews.size - 1 downTo 0) {
            val holder = cachedViews[index]
            if (holder != null) {
                if (holder.c >= from && holder.c < to + from) {
                    holder.a(2)
                    recycler.g(index)
                }
            }
        }

        (target as RecyclerView).f1 = true
    }

    /**
     * Does nothing when X already equals autoInit. Otherwise the listener in s is removed from b
     * of the object returned by S1.j_2.a(), under that object's write lock, whether turning on or
     * off. X is then updated, and only turning on calls U1.i.a with e and the state from c().
     */
    fun setAutoInit(autoInit: Boolean) {
        val compatInfo = ((target as d6.c_2).s as Ta.c_2).X as U1.i
        if (compatInfo.X != autoInit) {
            if (compatInfo.s != null) {
                val instance = S1.j_2.a()
                val listener = compatInfo.s
                yb.b_2.E("initCallback cannot be null", listener)
                val lock = (instance.a as
                        ReadWriteLock).writeLock()
                lock.lock()
                // The removal runs inside try so that the write lock is released in finally even
                // if remove throws.
                try {
                    instance.b.remove(listener)
                } finally {
                    val writeLock2 = (instance.a as
                            ReadWriteLock).writeLock()
                    writeLock2.unlock()
                }
            }
            compatInfo.X = autoInit
            if (autoInit) {
                val loadState = S1.j_2.a().c()
                U1.i.a(compatInfo.e, loadState)
            }
        }
    }

    /**
     * Codes 1, 2, 4 and 8 each go to a different n0 method with b and c; any other code is
     * ignored.
     */
    fun dispatchUpdate(update: q3.a_2) {
        when (update.a) {
            1 -> (target as RecyclerView).n0.S(
                update.b,
                update.c
            )

            2 -> (target as RecyclerView).n0.V(
                update.b,
                update.c
            )

            4 -> (target as RecyclerView).n0.W(
                update.b,
                update.c
            )

            8 -> (target as RecyclerView).n0.U(
                update.b,
                update.c
            )
        }
    }

    /**
     * Each attached holder at or after start for which n() is false moves by delta, and so does
     * each cached holder at or after start, without the n() check. Example: start 4, delta 2 moves
     * 4 to 6 and 7 to 9.
     */
    fun shiftPositions(start: Int, delta: Int) {
        val childCount: Int = (target as RecyclerView).g0.H()

        for (i in 0 until childCount) {
            val recyclerViewChild = RecyclerView.F(
                (target as RecyclerView).g0.G(i)
            )
            if (recyclerViewChild != null && !recyclerViewChild.n() && recyclerViewChild.c >= start) {
                recyclerViewChild.k(delta, false)
                (target as RecyclerView).b1.e = true
            }
        }
        val mCachedViews =
            ((target as RecyclerView).d0.e) as ArrayList<q3.N_2?>
        for (index2 in 0 until mCachedViews.size) {
            val cachedView: q3.N_2? = mCachedViews[index2]
            if (cachedView != null && cachedView.c >= start) {
                cachedView.k(delta, false)
            }
        }
        (target as RecyclerView).requestLayout()
        (target as RecyclerView).e1 = true
    }

    /**
     * Reads one byte: 1 selects 1 shl 32, 2 selects 2 shl 32, and any other byte selects 0. A
     * float is read only when i1.r_2.a(unitType, 0L) returns false, so the next read position
     * depends on that result.
     */
    fun readFloatWithUnit(): Long {
        val parcel_ = (target as Parcel)
        val unitByte: Byte = parcel_.readByte()
        val unitType: Long = when (unitByte.toInt()) {
            1 -> 4294967296L
            2 -> 8589934592L
            else -> 0L
        }
        return if (i1.r_2.a(unitType, 0L)) i1.q_2.c else i1.a_2.N(
            parcel_.readFloat(), unitType
        )
    }

    /**
     * Builds a Bb.k_2 store named native-pending-pairing with true as its last argument;
     * loadPendingPairing, savePendingPairing and clearStored go through it.
     */
    constructor(ctx: Application) : this(0) {
        target = Bb.k_2(
            ctx,
            "native-pending-pairing",
            true
        )
    }

    /**
     * Wraps the edit text in d6.c_2, the target that wrapKeyListener and setAutoInit cast before
     * reading s.
     */
    constructor(editText: l.m_2) : this(1) {
        target = d6.c_2(editText)
    }

    /**
     * Uses kind 8 with the clock as target, the type that apply casts to.
     */
    constructor(clock: k9.g_2) : this(8, clock) {
        target = clock
    }
}
