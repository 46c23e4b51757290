/*
 * Draws one row of a lazy list as a composable lambda and picks its layout by kind. Kind 0 treats
 * the item as a JSON profile in a selectable row. Kind 1 treats it as a JSON tier and shows its
 * label, holding requirement, feed count and a Qualified mark. Any other kind treats it as a plain
 * string option. Every branch reads the shared state. Kinds 0 and other hand that state to a
 * remembered SelectedIdUpdater or WalletActionLambda callback, so rows built on one state show one
 * selection.
 */
package app.wallet

import org.json.JSONObject

/**
 * Each element of items is read by index and cast according to kind: JSONObject for 0 and 1,
 * String otherwise. An element of the wrong type throws ClassCastException.
 */
class ListItemContent(
    private val items: List<*>,
    private val state: a0.b0_2<*>,
    private val kind: Int,
) : (androidx.compose.foundation.lazy.LazyItemScope, Int, a0.r_2, Int) -> Unit {
    override fun invoke(
        itemScope: androidx.compose.foundation.lazy.LazyItemScope,
        i: Int,
        composer: a0.r_2,
        changed: Int,
    ): Unit {
        // Change flags: 0x4/0x2 for the item scope, 0x20/0x10 for the index.
        var changed = changed
        // Each argument's flag is computed only while its two bits are still zero. For example,
        // changed=0 with composer.f returning true gives 0x4, while an incoming 0x2 is kept as it
        // is.
        if ((changed and 0x6) == 0) changed =
            changed or if (composer.f(itemScope)) 0x4 else 0x2
        if ((changed and 0x30) == 0) changed =
            changed or if (composer.d(i)) 0x20 else 0x10
        // R receives bit 0 and whether the bits under mask 0x93 differ from 0x92. With
        // changed=0x92 the second argument is false. When R returns false, the row only calls U
        // and draws nothing.
        if (!composer.R(
                changed and 0x1,
                changed and 0x93 != 0x92
            )
        ) {
            composer.U()
            return Unit
        }
        when (kind) {
            0 -> {
                val profile = items[i] as JSONObject
                composer.a0(-403806833)
                val selected = state.value == JsonHelper.string(profile, "id", "")
                val s2 = state
                // The callback is rebuilt only when the state or the profile changed, or when O()
                // returned a0.m_2.a. Otherwise the stored callback is reused.
                val stateChanged = composer.f(s2) or composer.h(profile)
                var remembered = composer.O()
                if (stateChanged || remembered == a0.m_2.a) {
                    remembered = SelectedIdUpdater(0, profile, s2 as androidx.compose.runtime.MutableState<Any?>)
                    composer.l0(remembered)
                }
                // Both content slots render the same profile through FeedItemContent, using
                // variants 1 and 2.
                W.b0_2.c(
                    selected,
                    remembered as () -> Unit,
                    i0.l_2.d(-1668413329, FeedItemContent(profile, 1), composer),
                    null,
                    false,
                    i0.l_2.d(1189941298, FeedItemContent(profile, 2), composer),
                    null,
                    null,
                    null,
                    null,
                    composer,
                    196992,
                    4056,
                )
                // Each branch calls composer.p(false) after its own composer.a0 call, keeping the
                // two calls paired.
                composer.p(false)
            }

            1 -> {
                val feed = items[i] as JSONObject
                composer.a0(-1682802769)
                // columnPolicy, localMap and modifier are computed first, then handed to a0.y_2.p
                // in that order.
                val columnPolicy = A.x_2.a(
                    A.j_2.g(6f),
                    m0.c_2.k0,
                    composer,
                    6,
                )
                val hash = composer.T.hashCode()
                val localMap = composer.l()
                val modifier = i1.f_2.J(composer, m0.p_2.e)
                val constructor = L0.l_2.b
                composer.e0()
                // composer.S selects between k(constructor) and o0(). The same flag also forces
                // the hash to be written below.
                if (composer.S) composer.k(constructor) else composer.o0()
                a0.y_2.p(
                    L0.l_2.f, composer, columnPolicy,
                )
                a0.y_2.p(
                    L0.l_2.e, composer, localMap,
                )
                val setHash = L0.l_2.g
                // The hash is written when composer.S is set or when the stored value differs from
                // the current hash.
                if (composer.S || composer.O() != hash) F0.o_2.z(
                    hash,
                    composer,
                    hash,
                    setHash,
                )
                a0.y_2.p(
                    L0.l_2.d, composer, modifier,
                )
                val label = JsonHelper.string(feed, "label", "")
                val typography = W.M3_2.a
                W.D3_2.b(
                    label,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    (composer.j(typography) as W.L3_2).h,
                    composer,
                    0,
                    0,
                    65534,
                )
                // discountBps is divided by 100 in integer arithmetic, so 250 shows as 2% and a
                // missing key shows as 0%.
                val text = "Hold ${JsonHelper.string(feed, "minimum", "")} tokens \u00b7 " +
                        "${feed.optInt("discountBps") / 100}% off algorithms"
                val bodyStyle = (composer.j(typography) as W.L3_2).l
                val colors = W.e0_2.a
                W.D3_2.b(
                    text,
                    null,
                    (composer.j(colors) as W.c0_2).s,
                    0L,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    bodyStyle,
                    composer,
                    0,
                    0,
                    65530,
                )
                // A missing feeds key, or one that is not an array, counts as 0.
                val feedCount = feed.optJSONArray("feeds")?.length() ?: 0
                W.D3_2.b(
                    "$feedCount feeds included",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    (composer.j(typography) as W.L3_2).l,
                    composer,
                    0,
                    0,
                    65534,
                )
                // Here the state value is cast to JSONObject, so this branch expects the state to
                // hold a JSONObject or null. Kind 0, by contrast, compares the state to an id
                // string.
                val ssoTier = ((state.value as JSONObject?)?.optJSONObject("tier"))
                val active = state.value != null && ssoTier != null &&
                        JsonHelper.string(ssoTier, "label", "") == JsonHelper.string(feed, "label", "")
                // Qualified appears only when the state's tier label equals this row's label. Both
                // paths open a group with a different key, so the single p(false) after them
                // closes either one.
                if (active) {
                    composer.a0(-293155318)
                    W.D3_2.b(
                        "Qualified",
                        null,
                        ThemeColors.positive,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        (composer.j(typography) as W.L3_2).n,
                        composer,
                        390,
                        0,
                        65530,
                    )
                } else composer.a0(-515750431)
                composer.p(false)
                T.z0_2.c(
                    null,
                    0.0f,
                    (composer.j(colors) as W.c0_2).B,
                    composer,
                    0,
                    3,
                )
                // These closing calls follow the e0 call made before the column's children were
                // emitted.
                composer.p(true)
                composer.p(false)
            }

            else -> {
                // The item is the option string itself, and it counts as selected when it equals
                // the state's value.
                val option = items[i] as String
                composer.a0(1500087855)
                val selected = state.value == option
                val s2 = state
                val stateChanged = composer.f(s2) or composer.f(option)
                var remembered = composer.O()
                // Same remember pattern as kind 0, keyed on state and option, with
                // WalletActionLambda as the callback.
                if (stateChanged || remembered == a0.m_2.a) {
                    remembered = WalletActionLambda(option, s2, 0)
                    composer.l0(remembered)
                }
                W.b0_2.c(
                    selected,
                    remembered as () -> Unit,
                    i0.l_2.d(654763132, MessageText(option, 1), composer),
                    null,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    composer,
                    0x180,
                    0xff8,
                )
                composer.p(false)
            }
        }
        return Unit
    }
}
