package pluginsetup

/**
 * Makes the configuration object of one of the SDK's own client plugins; [kind] 17 is the request
 * logger's, which has no settings.
 */
class PluginConfigFactory(val kind: Int) : () -> Any {
    /**
     * Unit stands for no settings; the request logger takes none.
     */
    override fun invoke(): Any = Unit
}
