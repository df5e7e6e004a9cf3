package com.sun.jade.services.notification;

import com.sun.netstorage.mgmt.esm.logic.notification.api.NotifierSpecification;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * Base notifier specification which keeps a list of modifier types,
 * stored as the numbered properties modifierType1, modifierType2, ...
 */
public abstract class NWSNotifierSpecification
    implements NotifierSpecification, Serializable {
    
    private List modifierTypes;
    
    /**
     * Returns a list of modifier types, which is a list of strings
     * representing names of modifiers.
     *
     * @return a list of modifier types
     */
    public List getModifierTypes() {
        return modifierTypes;
    }
    
    /**
     * Sets a list of modifier types, which is a list of strings
     * representing names of modifiers.
     *
     * @param list a list of modifier types
     */
    public void setModifierTypes(List list) {
        modifierTypes = list;
    }
    
    /**
     * Set this object's state using the specified Properties
     *
     * @param p the Properties passed
     */
    public void setProperties(Properties p) {
        List l = new ArrayList();
        int i = 1;
        String s;
        // Reading stops at the first missing index, so keys 1, 2 and 4 give only two entries; a
        // gap drops everything after it.
        while ((s = p.getProperty("modifierType" + i)) != null) {
            l.add(s);
            i++;
        }
        // The list is always replaced, even when empty, so earlier modifier types do not survive a
        // reload.
        setModifierTypes(l);
    }
    
    /**
     * Query this object's state and return it as Properties
     *
     * @return a Properties
     */
    public Properties getProperties() {
        Properties p = new Properties();
        if (modifierTypes == null) {
            return p;  // no modifier types set yet
        }
        int i = 1;
        Iterator iter = modifierTypes.iterator();
        while (iter.hasNext()) {
            // Numbering starts at 1 to match setProperties; elements must be Strings or the cast
            // throws ClassCastException.
            p.setProperty("modifierType" + i,
                    (String) iter.next());
            i++;
        }
        return p;
    }
}
