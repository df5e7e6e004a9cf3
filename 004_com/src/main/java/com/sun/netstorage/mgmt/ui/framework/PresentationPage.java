package com.sun.netstorage.mgmt.ui.framework;

/**
 * This is the container element for an entire page.
 */
public class PresentationPage implements java.io.Serializable {

	//--------------------------/
	//- Class/Member Variables -/
	//--------------------------/

	private java.lang.String _pageName;

	/**
	 * Page template name; stored and returned as given.
	 */
	private java.lang.String _template;

	/**
	 * Optional Java class to be used for resource bundle.
	 */
	private java.lang.String _bundleClass;

	/**
	 * If true, render [Save] and [Reset] buttons or use default
	 * 
	 */
	private boolean _showSaveReset = true;

	/**
	 * keeps track of state for field: _showSaveReset
	 */
	private boolean _has_showSaveReset;

	/**
	 * If true, render top and bottom button separators or use
	 * default
	 */
	private boolean _showSeparators = true;

	/**
	 * keeps track of state for field: _showSeparators
	 */
	private boolean _has_showSeparators;

	/**
	 * If true, window closes upon save.
	 */
	private boolean _closeOnSave = false;

	/**
	 * keeps track of state for field: _closeOnSave
	 */
	private boolean _has_closeOnSave;

	/**
	 * If true, render tree selections or use default
	 * 
	 */
	private boolean _showTreeSelection = false;

	/**
	 * keeps track of state for field: _showTreeSelection
	 */
	private boolean _has_showTreeSelection;

	/**
	 * If true, renders Back To button or use default
	 * 
	 */
	private boolean _showBackToButton = false;

	/**
	 * keeps track of state for field: _showBackToButton
	 */
	private boolean _has_showBackToButton;

	/**
	 * If true, render the field indicator text or use default
	 * 
	 */
	private boolean _showRequiredFieldText = false;

	/**
	 * keeps track of state for field: _showRequiredFieldText
	 */
	private boolean _has_showRequiredFieldText;

	/**
	 * Every list field is created in the constructor and never replaced, so getters and
	 * enumerations never see null.
	 */
	private java.util.Vector _contentProviderList;

	private java.util.Vector _scriptingElementList;

	/**
	 * Page window title.
	 * 
	 */
	private Title _title;

	/**
	 * Page level help information
	 * 
	 */
	private PageHelpInfo _pageHelpInfo;

	/**
	 * Top of page branding area.
	 * 
	 */
	private Masthead _masthead;

	private TitleTag _titleTag;

	/**
	 * Bread crumbs area.
	 * 
	 */
	private BreadCrumbs _breadCrumbs;

	/**
	 * One or more model-bean elements allow definition of one or
	 * more models.
	 * 
	 */
	private java.util.Vector _modelBeanList;

	/**
	 * Defines tabs to be displayed.
	 * 
	 */
	private TabContext _tabContext;

	/**
	 * One or more anchor elements define the button bar items.
	 * 
	 */
	private Anchors _anchors;

	/**
	 * One or more action-set elements define available actions.
	 * 
	 */
	private java.util.Vector _actionSetList;

	/**
	 * Defines views to be used when rendering the page.
	 * 
	 */
	private ViewSet _viewSet;

	private java.util.Vector _tableList;

	/**
	 * config-section
	 * 
	 */
	private java.util.Vector _configSectionList;

	/**
	 * One or more chart elements describe charts to be rendered.
	 * 
	 */
	private java.util.Vector _chartList;

	private static java.lang.Class presentationPageClass;


	//----------------/
	//- Constructors -/
	//----------------/

	public PresentationPage() {
		super();
		// These repeat the field initialisers; the _has_ flags stay false, so a fresh page reports
		// every boolean as unset.
		this._showSaveReset = true;
		this._showSeparators = true;
		this._closeOnSave = false;
		this._showTreeSelection = false;
		this._showBackToButton = false;
		this._showRequiredFieldText = false;
		_contentProviderList = new java.util.Vector();
		_scriptingElementList = new java.util.Vector();
		_modelBeanList = new java.util.Vector();
		_actionSetList = new java.util.Vector();
		_tableList = new java.util.Vector();
		_configSectionList = new java.util.Vector();
		_chartList = new java.util.Vector();
	}


	//-----------/
	//- Methods -/
	//-----------/

	/**
	 * 
	 * 
	 * @param vActionSet
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void addActionSet(
			final ActionSet vActionSet)
	throws java.lang.IndexOutOfBoundsException
	{
		_actionSetList.addElement(vActionSet);
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vActionSet
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void addActionSet(
			final int index,
			final ActionSet vActionSet)
	throws java.lang.IndexOutOfBoundsException
	{
		// insertElementAt accepts an index from 0 to size; 0 prepends and size appends, anything
		// else throws ArrayIndexOutOfBoundsException.
		_actionSetList.insertElementAt(vActionSet, index);
	}

	/**
	 * 
	 * 
	 * @param vChart
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void addChart(
			final Chart vChart)
	throws java.lang.IndexOutOfBoundsException
	{
		_chartList.addElement(vChart);
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vChart
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void addChart(
			final int index,
			final Chart vChart)
	throws java.lang.IndexOutOfBoundsException
	{
		_chartList.insertElementAt(vChart, index);
	}

	/**
	 * 
	 * 
	 * @param vConfigSection
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void addConfigSection(
			final ConfigSection vConfigSection)
	throws java.lang.IndexOutOfBoundsException
	{
		_configSectionList.addElement(vConfigSection);
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vConfigSection
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void addConfigSection(
			final int index,
			final ConfigSection vConfigSection)
	throws java.lang.IndexOutOfBoundsException
	{
		_configSectionList.insertElementAt(vConfigSection, index);
	}

	/**
	 * 
	 * 
	 * @param vContentProvider
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void addContentProvider(
			final ContentProvider vContentProvider)
	throws java.lang.IndexOutOfBoundsException
	{
		_contentProviderList.addElement(vContentProvider);
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vContentProvider
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void addContentProvider(
			final int index,
			final ContentProvider vContentProvider)
	throws java.lang.IndexOutOfBoundsException
	{
		_contentProviderList.insertElementAt(vContentProvider, index);
	}

	/**
	 * 
	 * 
	 * @param vModelBean
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void addModelBean(
			final ModelBean vModelBean)
	throws java.lang.IndexOutOfBoundsException
	{
		_modelBeanList.addElement(vModelBean);
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vModelBean
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void addModelBean(
			final int index,
			final ModelBean vModelBean)
	throws java.lang.IndexOutOfBoundsException
	{
		_modelBeanList.insertElementAt(vModelBean, index);
	}

	/**
	 * 
	 * 
	 * @param vScriptingElement
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void addScriptingElement(
			final ScriptingElement vScriptingElement)
	throws java.lang.IndexOutOfBoundsException
	{
		_scriptingElementList.addElement(vScriptingElement);
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vScriptingElement
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void addScriptingElement(
			final int index,
			final ScriptingElement vScriptingElement)
	throws java.lang.IndexOutOfBoundsException
	{
		_scriptingElementList.insertElementAt(vScriptingElement, index);
	}

	/**
	 * 
	 * 
	 * @param vTable
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void addTable(
			final Table vTable)
	throws java.lang.IndexOutOfBoundsException
	{
		_tableList.addElement(vTable);
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vTable
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void addTable(
			final int index,
			final Table vTable)
	throws java.lang.IndexOutOfBoundsException
	{
		_tableList.insertElementAt(vTable, index);
	}

	public void deleteCloseOnSave(
	)
	{
		// Only the has-flag is cleared; getCloseOnSave keeps returning the last value set, not the
		// default.
		this._has_closeOnSave= false;
	}

	public void deleteShowBackToButton(
	)
	{
		this._has_showBackToButton= false;
	}

	public void deleteShowRequiredFieldText(
	)
	{
		this._has_showRequiredFieldText= false;
	}

	public void deleteShowSaveReset(
	)
	{
		this._has_showSaveReset= false;
	}

	public void deleteShowSeparators(
	)
	{
		this._has_showSeparators= false;
	}

	public void deleteShowTreeSelection(
	)
	{
		this._has_showTreeSelection= false;
	}

	/**
	 * 
	 * 
	 * @return Enumeration
	 */
	public java.util.Enumeration enumerateActionSet(
	)
	{
		// The Enumeration reads the live Vector, so adding or removing while iterating affects
		// what it returns.
		return _actionSetList.elements();
	}

	/**
	 * 
	 * 
	 * @return Enumeration
	 */
	public java.util.Enumeration enumerateChart(
	)
	{
		return _chartList.elements();
	}

	/**
	 * 
	 * 
	 * @return Enumeration
	 */
	public java.util.Enumeration enumerateConfigSection(
	)
	{
		return _configSectionList.elements();
	}

	/**
	 * 
	 * 
	 * @return Enumeration
	 */
	public java.util.Enumeration enumerateContentProvider(
	)
	{
		return _contentProviderList.elements();
	}

	/**
	 * 
	 * 
	 * @return Enumeration
	 */
	public java.util.Enumeration enumerateModelBean(
	)
	{
		return _modelBeanList.elements();
	}

	/**
	 * 
	 * 
	 * @return Enumeration
	 */
	public java.util.Enumeration enumerateScriptingElement(
	)
	{
		return _scriptingElementList.elements();
	}

	/**
	 * 
	 * 
	 * @return Enumeration
	 */
	public java.util.Enumeration enumerateTable(
	)
	{
		return _tableList.elements();
	}

	/**
	 * 
	 * 
	 * @param index
	 * @throws java.lang.IndexOutOfBoundsException
	 * @return ActionSet
	 */
	public ActionSet getActionSet(
			final int index)
	throws java.lang.IndexOutOfBoundsException
	{
		//-- check bounds for index
		if (index < 0 || index > _actionSetList.size()) {
			throw new IndexOutOfBoundsException();
		}

		// elementAt throws ArrayIndexOutOfBoundsException for an index equal to size, after the
		// check above lets it through.
		return (ActionSet) _actionSetList.elementAt(index);
	}

	/**
	 * 
	 * 
	 * @return ActionSet
	 */
	public ActionSet[] getActionSet(
	)
	{
		// The zero-length array only fixes the element type; toArray returns a new array sized to
		// the list, a snapshot later changes do not reach.
		ActionSet[] array = new ActionSet[0];
		return (ActionSet[]) _actionSetList.toArray(array);
	}

	/**
	 * 
	 * 
	 * @return int
	 */
	public int getActionSetCount(
	)
	{
		return _actionSetList.size();
	}

	/**
	 * 
	 * 
	 * @return Anchors
	 */
	public Anchors getAnchors(
	)
	{
		return _anchors;
	}

	/**
	 * 
	 * 
	 * @return BreadCrumbs
	 */
	public BreadCrumbs getBreadCrumbs(
	)
	{
		return _breadCrumbs;
	}

	/**
	 * Returns the value of field 'bundleClass'. The field
	 * 'bundleClass' has the following description: Optional Java
	 * class to be used for resource bundle.
	 * 
	 * @return String
	 * @return the value of field 'bundleClass'.
	 */
	public java.lang.String getBundleClass(
	)
	{
		return this._bundleClass;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @throws java.lang.IndexOutOfBoundsException
	 * @return Chart
	 */
	public Chart getChart(
			final int index)
	throws java.lang.IndexOutOfBoundsException
	{
		//-- check bounds for index
		if (index < 0 || index > _chartList.size()) {
			throw new IndexOutOfBoundsException();
		}

		return (Chart) _chartList.elementAt(index);
	}

	/**
	 * 
	 * 
	 * @return Chart
	 */
	public Chart[] getChart(
	)
	{
		Chart[] array = new Chart[0];
		return (Chart[]) _chartList.toArray(array);
	}

	/**
	 * 
	 * 
	 * @return int
	 */
	public int getChartCount(
	)
	{
		return _chartList.size();
	}

	/**
	 * Returns the value of field 'closeOnSave'. The field
	 * 'closeOnSave' has the following description: If true,
	 * window closes upon save.
	 * 
	 * @return boolean
	 * @return the value of field 'closeOnSave'.
	 */
	public boolean getCloseOnSave(
	)
	{
		return this._closeOnSave;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @throws java.lang.IndexOutOfBoundsException
	 * @return ConfigSection
	 */
	public ConfigSection getConfigSection(
			final int index)
	throws java.lang.IndexOutOfBoundsException
	{
		//-- check bounds for index
		if (index < 0 || index > _configSectionList.size()) {
			throw new IndexOutOfBoundsException();
		}

		return (ConfigSection) _configSectionList.elementAt(index);
	}

	/**
	 * 
	 * 
	 * @return ConfigSection
	 */
	public ConfigSection[] getConfigSection(
	)
	{
		ConfigSection[] array = new ConfigSection[0];
		return (ConfigSection[]) _configSectionList.toArray(array);
	}

	/**
	 * 
	 * 
	 * @return int
	 */
	public int getConfigSectionCount(
	)
	{
		return _configSectionList.size();
	}

	/**
	 * 
	 * 
	 * @param index
	 * @throws java.lang.IndexOutOfBoundsException
	 * @return ContentProvider
	 */
	public ContentProvider getContentProvider(
			final int index)
	throws java.lang.IndexOutOfBoundsException
	{
		//-- check bounds for index
		if (index < 0 || index > _contentProviderList.size()) {
			throw new IndexOutOfBoundsException();
		}

		return (ContentProvider) _contentProviderList.elementAt(index);
	}

	/**
	 * 
	 * 
	 * @return ContentProvider
	 */
	public ContentProvider[] getContentProvider(
	)
	{
		ContentProvider[] array = new ContentProvider[0];
		return (ContentProvider[]) _contentProviderList.toArray(array);
	}

	/**
	 * 
	 * 
	 * @return int
	 */
	public int getContentProviderCount(
	)
	{
		return _contentProviderList.size();
	}

	/**
	 * 
	 * 
	 * @return Masthead
	 */
	public Masthead getMasthead(
	)
	{
		return _masthead;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @throws java.lang.IndexOutOfBoundsException
	 * @return ModelBean
	 */
	public ModelBean getModelBean(
			final int index)
	throws java.lang.IndexOutOfBoundsException
	{
		//-- check bounds for index
		if (index < 0 || index > _modelBeanList.size()) {
			throw new IndexOutOfBoundsException();
		}

		return (ModelBean) _modelBeanList.elementAt(index);
	}

	/**
	 * 
	 * 
	 * @return ModelBean
	 */
	public ModelBean[] getModelBean(
	)
	{
		ModelBean[] array = new ModelBean[0];
		return (ModelBean[]) _modelBeanList.toArray(array);
	}

	/**
	 * 
	 * 
	 * @return int
	 */
	public int getModelBeanCount(
	)
	{
		return _modelBeanList.size();
	}

	/**
	 * Returns the value of field 'pageHelpInfo'. The field
	 * 'pageHelpInfo' has the following description: Page level
	 * help information
	 * 
	 * @return PageHelpInfo
	 * @return the value of field 'pageHelpInfo'.
	 */
	public PageHelpInfo getPageHelpInfo(
	)
	{
		return this._pageHelpInfo;
	}

	/**
	 * Returns the value of field 'pageName'.
	 * 
	 * @return String
	 * @return the value of field 'pageName'.
	 */
	public java.lang.String getPageName(
	)
	{
		return this._pageName;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @throws java.lang.IndexOutOfBoundsException
	 * @return ScriptingElement
	 */
	public ScriptingElement getScriptingElement(
			final int index)
	throws java.lang.IndexOutOfBoundsException
	{
		//-- check bounds for index
		if (index < 0 || index > _scriptingElementList.size()) {
			throw new IndexOutOfBoundsException();
		}

		return (ScriptingElement) _scriptingElementList.elementAt(index);
	}

	/**
	 * 
	 * 
	 * @return ScriptingElement
	 */
	public ScriptingElement[] getScriptingElement(
	)
	{
		ScriptingElement[] array = new ScriptingElement[0];
		return (ScriptingElement[]) _scriptingElementList.toArray(array);
	}

	/**
	 * 
	 * 
	 * @return int
	 */
	public int getScriptingElementCount(
	)
	{
		return _scriptingElementList.size();
	}

	/**
	 * Returns the value of field 'showBackToButton'. The field
	 * 'showBackToButton' has the following description: If true,
	 * renders Back To button or use default
	 * 
	 * 
	 * @return boolean
	 * @return the value of field 'showBackToButton'.
	 */
	public boolean getShowBackToButton(
	)
	{
		return this._showBackToButton;
	}

	/**
	 * Returns the value of field 'showRequiredFieldText'. The field
	 * 'showRequiredFieldText' has the following description: If
	 * true, render the field indicator text or use default
	 * 
	 * 
	 * @return boolean
	 * @return the value of field 'showRequiredFieldText'.
	 */
	public boolean getShowRequiredFieldText(
	)
	{
		return this._showRequiredFieldText;
	}

	/**
	 * Returns the value of field 'showSaveReset'. The field
	 * 'showSaveReset' has the following description: If true,
	 * render [Save] and [Reset] buttons or use default
	 * 
	 * 
	 * @return boolean
	 * @return the value of field 'showSaveReset'.
	 */
	public boolean getShowSaveReset(
	)
	{
		return this._showSaveReset;
	}

	/**
	 * Returns the value of field 'showSeparators'. The field
	 * 'showSeparators' has the following description: If true,
	 * render top and bottom button separators or use default
	 * 
	 * 
	 * @return boolean
	 * @return the value of field 'showSeparators'.
	 */
	public boolean getShowSeparators(
	)
	{
		return this._showSeparators;
	}

	/**
	 * Returns the value of field 'showTreeSelection'. The field
	 * 'showTreeSelection' has the following description: If true,
	 * render tree selections or use default
	 * 
	 * 
	 * @return boolean
	 * @return the value of field 'showTreeSelection'.
	 */
	public boolean getShowTreeSelection(
	)
	{
		return this._showTreeSelection;
	}

	/**
	 * 
	 * 
	 * @return TabContext
	 */
	public TabContext getTabContext(
	)
	{
		return _tabContext;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @throws java.lang.IndexOutOfBoundsException
	 * @return Table
	 */
	public Table getTable(
			final int index)
	throws java.lang.IndexOutOfBoundsException
	{
		//-- check bounds for index
		if (index < 0 || index > _tableList.size()) {
			throw new IndexOutOfBoundsException();
		}

		return (Table) _tableList.elementAt(index);
	}

	/**
	 * 
	 * 
	 * @return Table
	 */
	public Table[] getTable(
	)
	{
		Table[] array = new Table[0];
		return (Table[]) _tableList.toArray(array);
	}

	/**
	 * 
	 * 
	 * @return int
	 */
	public int getTableCount(
	)
	{
		return _tableList.size();
	}

	/**
	 * Returns the value of field 'template'.
	 * 
	 * @return String
	 * @return the value of field 'template'.
	 */
	public java.lang.String getTemplate(
	)
	{
		return this._template;
	}

	/**
	 * 
	 * 
	 * @return Title
	 */
	public Title getTitle(
	)
	{
		return _title;
	}

	/**
	 * 
	 * 
	 * @return TitleTag
	 */
	public TitleTag getTitleTag(
	)
	{
		return _titleTag;
	}

	/**
	 * 
	 * 
	 * @return ViewSet
	 */
	public ViewSet getViewSet(
	)
	{
		return _viewSet;
	}

	/**
	 * Method hasCloseOnSave.
	 * 
	 * @return boolean
	 */
	public boolean hasCloseOnSave(
	)
	{
		// True only after setCloseOnSave and until deleteCloseOnSave; the value alone cannot show
		// this.
		return this._has_closeOnSave;
	}

	/**
	 * Method hasShowBackToButton.
	 * 
	 * @return boolean
	 */
	public boolean hasShowBackToButton(
	)
	{
		return this._has_showBackToButton;
	}

	/**
	 * Method hasShowRequiredFieldText.
	 * 
	 * @return boolean
	 */
	public boolean hasShowRequiredFieldText(
	)
	{
		return this._has_showRequiredFieldText;
	}

	/**
	 * Method hasShowSaveReset.
	 * 
	 * @return boolean
	 */
	public boolean hasShowSaveReset(
	)
	{
		return this._has_showSaveReset;
	}

	/**
	 * Method hasShowSeparators.
	 * 
	 * @return boolean
	 */
	public boolean hasShowSeparators(
	)
	{
		return this._has_showSeparators;
	}

	/**
	 * Method hasShowTreeSelection.
	 * 
	 * @return boolean
	 */
	public boolean hasShowTreeSelection(
	)
	{
		return this._has_showTreeSelection;
	}

	/**
	 * Method isValid.
	 * 
	 * @return boolean
	 */
	public boolean isValid(
	)
	{
		// Any ValidationException collapses to false; use validate to see the reason.
		try {
			validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	/**
	 * 
	 * 
	 * @param out
	 * @throws org.exolab.castor.xml.MarshalException
	 * @throws org.exolab.castor.xml.ValidationException
	 */
	public void marshal(
			final java.io.Writer out)
	throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
	{
		// Marshalling goes through Castor's static marshaller, which looks up the descriptor for
		// this class.
		org.exolab.castor.xml.Marshaller.marshal(this, out);
	}

	/**
	 * 
	 * 
	 * @param handler
	 * @throws java.io.IOException
	 * @throws org.exolab.castor.xml.MarshalException
	 * @throws org.exolab.castor.xml.ValidationException
	 */
	public void marshal(
			final org.xml.sax.ContentHandler handler)
	throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
	{
		org.exolab.castor.xml.Marshaller.marshal(this, handler);
	}

	/**
	 * 
	 * 
	 * @param index
	 * @return ActionSet
	 */
	public ActionSet removeActionSet(
			final int index)
	{
		// The element is read before removal so it can be returned; an index outside 0 to size-1
		// throws before anything is removed.
		java.lang.Object obj = _actionSetList.elementAt(index);
		_actionSetList.removeElementAt(index);
		return (ActionSet) obj;
	}

	/**
	 * Clears the list in place; the Vector object itself is kept.
	 */
	public void removeAllActionSet(
	)
	{
		_actionSetList.removeAllElements();
	}

	public void removeAllChart(
	)
	{
		_chartList.removeAllElements();
	}

	public void removeAllConfigSection(
	)
	{
		_configSectionList.removeAllElements();
	}

	public void removeAllContentProvider(
	)
	{
		_contentProviderList.removeAllElements();
	}

	public void removeAllModelBean(
	)
	{
		_modelBeanList.removeAllElements();
	}

	public void removeAllScriptingElement(
	)
	{
		_scriptingElementList.removeAllElements();
	}

	public void removeAllTable(
	)
	{
		_tableList.removeAllElements();
	}

	/**
	 * 
	 * 
	 * @param index
	 * @return Chart
	 */
	public Chart removeChart(
			final int index)
	{
		java.lang.Object obj = _chartList.elementAt(index);
		_chartList.removeElementAt(index);
		return (Chart) obj;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @return ConfigSection
	 */
	public ConfigSection removeConfigSection(
			final int index)
	{
		java.lang.Object obj = _configSectionList.elementAt(index);
		_configSectionList.removeElementAt(index);
		return (ConfigSection) obj;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @return ContentProvider
	 */
	public ContentProvider removeContentProvider(
			final int index)
	{
		java.lang.Object obj = _contentProviderList.elementAt(index);
		_contentProviderList.removeElementAt(index);
		return (ContentProvider) obj;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @return ModelBean
	 */
	public ModelBean removeModelBean(
			final int index)
	{
		java.lang.Object obj = _modelBeanList.elementAt(index);
		_modelBeanList.removeElementAt(index);
		return (ModelBean) obj;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @return ScriptingElement
	 */
	public ScriptingElement removeScriptingElement(
			final int index)
	{
		java.lang.Object obj = _scriptingElementList.elementAt(index);
		_scriptingElementList.removeElementAt(index);
		return (ScriptingElement) obj;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @return Table
	 */
	public Table removeTable(
			final int index)
	{
		java.lang.Object obj = _tableList.elementAt(index);
		_tableList.removeElementAt(index);
		return (Table) obj;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vActionSet
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void setActionSet(
			final int index,
			final ActionSet vActionSet)
	throws java.lang.IndexOutOfBoundsException
	{
		//-- check bounds for index
		if (index < 0 || index > _actionSetList.size()) {
			throw new IndexOutOfBoundsException();
		}

		// setElementAt replaces an existing slot and does not grow the list; an index equal to
		// size throws ArrayIndexOutOfBoundsException.
		_actionSetList.setElementAt(vActionSet, index);
	}

	/**
	 * 
	 * 
	 * @param vActionSetArray
	 */
	public void setActionSet(
			final ActionSet[] vActionSetArray)
	{
		//-- copy array
		_actionSetList.removeAllElements();
		// The list is cleared before copying, so it ends up holding exactly the array's elements
		// in order; a null array throws after the clear and leaves the list empty.
		for (int i = 0; i < vActionSetArray.length; i++) {
			_actionSetList.addElement(vActionSetArray[i]);
		}
	}

	/**
	 * 
	 * 
	 * @param vAnchors
	 */
	public void setAnchors(
			final Anchors vAnchors)
	{
		// Holds the reference passed in; a null clears the anchors.
		_anchors = vAnchors;
	}

	/**
	 * 
	 * 
	 * @param vBreadCrumbs
	 */
	public void setBreadCrumbs(
			final BreadCrumbs vBreadCrumbs)
	{
		_breadCrumbs = vBreadCrumbs;
	}

	/**
	 * Sets the value of field 'bundleClass'. The field
	 * 'bundleClass' has the following description: Optional Java
	 * class to be used for resource bundle.
	 * 
	 * @param bundleClass the value of field 'bundleClass'.
	 */
	public void setBundleClass(
			final java.lang.String bundleClass)
	{
		this._bundleClass = bundleClass;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vChart
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void setChart(
			final int index,
			final Chart vChart)
	throws java.lang.IndexOutOfBoundsException
	{
		//-- check bounds for index
		if (index < 0 || index > _chartList.size()) {
			throw new IndexOutOfBoundsException();
		}

		_chartList.setElementAt(vChart, index);
	}

	/**
	 * 
	 * 
	 * @param vChartArray
	 */
	public void setChart(
			final Chart[] vChartArray)
	{
		//-- copy array
		_chartList.removeAllElements();
		for (int i = 0; i < vChartArray.length; i++) {
			_chartList.addElement(vChartArray[i]);
		}
	}

	/**
	 * Sets the value of field 'closeOnSave'. The field
	 * 'closeOnSave' has the following description: If true,
	 * window closes upon save.
	 * 
	 * @param closeOnSave the value of field 'closeOnSave'.
	 */
	public void setCloseOnSave(
			final boolean closeOnSave)
	{
		this._closeOnSave = closeOnSave;
		// Setting any value, even the default false, marks the field as explicitly set.
		this._has_closeOnSave = true;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vConfigSection
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void setConfigSection(
			final int index,
			final ConfigSection vConfigSection)
	throws java.lang.IndexOutOfBoundsException
	{
		//-- check bounds for index
		if (index < 0 || index > _configSectionList.size()) {
			throw new IndexOutOfBoundsException();
		}

		_configSectionList.setElementAt(vConfigSection, index);
	}

	/**
	 * 
	 * 
	 * @param vConfigSectionArray
	 */
	public void setConfigSection(
			final ConfigSection[] vConfigSectionArray)
	{
		//-- copy array
		_configSectionList.removeAllElements();
		for (int i = 0; i < vConfigSectionArray.length; i++) {
			_configSectionList.addElement(vConfigSectionArray[i]);
		}
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vContentProvider
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void setContentProvider(
			final int index,
			final ContentProvider vContentProvider)
	throws java.lang.IndexOutOfBoundsException
	{
		//-- check bounds for index
		if (index < 0 || index > _contentProviderList.size()) {
			throw new IndexOutOfBoundsException();
		}

		_contentProviderList.setElementAt(vContentProvider, index);
	}

	/**
	 * 
	 * 
	 * @param vContentProviderArray
	 */
	public void setContentProvider(
			final ContentProvider[] vContentProviderArray)
	{
		//-- copy array
		_contentProviderList.removeAllElements();
		for (int i = 0; i < vContentProviderArray.length; i++) {
			_contentProviderList.addElement(vContentProviderArray[i]);
		}
	}

	/**
	 * 
	 * 
	 * @param vMasthead
	 */
	public void setMasthead(
			final Masthead vMasthead)
	{
		_masthead = vMasthead;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vModelBean
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void setModelBean(
			final int index,
			final ModelBean vModelBean)
	throws java.lang.IndexOutOfBoundsException
	{
		//-- check bounds for index
		if (index < 0 || index > _modelBeanList.size()) {
			throw new IndexOutOfBoundsException();
		}

		_modelBeanList.setElementAt(vModelBean, index);
	}

	/**
	 * 
	 * 
	 * @param vModelBeanArray
	 */
	public void setModelBean(
			final ModelBean[] vModelBeanArray)
	{
		//-- copy array
		_modelBeanList.removeAllElements();
		for (int i = 0; i < vModelBeanArray.length; i++) {
			_modelBeanList.addElement(vModelBeanArray[i]);
		}
	}

	/**
	 * Sets the value of field 'pageHelpInfo'. The field
	 * 'pageHelpInfo' has the following description: Page level
	 * help information
	 * 
	 * @param pageHelpInfo the value of field 'pageHelpInfo'.
	 */
	public void setPageHelpInfo(
			final PageHelpInfo pageHelpInfo)
	{
		this._pageHelpInfo = pageHelpInfo;
	}

	/**
	 * Sets the value of field 'pageName'.
	 * 
	 * @param pageName the value of field 'pageName'.
	 */
	public void setPageName(
			final java.lang.String pageName)
	{
		this._pageName = pageName;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vScriptingElement
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void setScriptingElement(
			final int index,
			final ScriptingElement vScriptingElement)
	throws java.lang.IndexOutOfBoundsException
	{
		//-- check bounds for index
		if (index < 0 || index > _scriptingElementList.size()) {
			throw new IndexOutOfBoundsException();
		}

		_scriptingElementList.setElementAt(vScriptingElement, index);
	}

	/**
	 * 
	 * 
	 * @param vScriptingElementArray
	 */
	public void setScriptingElement(
			final ScriptingElement[] vScriptingElementArray)
	{
		//-- copy array
		_scriptingElementList.removeAllElements();
		for (int i = 0; i < vScriptingElementArray.length; i++) {
			_scriptingElementList.addElement(vScriptingElementArray[i]);
		}
	}

	/**
	 * Sets the value of field 'showBackToButton'. The field
	 * 'showBackToButton' has the following description: If true,
	 * renders Back To button or use default
	 * 
	 * 
	 * @param showBackToButton the value of field 'showBackToButton'.
	 */
	public void setShowBackToButton(
			final boolean showBackToButton)
	{
		this._showBackToButton = showBackToButton;
		this._has_showBackToButton = true;
	}

	/**
	 * Sets the value of field 'showRequiredFieldText'. The field
	 * 'showRequiredFieldText' has the following description: If
	 * true, render the field indicator text or use default
	 * 
	 * 
	 * @param showRequiredFieldText the value of field
	 * 'showRequiredFieldText'.
	 */
	public void setShowRequiredFieldText(
			final boolean showRequiredFieldText)
	{
		this._showRequiredFieldText = showRequiredFieldText;
		this._has_showRequiredFieldText = true;
	}

	/**
	 * Sets the value of field 'showSaveReset'. The field
	 * 'showSaveReset' has the following description: If true,
	 * render [Save] and [Reset] buttons or use default
	 * 
	 * 
	 * @param showSaveReset the value of field 'showSaveReset'.
	 */
	public void setShowSaveReset(
			final boolean showSaveReset)
	{
		this._showSaveReset = showSaveReset;
		// After this, hasShowSaveReset is true even if the value equals the initial true.
		this._has_showSaveReset = true;
	}

	/**
	 * Sets the value of field 'showSeparators'. The field
	 * 'showSeparators' has the following description: If true,
	 * render top and bottom button separators or use default
	 * 
	 * 
	 * @param showSeparators the value of field 'showSeparators'.
	 */
	public void setShowSeparators(
			final boolean showSeparators)
	{
		this._showSeparators = showSeparators;
		this._has_showSeparators = true;
	}

	/**
	 * Sets the value of field 'showTreeSelection'. The field
	 * 'showTreeSelection' has the following description: If true,
	 * render tree selections or use default
	 * 
	 * 
	 * @param showTreeSelection the value of field
	 * 'showTreeSelection'.
	 */
	public void setShowTreeSelection(
			final boolean showTreeSelection)
	{
		this._showTreeSelection = showTreeSelection;
		this._has_showTreeSelection = true;
	}

	/**
	 * 
	 * 
	 * @param vTabContext
	 */
	public void setTabContext(
			final TabContext vTabContext)
	{
		_tabContext = vTabContext;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vTable
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void setTable(
			final int index,
			final Table vTable)
	throws java.lang.IndexOutOfBoundsException
	{
		//-- check bounds for index
		if (index < 0 || index > _tableList.size()) {
			throw new IndexOutOfBoundsException();
		}

		_tableList.setElementAt(vTable, index);
	}

	/**
	 * 
	 * 
	 * @param vTableArray
	 */
	public void setTable(
			final Table[] vTableArray)
	{
		//-- copy array
		_tableList.removeAllElements();
		for (int i = 0; i < vTableArray.length; i++) {
			_tableList.addElement(vTableArray[i]);
		}
	}

	/**
	 * Sets the value of field 'template'.
	 * 
	 * @param template the value of field 'template'.
	 */
	public void setTemplate(
			final java.lang.String template)
	{
		this._template = template;
	}

	/**
	 * 
	 * 
	 * @param vTitle
	 */
	public void setTitle(
			final Title vTitle)
	{
		_title = vTitle;
	}

	/**
	 * 
	 * 
	 * @param vTitleTag
	 */
	public void setTitleTag(
			final TitleTag vTitleTag)
	{
		_titleTag = vTitleTag;
	}

	/**
	 * 
	 * 
	 * @param vViewSet
	 */
	public void setViewSet(
			final ViewSet vViewSet)
	{
		_viewSet = vViewSet;
	}

	/**
	 * 
	 * 
	 * @param reader
	 * @throws org.exolab.castor.xml.MarshalException
	 * @throws org.exolab.castor.xml.ValidationException
	 * @return PresentationPage
	 */
	public static PresentationPage unmarshal(
			final java.io.Reader reader)
	throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
	{
		// The PresentationPage class is resolved once and cached in a static field before being
		// passed to Castor's unmarshaller.
		return (PresentationPage) org.exolab.castor.xml.Unmarshaller.unmarshal(presentationPageClass == null
				? (presentationPageClass = classForName("com.sun.netstorage.mgmt.ui.framework.PresentationPage"))
				: presentationPageClass, reader);
	}

	/**
	 * 
	 * 
	 * @throws org.exolab.castor.xml.ValidationException
	 */
	public void validate(
	)
	throws org.exolab.castor.xml.ValidationException
	{
		// A new Validator is made for each call; it checks this object against its descriptor's
		// rules.
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

	/**
	 * Method classForName.
	 * 
	 * @param name
	 * @return Class
	 */
	static java.lang.Class classForName(
			java.lang.String name) {
		try {
			return java.lang.Class.forName(name);
		} catch (java.lang.ClassNotFoundException ex) {
			// A missing class is turned into an Error so callers have no checked exception to
			// handle.
			throw new java.lang.NoClassDefFoundError(ex.getMessage());
		}
	}
}
