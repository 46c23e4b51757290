package com.rallydot.app

import android.os.Bundle
import androidx.activity.ComponentActivity

/** The launcher: app/wallet/ActivityProvider holds the lambdas of its `by viewModels()`. */
class RallyActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
