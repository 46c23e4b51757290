/*
 * Packs many unrelated one-argument functions into one callable type: the integer tag picks the
 * body to run, and the two captured slots, first and second, hold whatever that body needs, cast
 * back to concrete types on each call. The bodies cover SQLDelight cursor rows turned into mapper
 * calls, logging and error forwarding for relay session and proposal sending, coordinator shutdown
 * under a lock, selection menus and clipboard writes, layout placement, link clipping and styling,
 * and filling a token list. Nothing is shared between calls: invoke reads only the captured slots
 * and its argument. A tag paired with the wrong captured values fails at its first cast with a
 * ClassCastException.
 */
package app.dispatch2

import androidx.compose.ui.geometry.Offset
import app.screen.InlineMeasure
import app.screen.InlinePolicy
import app.screen.LinkScope
import app.screen.LinkState
import app.screen.LinkStyleTarget
import app.screen.MenuAction
import app.screen.PathShape
import app.screen.StyleMapper

import app.relay.tasks.AuthenticateTask
import app.relay.tasks.ProposalFlow
import app.relay.tasks.ProposalSender
import app.relay.tasks.SessionRequester

import app.runtime.Coordinator
import app.runtime.CoordinatorState
import app.runtime.DerivedValue
import app.runtime.ValueHolder

import android.content.Context
import android.os.Parcel

import app.cash.sqldelight.ColumnAdapter
import app.cash.sqldelight.db.SqlCursor

import app.collection.SelectionMap
import app.composition.ComposableBlock
import Bb.ServiceRegistry
import app.foundation.ListAction
import app.foundation.TokenAction
import app.graphics.LayerScope
import app.graphics.ShapePath
import app.layout.Measured
import app.layout.PlacementReceiver
import app.lazy.ListScope
import app.menu.MenuBuilder
import app.menuitems.MenuEntries
import app.platform.ClipboardHost
import app.prefs.PrefStore
import app.prefs.editor.PrefsEditor
import app.privy.core.DependencyGraph
import app.privy.core.GraphFactory
import app.privy.model.WalletContext
import app.privy.model.WalletManager
import app.privy.session.WalletSession
import app.relay.handlers.SessionDeleteHandler
import app.relay.model.SubscriptionResult
import app.selection.ClipboardWriteTask
import app.selection.MenuCallback
import app.selection.Selectable
import app.selection.SelectableInfo
import app.selection.SelectionAction
import app.selection.SelectionController
import app.selection.SelectionMath
import app.selection.SelectionSpan
import app.storage.adapters.JsonListAdapter
import app.storage.indexed.IndexedNamespaceQueries
import app.storage.mappers.NamespaceRowMapper
import app.storage.namespaces.NamespaceQueries
import app.storage.optional.OptionalNamespaceQueries
import app.storage.recordrows.RecordRowMapper
import app.storage.records.RecordQueries
import app.storage.rows.IndexedNamespaceMapper
import app.storage.rows.TransportRowMapper
import app.storage.topics.KeyFunction
import app.storage.topics.TopicQueries
import app.storage.transport.TransportQueries
import app.text.LayoutResult
import app.text.Link
import app.text.MutableSpan
import app.text.SpanRange
import app.text.Style
import app.text.StyledText
import app.text.StyledTextBuilder
import app.util.KeyedLambda

import com.valtatix.android.Core
import com.valtatix.android.internal.common.model.TransportType
import com.valtatix.android.internal.common.model.WCRequest
import com.valtatix.android.internal.common.scope
import com.valtatix.android.pairing.engine.domain.PairingEngine

import java.util.concurrent.CancellationException

import app.wallet.TokenContentType
import app.wallet.TokenPage
import app.wallet.TokenPageContent
import app.wallet.TokenRow
import app.wallet.TokenViewModel

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * The captured values are read-only, so one instance can be invoked many times with different
 * arguments and each call sees the same first and second.
 */
class LambdaDispatch(
    val tag: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {

    /**
     * The parameter order differs from the primary constructor: fn is stored in first and arg in
     * second.
     */
    constructor(arg: Any?, fn: (Any?) -> Any?, tag: Int) : this(tag, fn, arg)

    /**
     * Only other and extra are kept, as first and second; the leading arg is not stored.
     */
    constructor(arg: Any?, other: Any?, extra: Any?, tag: Int) : this(tag, other, extra)

    /**
     * The casts to generic function types and to ColumnAdapter<Any, String> cannot be checked at
     * runtime, so a wrong type surfaces only where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (tag) {
        28 -> {
            val parcel = first as Parcel
            val loader = second as ClassLoader?
            arg as Int
            // Reads the next value from the parcel with the given class loader; on Android a null
            // loader falls back to the default one. The argument must still be an Int or the cast
            // above throws.
            parcel.readValue(loader)
        }
        27 -> {
            val mapper = first as IndexedNamespaceMapper
            val adapter = (second as IndexedNamespaceQueries).adapter
            // Column layout: 0 id, 1 key, 2 optional list, then 3 to 5 as required strings, each
            // decoded by its own adapter. A NULL in any column read with !! throws
            // NullPointerException before the mapper runs.
            val cursor = arg as SqlCursor
            val id = cursor.getLong(0)!!
            val key = cursor.getString(1)!!
            val listValue = cursor.getString(2)
            // A NULL list column gives a null list rather than an empty one; a non-null value must
            // decode to a List or the cast throws.
            val list = if (listValue != null) adapter.listAdapter.decode(listValue) as List<*> else null
            val leadAdapter = adapter.leadAdapter
            val leadValue = cursor.getString(3)!!
            val lead = leadAdapter.decode(leadValue)
            val middleAdapter = adapter.middleAdapter
            val middleValue = cursor.getString(4)!!
            val middle = middleAdapter.decode(middleValue)
            val tailAdapter = adapter.tailAdapter
            val tailValue = cursor.getString(5)!!
            mapper.invoke(id, key, list, lead, middle, tailAdapter.decode(tailValue))
        }
        26 -> {
            val mapper = first as TransportRowMapper
            val adapter = (second as TransportQueries).adapter
            // Reads 13 columns, 0 to 12. Columns 4, 5, 7, 10, 11 and 12 may be NULL. Columns 10 to
            // 12 go through their adapters only when present, so for example a row with column 11
            // NULL passes a null transportType.
            val cursor = arg as SqlCursor
            val id = cursor.getLong(0)!!
            val topic = cursor.getString(1)!!
            val expiry = cursor.getLong(2)!!
            val relay = cursor.getString(3)!!
            val relayData = cursor.getString(4)
            val uri = cursor.getString(5)
            val method = cursor.getString(6)!!
            val peer = cursor.getString(7)
            val isActive = cursor.getBoolean(8)!!
            val origin = cursor.getString(9)!!
            val propertiesValue = cursor.getString(10)
            val properties = if (propertiesValue != null) adapter.firstMapAdapter.decode(propertiesValue) as Map<*, *> else null
            val transportValue = cursor.getString(11)
            val transportType = if (transportValue != null) adapter.transportAdapter.decode(transportValue) as TransportType else null
            val metadataValue = cursor.getString(12)
            // The mapper arguments follow the column order exactly, so reordering the query's
            // columns means reordering both the reads and this call.
            mapper.map(id, topic, expiry, relay, relayData, uri, method, peer, isActive, origin, properties, transportType,
                if (metadataValue != null) adapter.secondMapAdapter.decode(metadataValue) as Map<*, *> else null)
        }
        25 -> {
            // Same column layout, adapters and mapper call as tag 26; a change to one row shape
            // has to be made in both.
            val mapper = first as TransportRowMapper
            val adapter = (second as TransportQueries).adapter
            val cursor = arg as SqlCursor
            val id = cursor.getLong(0)!!
            val topic = cursor.getString(1)!!
            val expiry = cursor.getLong(2)!!
            val relay = cursor.getString(3)!!
            val relayData = cursor.getString(4)
            val uri = cursor.getString(5)
            val method = cursor.getString(6)!!
            val peer = cursor.getString(7)
            val isActive = cursor.getBoolean(8)!!
            val origin = cursor.getString(9)!!
            val propertiesValue = cursor.getString(10)
            val properties = if (propertiesValue != null) adapter.firstMapAdapter.decode(propertiesValue) as Map<*, *> else null
            val transportValue = cursor.getString(11)
            val transportType = if (transportValue != null) adapter.transportAdapter.decode(transportValue) as TransportType else null
            val metadataValue = cursor.getString(12)
            mapper.map(id, topic, expiry, relay, relayData, uri, method, peer, isActive, origin, properties, transportType,
                if (metadataValue != null) adapter.secondMapAdapter.decode(metadataValue) as Map<*, *> else null)
        }
        24 -> {
            // Four columns: key, optional list, and two required values decoded by the lead and
            // middle adapters. Unlike tag 18 there is no tail column, and the mapper is a plain
            // four-argument function.
            val mapper = first as (Any?, Any?, Any?, Any?) -> Any?
            val queries = second as OptionalNamespaceQueries
            val cursor = arg as SqlCursor
            val key = cursor.getString(0)!!
            val listValue = cursor.getString(1)
            val list = if (listValue != null) queries.adapter.listAdapter.decode(listValue) as List<*> else null
            val leadAdapter = queries.adapter.leadAdapter
            val leadValue = cursor.getString(2)!!
            val lead = leadAdapter.decode(leadValue)
            val middleAdapter = queries.adapter.middleAdapter
            val middleValue = cursor.getString(3)!!
            mapper.invoke(key, list, lead, middleAdapter.decode(middleValue))
        }
        23 -> {
            val mapper = first as RecordRowMapper
            val queries = second as RecordQueries
            // Reads 14 columns, 0 to 13. Column 7 and column 11, which is read without !!, pass
            // through as nullable. Columns 9, 12 and 13 are decoded only when present, each with a
            // different adapter from queries.adapters. Column 5 is required and is always decoded.
            // Column 8 is read as a string, not a long.
            val cursor = arg as SqlCursor
            val id = cursor.getLong(0)!!
            val topic = cursor.getString(1)!!
            val responseTopic = cursor.getString(2)!!
            val pairingTopic = cursor.getString(3)!!
            val proposerKey = cursor.getString(4)!!
            val holder = queries.adapters
            val relayAdapter = holder.s as ColumnAdapter<Any, String>
            val relayValue = cursor.getString(5)!!
            val relay = relayAdapter.decode(relayValue)
            val controller = cursor.getString(6)!!
            val metadata = cursor.getString(7)
            val expiry = cursor.getString(8)!!
            val attributesValue = cursor.getString(9)
            val attributes = if (attributesValue != null) (holder.X as ColumnAdapter<Any, String>).decode(attributesValue) as Map<*, *> else null
            val label = cursor.getString(10)!!
            val updatedAt = cursor.getLong(11)
            val extrasValue = cursor.getString(12)
            val extras = if (extrasValue != null) (holder.Y as ColumnAdapter<Any, String>).decode(extrasValue) as Map<*, *> else null
            val entriesValue = cursor.getString(13)
            val entries = if (entriesValue != null) (holder.Z as JsonListAdapter).decode(entriesValue) as List<*> else null
            // The 14 mapper arguments match the column order one to one.
            mapper.map(id, topic, responseTopic, pairingTopic, proposerKey, relay, controller, metadata, expiry, attributes, label, updatedAt, extras, entries)
        }
        22 -> {
            // Same reads and mapper call as tag 23.
            val mapper = first as RecordRowMapper
            val queries = second as RecordQueries
            val cursor = arg as SqlCursor
            val id = cursor.getLong(0)!!
            val topic = cursor.getString(1)!!
            val responseTopic = cursor.getString(2)!!
            val pairingTopic = cursor.getString(3)!!
            val proposerKey = cursor.getString(4)!!
            val holder = queries.adapters
            val relayAdapter = holder.s as ColumnAdapter<Any, String>
            val relayValue = cursor.getString(5)!!
            val relay = relayAdapter.decode(relayValue)
            val controller = cursor.getString(6)!!
            val metadata = cursor.getString(7)
            val expiry = cursor.getString(8)!!
            val attributesValue = cursor.getString(9)
            val attributes = if (attributesValue != null) (holder.X as ColumnAdapter<Any, String>).decode(attributesValue) as Map<*, *> else null
            val label = cursor.getString(10)!!
            val updatedAt = cursor.getLong(11)
            val extrasValue = cursor.getString(12)
            val extras = if (extrasValue != null) (holder.Y as ColumnAdapter<Any, String>).decode(extrasValue) as Map<*, *> else null
            val entriesValue = cursor.getString(13)
            val entries = if (entriesValue != null) (holder.Z as JsonListAdapter).decode(entriesValue) as List<*> else null
            mapper.map(id, topic, responseTopic, pairingTopic, proposerKey, relay, controller, metadata, expiry, attributes, label, updatedAt, extras, entries)
        }
        21 -> {
            // Same reads and mapper call as tag 23.
            val mapper = first as RecordRowMapper
            val queries = second as RecordQueries
            val cursor = arg as SqlCursor
            val id = cursor.getLong(0)!!
            val topic = cursor.getString(1)!!
            val responseTopic = cursor.getString(2)!!
            val pairingTopic = cursor.getString(3)!!
            val proposerKey = cursor.getString(4)!!
            val holder = queries.adapters
            val relayAdapter = holder.s as ColumnAdapter<Any, String>
            val relayValue = cursor.getString(5)!!
            val relay = relayAdapter.decode(relayValue)
            val controller = cursor.getString(6)!!
            val metadata = cursor.getString(7)
            val expiry = cursor.getString(8)!!
            val attributesValue = cursor.getString(9)
            val attributes = if (attributesValue != null) (holder.X as ColumnAdapter<Any, String>).decode(attributesValue) as Map<*, *> else null
            val label = cursor.getString(10)!!
            val updatedAt = cursor.getLong(11)
            val extrasValue = cursor.getString(12)
            val extras = if (extrasValue != null) (holder.Y as ColumnAdapter<Any, String>).decode(extrasValue) as Map<*, *> else null
            val entriesValue = cursor.getString(13)
            val entries = if (entriesValue != null) (holder.Z as JsonListAdapter).decode(entriesValue) as List<*> else null
            mapper.map(id, topic, responseTopic, pairingTopic, proposerKey, relay, controller, metadata, expiry, attributes, label, updatedAt, extras, entries)
        }
        20 -> {
            // Same row shape as tag 24, but the adapters come from TopicQueries.
            val mapper = first as (Any?, Any?, Any?, Any?) -> Any?
            val queries = second as TopicQueries
            val cursor = arg as SqlCursor
            val key = cursor.getString(0)!!
            val listValue = cursor.getString(1)
            val list = if (listValue != null) queries.adapter.listAdapter.decode(listValue) as List<*> else null
            val leadAdapter = queries.adapter.leadAdapter
            val leadValue = cursor.getString(2)!!
            val lead = leadAdapter.decode(leadValue)
            val middleAdapter = queries.adapter.middleAdapter
            val middleValue = cursor.getString(3)!!
            mapper.invoke(key, list, lead, middleAdapter.decode(middleValue))
        }
        // The slots are reversed compared with most tags: second holds the engine and first holds
        // the callback. The throwable may be null.
        19 -> PairingEngine.c(second as PairingEngine, first as (Any?) -> Any?, arg as Throwable?)
        18 -> {
            // Five columns starting at key. There is no id column as in tag 27, so each index is
            // one lower than there.
            val mapper = first as NamespaceRowMapper
            val adapter = (second as NamespaceQueries).adapter
            val cursor = arg as SqlCursor
            val key = cursor.getString(0)!!
            val listValue = cursor.getString(1)
            val list = if (listValue != null) adapter.listAdapter.decode(listValue) as List<*> else null
            val leadAdapter = adapter.leadAdapter
            val leadValue = cursor.getString(2)!!
            val lead = leadAdapter.decode(leadValue)
            val middleAdapter = adapter.middleAdapter
            val middleValue = cursor.getString(3)!!
            val middle = middleAdapter.decode(middleValue)
            val tailAdapter = adapter.tailAdapter
            val tailValue = cursor.getString(4)!!
            mapper.invoke(key, list, lead, middle, tailAdapter.decode(tailValue))
        }
        17 -> {
            // The lock makes the close cause and the ShutDown state change together for any reader
            // that also takes the lock.
            val coordinator = first as Coordinator
            val cause = second as Throwable?
            val failure = arg as Throwable?
            synchronized(coordinator.lock) {
                var error = failure
                // A cancellation is not recorded as a suppressed error of the close cause
                if (cause != null && error != null) {
                    if (error is CancellationException) {
                        error = null
                    }
                    if (error != null) {
                        cause.addSuppressed(error)
                    }
                }
                // Assigned even when cause is null, so a clean shutdown clears any earlier cause
                // before the state is published.
                coordinator.closeCause = cause
                coordinator.stateFlow.value = CoordinatorState.ShutDown
            }
            Unit
        }
        16 -> {
            // Only logs. A null error is written into the message as the text null.
            val handler = first as SessionDeleteHandler
            val request = second as WCRequest
            val error = arg as Throwable?
            handler.logger.error("Session delete received on topic: ${request.topic} - unsubscribe error $error")
            Unit
        }
        15 -> {
            // Writes the value under PrefStore.KEY first, then lets the store add its own entries
            // through the same editor. A null value is passed through to both. Returns null rather
            // than Unit.
            val store = first as PrefStore
            val value = second as String?
            val editor = arg as PrefsEditor
            editor.put(PrefStore.KEY, value)
            store.writeExtra(editor, value)
            null
        }
        14 -> {
            // Logs before forwarding the error, so the log entry exists even if the callback
            // throws.
            val requester = second as SessionRequester
            val onError = first as (Any?) -> Any?
            val error = arg as Throwable
            requester.logger.error("Sending session request error: $error")
            onError.invoke(error)
            Unit
        }
        13 -> {
            // Unsubscribes, logs, then completes the deferred with a failure. If the deferred was
            // already completed, complete returns false and this result is ignored.
            val sender = first as ProposalSender
            val deferred = second as CompletableDeferred<Result<Any?>>
            val error = arg as Throwable
            sender.interactor.unsubscribe(null)
            sender.logger.error("Failed to send a session proposal as a fallback: $error")
            deferred.complete(Result.failure(error))
            Unit
        }
        12 -> {
            // The subscription result is only type-checked. launch returns at once, so the
            // authenticate task runs later on the shared scope, not inside this call.
            val sender = first as ProposalSender
            val pairing = second as Core.Model.Pairing
            arg as SubscriptionResult
            sender.logger.log("Session authenticate subscribed on topic: null")
            scope.launch(block = AuthenticateTask(sender, pairing, null))
            Unit
        }
        11 -> {
            // The error may be null and is forwarded to the callback as it is.
            val flow = second as ProposalFlow
            val onError = first as (Any?) -> Any?
            val error = arg as Throwable?
            flow.logger.error("Failed to send a session proposal: $error")
            onError.invoke(error)
            Unit
        }
        10 -> {
            // Fills a context menu between two separators. Copy is added only while the controller
            // has a selection. Select All is added unless every non-empty selectable is already
            // fully selected.
            val controller = first as SelectionController
            val context = second as Context
            val menu = arg as MenuBuilder
            menu.separator()
            val copy = MenuAction.Copy
            val hasSelection = controller.hasSelection()
            val copyAction = SelectionAction(controller, 5)
            val resources = context.resources
            // The callback is built whether or not the Copy item is added.
            val copyCallback = MenuCallback(copyAction, null, 0)
            if (hasSelection) {
                MenuEntries.addItem(menu, copy.key(), copy.label(resources), copy.order(), copyCallback)
            }
            val selectAll = MenuAction.SelectAll
            val registry = controller.registry
            // Selectables are taken in the order the registry sorts them against the container's
            // coordinates. The scan stops at the first one that is not fully selected.
            val selectables = registry.sortedSelectables(controller.containerCoordinates())
            // "Select all" is offered unless every non-empty selectable is already selected in full
            var allSelected = true
            val size = selectables.size
            for (i in 0 until size) {
                val selectable = selectables[i] as Selectable
                val text = selectable.text()
                // Empty texts are skipped, so when every selectable is empty allSelected stays
                // true and Select All is left out.
                if (text.value.length != 0) {
                    val selection = registry.subselections().lookup(selectable.id) as SelectionSpan?
                    if (selection == null || Math.abs(selection.start.offset - selection.end.offset) != text.value.length) {
                        allSelected = false
                        break
                    }
                }
            }
            val secondaryAction = SelectionAction(controller, 6)
            val primaryAction = SelectionAction(controller, 7)
            val resources1 = context.resources
            // The menu callback takes two actions, built with codes 7 and 6.
            val selectAllCallback = MenuCallback(primaryAction, secondaryAction, 0)
            if (!allSelected) {
                MenuEntries.addItem(menu, selectAll.key(), selectAll.label(resources1), selectAll.order(), selectAllCallback)
            }
            menu.separator()
            Unit
        }
        9 -> {
            // The controller is updated before the callback runs, so the callback sees the new
            // selection already applied. A null selection is passed to both.
            val controller = second as SelectionController
            val callback = first as (Any?) -> Any?
            val selection = arg as SelectionSpan?
            controller.updateSelection(selection)
            callback.invoke(selection)
            Unit
        }
        8 -> {
            // UNDISPATCHED runs the clipboard task on the caller's thread until its first
            // suspension. The text may be null.
            val coroutineScope = first as CoroutineScope
            val clipboard = second as ClipboardHost
            val text = arg as StyledText?
            coroutineScope.launch(start = CoroutineStart.UNDISPATCHED, block = ClipboardWriteTask(clipboard, text, null))
            Unit
        }
        7 -> {
            val selections = first as SelectionMap
            val selection = second as SelectionSpan?
            val info = arg as SelectableInfo
            // Collects over the selectable's whole text, from offset 0 to its full length.
            SelectionMath.collect(selections, selection, info, 0, info.layout.input.text.value.length)
            Unit
        }
        6 -> {
            // Builds a session from the context, a manager resolved from the graph's registry by
            // name with a factory as fallback, and the graph's environment. If the registry
            // returns any other type, the WalletManager cast throws.
            val graph = first as DependencyGraph
            val ref = second as kotlin.jvm.internal.Ref.ObjectRef<*>
            val context = arg as WalletContext
            WalletSession(context,
                (graph.registry as ServiceRegistry).resolve("io.privy.wallet.EmbeddedWalletManager", GraphFactory(graph, ref, 21)) as WalletManager,
                graph.environment())
        }
        5 -> {
            // Places the fixed list first, then the lazy list; either list may be null and is then
            // skipped.
            val fixedPlacements = first as List<*>?
            val lazyPlacements = second as List<*>?
            val placement = arg as PlacementReceiver
            if (fixedPlacements != null) {
                val size = fixedPlacements.size
                for (i in 0 until size) {
                    val pair = fixedPlacements[i] as Pair<*, *>
                    PlacementReceiver.placeAt(placement, pair.first as Measured, (pair.second as Offset).packed)
                }
            }
            if (lazyPlacements != null) {
                val size = lazyPlacements.size
                for (i in 0 until size) {
                    val pair = lazyPlacements[i] as Pair<*, *>
                    val measured = pair.first as Measured
                    // A lazy position is computed only at placement time. A missing function
                    // places the child at packed 0L, which is offset (0, 0).
                    val position = pair.second as (() -> Any?)?
                    PlacementReceiver.placeAt(placement, measured, if (position != null) (position.invoke() as Offset).packed else 0L)
                }
            }
            Unit
        }
        4 -> {
            // Clips the graphics layer to the outline of one link range. This happens only when
            // the current layout was produced from the same text the scope holds. Otherwise no
            // shape is set and the layer keeps its clip state.
            val linkScope = first as LinkScope
            val range = second as SpanRange
            val layer = arg as LayerScope
            val text = linkScope.text
            val layoutState = linkScope.layoutState
            val current = layoutState.value as LayoutResult?
            var shape: PathShape? = null
            val shownText = current?.input?.text
            val path: ShapePath?
            if (text == shownText) {
                val layout = layoutState.value as LayoutResult?
                if (layout != null) {
                    val paragraphs = layout.paragraphs
                    // A null result means the range does not fall inside this layout, so nothing
                    // is clipped.
                    val clipped = LinkScope.clipRange(range, layout)
                    if (clipped != null) {
                        val end = clipped.end
                        val start = clipped.start
                        path = layout.pathForRange(start, end)
                        val startBox = layout.boxAt(start)
                        // The end offset is exclusive, so the last character's box is at end - 1.
                        val last = end - 1
                        val endBox = layout.boxAt(last)
                        // On one line, the smaller left edge of the two boxes is used, which also
                        // covers right-to-left text. Example: start box left 40 and last box left
                        // 10 give left 10. Across lines, left is 0 and only the vertical shift
                        // applies.
                        val left = if (paragraphs.lineOf(start) == paragraphs.lineOf(last)) Math.min(endBox.left, startBox.left) else 0.0f
                        val top = startBox.top
                        // Moves the path by (-left, -top); the xor flips the sign bit of both packed floats
                        path.translate(((left.toRawBits().toLong() shl 32)
                                or (top.toRawBits().toLong() and 0xffffffffL)) xor -0x7fffffff80000000L)
                    } else {
                        path = null
                    }
                } else {
                    path = null
                }
            } else {
                path = null
            }
            if (path != null) {
                shape = PathShape(path)
            }
            if (shape != null) {
                layer.setShape(shape)
                layer.setClip(true)
            }
            Unit
        }
        3 -> {
            // Flag bits: 1 focused, 2 hovered, 4 pressed. Styles are combined in the order base,
            // focused, hovered, pressed, each merged onto the result so far. Example: with flags 5
            // and a base style, focused becomes base merged with focused, hovered becomes that
            // merged with null, and the result is merged with pressed.
            val range = first as SpanRange
            val flags = (second as LinkState).interactionFlags
            val target = arg as LinkStyleTarget
            val link = range.item as Link
            val styles = link.styles()
            var pressed: Style? = null
            val base = styles?.style
            var focused: Style? = if ((flags.intValue() and 1) != 0) link.styles()?.focused else null
            if (base != null) {
                focused = base.merge(focused)
            }
            var hovered: Style? = if ((flags.intValue() and 2) != 0) link.styles()?.hovered else null
            if (focused != null) {
                hovered = focused.merge(hovered)
            }
            if ((flags.intValue() and 4) != 0) {
                pressed = link.styles()?.pressed
            }
            // With no base and no focused or hovered style, only the pressed style, possibly null,
            // reaches the mapper.
            val merged = if (hovered != null) hovered.merge(pressed) else pressed
            val counter = kotlin.jvm.internal.x_2(0)
            val text = target.text
            // Each existing span of the target text passes through this mapper and is written back
            // in place. The rebuilt text then replaces target.styled.
            val mapper = StyleMapper(counter, range, merged, 0)
            val builder = StyledTextBuilder(text)
            val spans = builder.spans
            val size = spans.size
            for (i in 0 until size) {
                val restyled = mapper.invoke((spans[i] as MutableSpan).toRange(Int.MIN_VALUE)) as SpanRange
                spans[i] = MutableSpan(restyled.item, restyled.start, restyled.end, restyled.tag)
            }
            target.styled = builder.build()
            Unit
        }
        2 -> {
            val children = first as List<*>
            val policy = second as InlinePolicy
            val placement = arg as PlacementReceiver
            // The children are measured against the policy's placeholders. A null result places
            // nothing.
            val placements = InlineMeasure.measureChildren(children, policy.placeholders)
            if (placements != null) {
                val size = placements.size
                for (i in 0 until size) {
                    val pair = placements[i] as Pair<*, *>
                    val measured = pair.first as Measured
                    val position = pair.second as (() -> Any?)?
                    PlacementReceiver.placeAt(placement, measured, if (position != null) (position.invoke() as Offset).packed else 0L)
                }
            }
            Unit
        }
        1 -> {
            // withinFrame is true only while the list action places children, and is reset before
            // returning.
            val state: ValueHolder = first as DerivedValue
            val list = second as ArrayList<*>
            val placement = arg as PlacementReceiver
            val action = ListAction(0, list)
            placement.withinFrame = true
            action.invoke(placement)
            placement.withinFrame = false
            state.value
            Unit
        }
        0 -> {
            // Each call builds a fresh snapshot from the index and the template's current fields,
            // then hands it to the callback.
            val callback = first as (Any?) -> Any?
            val template = second as ItemTemplate
            val index = arg as Long
            callback.invoke(ItemSnapshot(index, template.side, template.leftToRight, template.key, template.baseValues))
            Unit
        }
        else -> {
            // Adds list items in this order: a loading item, an error item, one row per token, and
            // an empty-state item. Loading and error can appear together. The empty item appears
            // only when not loading, with no tokens and no error. Example: loading with zero
            // tokens shows only the loading item.
            val page = first as TokenPage
            val viewModel = second as TokenViewModel
            val listScope = arg as ListScope
            val loading = page.loading
            val tokens = page.tokens
            val errorMessage = page.errorMessage
            if (loading) {
                ListScope.addItem(listScope, null, TokenPageContent.loadingItem, 3)
            }
            if (errorMessage != null) {
                val errorContent = TokenAction(1, page, viewModel)
                ListScope.addItem(listScope, null, ComposableBlock(true, -1731180174, errorContent), 3)
            }
            // Row keys, content types and row content are all built over the same tokens list, so
            // they stay index-aligned with size.
            val keyOf = KeyFunction(25)
            val size = tokens.size
            val keys = KeyedLambda(3, keyOf, tokens)
            val contentType = TokenContentType(tokens, 0)
            val row = TokenRow(tokens, 0)
            listScope.addItems(size, keys, contentType, ComposableBlock(true, 802480018, row))
            if (!loading && tokens.isEmpty() && errorMessage == null) {
                ListScope.addItem(listScope, null, TokenPageContent.emptyItem, 3)
            }
            Unit
        }
    }
}
