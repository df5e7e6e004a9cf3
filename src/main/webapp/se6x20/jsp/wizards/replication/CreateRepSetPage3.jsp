<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The new replication set wizard's properties page (CreateRepSetPage3View): its role, mode,
     priority and snapshot and synchronization settings. --%>
<div>Role <cc:dropdownmenu name="RoleValue"/></div>
<div>Mode <cc:dropdownmenu name="ModeValue"/></div>
<div>Priority <cc:dropdownmenu name="PriorityValue"/> <cc:text name="PriorityInlineHelp"/></div>
<div><cc:checkbox name="SnapBeforeSyncValue"/> <cc:text name="SnapBeforeSyncText" defaultValue="se6x20ui.wizards.replication.CreateRepSetPage3.SnapBeforeSync"/></div>
<div><cc:checkbox name="SnapWithPrimaryValue"/> <cc:text name="SnapWithPrimaryText" defaultValue="se6x20ui.wizards.replication.CreateRepSetPage3.SnapWithPrimary"/> <cc:text name="SecSnapInlineHelp"/></div>
<div><cc:checkbox name="AutoSyncValue"/> <cc:text name="AutoSyncText" defaultValue="se6x20ui.wizards.replication.CreateRepSetPage3.AutoSync"/> <cc:text name="AutoSyncInlineHelp"/></div>
