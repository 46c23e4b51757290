/*
 * Object-to-Object function interface that also redeclares equals from Object.
 */
package security;

public interface Function {
    Object apply(Object obj);

    @Override
    boolean equals(Object obj);
}
