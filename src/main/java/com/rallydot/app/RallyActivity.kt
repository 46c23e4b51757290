package com.rallydot.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.wallet.ActivityProvider
import app.wallet.WalletViewModel
import app.wallet.bottomNavBar
import com.valtatix.android.internal.common.model.AppMetaData
import com.valtatix.sign.client.SignClient

/** The launcher: app/wallet/ActivityProvider holds the lambdas of its `by viewModels()`. */
@Suppress("UNCHECKED_CAST")
class RallyActivity : ComponentActivity() {

    val viewModel: WalletViewModel by ViewModelLazy(
        WalletViewModel::class,
        ActivityProvider(this, 1) as () -> ViewModelStore,
        ActivityProvider(this, 0) as () -> ViewModelProvider.Factory,
        ActivityProvider(this, 2) as () -> CreationExtras,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel
        // The bundled relay/sign SDK; its relay URL is a setting that runs and tests point at this machine.
        SignClient.initialize(
            System.getProperty("relay.url", "ws://127.0.0.1:8787"),
            AppMetaData("Rally", "http://127.0.0.1", emptyList(), "Rally"),
        )
        // The root screen so far: the home tabs' bottom bar (the routed screens come in with their issues).
        setContent {
            val tab = remember { mutableStateOf(0) }
            bottomNavBar(tab.value) { tab.value = it }
        }
    }
}
