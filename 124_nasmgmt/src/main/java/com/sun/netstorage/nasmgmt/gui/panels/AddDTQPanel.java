package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.common.DTQElement;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.ui.ExplorerTree;
import com.sun.netstorage.nasmgmt.gui.ui.ExplorerTreeNode;
import com.sun.netstorage.nasmgmt.gui.ui.GUIManager;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLimitTextField;
import com.sun.netstorage.nasmgmt.gui.ui.NFPopUp;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

/**
 * This Class is the panel to gather information for Add DTQ operation
 *
 */

public class AddDTQPanel extends NFPopUp implements ItemListener {

    /**
     * Mode: Add
     */
    public static final int MODE_ADD = 0;
    /**
     * Mode: Edit
     */
    public static final int MODE_EDIT = 1;

    /**
     * Max length for DTQ name
     */
    private static final int MAX_DTQNAME_LENGTH = 30;
    /**
     * Max Length for Path Name
     */
    private static final int MAX_PATH_LENGTH = 60;
    /**
     * Max length for MaxFile
     */
    private static final int MAX_MAXFILE_LENGTH = 8;
    /**
     * Max length for MaxSize
     */
    private static final int MAX_MAXSIZE_LENGTH = 8;

    /**
     * Maximum allowed MaxFile value
     */
    private static final long MAX_MAXFILE_VALUE = 4294967294L;
    /**
     * Maximum allowed MaxSize value
     */
    private static final long MAX_MAXSIZE_VALUE = 16777214L;

    /**
     * Resource strings needed
     */
    private final String KB_LIMIT_STR =
        Globalizer.res.getString("QUOPOP_KB_LIMIT");
    private final String FILE_LIMIT_STR =
        Globalizer.res.getString("QUOPOP_FILE_LIMIT");
    private final String KB_STR = Globalizer.res.getString("QUOPOP_KB");
    private final String FILE_STR = Globalizer.res.getString("QUOPOP_FILE");

    /**
     * The old name in case in edit mode
     */
    private String m_oldDTQName;

    /**
     * Pane's current mode
     */
    private int m_mode;

    /**
     * DTQ Name
     */
    private NFLimitTextField m_DTQName;

    /**
     * Directory name (only in add mode)
     */
    private NFLimitTextField m_Dir;

    /**
     * Path Name
     */
    private NFLimitTextField m_path;

    /**
     * Max Size value
     */
    private DtqValuesPanel m_qvKB;
    /**
     * Max File value
     */
    private DtqValuesPanel m_qvFL;

    /**
     * DTQElement object passed in
     */
    private DTQElement m_DTQElement;

    /**
     * True if this is called from a wizard, false otherwise.
     */
    private boolean m_bInWizard;
    
    /**
     * Volume Name
     */
    private String m_volumeName;
    
    /**
     * Directory Path
     */
    private String m_dirPath = "";
    
    /**
     * Current Explorer Tree Node.
     */
    private ExplorerTreeNode m_currentNode;
    
    /**
     * Indicates if the directory tree is displayed while adding directory
     * quota.
     */
    private boolean m_bDisplayTree;

    /**
     * Constructor
     *
     * @param okListener which listens to the "OK" button event
     * @param cancelListener which listens to the "Cancel" button event
     * @param DTQElement DTQ element to add or edit
     * @param mode of the panel Add/Edit
     * @param displayTree true if the directory tree is displayed
     */
    public AddDTQPanel(ActionListener okListener,
                      ActionListener cancelListener,
                      DTQElement DTQElement,
                      int mode,
                      boolean displayTree) {
        // The title key depends only on the mode: any value above MODE_ADD selects the edit title.
        super(GUIManager.instance.getGUIManager().getTopPanel(),
            Globalizer.res.getString(mode > MODE_ADD?
                "DTQPOP_EDIT_DTQ": "DTQPOP_ADD_DTQ"),
            true,
            okListener,
            cancelListener,
            DTQElement);

        m_bDisplayTree = displayTree;
        m_mode = mode;

        // In add mode the element's name field carries the volume name, which roots the directory
        // tree; it must be read before initComponents builds that tree.
        if (m_mode == MODE_ADD)
            m_volumeName = DTQElement.getDTQName();

        // initComponents reads m_DTQElement, so the superclass constructor must already have
        // stored the element, presumably through setResult.
        initComponents();

        if (m_mode == MODE_ADD)
            this.setHelp(Globalizer.res.getString("VOL_CONF_ADD_DTQS_HELP"),
                StartupInit.sysInfo.getHelpManager());
        else
            this.setHelp(Globalizer.res.getString("VOL_CONF_EDIT_DTQS_HELP"),
                StartupInit.sysInfo.getHelpManager());
    }

    /**
     * Initialize the components
     */
    protected void initComponents() {
        NFGDefaultPanel panel1 = new NFGDefaultPanel();
        panel1.setInsets(new Insets(5, 5, 1, 1));
        panel1.setWeight(2.0, 0.0);

        m_DTQName = new NFLimitTextField(MAX_DTQNAME_LENGTH, 20);
        // Only edit mode prefills the name; in add mode the field starts empty so the Apply button
        // stays disabled until a name is typed.
        if (m_mode == MODE_EDIT) {
            m_DTQName.setText(m_DTQElement.getDTQName());
        }

        // Kept for edit mode, where getResult sends the old name as the key and the typed text as
        // the new name.
        m_oldDTQName = m_DTQElement.getDTQName();

        // One character above MAX_PATH_LENGTH, which leaves room for the "/" separator joined
        // ahead of the directory name.
        m_path = new NFLimitTextField(MAX_PATH_LENGTH + 1, 30);
        m_path.setText(m_DTQElement.getPath());
        
        m_Dir = new NFLimitTextField(MAX_PATH_LENGTH + 1, 20);
        
        panel1.add(new NFLabel("        " +
            Globalizer.res.getString("DTQVAL_NAME")),
            0,
            0,
            1,
            1);

        panel1.add(m_DTQName,
            1,
            0,
            1,
            1);
        
        // The directory name field is only shown in add mode.
        if (MODE_EDIT != m_mode) {
	        panel1.add(new NFLabel("        " +
	            Globalizer.res.getString("DTQVAL_DIRNAME")),
	            0,
	            1,
	            1,
	            1);
	
	        panel1.add(m_Dir,
	            1,
	            1,
	            1,
	            1);

            panel1.add(new NFLabel("        " +
                Globalizer.res.getString("DTQVAL_PATH")),
                0,
                2,
                1,
                1);

            panel1.add(m_path,
                1,
                2,
                1,
                1);
        } else {
            panel1.add(new NFLabel("        " +
                Globalizer.res.getString("DTQVAL_PATH")),
                0,
                1,
                1,
                1);

            panel1.add(m_path,
                1,
                1,
                1,
                1);
        }

        NFGDefaultPanel panel2 = new NFGDefaultPanel();
        panel2.setWeight(0.0, 0.0);
        panel2.setInsets(new Insets(10, 10, 10, 10));

        DocumentListener dListener = new DocumentListener() {
            public void insertUpdate(DocumentEvent de) {
                updateApplyButton();
            }

            public void removeUpdate(DocumentEvent de) {
                updateApplyButton();
            }

            public void changedUpdate(DocumentEvent de) {
                updateApplyButton();
            }
        };

        ItemListener iListener = new ItemListener() {
            public void itemStateChanged(ItemEvent ie) {
                if (ie.getStateChange() == ItemEvent.SELECTED)
                    updateApplyButton();
            }
        };

	// The trailing true sets a flag on the size panel only; the file-count panel is built without
	// it.
	m_qvKB = new DtqValuesPanel(
	    MAX_MAXSIZE_VALUE,
	    KB_STR,
	    dListener,
	    iListener,
	    m_DTQElement.getMaxSize(), true);
	m_qvKB.setBorder(new TitledBorder(KB_LIMIT_STR));

        m_qvFL = new DtqValuesPanel(
	    MAX_MAXFILE_VALUE,
	    FILE_STR,
	    dListener,
	    iListener,
	    m_DTQElement.getMaxFile());
	m_qvFL.setBorder(new TitledBorder(FILE_LIMIT_STR));
	
	panel2.addToPanel(m_qvKB,
	    0,
	    0,
	    1,
	    1);
	panel2.addToPanel(m_qvFL,
	    1,
	    0,
	    1,
	    1);

        NFGDefaultPanel mainPanel = new NFGDefaultPanel(new Insets(5, 5, 5, 5));
        mainPanel.setWeight(0.0, 0.0);
        mainPanel.addToPanel(panel1,
            0,
            0,
            1,
            1);

        // The path is never typed directly; it is always composed from the tree selection or the
        // base path plus the directory field.
        m_path.setEditable(false);
        // We need to display the Tree as we need to provide a new directory
        // for adding Directory quota.
        if (m_bDisplayTree) {    
            ExplorerTreeNode node = new ExplorerTreeNode(
                new DTQNodeObject(m_volumeName));
            node.getExplorerObject().accept(node);
            ExplorerTree m_tree = new ExplorerTree(node, null);
            m_currentNode = node;
            
            m_tree.getTree().addTreeSelectionListener(
                new TreeSelectionListener() {
                    public void valueChanged(TreeSelectionEvent e) {
                        TreePath path = e.getPath();
                        Object oa[] = path.getPath();
                        StringBuffer str = new StringBuffer();
                        // The selection node is kept so updateApplyButton can check whether this
                        // directory already has a quota.
                        m_currentNode = (ExplorerTreeNode)
                            path.getLastPathComponent();
                        // With MT, "/" is the top most in the hierachy. As we need
                        // the full path, we start from index 1.
                        for (int i = 1; i < oa.length; i++)
                            str.append("/").append(oa[i]);
                        
                        // The bare directory path is stored separately so later edits of the
                        // directory field can rebuild the full path without the tree.
                        m_dirPath = str.toString();
                        str = new StringBuffer(m_dirPath);
                        // Example: selecting root, "vol1" and "data" gives "/vol1/data"; with "q1"
                        // typed in the directory field the path becomes "/vol1/data/q1".
                        str.append("/").append(m_Dir.getText());
                        m_path.setText(str.toString());
                    }
                }
              );

            JPanel treePanel = new JPanel(new BorderLayout());
            treePanel.add(m_tree.getScrollTree(), BorderLayout.CENTER);
            treePanel.setPreferredSize(new Dimension(0, 120));

            mainPanel.addToPanel(treePanel,
                0,
                1,
                1,
                1);
            mainPanel.addToPanel(panel2,
                0,
                2,
                1,
                1);
        } else {
	    mainPanel.addToPanel(panel2,
		0,
		1,
		1,
		1);
        }
        
        // For adding directory quota, we need to change the pathname
        // dynamically when user starts a new directory name.
        if (m_mode == MODE_ADD) {
            m_Dir.getDocument().addDocumentListener(
                new DocumentListener() {
                    private void setPath() {
                        StringBuffer str = null;
                        // With the tree, the base is the last selected directory; without it, the
                        // element's own path is used.
                        if (m_bDisplayTree) {
                            str = new StringBuffer(m_dirPath);
                        } else {
                            // MT directory name needs an absolute path, so
                            // we need to append the complete path
                            str = new StringBuffer(m_DTQElement.getPath());
                        }
                        // Runs on every keystroke, so an empty directory field still leaves a
                        // trailing "/" in the path.
                        str.append("/").append(m_Dir.getText());
                        m_path.setText(str.toString());
                    }
                    public void changedUpdate(DocumentEvent ev) { 
                        setPath();                
                    }
                    public void insertUpdate(DocumentEvent ev) { 
                        setPath();                
                    }
                    public void removeUpdate(DocumentEvent ev) {
                        setPath();                
                    }
                }
            );
        }

        this.getContentPane().add(mainPanel, BorderLayout.CENTER);

        // The field listeners are added after the path has been set, so filling in the initial
        // text does not call updateApplyButton; the explicit call below sets the initial state.
        m_DTQName.getDocument().addDocumentListener(dListener);
        m_path.getDocument().addDocumentListener(dListener);

        // Evaluated once here so the button starts in the right state before any edit; in add mode
        // it starts disabled.
        updateApplyButton();
    }

    /**
     * Enables/disables the Apply button based on the conditions
     */
    private void updateApplyButton() {
        boolean enabled = true;

        // The directory field is checked only in add mode, because edit mode never shows it.
        if ((m_DTQName.getText().length() == 0) ||
            (m_path.getText().length() == 0) ||
            ((m_mode == MODE_ADD) && (m_Dir.getText().length() == 0))) {
            enabled = false;
        }

        // If the selected directory already has tree quota enabled, Apply
        // button shd be disabled
        if (m_bDisplayTree && 
            ((DTQNodeObject)m_currentNode.getExplorerObject()).isDTQEnabled()) {
            enabled = false;
        }
        
        // A custom limit with an empty hard value cannot be submitted; the default choice needs no
        // value.
        if (m_qvKB.isCustomSelected() && m_qvKB.isHardEmpty()) {
            enabled = false;
        }
        if (m_qvFL.isCustomSelected() && m_qvFL.isHardEmpty()) {
            enabled = false;
        }

        setApplyButtonEnabled(enabled);
    }

    /**
     * Enables or disables the "Apply" button depending on whether the changes
     * are valid.
     */
    public void itemStateChanged(ItemEvent itemEvent) {
        updateApplyButton();
    }

    /**
     * Validates the inputs given when user clicks APPLY
     *
     * @return true if the parameters entered are valid
     */
    public boolean validateApply() {

        String sPath = getPath();

        if ((getDTQName().length() == 0)
                || (sPath.length() == 0)) {

            return false;
        }

        // Both limit panels must pass their own custom-value checks; an empty name or path is
        // rejected first.
        if (m_qvKB.validateCustom() && m_qvFL.validateCustom()) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Gets the dtq name
     *
     * @return DTQ Name
     */
    public String getDTQName() {
        return m_DTQName.getText().toString();
    }

    /**
     * Gets the Path
     *
     * @return Path
     */
    public String getPath() {
        return m_path.getText().toString();
    }

    /**
     * Get the max file from the Panel
     *
     * @return Max File
     */
    public long getMaxFile() {
        return m_qvFL.getHardValue();
    }

    /**
     * Get the max size from the Panel
     *
     * @return Max Size
     */
    public long getMaxSize() {
        return m_qvKB.getHardValue();
    }

    /**
     * Sets the DTQElement to be shown.
     *
     * @param obj DTQ Element
     */
    public void setResult(Object obj) {
        // A null argument leaves the current element in place rather than clearing it.
        if (obj != null) {
            m_DTQElement = (DTQElement)obj;
        }
    }

    /**
     * Gets the corrected DTQElement object after the user has entered changes.
     *
     * @return DTQElement object having new values
     */
    public Object getResult() {
        // Edit mode sends the original name as the identifier plus the new name; add mode sends
        // only the typed name.
        if (m_mode == MODE_EDIT) {
            m_DTQElement.setDTQName(m_oldDTQName);
            m_DTQElement.setNewName(getDTQName());
        } else {
            m_DTQElement.setDTQName(getDTQName());
        }
        m_DTQElement.setPath(getPath());
        m_DTQElement.setMaxSize(getMaxSize());
        m_DTQElement.setMaxFile(getMaxFile());

        // The same element passed in is changed in place and returned, not a copy.
        return (Object)m_DTQElement;
    }
}
