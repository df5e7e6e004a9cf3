package com.sun.jade.apps.discovery;

import org.apache.catalina.startup.Catalina;

// Starts Catalina by passing the "start" command to process().
class Tomcat extends Catalina {
    /**
     * The args parameter is ignored.
     */
    void execute(String args[]) throws Exception {
        process(new String [] {"start"});
    }
}
