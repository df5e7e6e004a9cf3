<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The size page (AddStoragePage2View): the sizes that the arrays can make near the one asked. --%>
<div><cc:text name="AvailableCapacityText"/> <cc:dropdownmenu name="AvailableCapacityMenu"/></div>
