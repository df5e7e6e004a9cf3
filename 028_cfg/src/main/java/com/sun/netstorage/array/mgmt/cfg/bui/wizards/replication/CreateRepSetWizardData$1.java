/*
 * Holds one static Class field per wizard page view and a helper, class$, that loads a class by
 * its fully-qualified name. The helper rethrows ClassNotFoundException as NoClassDefFoundError and
 * keeps the original message.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.replication;

//Unused
class CreateRepSetWizardData$1 {

     static Class class$com$sun$netstorage$array$mgmt$cfg$bui$wizards$replication$CreateRepSetPage1View;

     static Class class$com$sun$netstorage$array$mgmt$cfg$bui$wizards$replication$CreateRepSetPage2View;

     static Class class$com$sun$netstorage$array$mgmt$cfg$bui$wizards$replication$CreateRepSetPage3View;

     static Class class$com$sun$netstorage$array$mgmt$cfg$bui$wizards$replication$CreateRepSetPage4View;

     static Class class$com$sun$netstorage$array$mgmt$cfg$bui$wizards$replication$CreateRepSetPage5View;

     static Class class$com$sun$netstorage$array$mgmt$cfg$bui$wizards$replication$CreateRepSetPage8View;

     static Class class$com$sun$netstorage$array$mgmt$cfg$bui$wizards$replication$CreateRepSetSummaryPageView;

    /*synthetic*/ static Class class$(String x0) {
        try {
            // Uses the caller's class loader, and it initializes the class on success.
            return Class.forName(x0);
        } catch (ClassNotFoundException x1) {
            throw new NoClassDefFoundError(x1.getMessage());
        }
    }
}
