/*
 * Builds a CCHiddenField view that carries the value given at construction and takes the inherited
 * name field. The view class is looked up by name on the first call and kept in a static field
 * shared by all instances.
 */
package com.sun.netstorage.mgmt.esm.ui.common;

import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.sun.web.ui.view.html.CCHiddenField;

public class HiddenFieldInitListener
extends AbstractViewInitListener
{
    String value = null;

    public HiddenFieldInitListener (String value)
    {
        this.value = value;
    }

    protected final Class getViewClass ()
    {
        return ccHiddenFieldClass == null ?
                (ccHiddenFieldClass = classForName ("com.sun.web.ui.view.html.CCHiddenField")) :
                    ccHiddenFieldClass;
    }

    protected final View getViewInstance (RequestHandlingViewBase viewBean)
    {
        return new CCHiddenField (viewBean, name, value);
    }

    static Class classForName (String className)
    {
        try
        {
            return Class.forName (className);
        }
        catch (ClassNotFoundException e)
        {
            // A missing class becomes an unchecked NoClassDefFoundError with the exception's
            // message, so callers need no checked-exception handling.
            throw new NoClassDefFoundError (e.getMessage ());
        }
    }


    static final String sccs_id = "@(#)HiddenFieldInitListener.java 1.4     03/11/10 SMI";

    // Caches the view class after the first lookup.
    static Class ccHiddenFieldClass;
}
