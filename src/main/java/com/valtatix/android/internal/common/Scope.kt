package com.valtatix.android.internal.common

import kotlinx.coroutines.CoroutineScope
import relay.scope.Scopes

/** The core SDK's coroutine scope: the same supervisor scope the relay runs in. */
val scope: CoroutineScope
    get() = Scopes.scope
