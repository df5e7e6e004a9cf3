package com.sun.jade.ui.topology;

import com.sun.jade.apps.discovery.BaseServiceFinder;
import com.sun.jade.apps.topology.TopologyService;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The topology of a management domain as the user interface sees it: the domain's
 * topology service, and the listeners to be told when the topology changes.
 * One model per domain.
 */
public class TopologyModel {

    private static final Map models = new HashMap();

    private final List listeners = new ArrayList();

    private TopologyModel() {
    }

    /**
     * The model of the domain, made on first use.
     */
    public static synchronized TopologyModel get(String domain)
        throws RemoteException {
        TopologyModel model = (TopologyModel) models.get(domain);
        if (model == null) {
            model = new TopologyModel();
            models.put(domain, model);
        }
        return model;
    }

    /**
     * The topology service of the domain, null when it cannot be found.
     */
    public TopologyService getService() {
        return BaseServiceFinder.getTopologyService();
    }

    public synchronized void addTopologyModelListener(TopologyModelListener l) {
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
    }
}
