/*
 * Keeps an ordered list of modifier type strings and converts it to and from Properties keyed
 * modifierType1, modifierType2 and onward.
 */
package com.sun.netstorage.mgmt.service.notification;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

public abstract class RMNotifierSpecification implements NotifierSpecification, java.io.Serializable {

    public List getModifierTypes() {
        return this.modifierTypes;
    }

    public void setModifierTypes(List m) {
        this.modifierTypes = m;
    }

    /**
     * Reading stops at the first missing index, so keys modifierType1, modifierType2 and
     * modifierType4 give a list of two. The old list is always replaced.
     */
    public void setProperties(Properties properties) {
        int count = 1;
        List modifiers = new ArrayList();
        for (;;) {
            String temp = properties.getProperty("modifierType" + count);
            if (temp == null) {
                break;
            } else {
                modifiers.add(temp);
                count++;
            }
        }
        setModifierTypes(modifiers);
    }

    /**
     * A null list gives empty Properties. Every element is cast to String, so any other element
     * type throws ClassCastException.
     */
    public Properties getProperties() {
        Properties temp = new Properties();
        if (this.modifierTypes == null) {
            return temp;
        }

        int count = 1;
        for (Iterator i = this.modifierTypes.iterator(); i.hasNext();) {
            temp.setProperty("modifierType" + count, (String)i.next());
            count++;
        }
        return temp;
    }

    private List modifierTypes;
}
