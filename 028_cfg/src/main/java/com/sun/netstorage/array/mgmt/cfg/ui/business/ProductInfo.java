package com.sun.netstorage.array.mgmt.cfg.ui.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

/**
 * The product information business object of the console's pages (Constants.BUSOBJ_PRODUCT_INFO,
 * ImportAction): the product's name, as the core's product information gives it for the user's
 * connection.
 */
public class ProductInfo {

    public String getProductName(ConfigContext context) throws ConfigMgmtException {
        com.sun.netstorage.array.mgmt.cfg.core.impl.mr3.ProductInfo info =
            new com.sun.netstorage.array.mgmt.cfg.core.impl.mr3.ProductInfo();
        info.init(context);
        return info.getName();
    }
}
