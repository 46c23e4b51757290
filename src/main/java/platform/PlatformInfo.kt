package platform

import android.content.Context
import logging.Logger

/** The platform the SDK runs on: the app's context and the logger platform checks report to. */
class PlatformInfo(val context: Context, val logger: Logger)
