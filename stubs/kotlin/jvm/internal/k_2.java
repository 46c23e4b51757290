// Stands in for the R8-merged helper the auth SDK calls as kotlin.jvm.internal.k_2.b(chainId, appId)
// to find a chain's RPC URL. Here the URL of each chain is a setting: the system property
// "rpc.chain.<chainId>"; a chain without one has no URL (null).
package kotlin.jvm.internal;

public final class k_2 {
    private k_2() {
    }

    public static String b(int chainId, String appId) {
        return System.getProperty("rpc.chain." + chainId);
    }

    /**
     * Stands in for lifecycle's LegacySavedStateHandleController.attachHandleIfNeeded(viewModel,
     * registry, lifecycle), which the merged ViewModelProvider copy in shared.ApiClient calls for a
     * model it finds in the store: it attaches the model's saved-state handle controller, if the
     * model holds one. The stand-in view models (androidx.lifecycle.Z_2) hold none, so there is
     * nothing to attach.
     */
    public static void i(Object viewModel, Object registry, Object lifecycle) {
    }

    /**
     * Stands in for compose-ui's nearest-ancestor lookup of a nested-scroll node
     * (TraversableNode.findNearestAncestor), which app.nestedscroll.NestedScrollConnector calls: the
     * node's parent in the nested-scroll chain, or null.
     */
    public static Object G(Object node) {
        return ((app.nestedscroll.ScrollFlow) node).getParentNode();
    }

    /**
     * Stands in for an icon getter of Material's icon set (ToolsPanelLambda's "More tools" row): the
     * outlined tools icon (an ImageVector). This class sits in a kotlin.* package, which Robolectric
     * loads outside its sandbox, so it reaches the icon set through the thread's class loader instead
     * of linking against it.
     */
    public static Object N() {
        try {
            Class<?> icons = Class.forName("androidx.compose.material.icons.IconsKt", true, Thread.currentThread().getContextClassLoader());
            // The identity builder adds no paths, so this icon draws nothing, unlike Material's
            // Outlined.Build, which carries its path data.
            kotlin.jvm.functions.Function1<Object, Object> same = builder -> builder;
            return icons.getMethod("materialIcon", String.class, boolean.class, kotlin.jvm.functions.Function1.class).invoke(null, "Outlined.Build", false, same);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
