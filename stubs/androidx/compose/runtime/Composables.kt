// Stand-in for Jetpack Compose's Composables.kt: currentComposer (how a source-level @Composable
// function, called without a composer parameter, reaches the running composer), remember and key.
// Without the Compose compiler, remember wraps its slot in a group keyed by the calculation lambda's
// class (one class per call site), so remembers in different branches never share a slot.
@file:JvmName("ComposablesKt")

package androidx.compose.runtime

/** The composer of the composition running on this thread. */
val currentComposer: Composer
    @Composable get() = ComposerImpl.current
        ?: throw IllegalStateException("No composition is running on this thread")

/** One remembered slot in its own group; [groupKey] identifies the call site. */
@Suppress("UNCHECKED_CAST")
internal inline fun <T> rememberSlot(
    groupKey: Int,
    calculation: () -> T,
    invalid: (Composer) -> Boolean,
): T {
    // Unlike Compose, whose remember reads the caller's own slots with no group of its own, each
    // remember here opens a replace group keyed by its call site.
    val composer = currentComposer
    composer.startReplaceGroup(groupKey)
    val keysChanged = invalid(composer)
    val stored = composer.rememberedValue()
    val result = if (keysChanged || stored === Composer.Empty) {
        calculation().also { composer.updateRememberedValue(it) }
    } else {
        stored as T
    }
    composer.endReplaceGroup()
    return result
}

/** Lambdas compile to one class per call site, so the class name identifies where remember is called. */
internal fun Any.callSiteKey(): Int = javaClass.name.hashCode()

@Composable
fun <T> remember(calculation: () -> T): T = rememberSlot(calculation.callSiteKey(), calculation) { false }

@Composable
fun <T> remember(key1: Any?, calculation: () -> T): T =
    rememberSlot(calculation.callSiteKey(), calculation) { it.changed(key1) }

@Composable
fun <T> remember(key1: Any?, key2: Any?, calculation: () -> T): T =
    rememberSlot(calculation.callSiteKey(), calculation) { it.changed(key1) or it.changed(key2) }

@Composable
fun <T> remember(key1: Any?, key2: Any?, key3: Any?, calculation: () -> T): T =
    rememberSlot(calculation.callSiteKey(), calculation) { it.changed(key1) or it.changed(key2) or it.changed(key3) }

@Composable
fun <T> remember(vararg keys: Any?, calculation: () -> T): T =
    rememberSlot(calculation.callSiteKey(), calculation) { composer ->
        var invalid = false
        for (key in keys) invalid = invalid or composer.changed(key)
        invalid
    }

/** Groups [block] under the given keys, so its remembered state follows the keys, not the position. */
@Composable
fun <T> key(vararg keys: Any?, block: @Composable () -> T): T {
    val composer = currentComposer
    val dataKey: Any? = if (keys.size == 1) keys[0] else keys.toList()
    composer.startMovableGroup(block.javaClass.name.hashCode(), dataKey)
    val result = block()
    composer.endMovableGroup()
    return result
}
