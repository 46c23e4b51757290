// Stands in for a library interface of things with a name (codec.VideoCodecInfo implements it).
package naming;

public interface Named {
    String getName();
}
