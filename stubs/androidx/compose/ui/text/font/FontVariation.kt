// Stand-in for compose-ui-text's FontVariation (androidx.compose.ui.text.font.FontVariation): variation
// settings of a font, axis name and value per setting.
package androidx.compose.ui.text.font

import androidx.compose.ui.unit.Density

object FontVariation {
    class Settings(vararg settings: Setting) {
        val settings: List<Setting> = settings.toList()
        val needsDensity: Boolean = this.settings.any { it.needsDensity }
    }

    interface Setting {
        val axisName: String
        val needsDensity: Boolean
        fun toVariationValue(density: Density?): Float
    }

    /**
     * This stub does not check the name, while Compose requires an axis name of exactly four
     * characters.
     */
    fun Setting(name: String, value: Float): Setting = SettingFloat(name, value)

    private data class SettingFloat(override val axisName: String, val value: Float) : Setting {
        override val needsDensity: Boolean get() = false
        override fun toVariationValue(density: Density?): Float = value
    }
}
