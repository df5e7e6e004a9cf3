/*
 * Sends a reports-page view drop-down selection to the matching summary view bean and forwards the
 * current request there. The one static handler reads the "PageViewMenu" display field from the
 * given page view bean and compares it against fixed resource-key strings in an if/else chain. It
 * resolves each target view bean class through a static Class field that starts null and is filled
 * by classForName on first use, so later requests reuse the stored Class. A missing or
 * unrecognised value falls through to the volumes summary page.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.ViewBeanBase;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.PageTitleUtil;

import java.io.IOException;

import javax.servlet.ServletException;

/**
<p>
This class contains utility methods used in the page title
of the reports pages.
*/


public class ReportsPageTitleUtil extends PageTitleUtil
{
	/**
	This method handles the page view drop down menu request and forwards
	to the summary page matching the selected option.
	@param pageViewBean the page view bean
	@param event request invocation event
	@exception ServletException thrown if there is a servlet exception
	@exception IOException thrown if there is an IOException
	*/
	public static void handlePageViewMenuRequest( ViewBeanBase pageViewBean, RequestInvocationEvent event )
		throws ServletException, IOException
	{
		// Assigned by exactly one branch of the chain below, including the final else.
		ViewBean targetView     = null;

                // A null field value becomes an empty string so the equals tests cannot throw on
                // null; for example a null or "" value matches no option and reaches the final
                // else.
                String value = pageViewBean.getDisplayFieldValue( "PageViewMenu" ) != null ?
                                (String) pageViewBean.getDisplayFieldValue( "PageViewMenu" ) : "";

		/*
		These are the drop down menu options. Any option not listed here
		falls back to the volumes summary page.
		 */

		if ( value.equals( "se6920ui.reports.pageTitle.pageViewVolumesSummary" )  )
		{
			// Each branch uses the same pattern: if its cache field is still null, classForName
			// loads the class and stores it in that field, and the stored Class is passed to
			// getViewBean.
			targetView = pageViewBean.getViewBean( volumesSummaryViewBeanClass == null ? (volumesSummaryViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.VolumesSummaryViewBean")) : volumesSummaryViewBeanClass );
		}
		else if ( value.equals( "se6920ui.reports.pageTitle.pageViewInitiatorsSummary" )  )
		{
			// Initiators summary option; it uses its own cache field, like each of the branches
			// below.
			targetView = pageViewBean.getViewBean( initiatorsSummaryViewBeanClass == null ? (initiatorsSummaryViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.InitiatorsSummaryViewBean")) : initiatorsSummaryViewBeanClass );
		}
		else if ( value.equals( "se6920ui.reports.pageTitle.pageViewSRCPortsSummary" )  )
		{
			targetView = pageViewBean.getViewBean( srcPortsSummaryViewBeanClass == null ? (srcPortsSummaryViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.SRCPortsSummaryViewBean")) : srcPortsSummaryViewBeanClass );
		}
		else if ( value.equals( "se6920ui.reports.pageTitle.pageViewProfilesSummary" )  )
		{
			targetView = pageViewBean.getViewBean( profilesSummaryViewBeanClass == null ? (profilesSummaryViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.ProfilesSummaryViewBean")) : profilesSummaryViewBeanClass );
		}
		else if ( value.equals( "se6920ui.reports.pageTitle.pageViewStoragePoolsSummary" )  )
		{
			targetView = pageViewBean.getViewBean( storagePoolsSummaryViewBeanClass == null ? (storagePoolsSummaryViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.StoragePoolsSummaryViewBean")) : storagePoolsSummaryViewBeanClass );
		}
                else if ( value.equals( "se6920ui.reports.pageTitle.pageViewSVSDsSummary" )  )
                {
                        // SVSD summary option, written in the same lookup-and-cache form as the
                        // other branches.
                        targetView = pageViewBean.getViewBean( svsdSummaryViewBeanClass == null ? (svsdSummaryViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.SVSDSummaryViewBean")) : svsdSummaryViewBeanClass );
                }
		else if ( value.equals( "se6920ui.reports.pageTitle.pageViewArraysSummary" )  )
		{
			targetView = pageViewBean.getViewBean( arraysSummaryViewBeanClass == null ? (arraysSummaryViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.ArraysSummaryViewBean")) : arraysSummaryViewBeanClass );
		}
		else if ( value.equals( "se6920ui.reports.pageTitle.pageViewTraysSummary" )  )
		{
			targetView = pageViewBean.getViewBean( traysSummaryViewBeanClass == null ? (traysSummaryViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.TraysSummaryViewBean")) : traysSummaryViewBeanClass );
		}
		else if ( value.equals( "se6920ui.reports.pageTitle.pageViewDisksSummary" )  )
		{
			targetView = pageViewBean.getViewBean( disksSummaryViewBeanClass == null ? (disksSummaryViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.DisksSummaryViewBean")) : disksSummaryViewBeanClass );
		}
		else if ( value.equals( "se6920ui.reports.pageTitle.pageViewVDisksSummary" )  )
		{
			targetView = pageViewBean.getViewBean( vDisksSummaryViewBeanClass == null ? (vDisksSummaryViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.VDisksSummaryViewBean")) : vDisksSummaryViewBeanClass );
		}
		else
		{
			// Fallback branch. It shares volumesSummaryViewBeanClass with the explicit volumes
			// option, so whichever branch runs first fills the field for both.
			targetView = pageViewBean.getViewBean( volumesSummaryViewBeanClass == null ? (volumesSummaryViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.VolumesSummaryViewBean")) : volumesSummaryViewBeanClass );
		}

		// The target renders using the calling page's request context, so it answers the same
		// request instead of starting a new one.
		targetView.forwardTo( pageViewBean.getRequestContext() );
	}
        /**
         * Lazily filled class cache, one field per target summary view bean; each stays null until
         * its first lookup.
         */
        static Class volumesSummaryViewBeanClass;
        static Class initiatorsSummaryViewBeanClass;
        static Class srcPortsSummaryViewBeanClass;
        static Class profilesSummaryViewBeanClass;
        static Class storagePoolsSummaryViewBeanClass;
        static Class svsdSummaryViewBeanClass;
        static Class arraysSummaryViewBeanClass;
        static Class traysSummaryViewBeanClass;
        static Class disksSummaryViewBeanClass;
        static Class vDisksSummaryViewBeanClass;
        /**
         * Loads a class by its fully qualified name for the cache fields above.
         */
        static Class classForName(String className) {
                try {
                        return Class.forName(className);
                } catch (ClassNotFoundException e) {
                        // Rethrows the checked ClassNotFoundException as NoClassDefFoundError, an
                        // unchecked Error that keeps the original message, so the handler's
                        // branches need no try block.
                        throw new NoClassDefFoundError(e.getMessage());
                }
        }
} // end of ReportsPageTitleUtil
