package com.sun.netstorage.mgmt.util.transforming;

/**
 * Factory to construct the transformer used within this infrastructure.
 *
 */
public class ESMTransformerFactory {


    /**
     * Store the instance.
     */
    private static ESMTransformer transformer;
    static {
        // The instance is built once when the class loads and shared by all callers, so the
        // implementation must not keep per-call state.
        transformer = new ESMTransformerImpl();
    }


    /**
     * Only static.
     */
    private ESMTransformerFactory() {
    }


    /**
     * get the instance.
     *
     * @return Instance of the transformer
     */
    public static ESMTransformer createESMTransformer() {
        return transformer;
    }

}
