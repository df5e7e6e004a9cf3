/*
 * Standalone entry point that ignores its arguments and only prints a completion message.
 */
package com.sun.netstorage.mgmt.component.model.domain;

public class TestModel {

    public static void main(String[] args) throws Exception {
        System.out.println("Finished!!!");
    }
}
