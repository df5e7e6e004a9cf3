package com.sun.netstorage.mgmt.container;

import com.sun.netstorage.mgmt.util.esmproperties.ESMProperties;

import org.apache.activemq.broker.BrokerService;

/**
 * Brings up the JMS provider inside the container's process: an ActiveMQ broker, not
 * persistent, listening at the URL of the ESM property JMS_BROKER_URL (for example
 * tcp://127.0.0.1:61616). JMS clients reach it through the ActiveMQ JNDI context at that URL.
 */
final class InitializeJMS {

    static final String BROKER_URL_PROPERTY = "JMS_BROKER_URL";

    private static BrokerService broker;

    private InitializeJMS() {
    }

    static synchronized void initialize() throws Exception {
        if (broker != null) {
            return;
        }
        String url = ESMProperties.returnPropertyValue(BROKER_URL_PROPERTY);
        BrokerService service = new BrokerService();
        service.setBrokerName("esm");
        service.setPersistent(false);
        service.setUseJmx(false);
        service.addConnector(url);
        service.start();
        broker = service;
    }
}
