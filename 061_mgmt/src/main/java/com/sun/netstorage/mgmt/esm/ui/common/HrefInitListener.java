/*
 * Builds a JATO HREF view that takes the inherited name field and starts with no value. The view
 * class is looked up by name once and kept in a static field.
 */
package com.sun.netstorage.mgmt.esm.ui.common;

import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.html.HREF;

public class HrefInitListener
extends AbstractViewInitListener
{
    protected final Class getViewClass ()
    {
        return hrefClass == null ?
            (hrefClass = classForName ("com.iplanet.jato.view.html.HREF")) :
            hrefClass;
    }

    protected final View getViewInstance (RequestHandlingViewBase viewBean)
    {
        // The null third argument gives the link no initial value.
        return new HREF (viewBean, name, null);
    }

    static Class classForName (String className)
    {
        try
        {
            return Class.forName (className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError (e.getMessage ());
        }
    }

    // Caches the view class after the first lookup.
    static Class hrefClass;
}
