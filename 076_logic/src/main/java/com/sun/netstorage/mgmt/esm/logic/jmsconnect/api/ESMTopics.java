package com.sun.netstorage.mgmt.esm.logic.jmsconnect.api;

/**
 * Names of the two publish-subscribe topics that this program's messages are sent on.
 */
public interface ESMTopics {

    /** Pub-Sub topic name for public messages */
    String PUBLIC_TOPIC = "com_sun_esm_public";

    /** Pub-Sub topic name for private messages */
    String PRIVATE_TOPIC = "com_sun_esm_private";
}
