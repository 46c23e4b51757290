// Stands in for a parser library's interface that describes what a matcher expects (security.Joiner
// implements it).
package qb;

public interface Describable {
    String describe();
}
