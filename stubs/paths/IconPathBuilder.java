// Stand-in for Compose's vector PathBuilder under the invented name paths.IconPathBuilder
// (ThemeAndCounterContent.java): the caller passes a constant 1 (a default-arguments mask) and reads
// `path.nodes` as a Java field; the field is the builder's own live node list.
package paths;

import androidx.compose.ui.graphics.vector.PathNode;
import java.util.List;

public class IconPathBuilder extends androidx.compose.ui.graphics.vector.PathBuilder {
    public final List<PathNode> nodes = getNodes();

    public IconPathBuilder(int unusedDefaultMask) {
        super();
    }
}
