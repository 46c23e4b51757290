/*
 * Packs many small one-argument callbacks into a single function type: the kind given at
 * construction picks one branch of invoke, and that branch casts target and the argument to the
 * types it expects and runs one action. The branches place measured children, forward connection
 * state to delegates, page a pager, build strings for collections, maps and edit operations,
 * publish handle semantics, register Context definitions in a module, draw a Drawable, log
 * unsubscribe errors, prune usage prefs, map cursor rows and bind SQL parameters. If target or arg
 * has the wrong runtime type for the chosen kind, the cast fails with an exception. An instance
 * keeps only kind and target, so it can be invoked any number of times.
 */
package app.layout

import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable

import androidx.compose.ui.geometry.Offset
import bridge.MessageTask
import bridge.WalletWebView
import callbacks.CallbackTarget
import com.valtatix.sign.client.SignInterface
import commands.CodePointDeleteOperation
import commands.CommitTextOperation
import commands.DeleteAllOperation
import commands.DeleteOperation
import commands.EditOperation
import commands.FinishComposingOperation
import commands.RegionOperation
import commands.SelectionOperation
import commands.SetComposingTextOperation
import connection.ConnectionState
import constants.StaticValue
import definitions.BeanDefinition
import definitions.ScopeKind
import drawing.DrawingScope
import editing.EditProcessor
import factories.DefinitionWrapper
import graphics.CanvasBridge
import graphics.GraphicsCanvas
import handles.HandleKind
import layoutnodes.MeasureOutcome
import layoutnodes.PlacementContext
import mappers.PairMapper
import menus.MenuDataNode
import modules.ModuleDeclaration
import naming.ExtraScopeResolver
import nodes.TraversableNode
import pager.PagerController
import prefs.MutablePrefs
import prefs.PrefKey
import providers.ContextProvider
import qualifiers.Qualifier
import records.IdQuery
import render.NodeRenderer
import rpc.JsonRpcRequestEnvelope
import scopes.CommonQualifiers
import selection.CursorHandle
import selection.HandleAnchor
import selection.HandleInfo
import selection.HandleKeys
import selection.SelectionController
import semantics.SemanticsReceiver
import settle.SettledSessionHandler
import sql.DriverTransaction
import sql.SqlCursor
import sqlite.AndroidCursor
import strings.Strings
import topics.TopicIdQuery
import topics.TopicQuery
import tree.TreeNode
import usage.UsageTracker
import vectors.ObjectVector

import app.relay.tasks.DisconnectHandler
import app.relay.tasks.OrphanTopicCleanup
import app.relay.tasks.SessionAuthenticator

import java.util.Collections
import java.util.HashSet
import java.util.Objects

import kotlin.math.roundToInt
import kotlin.reflect.KClass

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.internal.SharedHelpers
import kotlinx.coroutines.launch

/** Function object whose behaviour is selected by [kind]; [target] is the value it works on. */
public class DispatchFunction(public val kind: Int, public val target: Any?) : (Any?) -> Any? {

    public constructor(kind: Int, target: Any?, extra: Any?) : this(kind, target)

    /**
     * Side-effect branches return Unit; kinds 6, 7 and 24 return a String, 4 returns the target
     * itself, 13 returns true, 19 returns null and 22 returns the mapper's result. Any kind
     * outside 0 to 28 falls into the else branch, which binds an id just as 28 does.
     */
    public override operator fun invoke(arg: Any?): Any? = when (kind) {
        0 -> run {
            val vector = target as ObjectVector
            val scope = arg as PlacementContext
            val content: Array<Any?> = vector.content
            val size: Int = vector.size
            var index: Int = 0
            // The loop stops at vector.size, not at the length of the backing array, so only the
            // first size slots are read and each must hold a MeasureOutcome.
            while (index < size) {
                val result = content[index] as MeasureOutcome
                result.placeChildren()
                index++
            }
            Unit
        }
        1 -> run {
            val renderer = target as NodeRenderer
            val node = arg as TreeNode
            // The last element of renderer.path, cast to String, is the name handed to render
            // together with the node.
            val current: String = (renderer.path.last() as String)
            renderer.render(node, current)
            Unit
        }
        2 -> run {
            val delegate = target as SignInterface.WalletDelegate
            val state = arg as ConnectionState
            delegate.onConnectionStateChange(state)
            Unit
        }
        3 -> run {
            val delegate = target as SignInterface.DappDelegate
            val state = arg as ConnectionState
            delegate.onConnectionStateChange(state)
            Unit
        }
        4 -> (target as StaticValue)
        5 -> run {
            val controller = target as PagerController
            val delta = arg as Float
            val state = controller.state
            // Turns the delta into whole pages by dividing by the page size and rounding. With
            // page size 300, a delta of 450 gives 1.5 and rounds to 2, while -450 rounds to -1. A
            // zero page size yields 0 pages instead of dividing by zero.
            val pages: Int = (if (state.pageSize() != 0) delta / state.pageSize() else 0.0f).roundToInt()
            // The current page plus the page offset goes through state.coercePage before it is
            // stored as the target page.
            val page = state.coercePage(state.currentPage() + pages)
            state.targetPage.update(page)
            Unit
        }
        // The identity check lets a collection that contains itself print a placeholder instead of
        // recursing into its own toString; a null element prints as null.
        6 -> (if (arg === (target as AbstractCollection<*>)) "(this Collection)" else arg.toString())
        7 -> run {
            val map = target as AbstractMap<*, *>
            val entry = arg as Map.Entry<*, *>
            val key: Any? = entry.key
            // Each entry renders as key=value, so key 1 with value "a" gives 1=a. A key or value
            // that is the map itself prints (this Map), which stops the recursion.
            var text: String = if (key === map) "(this Map)" else key.toString()
            text = (text + "=")
            val value: Any? = entry.value
            text = (text + if (value === map) "(this Map)" else value.toString())
            text
        }
        8 -> run {
            val handle = target as CursorHandle
            val receiver = arg as SemanticsReceiver
            // Publishes a Cursor handle at the handle's current position with a Middle anchor
            // under the handleInfo key.
            receiver.put(HandleKeys.handleInfo, HandleInfo(HandleKind.Cursor, handle.position(), HandleAnchor.Middle, true))
            Unit
        }
        9 -> run {
            val controller = target as SelectionController
            val offset = arg as Offset
            controller.refresh()
            Unit
        }
        10 -> run {
            val context = target as Context
            val module = arg as ModuleDeclaration
            // An Application context is registered as a singleton under Application and also bound
            // to Context, so lookups by either type reach one definition. Any other context gets a
            // singleton registered only under Context.
            if (context is Application) {
                val provider = ContextProvider(context, 0)
                val qualifier: Qualifier = CommonQualifiers.root
                val kind = ScopeKind.Singleton
                val beanDefinition = BeanDefinition<Any>(qualifier, Application::class, null, provider, kind)
                val definitionWrapper = DefinitionWrapper(beanDefinition)
                module.declare(definitionWrapper)
                // Also register the definition under Context.
                val boundType: KClass<*> = Context::class
                beanDefinition.secondaryTypes = (beanDefinition.secondaryTypes as Collection<KClass<*>>).plus(boundType)
                // The mapping key is the bound type's full name, then two colons, then the
                // qualifier's text, and it points at the same wrapper that was declared above.
                val mapping: String = ExtraScopeResolver.fullName(boundType) + "::" + qualifier
                module.mappings.put(mapping, definitionWrapper)
            } else {
                val provider = ContextProvider(context, 1)
                val qualifier: Qualifier = CommonQualifiers.root
                val kind = ScopeKind.Singleton
                // indexSingle receives the definition and the module and does the registration in
                // one call.
                SharedHelpers.indexSingle(BeanDefinition<Any>(qualifier, Context::class, null, provider, kind), module)
            }
            Unit
        }
        11 -> run {
            val drawable = target as Drawable
            val drawScope = arg as DrawingScope
            // The bounds run from the origin to the draw size truncated to whole numbers, so 100.7
            // by 50.2 becomes 100 by 50. Bounds are set before draw because a Drawable paints
            // within its current bounds.
            val canvas: GraphicsCanvas = drawScope.drawContext().canvas()
            // The size is packed as two float bit patterns: width in the high half, height in the low half.
            drawable.setBounds(0, 0, Float.fromBits((drawScope.packedSize() shr 32).toInt()).toInt(), Float.fromBits((drawScope.packedSize() and 0xFFFFFFFFL).toInt()).toInt())
            // The Compose-side canvas is converted to the platform canvas that Drawable.draw
            // needs.
            drawable.draw(CanvasBridge.toNative(canvas))
            Unit
        }
        12 -> run {
            val callbackTarget = target as CallbackTarget
            // The callback receives the stored target, and its return value is discarded.
            val callback = arg as (Any?) -> Any?
            callback.invoke(callbackTarget)
            Unit
        }
        13 -> run {
            val function = target as DispatchFunction
            val node = arg as TraversableNode
            // Only a MenuDataNode carries menuData; any other node is rejected with
            // IllegalStateException before the wrapped function runs.
            if (node !is MenuDataNode) {
                throw IllegalStateException("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.")
            }
            // The wrapped DispatchFunction handles the menu data, and this branch then reports
            // true to its caller.
            function.invoke(node.menuData)
            true
        }
        14 -> run {
            val processor = target as EditProcessor
            val operation = arg as EditOperation
            // Each operation is handed straight to the processor, in the order the calls arrive.
            processor.process(operation)
            Unit
        }
        15 -> run {
            val handler = target as DisconnectHandler
            val error = arg as Throwable
            // The unsubscribe failure is only logged and then swallowed, as in kinds 16 and 21,
            // and Unit is returned.
            handler.logger.error("Failed to unsubscribe after disconnect: " + error)
            Unit
        }
        16 -> run {
            val cleanup = target as OrphanTopicCleanup
            val error = arg as Throwable
            cleanup.logger.error("Failed to unsubscribe orphan topic: " + error)
            Unit
        }
        17 -> run {
            val authenticator = target as SessionAuthenticator
            val error = arg as Throwable
            // Unlike the logging-only branches, this one throws a new NullPointerException after
            // the log line, so the caller sees an exception.
            authenticator.logger.error("Session authenticate subscribing on topic error: null, " + error)
            throw NullPointerException()
        }
        18 -> run {
            val scope = target as CoroutineScope
            val request = arg as JsonRpcRequestEnvelope
            // Any incoming request cancels the captured coroutine scope together with its child
            // coroutines.
            scope.cancel()
            Unit
        }
        19 -> run {
            val tracker = target as UsageTracker
            val prefs = arg as MutablePrefs
            // Set-valued prefs are rebuilt so that only today's stamp survives. A set containing
            // the stamp is replaced by a one-element unmodifiable set holding just that stamp, any
            // other set is removed, and entries that are not sets are left unchanged.
            val countKey: PrefKey = UsageTracker.countKey
            var count: Long = 0L
            for (entry in (prefs.asMap() as Map<*, *>).entries) {
                if (entry.value is Set<*>) {
                    val key = entry.key as PrefKey
                    val value = entry.value as Set<*>
                    val stamp: String = tracker.dayKey(System.currentTimeMillis())
                    if (value.contains(stamp)) {
                        // Keep only the current stamp for this key.
                        val elements = arrayOf<Any?>(stamp)
                        val set = HashSet<Any?>(1)
                        val element: Any? = elements[0]
                        Objects.requireNonNull(element)
                        if (!set.add(element)) {
                            throw IllegalArgumentException(Strings.concat("duplicate element: ", element))
                        }
                        prefs.put(key, Collections.unmodifiableSet(set))
                        // count ends as the number of keys kept. With three sets of which two
                        // contain today's stamp, two keys remain and count is 2.
                        count += 1L
                        continue
                    }
                    prefs.remove(key)
                }
            }
            // A count of zero removes the count key instead of storing 0.
            if (count == 0L) {
                prefs.remove(countKey)
            } else {
                prefs.put(countKey, count)
            }
            null
        }
        20 -> run {
            val webView = target as WalletWebView
            val message = arg as String
            // The message runs as a MessageTask launched in the web view's own scope, so invoke
            // returns without waiting for it.
            webView.scope.launch(block = MessageTask(null, webView, message))
            Unit
        }
        21 -> run {
            val handler = target as SettledSessionHandler
            val error = arg as Throwable
            handler.logger.error("Failed to unsubscribe settled session topic: " + error)
            Unit
        }
        22 -> run {
            val mapper = target as PairMapper
            val cursor = arg as DriverTransaction
            val row = cursor as AndroidCursor
            // Columns 0 and 1 are read as strings, and a null in either one throws from !!.
            val first: String = row.getString(0)!!
            val second: String = row.getString(1)!!
            mapper.invoke(first, second)
        }
        23 -> run {
            val query = target as IdQuery
            val statement = arg as SqlCursor
            // Binds the query id to parameter 0, as kind 28 and the else branch also do.
            statement.bindLong(0, query.id)
            Unit
        }
        24 -> run {
            val current = target as EditOperation
            // Builds one line of an edit-operation log. The operation identical to current is
            // marked " > " and the others are indented by three spaces. A current
            // CommitTextOperation with 5-character text and cursor 1 prints " >
            // CommitTextCommand(text.length=5, newCursorPosition=1)". Text is reported only by its
            // length, and an unknown type shows its simple class name or {anonymous EditCommand}.
            val operation = arg as EditOperation
            ((if (current === operation) " > " else "   ") + when (operation) {
                is CommitTextOperation -> ("CommitTextCommand(text.length=" + operation.content.text.length + ", newCursorPosition=" + operation.newCursorPosition + ')')
                is SetComposingTextOperation -> ("SetComposingTextCommand(text.length=" + operation.content.text.length + ", newCursorPosition=" + operation.newCursorPosition + ')')
                is SelectionOperation -> operation.toString()
                is DeleteOperation -> operation.toString()
                is CodePointDeleteOperation -> operation.toString()
                is RegionOperation -> operation.toString()
                is FinishComposingOperation -> "FinishComposingTextCommand()"
                is DeleteAllOperation -> "DeleteAllCommand()"
                else -> ("Unknown EditCommand: " + (operation::class.simpleName ?: "{anonymous EditCommand}"))
            })
        }
        25 -> run {
            val query = target as TopicQuery
            val statement = arg as SqlCursor
            // Binds the topic to parameter 0, as kind 27 also does.
            statement.bindString(0, query.topic)
            Unit
        }
        26 -> run {
            val query = target as TopicIdQuery
            val statement = arg as SqlCursor
            // The topic goes to parameter 0 and the id to parameter 1, in that order.
            statement.bindString(0, query.topic)
            statement.bindLong(1, query.id)
            Unit
        }
        27 -> run {
            val query = target as TopicQuery
            val statement = arg as SqlCursor
            statement.bindString(0, query.topic)
            Unit
        }
        28 -> run {
            val query = target as IdQuery
            val statement = arg as SqlCursor
            statement.bindLong(0, query.id)
            Unit
        }
        else -> run {
            val query = target as IdQuery
            val statement = arg as SqlCursor
            statement.bindLong(0, query.id)
            Unit
        }
    }
}
