// Stand-in for compose-ui-text's FontVariation.Settings.toVariationSettings(context) under the name the
// emoji loader uses: the settings as Paint's font-variation string ("'wght' 700.0, 'ital' 1.0"), with
// density taken from the context where a setting needs one.
package app.variation

import android.content.Context
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.unit.Density

object VariationStrings {
    @JvmStatic
    fun toSettingsString(settings: FontVariation.Settings, context: Context?): String {
        val density = when {
            context != null -> Density(context.resources.displayMetrics.density, context.resources.configuration.fontScale)
            !settings.needsDensity -> Density(1f, 1f)
            else -> throw IllegalStateException("Required density, but not provided")
        }
        return settings.settings.joinToString { "'${it.axisName}' ${it.toVariationValue(density)}" }
    }
}
