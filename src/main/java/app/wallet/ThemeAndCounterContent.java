/*
 * Renders one of four small pieces of UI, selected by kind, each reading the single captured
 * state. Kind 0 draws a theme icon from a Boolean, kinds 1 and 2 draw a character counter from a
 * String, and any other kind draws the address of a WalletView. Each branch casts the state's
 * value, so its type must match the kind. Every branch first asks the Composer whether to run and
 * otherwise skips to the end of its group.
 */
package app.wallet;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import graphics.ColorPalette;
import graphics.SolidBrush;
import icons.CachedIcons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import material.IconComponent;
import material.MediumInfo;
import material.TextComponent;
import material.TypographyLocal;
import paths.IconPathBuilder;
import runtime.Composer;
import strings.Concat;
import themeicons.DarkModeIcon;
import vector.VectorDefaults;
import vector.VectorIcon;
import vector.VectorIconBuilder;

public final class ThemeAndCounterContent implements Function2 {
    public final int kind;
    /**
     * This is typed only as MutableState. Its value is a Boolean, a String or a WalletView
     * depending on kind, and a mismatch fails with ClassCastException at invoke time.
     */
    public final MutableState themeState;

    public ThemeAndCounterContent(MutableState mutableState, int i) {
        this.kind = i;
        this.themeState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = kind;
        State state = themeState;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                // Bit 0 of the Integer flags, and whether its low two bits differ from 2, decide
                // shouldExecute: flags 2 give (0, false) and flags 3 give (1, true). When it
                // declines, skipToGroupEnd skips this group without drawing.
                if (!composer.shouldExecute(1 & ((Integer) obj2).intValue(), (3 & ((Integer) obj2).intValue()) != 2)) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // Light and dark mode icons are built once and cached on first use.
                    VectorIcon icon;
                    // True selects the light mode icon, and false the dark mode icon.
                    if (((Boolean) state.getValue()).booleanValue()) {
                        icon = CachedIcons.lightMode;
                        // The static field is shared by all instances, and a null value is the
                        // only trigger for building.
                        if (icon == null) {
                            // The name and the four 24 values configure the builder; every
                            // coordinate below stays within 0 to 24 on each axis.
                            VectorIconBuilder builder = new VectorIconBuilder("Outlined.LightMode", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int fillType = VectorDefaults.defaultFillType;
                            // The paths are painted with a solid black brush.
                            SolidBrush brush = new SolidBrush(ColorPalette.black);
                            IconPathBuilder path = new IconPathBuilder(1);
                            // Inner circle of radius 3 around (12, 12): from (12, 9) the first
                            // curve ends at (15, 12), and three reflected curves carry it through
                            // (12, 15) and (9, 12) back to the start.
                            path.moveTo(12.0F, 9.0F);
                            path.curveToRelative(1.65F, 0.0F, 3.0F, 1.35F, 3.0F, 3.0F);
                            path.reflectiveCurveToRelative(-1.35F, 3.0F, -3.0F, 3.0F);
                            path.reflectiveCurveToRelative(-3.0F, -1.35F, -3.0F, -3.0F);
                            path.reflectiveCurveTo(10.35F, 9.0F, 12.0F, 9.0F);
                            // Outer circle of radius 5 around the same centre, starting at (12, 7)
                            // and passing (7, 12), (12, 17) and (17, 12).
                            path.moveTo(12.0F, 7.0F);
                            path.curveToRelative(-2.76F, 0.0F, -5.0F, 2.24F, -5.0F, 5.0F);
                            path.reflectiveCurveToRelative(2.24F, 5.0F, 5.0F, 5.0F);
                            path.reflectiveCurveToRelative(5.0F, -2.24F, 5.0F, -5.0F);
                            path.reflectiveCurveTo(14.76F, 7.0F, 12.0F, 7.0F);
                            path.lineTo(12.0F, 7.0F);
                            path.close();
                            // Left ray: a bar from x 1 to 5 and y 11 to 13, with both ends rounded
                            // by curves of half-width 1.
                            path.moveTo(2.0F, 13.0F);
                            path.lineToRelative(2.0F, 0.0F);
                            path.curveToRelative(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                            path.reflectiveCurveToRelative(-0.45F, -1.0F, -1.0F, -1.0F);
                            path.lineToRelative(-2.0F, 0.0F);
                            path.curveToRelative(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
                            path.reflectiveCurveTo(1.45F, 13.0F, 2.0F, 13.0F);
                            path.close();
                            // Right ray: the same bar shifted to x 19 to 23.
                            path.moveTo(20.0F, 13.0F);
                            path.lineToRelative(2.0F, 0.0F);
                            path.curveToRelative(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                            path.reflectiveCurveToRelative(-0.45F, -1.0F, -1.0F, -1.0F);
                            path.lineToRelative(-2.0F, 0.0F);
                            path.curveToRelative(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
                            path.reflectiveCurveTo(19.45F, 13.0F, 20.0F, 13.0F);
                            path.close();
                            // Top ray: a vertical bar from y 1 to 5, between x 11 and 13.
                            path.moveTo(11.0F, 2.0F);
                            path.verticalLineToRelative(2.0F);
                            path.curveToRelative(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
                            path.reflectiveCurveToRelative(1.0F, -0.45F, 1.0F, -1.0F);
                            path.verticalLineTo(2.0F);
                            path.curveToRelative(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
                            path.reflectiveCurveTo(11.0F, 1.45F, 11.0F, 2.0F);
                            path.close();
                            // Bottom ray: the same vertical bar, from y 19 to 23.
                            path.moveTo(11.0F, 20.0F);
                            path.verticalLineToRelative(2.0F);
                            path.curveToRelative(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
                            path.reflectiveCurveToRelative(1.0F, -0.45F, 1.0F, -1.0F);
                            path.verticalLineToRelative(-2.0F);
                            path.curveToRelative(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
                            path.curveTo(11.45F, 19.0F, 11.0F, 19.45F, 11.0F, 20.0F);
                            path.close();
                            // Four diagonal rays follow. Each is a rounded bar with a 1.06
                            // diagonal step, starting at (5.99, 4.58), (18.36, 16.95), (19.42,
                            // 5.99) and (7.05, 18.36) respectively.
                            path.moveTo(5.99F, 4.58F);
                            path.curveToRelative(-0.39F, -0.39F, -1.03F, -0.39F, -1.41F, 0.0F);
                            path.curveToRelative(-0.39F, 0.39F, -0.39F, 1.03F, 0.0F, 1.41F);
                            path.lineToRelative(1.06F, 1.06F);
                            path.curveToRelative(0.39F, 0.39F, 1.03F, 0.39F, 1.41F, 0.0F);
                            path.reflectiveCurveToRelative(0.39F, -1.03F, 0.0F, -1.41F);
                            path.lineTo(5.99F, 4.58F);
                            path.close();
                            path.moveTo(18.36F, 16.95F);
                            path.curveToRelative(-0.39F, -0.39F, -1.03F, -0.39F, -1.41F, 0.0F);
                            path.curveToRelative(-0.39F, 0.39F, -0.39F, 1.03F, 0.0F, 1.41F);
                            path.lineToRelative(1.06F, 1.06F);
                            path.curveToRelative(0.39F, 0.39F, 1.03F, 0.39F, 1.41F, 0.0F);
                            path.curveToRelative(0.39F, -0.39F, 0.39F, -1.03F, 0.0F, -1.41F);
                            path.lineTo(18.36F, 16.95F);
                            path.close();
                            path.moveTo(19.42F, 5.99F);
                            path.curveToRelative(0.39F, -0.39F, 0.39F, -1.03F, 0.0F, -1.41F);
                            path.curveToRelative(-0.39F, -0.39F, -1.03F, -0.39F, -1.41F, 0.0F);
                            path.lineToRelative(-1.06F, 1.06F);
                            path.curveToRelative(-0.39F, 0.39F, -0.39F, 1.03F, 0.0F, 1.41F);
                            path.reflectiveCurveToRelative(1.03F, 0.39F, 1.41F, 0.0F);
                            path.lineTo(19.42F, 5.99F);
                            path.close();
                            path.moveTo(7.05F, 18.36F);
                            path.curveToRelative(0.39F, -0.39F, 0.39F, -1.03F, 0.0F, -1.41F);
                            path.curveToRelative(-0.39F, -0.39F, -1.03F, -0.39F, -1.41F, 0.0F);
                            path.lineToRelative(-1.06F, 1.06F);
                            path.curveToRelative(-0.39F, 0.39F, -0.39F, 1.03F, 0.0F, 1.41F);
                            path.reflectiveCurveToRelative(1.03F, 0.39F, 1.41F, 0.0F);
                            path.lineTo(7.05F, 18.36F);
                            path.close();
                            // All the subpaths go into one node list, so the circles and rays form
                            // a single icon path painted with the one brush.
                            VectorIconBuilder.addPath(builder, path.nodes, brush);
                            icon = builder.build();
                            // Storing the built icon here makes the null check above fail on later
                            // calls.
                            CachedIcons.lightMode = icon;
                        }
                    } else {
                        // The dark mode icon uses the same lazy caching, in its own static field.
                        icon = DarkModeIcon.cached;
                        if (icon == null) {
                            VectorIconBuilder builder = new VectorIconBuilder("Outlined.DarkMode", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int fillType = VectorDefaults.defaultFillType;
                            SolidBrush brush = new SolidBrush(ColorPalette.black);
                            IconPathBuilder path = new IconPathBuilder(1);
                            // Inner subpath from (9.37, 5.51): it passes (9.1, 7.5), (16.5, 14.9)
                            // and (18.49, 14.63), reaches (12, 19), follows an arc of radius 7
                            // around (12, 12) to (5, 12), and returns to the start.
                            path.moveTo(9.37F, 5.51F);
                            path.curveTo(9.19F, 6.15F, 9.1F, 6.82F, 9.1F, 7.5F);
                            path.curveToRelative(0.0F, 4.08F, 3.32F, 7.4F, 7.4F, 7.4F);
                            path.curveToRelative(0.68F, 0.0F, 1.35F, -0.09F, 1.99F, -0.27F);
                            path.curveTo(17.45F, 17.19F, 14.93F, 19.0F, 12.0F, 19.0F);
                            path.curveToRelative(-3.86F, 0.0F, -7.0F, -3.14F, -7.0F, -7.0F);
                            path.curveTo(5.0F, 9.07F, 6.81F, 6.55F, 9.37F, 5.51F);
                            path.close();
                            // Outer subpath: a circle of radius 9 around (12, 12), from (12, 3)
                            // through (3, 12), (12, 21) and (21, 12). It then cuts a notch via
                            // (20.9, 10.64), (16.5, 12.9), (11.1, 7.5) and (13.36, 3.1) before
                            // closing at (12, 3).
                            path.moveTo(12.0F, 3.0F);
                            path.curveToRelative(-4.97F, 0.0F, -9.0F, 4.03F, -9.0F, 9.0F);
                            path.reflectiveCurveToRelative(4.03F, 9.0F, 9.0F, 9.0F);
                            path.reflectiveCurveToRelative(9.0F, -4.03F, 9.0F, -9.0F);
                            path.curveToRelative(0.0F, -0.46F, -0.04F, -0.92F, -0.1F, -1.36F);
                            path.curveToRelative(-0.98F, 1.37F, -2.58F, 2.26F, -4.4F, 2.26F);
                            path.curveToRelative(-2.98F, 0.0F, -5.4F, -2.42F, -5.4F, -5.4F);
                            path.curveToRelative(0.0F, -1.81F, 0.89F, -3.42F, 2.26F, -4.4F);
                            path.curveTo(12.92F, 3.04F, 12.46F, 3.0F, 12.0F, 3.0F);
                            path.lineTo(12.0F, 3.0F);
                            path.close();
                            VectorIconBuilder.addPath(builder, path.nodes, brush);
                            icon = builder.build();
                            DarkModeIcon.cached = icon;
                        }
                    }
                    // Whichever icon was chosen is drawn with the content description "Change
                    // theme", with 48 and 12 passed as given.
                    IconComponent.render(icon, "Change theme", null, 0L, composer, 48, 12);
                    break;
                }
            case 1:
                Composer composer2 = (Composer) obj;
                if (!composer2.shouldExecute(1 & ((Integer) obj2).intValue(), (3 & ((Integer) obj2).intValue()) != 2)) {
                    composer2.skipToGroupEnd();
                    break;
                } else {
                    // The count is String.length(), which counts UTF-16 units; a 17-character
                    // value shows "17 / 240".
                    TextComponent.render(Concat.of(((String) state.getValue()).length(), " / 240"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                    break;
                }
            case 2:
                Composer composer3 = (Composer) obj;
                if (!composer3.shouldExecute(1 & ((Integer) obj2).intValue(), (3 & ((Integer) obj2).intValue()) != 2)) {
                    composer3.skipToGroupEnd();
                    break;
                } else {
                    // Kind 2 is the same counter, against 2000.
                    TextComponent.render(Concat.of(((String) state.getValue()).length(), " / 2000"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 0, 0, 131070);
                    break;
                }
            default:
                Composer composer4 = (Composer) obj;
                if (!composer4.shouldExecute(1 & ((Integer) obj2).intValue(), (3 & ((Integer) obj2).intValue()) != 2)) {
                    composer4.skipToGroupEnd();
                    break;
                } else {
                    // A null address falls back to an empty string, so the text call always gets a
                    // non-null value.
                    String str = ((WalletView) state.getValue()).address;
                    if (str == null) {
                        str = "";
                    }
                    // The text style comes from the typography read through
                    // composer.consume(TypographyLocal.current), so it follows whatever that local
                    // provides at this point in the composition.
                    TextComponent.render(str, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((MediumInfo) composer4.consume(TypographyLocal.current)).textStyle, composer4, 0, 0, 65534);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
