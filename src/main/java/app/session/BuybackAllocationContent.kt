/*
 * Dispatches one composable body chosen by kind, casting first and second to the types that branch
 * needs and forwarding the composer. Kinds 0 to 3 and the default branch delegate to other
 * composables and force their changed flags. Kind 4 builds its layout inline: an outer spaced
 * column holding a clickable token row, an allocation row, a progress bar and a note, with value
 * read as hundredths of a percent. Each layout node is opened with startReusableNode, created or
 * reused, given its measure policy, locals, key hash and modifier, and closed with end(true),
 * innermost first.
 */
package app.session

import app.font.FontWeights
import kotlin.Function2
import kotlin.Function1
import kotlin.Function0
import app.icons.RowIcons
import app.internal.Preconditions
import kotlin.Unit
import app.layout.Arrangements
import app.layout.ColumnPolicies
import app.layout.RowPolicies
import app.material.ColorSchemeLocals
import app.material.ColorSchemeValues
import app.material.IconComponent
import app.material.ProgressIndicators
import app.material.TextComponent
import app.material.TypographyLocals
import app.material.TypographyStyles
import app.node.NodeOperations
import app.runtime.ComposerHelpers
import app.runtime.CompositionWriter
import app.runtime.RememberDefaults
import app.screen.IndexedProvider
import app.support.KeyHashes
import app.text.Scaffold
import app.ui.Alignments
import app.ui.EmptyModifier
import app.unit.ModifierMaterializer
import app.wallet.AllocationProgress
import app.wallet.JsonFieldCallback
import app.wallet.TokenCards
import app.wallet.TokenVisuals
import app.wallet.WalletViewModel
import app.wallet.WalletViews
import androidx.compose.foundation.layout.LayoutWeightElement
import org.json.JSONObject

// Composable lambda shared by several screens; kind selects which content is drawn.
// The lambda receives the composer and the changed flags.
class BuybackAllocationContent : Function2<Any?, Any?, Any?> {
  /**
   * Branch selector read by invoke: 0, 1, 2, 3 and 4 have their own branches, and any other number
   * falls to the token card branch.
   */
  @JvmField val kind: Int
  @JvmField val first: Any?
  @JvmField val second: Any?
  @JvmField val value: Int

  /**
   * The caller must pair kind with first and second of the types that branch casts to, or invoke
   * fails with a ClassCastException.
   */
  constructor(value: Int, kind: Int, first: Any?, second: Any?) {
    this.kind = kind
    this.first = first
    this.second = second
    this.value = value
  }

  /**
   * Fixes kind at 0, so invoke calls content.Item. The changed argument is not stored.
   */
  constructor(content: ItemContent, value: Int, second: Any?, changed: Int) {
    kind = 0
    first = content
    this.value = value
    this.second = second
  }

  /**
   * p1 is the composer and p2 the Int changed flags; every branch returns Unit.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? {
    when (this.kind) {
      0 -> {
        val content = first as ItemContent
        val composer = p1 as CompositionWriter
        p2 as Int
        // In this branch the flags are built from the constant 1, and value is passed to Item as
        // its first argument instead.
        val changed = ComposerHelpers.updateChangedFlags(1)
        content.Item(this.value, second, composer, changed)
      }
      1 -> {
        val scaffold = first as Scaffold
        val items = second as List<*>
        val composer = p1 as CompositionWriter
        p2 as Int
        IndexedProvider.render(scaffold, items, composer, ComposerHelpers.updateChangedFlags(this.value or 1))
      }
      2 -> {
        val viewModel = first as WalletViewModel
        val callback = second as Function1<Any?, Any?>
        val composer = p1 as CompositionWriter
        p2 as Int
        WalletViews.walletSection(viewModel, callback, composer, ComposerHelpers.updateChangedFlags(this.value or 1))
      }
      3 -> {
        val label = first as String
        val text = second as String
        val composer = p1 as CompositionWriter
        p2 as Int
        WalletViews.labeledValueRow(label, text, composer, ComposerHelpers.updateChangedFlags(this.value or 1))
      }
      4 -> {
        val onSpotClick = first as Function1<Any?, Any?>
        val token = second as JSONObject
        val composer = p1 as CompositionWriter
        val changed = p2 as Int
        // Runs the body unless the flags show no change and the composer can skip; otherwise the
        // whole group is skipped below.
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          val fillWidth = androidx.compose.foundation.layout.e_2.a
          val outerModifier = androidx.compose.foundation.layout.d_2.h(fillWidth, 14f)
          val spacing = 10f
          val spacedArrangement = Arrangements.spacedBy(spacing)
          val startAlignment = Alignments.START
          val columnPolicy = ColumnPolicies.columnMeasurePolicy(spacedArrangement, startAlignment, composer, 6)
          // Key hash, locals and materialized modifier are read before startReusableNode so they
          // describe this position in the composition.
          val keyHash = composer.compoundKeyHash.hashCode()
          val localMap = composer.currentLocalMap()
          val materialized = ModifierMaterializer.materialize(composer, outerModifier)
          val factory = NodeOperations.CONSTRUCTOR
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(factory)
          } else {
            composer.useNode()
          }
          val setMeasurePolicy = NodeOperations.SET_MEASURE_POLICY
          ComposerHelpers.applyUpdate(setMeasurePolicy, composer, columnPolicy)
          val setLocals = NodeOperations.SET_LOCALS
          ComposerHelpers.applyUpdate(setLocals, composer, localMap)
          val setKeyHash = NodeOperations.SET_COMPOSITE_KEY_HASH
          // The key hash is written when the node is new or when the remembered hash differs from
          // the current one.
          if (composer.inserting || composer.rememberedValue() != keyHash) {
            KeyHashes.update(keyHash, composer, keyHash, setKeyHash)
          }
          val setModifier = NodeOperations.SET_MODIFIER
          ComposerHelpers.applyUpdate(setModifier, composer, materialized)

          // Clickable token row: avatar, symbol and caption, then a chevron.
          val rowModifier = androidx.compose.foundation.layout.e_2.h(fillWidth, 44f, 0f, 2)
          // The click callback is rebuilt only when onSpotClick or token changes or nothing has
          // been remembered yet, so recompositions with the same inputs reuse the same lambda.
          val invalid = composer.changedInstance(onSpotClick) or composer.changedValue(token)
          var onClick = composer.rememberedValue()
          val empty = RememberDefaults.EMPTY
          if (invalid || onClick === empty) {
            onClick = JsonFieldCallback(onSpotClick, token, 6)
            composer.updateRememberedValue(onClick)
          }
          val clickableRow = androidx.compose.foundation.a_2.c(rowModifier, false, null, null, onClick as Function0<Unit>, 15)
          val centerVertically = Alignments.CENTER_VERTICALLY
          val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.START, centerVertically, composer, 48)
          val rowKeyHash = composer.compoundKeyHash.hashCode()
          val rowLocals = composer.currentLocalMap()
          val rowMaterialized = ModifierMaterializer.materialize(composer, clickableRow)
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(factory)
          } else {
            composer.useNode()
          }
          ComposerHelpers.applyUpdate(setMeasurePolicy, composer, rowPolicy)
          ComposerHelpers.applyUpdate(setLocals, composer, rowLocals)
          if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
            KeyHashes.update(rowKeyHash, composer, rowKeyHash, setKeyHash)
          }
          ComposerHelpers.applyUpdate(setModifier, composer, rowMaterialized)
          // Works on a copy of token whose id is replaced by its address field, or by an empty
          // string when address is absent, so token itself is left unchanged.
          val spot = JSONObject(token.toString())
            .put("id", WalletViews.optString(token, "address", ""))
          TokenVisuals.tokenAvatar(androidx.lifecycle.T_2.j(spot, "spot"), 34f, composer, 48)
          // The weight must be positive; 1.0 passes, and the filled weight lets the text column
          // take the row width left by the avatar and chevron.
          if (!(1.0f > 0.0)) {
            Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
          }
          val weighted = androidx.compose.foundation.layout.d_2.j(LayoutWeightElement(1.0f, true), spacing, 0f, 2)
          val textColumnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.TOP, startAlignment, composer, 0)
          val textKeyHash = composer.compoundKeyHash.hashCode()
          val textLocals = composer.currentLocalMap()
          val textMaterialized = ModifierMaterializer.materialize(composer, weighted)
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(factory)
          } else {
            composer.useNode()
          }
          ComposerHelpers.applyUpdate(setMeasurePolicy, composer, textColumnPolicy)
          ComposerHelpers.applyUpdate(setLocals, composer, textLocals)
          if (composer.inserting || composer.rememberedValue() != textKeyHash) {
            KeyHashes.update(textKeyHash, composer, textKeyHash, setKeyHash)
          }
          ComposerHelpers.applyUpdate(setModifier, composer, textMaterialized)
          val symbol = WalletViews.optString(token, "symbol", "")
          TextComponent.Text(symbol, null, 0L, 0L, FontWeights.EMPHASIS, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
            196608, 0, 131038)
          val typographyLocal = TypographyLocals.LOCAL
          val captionStyle = (composer.consume(typographyLocal) as TypographyStyles).smallStyle
          val colorLocal = ColorSchemeLocals.LOCAL
          TextComponent.Text("Creator\u2019s community token", null, (composer.consume(colorLocal) as ColorSchemeValues).mutedColor, 0L,
            null, null, 0L, null, 0L, 0, false, 0, 0, captionStyle, composer, 6, 0, 65530)
          // Closes the text column; the chevron that follows is therefore laid out as the row's
          // last child.
          composer.end(true)
          IconComponent.Icon(RowIcons.chevron(), null, androidx.compose.foundation.layout.e_2.l(EmptyModifier.INSTANCE, 18f), 0L,
            composer, 432, 8)
          // Closes the clickable row, so the allocation row and progress bar go into the outer
          // column.
          composer.end(true)

          // Here value holds the allocation in hundredths of a percent.
          val basisPoints = this.value
          // For value 1250, basisPoints / 100.0 is 12.5, which is formatted and given a percent
          // sign.
          WalletViews.labeledValueRow("Buyback allocation", WalletViews.formatNumber(basisPoints / 100.0) + "%", composer, 6)
          // The progress provider is remembered per basisPoints and rebuilt only when that number
          // changes.
          val progressChanged = composer.changedInt(basisPoints)
          var progress = composer.rememberedValue()
          if (progressChanged || progress === empty) {
            progress = AllocationProgress(basisPoints)
            composer.updateRememberedValue(progress)
          }
          ProgressIndicators.linearProgress(progress as Function0<Float>, androidx.compose.foundation.layout.e_2.f(fillWidth, 4f),
            TokenVisuals.ACCENT_COLOR, (composer.consume(colorLocal) as ColorSchemeValues).trackColor, 0, 0f, null, composer, 432)
          val noteStyle = (composer.consume(typographyLocal) as TypographyStyles).smallStyle
          TextComponent.Text("From this subscription. Buybacks execute separately.", null,
            (composer.consume(colorLocal) as ColorSchemeValues).mutedColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
            noteStyle, composer, 6, 0, 65530)
          // Closes the outer column opened at the start of this branch.
          composer.end(true)
        } else {
          // Keeps the previous output of this group when nothing has changed.
          composer.skipToGroupEnd()
        }
      }
      else -> {
        // Reached for any kind other than 0 to 4, so an unexpected kind is read as a token card.
        val token = first as JSONObject
        val onClick = second as Function0<Unit>
        val composer = p1 as CompositionWriter
        p2 as Int
        TokenCards.tokenCard(token, onClick, composer, ComposerHelpers.updateChangedFlags(this.value or 1))
      }
    }
    return Unit
  }
}
