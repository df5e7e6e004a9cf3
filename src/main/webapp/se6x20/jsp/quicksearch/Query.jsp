<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The page of QueryViewBean: the children that it registers. --%>
<jato:useViewBean className="com.sun.netstorage.array.mgmt.cfg.bui.quicksearch.QueryViewBean">
<cc:header pageTitle="Query"><body>
<jato:form name="QueryForm" method="post">
  <cc:secondarymasthead name="SecondaryMasthead"/>
  <cc:textfield name="TextField"/>
  <cc:button name="PrimaryButton" defaultValue="Search"/>
  <cc:dropdownmenu name="DropDownMenu"/>
  <cc:text name="SearchInlineHelp"/>
</jato:form>
<%-- after a search: the page that the view bean names (reload-n-send) is shown, in the window
     that opened this one if there is one --%>
<% Object next = request.getAttribute("reload-n-send");
   if (next != null) { %>
<script type="text/javascript">
if (window.opener && !window.opener.closed) { window.opener.location.href = '<%= next %>'; window.close(); }
else { window.location.href = '<%= next %>'; }
</script>
<% } %>
</body></cc:header>
</jato:useViewBean>
