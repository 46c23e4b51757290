package mapping

import logging.Logger

/**
 * Turns authenticate and refresh responses into auth results; [logger] reports a session update
 * that cannot be applied.
 */
class AuthResultMapper(val logger: Logger)
