/*
 * One rule input: a property name read from the input instance when the flag is true, otherwise
 * literal value text.
 */
package com.sun.netstorage.mgmt.agent.scanner.transrulesengine;

public class TREInputProperty {

    String mPropertyName;
    boolean mIsPropertyName;

    public TREInputProperty(String propertyName, boolean isPropertyName) {
        mPropertyName = propertyName;
        mIsPropertyName = isPropertyName;
    }

    public String getPropertyName() { return mPropertyName; }
    public boolean isPropertyName() { return mIsPropertyName; }

}
