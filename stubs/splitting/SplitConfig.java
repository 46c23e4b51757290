// Stands in for Guava's Splitter as the copied SplittingIterator reads it: the trimmer matcher and
// the piece limit (Guava keeps both private).
package splitting;

public final class SplitConfig {
    public final Object trimmer;
    public final int limit;

    public SplitConfig(Object trimmer, int limit) {
        this.trimmer = trimmer;
        this.limit = limit;
    }
}
