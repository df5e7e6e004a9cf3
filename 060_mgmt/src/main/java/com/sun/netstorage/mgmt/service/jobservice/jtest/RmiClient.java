package com.sun.netstorage.mgmt.service.jobservice.jtest;

import java.rmi.Naming;

/**
 * Prints every name bound in the RMI registry on the host given by the TARGET system property, or
 * localhost if it is unset.
 */
public class RmiClient {

    RmiClient() {
    }

    public static void main(String args[]) {

        Object obj = null;


        try {
            // notice that we have to set the remote host
            // if we want to call an object on another machine
            String target = System.getProperty("TARGET", "localhost");

            System.out.println("Getting list of registered names:");

            // 1099 is the standard RMI registry port.
            String[] names = Naming.list("rmi://" + target + ":1099");

            for (int i = 0; i < names.length; i++) {
                System.out.println("Name found: " + names[i]);
            }

        } catch (Exception e) {
            System.out.println("Caught generic exception in client: ");
            System.out.println("Exception: " + e);
            e.printStackTrace();
        }
    }
}
