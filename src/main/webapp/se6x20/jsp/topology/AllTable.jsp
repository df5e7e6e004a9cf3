<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The page of AllTableViewBean: the children that it registers. --%>
<jato:useViewBean className="com.sun.netstorage.array.mgmt.cfg.bui.topology.AllTableViewBean">
<cc:header pageTitle="AllTable"><body>
<jato:form name="AllTableForm" method="post">
  <cc:primarymasthead name="Masthead"/>
  <cc:tabs name="Tabs"/>
  <cc:text name="TopologyStaticText"/>
  <cc:label name="ScopeSelectionLabel"/>
  <cc:dropdownmenu name="ScopeSelectionDropDown"/>
  <cc:href name="ViewSelectionJmpHref"/>
  <cc:pagetitle name="PageTitle"/>
</jato:form>
</body></cc:header>
</jato:useViewBean>
