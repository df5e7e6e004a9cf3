package com.sun.netstorage.array.mgmt.cfg.core.impl.test;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ProductInfoInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

/**
 * Class that return product related information.
 */
public class ProductInfo implements ProductInfoInterface {
    /**
     * Product Name.
     */
    private String name;

    /**
     * Product ID number.
     */
    private String iDNumber;

    /**
     * Cache of the context.
     */
    private ConfigContext context;

    /**
     * Public no-arg constructor.
     */
    public ProductInfo() {
    }

    /**
     * The name and id are fixed values; the context is kept only so reload can call init again.
     */
    public void init(ConfigContext c) throws ConfigMgmtException {
        Trace.methodBegin(this, "init");

        this.context = c;

        name = "StorEdge";

        iDNumber = "6320";
    }

    /**
     * Returns the Product Name
     *
     * @return Product Name.
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the Array's id.
     * @return product id.
     */
    public String getIdNumber() {
        return iDNumber;
    }

    /**
     * Reload resets the name and id to the same fixed values, so it never picks up new data.
     */
    public void reload() throws ConfigMgmtException {
        Trace.methodBegin(this, "reload");

        // our "reload" can be the same as our "init"
        this.init(context);
    }
}
