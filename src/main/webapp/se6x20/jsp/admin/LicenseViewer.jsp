<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The page of LicenseViewerViewBean: the children that it registers. --%>
<jato:useViewBean className="com.sun.netstorage.array.mgmt.cfg.bui.admin.LicenseViewerViewBean">
<cc:header pageTitle="LicenseViewer"><body>
<jato:form name="LicenseViewerForm" method="post">
  <cc:secondarymasthead name="SecondaryMasthead"/>
  <cc:text name="licenseKeyLabel" defaultValue="se6920ui.licenseViewer.licenseKeyLabel"/>
  <cc:text name="LicenseKey"/>
  <cc:button name="CloseButton" defaultValue="se6920ui.closeButton"/>
</jato:form>
</body></cc:header>
</jato:useViewBean>
