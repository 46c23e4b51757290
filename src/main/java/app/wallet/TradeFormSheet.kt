/*
 * Draws a sheet form for writing a post: post text, a token either picked from a searchable list
 * or typed in, an optional price signal with direction, price and detail, an image attachment, and
 * an error line. Each call to invoke reads the current value of every a0.b0_2 holder and builds
 * the controls from those values. The callbacks handed to the controls (ChartLaunchAction, the
 * InputHandler handlers, SelectTokenAction and others) are created here, passed to l0, and reused
 * from O() until a change check on their inputs comes back true. Layout nodes open and close in
 * strict nesting, so the order of the e0, k/o0 and matching p calls must stay as written.
 */
package app.wallet

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import tokens.SelectTokenAction

/**
 * Holds everything the form reads or hands on. The a0.b0_2 fields are read through value on every
 * invoke. isSubmitting, useTokenPicker and userId are fixed for this instance, as are the service,
 * controller and picker objects.
 */
class CreatePostSheetContent(
    val isSubmitting: Boolean,
    val postText: a0.b0_2<String>,
    val statusMessage: a0.b0_2<String?>,
    val useTokenPicker: Boolean,
    val tokenId: a0.b0_2<String>,
    val signalDirection: a0.b0_2<String>,
    val signalPriceInput: a0.b0_2<String>,
    val signalDetailInput: a0.b0_2<String>,
    val scope: CoroutineScope,
    val imageUrl: a0.b0_2<String?>,
    val imageUpload: a0.b0_2<String?>,
    val service: PostService,
    val userId: String,
    val signalEnabled: a0.b0_2<Boolean>,
    val feedController: PostFeedController,
    val sheetState: W.D2_2,
    val onPosted: Function0<Any?>,
    val errorMessage: a0.b0_2<String?>,
    val posting: a0.b0_2<Boolean>,
    val createdPost: a0.b0_2<Any?>,
    val marketData: a0.b0_2<MarketData>,
    val tokenQuery: a0.b0_2<String>,
    val tokenPickerOpen: a0.b0_2<Boolean>,
    val imagePicker: c.j_2<*>
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(sheetScope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // The second and third arguments must be an a0.r_2 and an Int, or these casts throw
        // ClassCastException before anything is drawn.
        val composer = composerArg as a0.r_2
        val changed = changedArg as Int
        val rowAlignment = m0.c_2.i0
        // Bit 0 and the 0x11 mask of changed are passed to R, which decides whether the body runs.
        // For example, changed = 16 gives arguments 0 and false. When R returns false, only U() is
        // called and nothing below is rebuilt.
        if (composer.R(changed and 1, (changed and 0x11) != 16)) {
            val fillWidth: FillElement = androidx.compose.foundation.layout.e_2.a
            val columnModifier = androidx.compose.foundation.layout.d_2.h(
                A.D0_2.f(
                    i1.f_2.Q(
                        androidx.compose.foundation.layout.e_2.h(fillWidth, 0.0f, 720f, 1),
                        i1.f_2.N(composer),
                        true
                    )
                ),
                24f
            )
            val columnPolicy = A.x_2.a(A.j_2.g(20f), m0.c_2.k0, composer, 6)
            // Every layout node in this method repeats the same sequence. It takes a key from the
            // hash of composer.T, locals from l() and a modifier through i1.f_2.J, then calls e0,
            // then k(factory) when S is true or o0 otherwise, then the f, e, g and d setters.
            // Dropping a step or its closing p(true) unbalances the nesting.
            val columnKey = composer.T.hashCode()
            val columnLocals = composer.l()
            val columnMaterialized = i1.f_2.J(composer, columnModifier)
            val nodeFactory = L0.l_2.b
            composer.e0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.o0()
            }
            val setMeasurePolicy = L0.l_2.f
            a0.y_2.p(setMeasurePolicy, composer, columnPolicy)
            val setLocals = L0.l_2.e
            a0.y_2.p(setLocals, composer, columnLocals)
            val setCompositeKey = L0.l_2.g
            // The composite key is written through F0.o_2.z only when S is true or the value O()
            // returns differs from the key, so an unchanged key is not written again.
            if (composer.S || composer.O() != columnKey) {
                F0.o_2.z(columnKey, composer, columnKey, setCompositeKey)
            }
            val setModifier = L0.l_2.d
            a0.y_2.p(setModifier, composer, columnMaterialized)

            // Header row: title and submit button
            val headerPolicy = A.p0_2.a(A.j_2.a, rowAlignment, composer, 48)
            val headerKey = composer.T.hashCode()
            val headerLocals = composer.l()
            val headerMaterialized = i1.f_2.J(composer, fillWidth)
            composer.e0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.o0()
            }
            a0.y_2.p(setMeasurePolicy, composer, headerPolicy)
            a0.y_2.p(setLocals, composer, headerLocals)
            if (composer.S || composer.O() != headerKey) {
                F0.o_2.z(headerKey, composer, headerKey, setCompositeKey)
            }
            a0.y_2.p(setModifier, composer, headerMaterialized)
            val weight = 1.0
            if (!(weight > 0.0)) {
                B.a_2.a("invalid weight; must be greater than zero")
            }
            // The title carries a LayoutWeightElement of 1f, so it takes the row's spare width and
            // pushes the submit button to the row's end.
            W.D3_2.b(
                "Create post", LayoutWeightElement(1.0f, true), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0,
                0, (composer.j(W.M3_2.a) as W.L3_2).g, composer, 6, 0, 65532
            )
            // ORs a change check over each input the submit action depends on. If any one reports
            // a change, the action below is rebuilt with the new values instead of reusing the old
            // one.
            val submitChanged = composer.h(scope) or composer.f(imageUrl) or composer.f(imageUpload) or
                composer.h(service) or composer.f(postText) or composer.f(tokenId) or composer.f(userId) or
                composer.f(signalEnabled) or composer.f(signalDirection) or composer.f(signalPriceInput) or
                composer.f(signalDetailInput) or composer.f(statusMessage) or composer.f(feedController) or
                composer.f(sheetState) or composer.f(onPosted)
            var submitAction = composer.O()
            val emptySlot = a0.m_2.a
            // The action is rebuilt when an input changed or when O() returns the emptySlot
            // sentinel, which marks the first run. In every other case the ChartLaunchAction
            // object returned by O() is passed to the button unchanged.
            if (submitChanged || submitAction === emptySlot) {
                submitAction = ChartLaunchAction(
                    scope, service, userId, errorMessage, imageUrl, imageUpload, posting, postText, tokenId,
                    signalEnabled, signalDirection, signalPriceInput, signalDetailInput, statusMessage,
                    feedController, createdPost, sheetState, onPosted
                )
                composer.l0(submitAction)
            }
            // Example: with blank text, an image set, no token picker and isSubmitting false, the
            // button is enabled. A 2001-character text disables it whatever else is set. Blank
            // text with no image also disables it.
            val postBlank = postText.value.isBlank()
            // Posting needs text or an image, at most 2000 characters and a token when picking from the list
            val submitEnabled = !(postBlank && imageUrl.value == null || postText.value.length > 2000
                    || useTokenPicker && tokenId.value.isBlank() || isSubmitting)
            // The button label is built from posting and marketData, so it can change while a post
            // is in flight without the button itself being rebuilt.
            val submitLabel = i0.l_2.d(992480955, SubmitButtonContent(posting, marketData, 1), composer)
            W.h2_2.a(
                submitAction as Function0<Any?>, null, submitEnabled, null, null, null, null, null, null, submitLabel,
                composer, 805306368, 506
            )
            // Closes the header row that was opened above the title.
            composer.p(true)

            val postValue = postText.value
            val postFieldModifier = androidx.compose.foundation.layout.e_2.h(fillWidth, 180f, 0.0f, 2)
            val fieldsEnabled = !isSubmitting
            val postShape = H.e_2.a(18f)
            // The text handler is rebuilt when either postText or statusMessage reports a change.
            // It is then passed with the current text to the field, whose supporting slot is
            // CharCounter over postText.
            val postChanged = composer.f(postText) or composer.f(statusMessage)
            var onPostChange = composer.O()
            if (postChanged || onPostChange === emptySlot) {
                onPostChange = InputHandler.onOptionChange(postText, statusMessage)
                composer.l0(onPostChange)
            }
            W.U1_2.a(
                postValue, onPostChange as Function1<Any?, Any?>, postFieldModifier, fieldsEnabled, null, null,
                PostSheetSlots.postPlaceholder, null, i0.l_2.d(223618312, CharCounter(postText, 2), composer),
                null, null, null, false, 0, 0, postShape, null, composer, 12583296, 384, 6287216
            )
            val modifier = m0.p_2.e
            // The two branches give the token input two modes. The picker mode shows a button for
            // the selected token plus an optional search list. The other mode shows a plain text
            // field bound to tokenId.
            if (useTokenPicker) {
                composer.a0(-1456735813)
                // The selected token's JSON is found in two steps. It first comes from the
                // overview's markets object, taking the first entry in its tokens whose id equals
                // tokenId. If that finds nothing, or overview or markets is null, it falls back to
                // the cached search list below. When neither matches, selectedJson is null.
                val overview = marketData.value.overview
                val selectedJson: JSONObject? = run {
                    if (overview != null) {
                        val markets = overview.optJSONObject("markets")
                        if (markets != null) {
                            val match = JsonExt.objects(markets, "tokens")
                                .firstOrNull { JsonExt.string(it, "id", "") == tokenId.value }
                            if (match != null) {
                                return@run match
                            }
                        }
                    }
                    // Fall back to the cached search result for the current query
                    val cached = marketData.value.cache["compose-tokens:" + tokenQuery.value] as TokenList?
                    val cachedTokens = cached?.tokens ?: emptyList()
                    // Cached entries are converted with the "spot" argument before their id is
                    // compared. The json of the first match becomes the selection.
                    cachedTokens.map { androidx.lifecycle.T_2.j(it, "spot") }
                        .firstOrNull { it.id == tokenId.value }
                        ?.json
                }
                // This is built only when the slot is empty. There is no change check, so later
                // runs keep the first StateToggle over tokenPickerOpen.
                var toggleAction = composer.O()
                if (toggleAction === emptySlot) {
                    toggleAction = StateToggle(tokenPickerOpen, 3)
                    composer.l0(toggleAction)
                }
                val pickerLabel = i0.l_2.d(1510564663, TokenPickerContent(selectedJson, tokenId, 1), composer)
                W.h2_2.d(
                    toggleAction as Function0<Any?>, null, fieldsEnabled, null, null, null, pickerLabel, composer,
                    805306374, 506
                )
                // The search field and result rows exist only while tokenPickerOpen is true.
                // Closing it removes them from the column.
                if (tokenPickerOpen.value) {
                    composer.a0(-1456218268)
                    val queryValue = tokenQuery.value
                    val queryFieldModifier: FillElement = androidx.compose.foundation.layout.e_2.a
                    var onQueryChange = composer.O()
                    if (onQueryChange === emptySlot) {
                        // Like the toggle, QuerySetter is created once and then reused from O() on
                        // every later run.
                        onQueryChange = QuerySetter(tokenQuery, 0)
                        composer.l0(onQueryChange)
                    }
                    W.U1_2.a(
                        queryValue, onQueryChange as Function1<Any?, Any?>, queryFieldModifier, false, null, null,
                        PostSheetSlots.tokenSearchLabel, null, null, null, null, null, true, 0, 0, null,
                        null, composer, 12583344, 12582912, 8257400
                    )
                    // Reads the same "compose-tokens:" cache key as the selection fallback. Only
                    // tokens already stored for the exact current query can appear, and nothing
                    // here requests more.
                    val page = marketData.value.cache["compose-tokens:" + tokenQuery.value] as TokenList?
                    val pageTokens = page?.tokens ?: emptyList()
                    val tokenInfos = pageTokens.map { androidx.lifecycle.T_2.j(it, "spot") }
                    // A blank query keeps every cached token. Otherwise the result of
                    // F0.o_2.p(symbol, name, id) must contain the query, ignoring case. For
                    // example, "eth" and "ETH" keep the same rows.
                    val matches = tokenInfos.filter {
                        tokenQuery.value.isBlank() ||
                            F0.o_2.p(it.symbol, it.name, it.id).contains(tokenQuery.value, true)
                    }
                    // At most eight rows are drawn. With 20 matches, the first 8 in cache order
                    // are shown, and a list of none draws no rows.
                    for (info in matches.take(8)) {
                        val itemModifier = androidx.compose.foundation.layout.e_2.h(
                            androidx.compose.foundation.layout.e_2.a, 48f, 0.0f, 2
                        )
                        // Each row's select action is rebuilt when tokenId, that row's info object
                        // or statusMessage reports a change. Otherwise the stored
                        // SelectTokenAction is reused.
                        val selectChanged = composer.f(tokenId) or composer.h(info) or composer.f(statusMessage)
                        var selectAction = composer.O()
                        if (selectChanged || selectAction === emptySlot) {
                            val action = SelectTokenAction(info, tokenId, tokenPickerOpen, statusMessage, 8)
                            composer.l0(action)
                            selectAction = action
                        }
                        val clickableModifier = androidx.compose.foundation.a_2.c(
                            itemModifier, false, null, null, selectAction as Function0<Any?>, 15
                        )
                        val itemPolicy = A.p0_2.a(A.j_2.a, rowAlignment, composer, 48)
                        val itemKey = composer.T.hashCode()
                        val itemLocals = composer.l()
                        val itemMaterialized = i1.f_2.J(composer, clickableModifier)
                        val itemFactory = L0.l_2.b
                        composer.e0()
                        if (composer.S) {
                            composer.k(itemFactory)
                        } else {
                            composer.o0()
                        }
                        a0.y_2.p(L0.l_2.f, composer, itemPolicy)
                        a0.y_2.p(L0.l_2.e, composer, itemLocals)
                        val itemKeySetter = L0.l_2.g
                        if (composer.S || composer.O() != itemKey) {
                            F0.o_2.z(itemKey, composer, itemKey, itemKeySetter)
                        }
                        a0.y_2.p(L0.l_2.d, composer, itemMaterialized)
                        // Each row shows the token icon at size 28f, followed by the symbol at
                        // text size 13.
                        PostWidgets.TokenIcon(info, 28f, composer, 48)
                        W.D3_2.b(
                            info.symbol, androidx.compose.foundation.layout.d_2.k(modifier, 10f, 0.0f, 0.0f, 0.0f, 14),
                            0L, i1.a_2.G(13), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3120, 0,
                            131060
                        )
                        // Closes this token row before the loop moves to the next match.
                        composer.p(true)
                    }
                    composer.p(false)
                } else {
                    // The empty branch still calls a0 and then p(false), so both sides of the
                    // tokenPickerOpen check end with the same closing call.
                    composer.a0(-1482904525)
                    composer.p(false)
                }
                composer.p(false)
            } else {
                // Manual mode: the typed text goes straight into tokenId through the handler
                // below. No lookup against marketData is made here.
                composer.a0(-1455531556)
                val symbolValue = tokenId.value
                val symbolShape = H.e_2.a(16f)
                val symbolChanged = composer.f(tokenId) or composer.f(statusMessage)
                var onSymbolChange = composer.O()
                if (symbolChanged || onSymbolChange === emptySlot) {
                    onSymbolChange = InputHandler.onTabChange(tokenId, statusMessage)
                    composer.l0(onSymbolChange)
                }
                W.U1_2.a(
                    symbolValue, onSymbolChange as Function1<Any?, Any?>, fillWidth, fieldsEnabled, null, PostSheetSlots.symbolLabel,
                    null, null, null, null, null, null, true, 0, 0, symbolShape, null, composer, 1573248, 12582912,
                    6160304
                )
                composer.p(false)
            }
            // The switch row is shown only in manual mode. The signal fields further down depend
            // only on signalEnabled.value, so they still appear in picker mode if signalEnabled is
            // already true.
            if (!useTokenPicker) {
                composer.a0(922886548)
                val signalRowPolicy = A.p0_2.a(A.j_2.a, rowAlignment, composer, 48)
                val signalRowKey = composer.T.hashCode()
                val signalRowLocals = composer.l()
                val signalRowMaterialized = i1.f_2.J(composer, modifier)
                val signalRowFactory = L0.l_2.b
                composer.e0()
                if (composer.S) {
                    composer.k(signalRowFactory)
                } else {
                    composer.o0()
                }
                a0.y_2.p(L0.l_2.f, composer, signalRowPolicy)
                a0.y_2.p(L0.l_2.e, composer, signalRowLocals)
                val signalRowKeySetter = L0.l_2.g
                if (composer.S || composer.O() != signalRowKey) {
                    F0.o_2.z(signalRowKey, composer, signalRowKey, signalRowKeySetter)
                }
                a0.y_2.p(L0.l_2.d, composer, signalRowMaterialized)
                if (!(weight > 0.0)) {
                    B.a_2.a("invalid weight; must be greater than zero")
                }
                W.D3_2.b(
                    "Add a price signal", LayoutWeightElement(1.0f, true), 0L, 0L, null, null, 0L, null, 0L, 0,
                    false, 0, 0, null, composer, 6, 0, 131068
                )
                val signalOn = signalEnabled.value
                val signalChanged = composer.f(signalEnabled) or composer.f(statusMessage)
                var onSignalToggle = composer.O()
                if (signalChanged || onSignalToggle === emptySlot) {
                    // Rebuilt when signalEnabled or statusMessage reports a change, then given to
                    // the switch together with the current signalOn value.
                    onSignalToggle = InputHandler.onToggleChange(signalEnabled, statusMessage)
                    composer.l0(onSignalToggle)
                }
                androidx.compose.material3.a_2.a(
                    signalOn, onSignalToggle as Function1<Any?, Any?>, null, fieldsEnabled, null, composer, 0, 108
                )
                composer.p(true)
                composer.p(false)
            } else {
                composer.a0(-1482904525)
                composer.p(false)
            }
            if (signalEnabled.value) {
                composer.a0(-1455013236)
                // Only the exact string "up" selects "Upside". Any other value, including "" or
                // "UP", shows "Downside" as selected.
                var selectedDirection = "Downside"
                val directions = listOf(*arrayOf("Upside", "Downside"))
                if (signalDirection.value == "up") {
                    selectedDirection = "Upside"
                }
                val directionChanged = composer.f(signalDirection) or composer.f(statusMessage)
                var onDirectionChange = composer.O()
                if (directionChanged || onDirectionChange === emptySlot) {
                    onDirectionChange = InputHandler.onDirectionChange(signalDirection, statusMessage)
                    composer.l0(onDirectionChange)
                }
                PostWidgets.OptionSelector(
                    directions, selectedDirection, onDirectionChange as Function1<Any?, Any?>, null, null, composer, 6, 24
                )
                val priceValue = signalPriceInput.value
                val signalFieldModifier: FillElement = androidx.compose.foundation.layout.e_2.a
                val priceChanged = composer.f(signalPriceInput) or composer.f(statusMessage)
                var onPriceChange = composer.O()
                if (priceChanged || onPriceChange === emptySlot) {
                    // The price text is stored as typed in signalPriceInput. Nothing in this
                    // method parses it.
                    onPriceChange = InputHandler.onChoiceChange(signalPriceInput, statusMessage)
                    composer.l0(onPriceChange)
                }
                W.U1_2.a(
                    priceValue, onPriceChange as Function1<Any?, Any?>, signalFieldModifier, fieldsEnabled, null,
                    PostSheetSlots.signalPriceLabel, null, null, null, null, null, null, true, 0, 0, null, null,
                    composer, 1573248, 12582912, 8257456
                )
                val detailValue = signalDetailInput.value
                val detailChanged = composer.f(signalDetailInput) or composer.f(statusMessage)
                var onDetailChange = composer.O()
                if (detailChanged || onDetailChange === emptySlot) {
                    onDetailChange = InputHandler.onFilterChange(signalDetailInput, statusMessage)
                    composer.l0(onDetailChange)
                }
                W.U1_2.a(
                    detailValue, onDetailChange as Function1<Any?, Any?>, signalFieldModifier, fieldsEnabled, null,
                    PostSheetSlots.signalDetailLabel, null, null, null, null, null, null, true, 0, 0, null, null,
                    composer, 1573248, 12582912, 8257456
                )
                // A fixed note in the smaller text style and a secondary colour, shown under the
                // signal fields only while the signal is on.
                val noteStyle = (composer.j(W.M3_2.a) as W.L3_2).l
                W.D3_2.b(
                    "Current price and time are recorded by Orbitly. Duration: 24 hours.", null,
                    (composer.j(W.e0_2.a) as W.c0_2).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, noteStyle,
                    composer, 6, 0, 65530
                )
            } else {
                composer.a0(-1482904525)
            }
            // Closes whichever signalEnabled branch was opened. The else branch relies on this
            // single call as well.
            composer.p(false)

            // Attachment row: image picker button and remove button
            val attachRowPolicy = A.p0_2.a(A.j_2.a, rowAlignment, composer, 48)
            val attachRowKey = composer.T.hashCode()
            val attachRowLocals = composer.l()
            val attachRowMaterialized = i1.f_2.J(composer, modifier)
            val attachRowFactory = L0.l_2.b
            composer.e0()
            if (composer.S) {
                composer.k(attachRowFactory)
            } else {
                composer.o0()
            }
            a0.y_2.p(L0.l_2.f, composer, attachRowPolicy)
            a0.y_2.p(L0.l_2.e, composer, attachRowLocals)
            val attachRowKeySetter = L0.l_2.g
            if (composer.S || composer.O() != attachRowKey) {
                F0.o_2.z(attachRowKey, composer, attachRowKey, attachRowKeySetter)
            }
            a0.y_2.p(L0.l_2.d, composer, attachRowMaterialized)
            // The launcher action depends only on imagePicker, so a new picker object leads to a
            // new ImagePickerLauncher.
            val pickerChanged = composer.h(imagePicker)
            var pickAction = composer.O()
            if (pickerChanged || pickAction === emptySlot) {
                pickAction = ImagePickerLauncher(imagePicker, 2)
                composer.l0(pickAction)
            }
            W.h2_2.c(
                pickAction as Function0<Any?>, null, fieldsEnabled, null, null, null, null,
                i0.l_2.d(-253612062, AttachLabelContent(imageUrl, 13), composer), composer, 805306368, 506
            )
            // The remove control exists only while imageUrl holds a value. Its action receives
            // imageUrl, imageUpload and statusMessage.
            if (imageUrl.value != null) {
                composer.a0(-1300108625)
                val clearChanged = composer.f(imageUrl) or composer.f(imageUpload) or composer.f(statusMessage)
                var clearAction = composer.O()
                if (clearChanged || clearAction === emptySlot) {
                    clearAction = E.g_2(imageUrl, imageUpload, statusMessage, 17)
                    composer.l0(clearAction)
                }
                T.z0_2.d(
                    clearAction as Function0<Any?>, null, fieldsEnabled, null, PostSheetSlots.removeAttachmentIcon, composer,
                    196608, 26
                )
            } else {
                composer.a0(-1677685490)
            }
            composer.p(false)
            // The p(false) above closes the imageUrl branch. This call closes the attachment row
            // itself.
            composer.p(true)
            val error = errorMessage.value
            // A null errorMessage draws nothing. Any non-null text, even an empty one, is drawn in
            // PostWidgets.errorColor.
            if (error == null) {
                composer.a0(-1453707858)
            } else {
                composer.a0(-1453707857)
                W.D3_2.b(
                    error, null, PostWidgets.errorColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    (composer.j(W.M3_2.a) as W.L3_2).l, composer, 384, 0, 65530
                )
            }
            composer.p(false)
            // Closes the outer column, which was the first node opened in this method.
            composer.p(true)
        } else {
            composer.U()
        }
        // Returns Unit whether the body ran or was skipped.
        return Unit
    }
}
