<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The new replication set wizard's group page (CreateRepSetPage2View): no group, an existing
     group, or a new group with its name and description. --%>
<div><cc:radiobutton name="NoRepGroup"/></div>
<div><cc:radiobutton name="SelectRepGroup"/> <cc:dropdownmenu name="SelGroupNameField"/></div>
<div><cc:radiobutton name="CreateRepGroup"/></div>
<div>Group name <cc:textfield name="GroupNameField"/></div>
<div>Group description <cc:textfield name="GroupDescriptionField"/></div>
