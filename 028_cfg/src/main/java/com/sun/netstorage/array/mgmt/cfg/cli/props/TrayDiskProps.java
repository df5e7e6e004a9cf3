/*
 * Collects one tray's ID and its disk entries and prints them as localized text. When
 * diskOnTrayExists is false the result is empty; otherwise the tray ID label is followed by each
 * disk's own rendering, in list order.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.props;

import java.util.Iterator;
import java.util.List;

public class TrayDiskProps extends BaseProps {
    private String trayId; 
    private List disks; 
    boolean diskOnTrayExists;
    private List notFoundDisks;

    /** Creates a new instance of TrayDiskProps */
    public TrayDiskProps() {
    }
    public void setTrayId(String newTrayId) {
	trayId = newTrayId;
    }
    public void setDisks(List newDisks) {
	disks = newDisks;
    }
    public void setDiskOnTrayExists(boolean newDiskOnTrayExists) {
	diskOnTrayExists = newDiskOnTrayExists;
    }

    public List getNotFoundDisks() {
	return notFoundDisks;
    }

    public void setNotFoundDisks(List newNotFoundDisks) {
	notFoundDisks = newNotFoundDisks;
    }

    public String toString(java.util.Locale locale) {	
        setLocale(locale);	
	StringBuffer result = new StringBuffer();
	if (diskOnTrayExists) {

	    result.
		append(getString("tray.id")).
		append(trayId);

	    // disks must be non-null and hold only DisksProps, because each element is cast. Their
	    // outputs are joined with no separator.
	    Iterator iter = disks.iterator();
	    while (iter.hasNext()) {
		DisksProps dp = (DisksProps)iter.next();
		result.append(dp.toString(locale));
	    }
	}
	return result.toString();
    }
}
