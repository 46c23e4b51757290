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
}
