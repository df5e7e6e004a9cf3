/*
 * Builds a CCLabel view that shows the text given at construction and takes the inherited name
 * field. The class object is looked up by name on the first call and reused afterwards.
 */
package com.sun.netstorage.mgmt.esm.ui.common;

import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.sun.web.ui.view.html.CCLabel;

public class LabelInitListener
extends AbstractViewInitListener
{
    public LabelInitListener (String value)
    {
        this.value = value;
    }

    protected final Class getViewClass ()
    {
        return ccLabelClass == null ?
                (ccLabelClass = classForName ("com.sun.web.ui.view.html.CCLabel")) :
                    ccLabelClass;
    }

    protected final View getViewInstance (RequestHandlingViewBase viewBean)
    {
        return new CCLabel (viewBean, name, value);
    }

    static Class classForName (String className)
    {
        try
        {
            return Class.forName (className);
        }
        catch (ClassNotFoundException e)
        {
            // Turns a missing class into an unchecked error, so getViewClass declares no checked
            // exception.
            throw new NoClassDefFoundError (e.getMessage ());
        }
    }

    // Caches the view class after the first lookup.
    static Class ccLabelClass;

    /**
     * Set only by the constructor, possibly to null, and passed unchanged to every CCLabel this
     * listener creates.
     */
    String value = null;

    static final String sccs_id = "@(#)LabelInitListener.java 1.2     03/09/22 SMI";
}
