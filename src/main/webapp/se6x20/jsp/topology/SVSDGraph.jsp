<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The page of SVSDGraphViewBean: the children that it registers. --%>
<jato:useViewBean className="com.sun.netstorage.array.mgmt.cfg.bui.topology.SVSDGraphViewBean">
<cc:header pageTitle="SVSDGraph"><body>
<jato:form name="SVSDGraphForm" method="post">
  <cc:primarymasthead name="Masthead"/>
  <cc:tabs name="Tabs"/>
  <cc:text name="TopologyStaticText"/>
  <cc:label name="ScopeSelectionLabel"/>
  <cc:dropdownmenu name="ScopeSelectionDropDown"/>
  <cc:label name="PageTitleLabel"/>
  <cc:button name="PageActionsButton"/>
</jato:form>
</body></cc:header>
</jato:useViewBean>
