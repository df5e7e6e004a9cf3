<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The new replication set wizard's properties page (CreateRepSetPage3View): its role, mode,
     priority and snapshot and synchronization settings. --%>
<div>Role <cc:dropdownmenu name="RoleValue"/></div>
<div>Mode <cc:dropdownmenu name="ModeValue"/></div>
<div>Priority <cc:dropdownmenu name="PriorityValue"/> <cc:text name="PriorityInlineHelp"/></div>
<div><cc:checkbox name="SnapBeforeSyncValue"/> <cc:text name="SnapBeforeSyncText"/></div>
<div><cc:checkbox name="SnapWithPrimaryValue"/> <cc:text name="SnapWithPrimaryText"/> <cc:text name="SecSnapInlineHelp"/></div>
<div><cc:checkbox name="AutoSyncValue"/> <cc:text name="AutoSyncText"/> <cc:text name="AutoSyncInlineHelp"/></div>
