package com.sun.netstorage.mgmt.ui;

import com.iplanet.jato.ApplicationServletBase;
import com.iplanet.jato.ModelManager;
import com.iplanet.jato.ModelTypeMap;
import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestContextImpl;
import com.iplanet.jato.SQLConnectionManager;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;

/**
 * Provides required implementation for the Apollo servlet. Superclass for Apollo
 * servlet base.
 */
public class ApolloServletBase extends ApplicationServletBase {
    /**
     * model type map is application specific.
     */
    private static ModelTypeMap MODEL_TYPE_MAP;
    
    /**
     * sql connection manager shared by all request contexts.
     */
    private static SQLConnectionManager SQL_CONNECTION_MANAGER;

    /**
     * The parent init must run first so the servlet is configured before the shared maps are
     * built.
     */
    public void init(ServletConfig config) throws ServletException {
        super.init(config);
        
        // These statics are replaced each time any instance is initialised, so all instances share
        // whichever pair was created last.
        MODEL_TYPE_MAP = new ModelTypeMapImpl();
        SQL_CONNECTION_MANAGER = new SQLConnectionManagerImpl();
    }

    /**
     * Every request context gets its own model manager, but the model type map and SQL connection
     * manager are shared across all requests.
     */
    protected void initializeRequestContext(RequestContext context) {
        super.initializeRequestContext(context);
        ModelManager mm;
        // The cast assumes the parent always supplies a RequestContextImpl; any other context type
        // fails here with a ClassCastException.
        mm = new ModelManager(context, MODEL_TYPE_MAP);
        ((RequestContextImpl)context).setModelManager(mm);
        ((RequestContextImpl)context).setSQLConnectionManager(SQL_CONNECTION_MANAGER);
    }
}
