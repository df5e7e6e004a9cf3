<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The asynchronous queue's page (CreateRepSetPage4View, of the new replication set and the
     synchronous-to-asynchronous wizards): its size, and what it does when it is full; each field's
     label the text of the key that the console names the field by. --%>
<div><cc:text name="queuePropsInst"/></div>
<div><cc:text name="AsyncQSizeLabel" defaultValue="se6920ui.bui.repSet.details.propertylable.error.size"/> <cc:textfield name="AsyncQSizeField"/> <cc:dropdownmenu name="AsyncQSizeMenu"/></div>
<div><cc:text name="QueueFullPreInst" defaultValue="se6920ui.bui.repSet.details.propertylable.error.queueFullPolicy"/> <cc:dropdownmenu name="QueueFullValue"/> <cc:text name="QueueFullPostInst"/></div>
<div><cc:text name="BlocksPendingPreInst" defaultValue="se6920ui.bui.repSet.details.propertylable.error.blocksPending"/> <cc:textfield name="BlocksPendingField"/> <cc:text name="BlocksPendingPostInst"/></div>
<div><cc:text name="QueueFullCriteriaSeparator"/></div>
<div><cc:text name="WritesWaitingPreInst" defaultValue="se6920ui.bui.repSet.details.propertylable.error.writeRequestsInQueue"/> <cc:textfield name="WritesWaitingField"/> <cc:text name="WritesWaitingPostInst"/></div>
