<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The asynchronous queue's page (CreateRepSetPage4View, of the new replication set and the
     synchronous-to-asynchronous wizards): its size, and what it does when it is full. --%>
<div><cc:text name="queuePropsInst"/></div>
<div><cc:text name="AsyncQSizeLabel"/> <cc:textfield name="AsyncQSizeField"/> <cc:dropdownmenu name="AsyncQSizeMenu"/></div>
<div><cc:text name="QueueFullPreInst"/> <cc:dropdownmenu name="QueueFullValue"/> <cc:text name="QueueFullPostInst"/></div>
<div><cc:text name="BlocksPendingPreInst"/> <cc:textfield name="BlocksPendingField"/> <cc:text name="BlocksPendingPostInst"/></div>
<div><cc:text name="QueueFullCriteriaSeparator"/></div>
<div><cc:text name="WritesWaitingPreInst"/> <cc:textfield name="WritesWaitingField"/> <cc:text name="WritesWaitingPostInst"/></div>
