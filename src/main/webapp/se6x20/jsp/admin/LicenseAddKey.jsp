<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The page of LicenseAddKeyViewBean: the children that it registers. --%>
<jato:useViewBean className="com.sun.netstorage.array.mgmt.cfg.bui.admin.LicenseAddKeyViewBean">
<cc:header pageTitle="LicenseAddKey"><body>
<jato:form name="LicenseAddKeyForm" method="post">
  <cc:secondarymasthead name="SecondaryMasthead"/>
  <cc:alertinline name="Alert"/>
  <cc:hidden name="BlankKeyPrompt"/>
  <cc:propertysheet name="PropertySheet"/>
  <cc:button name="OKButton" defaultValue="se6920ui.okButton"/>
  <cc:button name="CancelButton" defaultValue="se6920ui.cancelButton" onClick="window.close(); return false;"/>
</jato:form>
<%-- OK with no key typed shows the prompt (BlankKeyPrompt) and posts nothing; a key that the
     licence manager takes (closeit) closes the window and shows its opener anew --%>
<script type="text/javascript">
var f = document.forms[0];
f.elements['LicenseAddKey.OKButton'].onclick = function () {
    if (f.elements['LicenseAddKey.Key'].value.replace(/\s/g, '') != '') return true;
    alert(f.elements['LicenseAddKey.BlankKeyPrompt'].value);
    return false;
};
<% if (request.getAttribute("closeit") != null) { %>
if (window.opener && !window.opener.closed) { window.opener.location.href = window.opener.location.href; }
window.close();
<% } %>
</script>
</body></cc:header>
</jato:useViewBean>
