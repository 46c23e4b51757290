package handlers

import app.config.AuthConfig
import logging.Logger

/** The config preset [kind] bound to the logger its metric events go to. */
fun LoggingHandler(kind: Int, logger: Logger): AuthConfig = AuthConfig(kind, logger)
