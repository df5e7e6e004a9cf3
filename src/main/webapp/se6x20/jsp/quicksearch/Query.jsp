<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The page of QueryViewBean: the children that it registers. --%>
<jato:useViewBean className="com.sun.netstorage.array.mgmt.cfg.bui.quicksearch.QueryViewBean">
<cc:header pageTitle="Query"><body>
<jato:form name="QueryForm" method="post">
  <cc:secondarymasthead name="SecondaryMasthead"/>
  <cc:textfield name="TextField"/>
  <cc:button name="PrimaryButton"/>
  <cc:dropdownmenu name="DropDownMenu"/>
  <cc:text name="SearchInlineHelp"/>
</jato:form>
</body></cc:header>
</jato:useViewBean>
