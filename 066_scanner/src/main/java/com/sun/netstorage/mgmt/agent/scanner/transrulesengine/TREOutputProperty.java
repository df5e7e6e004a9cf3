/*
 * Names one output-instance property that a rule writes its computed value into.
 */
package com.sun.netstorage.mgmt.agent.scanner.transrulesengine;

public class TREOutputProperty {

    String mPropertyName;

    public TREOutputProperty(String propertyName) {
        mPropertyName = propertyName;
    }

    public String getPropertyName() { return mPropertyName; }

}
