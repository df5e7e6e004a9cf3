<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The page of LicenseAddKeyViewBean: the children that it registers. --%>
<jato:useViewBean className="com.sun.netstorage.array.mgmt.cfg.bui.admin.LicenseAddKeyViewBean">
<cc:header pageTitle="LicenseAddKey"><body>
<jato:form name="LicenseAddKeyForm" method="post">
  <cc:secondarymasthead name="SecondaryMasthead"/>
  <cc:hidden name="BlankKeyPrompt"/>
  <cc:propertysheet name="PropertySheet"/>
  <cc:button name="OKButton" defaultValue="se6920ui.okButton"/>
  <cc:button name="CancelButton" defaultValue="se6920ui.cancelButton"/>
</jato:form>
</body></cc:header>
</jato:useViewBean>
