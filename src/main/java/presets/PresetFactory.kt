package presets

/** A preset value the DI graph hands out; [kind] selects it. */
class PresetFactory(val kind: Int)
