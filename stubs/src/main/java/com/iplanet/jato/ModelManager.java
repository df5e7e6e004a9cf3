/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. Makes and keeps the models of a request, by type and instance name, optionally in the
 * user's session.
 */
package com.iplanet.jato;

import com.iplanet.jato.model.Model;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpSession;

public class ModelManager {

    private static final String SESSION_PREFIX = "jato.model.";

    private final RequestContext requestContext;
    private final ModelTypeMap typeMap;
    private final Map models = new HashMap();

    public ModelManager(RequestContext requestContext, ModelTypeMap typeMap) {
        this.requestContext = requestContext;
        this.typeMap = typeMap != null ? typeMap : new ModelTypeMapBase();
    }

    public Model getModel(Class modelType) {
        return getModel(modelType, modelType.getName(), false, false);
    }

    public Model getModel(Class modelType, String instanceName) {
        return getModel(modelType, instanceName, false, false);
    }

    public Model getModel(Class modelType, String instanceName, boolean lookInSession,
        boolean storeInSession) {
        String key = modelType.getName() + "/" + instanceName;
        Model model = (Model) models.get(key);
        HttpSession session = requestContext == null || requestContext.getRequest() == null
            ? null : requestContext.getRequest().getSession(lookInSession || storeInSession);
        if (model == null && lookInSession && session != null) {
            model = (Model) session.getAttribute(SESSION_PREFIX + key);
        }
        if (model == null) {
            Class type = typeMap.getModelClass(modelType);
            try {
                model = (Model) type.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("Cannot make model " + type.getName() + ": " + e);
            }
        }
        models.put(key, model);
        if (storeInSession && session != null) {
            session.setAttribute(SESSION_PREFIX + key, model);
        }
        return model;
    }
}
