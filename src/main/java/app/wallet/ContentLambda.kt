/*
 * Implements a three-argument composable lambda whose behaviour depends on the kind that each
 * constructor fixes. Kind 0 passes a callback and a count of new payload tokens to W.h2_2.d. Kind
 * 1 emits an image-pick call and, depending on state, a second call. Kind 2 renders one
 * TokenScreen.TokenRow by index. The untyped fields are cast differently in each branch of invoke,
 * so a constructor and its branch must agree on what each field holds. Each branch tests the
 * composer with bits from p2 and calls U instead when that test fails.
 */
package app.wallet

import org.json.JSONObject

class ContentLambda : kotlin.Function3<Any?, Any?, Any?, Any> {
    /**
     * Set to 0, 1 or 2 by the constructor used and never changed; invoke switches on it to know
     * how to cast the other fields.
     */
    val kind: Int
    val owner: Any
    val payload: Any
    val state: a0.b0_2<*>
    val token: Any
    val label: Any

    constructor(owner: TokenListState, lang: JSONObject, token: TokenController, label: String, state: a0.b0_2<*>) {
        kind = 0
        this.owner = owner
        this.payload = lang
        this.label = label
        this.state = state
        this.token = token
    }

    /**
     * For kind 1, token holds the busy state and label holds the lock state, despite the field
     * names; payload holds the JSON whose avatar is checked.
     */
    constructor(owner: c.j_2<*>, lang: JSONObject, state: a0.b0_2<*>, token: a0.b0_2<*>, label: a0.b0_2<*>) {
        kind = 1
        this.owner = owner
        this.state = state
        this.label = label
        this.token = token
        this.payload = lang
    }

    /**
     * For kind 2, payload and label carry the select and remove callbacks passed to
     * TokenScreen.TokenRow, and state supplies the selected value.
     */
    constructor(owner: TokenListState, token: TokenController, payload: kotlin.Function1<*, *>, label: kotlin.Function1<*, *>, state: a0.b0_2<*>) {
        kind = 2
        this.owner = owner
        this.token = token
        this.payload = payload
        this.label = label
        this.state = state
    }

    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                val tokenList = owner as TokenListState
                val lang = payload as JSONObject
                val controller = token as TokenController
                val labelText = label as String
                p0 as androidx.compose.foundation.lazy.LazyItemScope
                val composer = p1 as a0.r_2
                val changed = p2 as Int
                var newCount = 0
                // Worked bits: changed = 16 gives 0x11 and 16 = 16, so the second argument is
                // false; changed = 17 gives true, with a set low bit as the first argument.
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    // Tokens without an id map to "", so if any list token lacks an id, payload
                    // tokens without an id are not counted as new either. Example: list ids {a, b}
                    // and payload ids a, c, d give newCount 2.
                    val knownIds = tokenList.tokens.map { JsonValues.string(it as JSONObject, "id", "") }.toSet()
                    // Counts the tokens of the payload that are not in the list yet.
                    newCount = JsonValues.objects(lang, "tokens").count {
                        !knownIds.contains(JsonValues.string(it as JSONObject, "id", ""))
                    }
                    // The or operator does not short-circuit, so h or f is called for every input
                    // even after one of them reports a change.
                    val inputsChanged = composer.h(controller) or composer.f(labelText) or composer.h(lang)
                    val tokenState = state
                    val invalid = inputsChanged or composer.f(tokenState)
                    var onClick = composer.O()
                    // The cached callback from O is reused unless an input changed or it equals
                    // a0.m_2.a; only then is a new one built and stored with l0.
                    if (invalid || onClick === a0.m_2.a) {
                        // A fresh WalletActions captures the current controller, label, payload
                        // and state, so reusing an old one after any of them changes would keep
                        // stale values.
                        onClick = WalletActions(controller, labelText, lang, tokenState as androidx.compose.runtime.MutableState<JSONObject?>, 0)
                        composer.l0(onClick)
                    }
                    W.h2_2.d(
                        onClick as kotlin.Function0<Unit>,
                        androidx.compose.foundation.layout.e_2.h(androidx.compose.foundation.layout.e_2.a, 44, 0.0f, 2),
                        false, null, null, null,
                        i0.l_2.d(2034558528, NewTokenCountContent(newCount, 0), composer),
                        composer, 805306416, 508
                    )
                } else {
                    composer.U()
                }
                return Unit
            }

            1 -> {
                val launcher = owner as c.j_2<*>
                val lang = payload as JSONObject
                val busyState = token as a0.b0_2<*>
                val lockState = label as a0.b0_2<*>
                p0 as androidx.compose.foundation.layout.RowScope
                val composer = p1 as a0.r_2
                val changed = p2 as Int
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    // The first call is enabled from TokenScreen.isBusy on the lock state, while
                    // the reset call further down reads the lock state's value directly.
                    val enabled = !TokenScreen.isBusy(lockState)
                    val launcherChanged = composer.h(launcher)
                    var onPick = composer.O()
                    val empty = a0.m_2.a
                    if (launcherChanged || onPick === empty) {
                        onPick = ImagePickerLauncher(launcher, 1)
                        composer.l0(onPick)
                    }
                    W.h2_2.d(onPick as kotlin.Function0<Unit>, null, enabled, null, null, null, WalletComposableSingletons.primaryButtonContent, composer, 805306368, 506)
                    val avatarState = state
                    run {
                        // The second button shows only when an avatar is set or can be reset.
                        if (avatarState.value as String? == null) {
                            if (busyState.value as Boolean) {
                                composer.a0(-348202534)
                                return@run
                            }
                            val avatar = JsonValues.string(lang, "avatar", "")
                            if (avatar.isBlank()) {
                                composer.a0(-348202534)
                                return@run
                            }
                        }
                        // Each path passes its own key to a0 and both reach the single p(false)
                        // after run, so every a0 here is matched by that one p call.
                        composer.a0(-343790583)
                        val resetEnabled = !(lockState.value as Boolean)
                        val invalid = composer.f(avatarState) or composer.f(busyState)
                        var onReset = composer.O()
                        if (invalid || onReset === empty) {
                            // StateToggleAction receives both states and the constant 8; it is
                            // rebuilt whenever f reports a change to either state object.
                            onReset = StateToggleAction(avatarState, busyState, 8)
                            composer.l0(onReset)
                        }
                        W.h2_2.d(onReset as kotlin.Function0<Unit>, null, resetEnabled, null, null, null, WalletComposableSingletons.secondaryButtonContent, composer, 805306368, 506)
                    }
                    composer.p(false)
                } else {
                    composer.U()
                }
                return Unit
            }

            else -> {
                val tokens = (owner as TokenListState).tokens
                val controller = token as TokenController
                val onSelect = payload as kotlin.Function1<*, *>
                val onRemove = label as kotlin.Function1<*, *>
                val index = p0 as Int
                val composer = p1 as a0.r_2
                var changed = p2 as Int
                // When neither bit 2 nor bit 4 is set, the index is checked with d: 4 is added
                // when d returns true, 2 otherwise. Example: changed 0 becomes 2 when d returns
                // false.
                if ((changed and 6) == 0) {
                    changed =
                        changed or if (composer.d(index)) 4 else 2
                }
                if (composer.R(changed and 1, (changed and 0x13) != 18)) {
                    // Worked flags: changed = 4 gives 4 shl 6 = 0x100, masking with 0x380 keeps
                    // 0x100, and or 0x8000 gives 0x8100. The index is not bounds-checked, so it
                    // must be below tokens.size.
                    TokenScreen.TokenRow(
                        tokens[index] as JSONObject,
                        state.value as String?,
                        index, tokens.size, controller, onSelect, onRemove,
                        composer, (changed shl 6) and 0x380 or 0x8000
                    )
                } else {
                    composer.U()
                }
                return Unit
            }
        }
    }
}
