/*
 * Builds and runs a modal Swing dialog where the user picks series or curves from a server-backed
 * tree, lists them in a table, sets date and seasonal options, and sends the chart settings to a
 * message queue. main decodes the launch arguments, attaches to the running Excel workbook, and
 * then calls buildPanel. buildPanel lays out every control, attaches listener classes built with
 * this form, and prefills rows from the active cell's formula through loadActiveCell. The table,
 * date fields, seasonal controls, dialog and curve flag are static, so the static helpers at the
 * end share them, and those helpers each take the form instance as an argument. buildPanel must
 * run before any helper, because it creates the table and the combos they read.
 */
package jalbevik;

import excel.ClassFactory;
import excel.Range;
import excel.XlCalculation;
import excel._Workbook;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.Timer;
import javax.swing.ToolTipManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Holds the form state in two kinds of fields. Static fields such as the table, the date fields,
 * the seasonal combos and the curve flag are reached by the static helpers. Instance fields such
 * as the tree, the menus and the dashboard combo are reached through the form passed to those
 * helpers.
 */
public class FrmCreateChart {
	
	// Main ExcelEventWindow (com4j) for keeping track of excel events.
	public ExcelEventCom4j eevt = new ExcelEventCom4j();
	// Extra argument passed from Excel add-in
	static String extraArg = "";
	/**
	 * Tree loader threads started by expandTreeNode. That method drops the first entry before
	 * adding a new one, so the list holds at most one thread after each call. Dropping an entry
	 * does not stop that thread.
	 */
	List threads = new ArrayList();
	// Workbook name. 
	public static String workbookname = "";
	// Excel add-in name.
	public static String addinname = "";
	/**
	 * Set from the third launch argument in main, URL-decoded as UTF-8.
	 */
	public static String workbooktitle = "";
	/**
	 * Multiplies every pixel size and font in the layout. For example, at 1.5 a 30 px row becomes
	 * 45 px.
	 */
	static float scaleFactor = Jalbevik.scale;
	/**
	 * Applied on top of scaleFactor, but only to the horizontal sizes and positions of the wide
	 * panels. For example, at 1.2 and 1.0 the 750 px tree area becomes 900 px wide.
	 */
	private static float xScaleFactor = Jalbevik.xfactor;
	// The main dialog for creating chart.
	public static JDialog mainDialog;
	// The formula builder frame that is displayed when building formulas.
	static FrmFormulaBuilderFrame formulaBuilderFrame;
	// Panel that holds all the elements for creating a 
	// New Chart (dashboard) in Jalbevik Excel Addin
	static JPanel mainPanel = new JPanel();
	/**
	 * Holds the Create and Cancel buttons; buildPanel replaces this instance with a new panel.
	 */
	static JPanel bottomPanel = new JPanel();
	/**
	 * The left side takes the search field and the tree, the right side the series table; resize
	 * weight 0.8 gives the left side most of any extra width.
	 */
	static JSplitPaneNoDivider splitPane = new JSplitPaneNoDivider();
	/**
	 * Replaced by a FileTree in buildPanel before any model is set on it.
	 */
	JTree tree = new JTree();
	
	// Main table for creating new charts.
	static JTable table;
	
	// List of dashboards.
	public static String dashboardlist;

	/**
	 * Its text is reset to the translated "Series List:" at the end of loadActiveCell.
	 */
	private JLabel seriesListLabel=new JLabel(SQLiteAPI.getTranslate("Series List", Jalbevik.lang)+":");

	//Filter the tree
	private JTextField filterField = new JTextField();
	/**
	 * Replaced by the filter decorator's own combo in buildPanel, which then gets the translated
	 * AND and OR entries.
	 */
	private JComboBox filterCombo = new JComboBox();
	
	//Selection of a previously made Chart (Dashboard)
	JComboBox dashboardCombo = new JComboBox();
	
	//Start date field for the the series/curves
	static JTextField startDateField = new JTextField();
	
	//End date field for the the series/curves
	JTextField endDateField = new JTextField();
	
	//Normalize option, shown together with the seasonal options
	static JCheckBox normalizeBox = new JCheckBox(SQLiteAPI.getTranslate("Normalize", Jalbevik.lang));
	
	/**
	 * Selected by loadActiveCell when a getCSeries formula's fifth argument is TRUE, in any letter
	 * case.
	 */
	private JCheckBox descendingDatesBox = new JCheckBox(SQLiteAPI.getTranslate("Descending Dates", Jalbevik.lang));
	/**
	 * Wraps the tree and supplies the filter field and combo placed in the search row.
	 */
	private TreeFilterDecorator treeFilter;
	
	//Check Box for creating a Chart with the series/curve seasonality
	static JCheckBox seasonalBox;

	//JLabels and JComboBox for seasonality
	private static JLabel xAxisRangeLabel;
	/**
	 * Holds 24 entries: twelve translated month names, then "+0" to "+11". createChart sends the
	 * selected index plus one, so the values run from 1 to 24.
	 */
	static JComboBox xAxisStartCombo;
	private static JLabel toLabel;
	/**
	 * Uses the same 24-entry list as the start combo; changeSeasonal selects its index from the
	 * symbol's season values.
	 */
	static JComboBox xAxisEndCombo;
	private static JLabel showLabel;
	private static JLabel linesLabel;
	/**
	 * Index 0 is the translated "All" and indexes 1 to 10 are the line counts. createChart sends
	 * the raw index, so the index equals the count except that 0 means all.
	 */
	static JComboBox showLinesCombo;
	
	// Field for Chart name.
	static JTextField chartTitleField;
	
	//Create or cancel Chart
	private JButton createButton = new JButton(SQLiteAPI.getTranslate("Create", Jalbevik.lang));
	/**
	 * Handled by CancelAction, which gets this form.
	 */
	private JButton cancelButton = new JButton(SQLiteAPI.getTranslate("Cancel", Jalbevik.lang));
	
	//Context menu for the series table.
	JPopupMenu treeContextMenu = new JPopupMenu();
	//Context menu for the tree.
	JPopupMenu tableContextMenu = new JPopupMenu();
	
	// Context menu items for table.
	JMenuItem removeSymbolsItem = new JMenuItem(SQLiteAPI.getTranslate("Remove Symbols", Jalbevik.lang));
	/**
	 * Only its font and enabled state are set in this class; showTableMenu enables it only for a
	 * single selected row.
	 */
	JMenuItem changeFieldItem = new JMenuItem(SQLiteAPI.getTranslate("Change Field", Jalbevik.lang));
	JMenuItem tablePreviewItem = new JMenuItem(SQLiteAPI.getTranslate("Preview Data", Jalbevik.lang));
	JMenuItem addEquationItem = new JMenuItem(SQLiteAPI.getTranslate("Add Equation", Jalbevik.lang));
	JMenuItem editFormulaItem = new JMenuItem(SQLiteAPI.getTranslate("Edit Formula", Jalbevik.lang));
	/**
	 * Added to the table menu only when curve is false at the time buildPanel runs. showTableMenu
	 * enables it only while the table has no rows.
	 */
	JMenuItem spreadQueryItem = new JMenuItem(SQLiteAPI.getTranslate("Spread Query", Jalbevik.lang));
	private JMenuItem flyQueryItem = new JMenuItem(SQLiteAPI.getTranslate("Fly Query", Jalbevik.lang));
	private JMenuItem condorQueryItem = new JMenuItem(SQLiteAPI.getTranslate("Condor Query", Jalbevik.lang));
	private JMenuItem marginsQueryItem = new JMenuItem(SQLiteAPI.getTranslate("Margins Query", Jalbevik.lang));
	JMenuItem moveUpItem = new JMenuItem(SQLiteAPI.getTranslate("Move Up", Jalbevik.lang));
	JMenuItem moveDownItem = new JMenuItem(SQLiteAPI.getTranslate("Move Down", Jalbevik.lang));
	// Tree menu items.
	JMenuItem treePreviewItem = new JMenuItem(SQLiteAPI.getTranslate("Preview Data", Jalbevik.lang));
	/**
	 * showTreeMenu relabels this item and the delete item for leaves versus folders, and for
	 * curves versus symbols.
	 */
	JMenuItem renamePathItem = new JMenuItem(SQLiteAPI.getTranslate("Rename Path", Jalbevik.lang));
	JMenuItem deletePathItem = new JMenuItem(SQLiteAPI.getTranslate("Delete", Jalbevik.lang));

	// Resource file paths.
	private static String filesDir = CommonMethods.getCurr()+"/files/";
	/**
	 * Used as the icon of the dialog's owner frame in main.
	 */
	private static String logoPath = filesDir+"curveserieslogo.png";
	/**
	 * Base path of the mode file; this class only defines it.
	 */
	static String modePath = filesDir+"mode";
	/**
	 * Tree model file used for series. refreshTree and expandTreeNode pick this file or tmcFile
	 * from the curve flag.
	 */
	static String tmsFile = filesDir+"tms";
	private static String tmcFile = filesDir+"tmc";

	/**
	 * Created in the constructor, so they exist before buildPanel places them and before
	 * loadActiveCell sets the start label's text.
	 */
	private JLabel startDateLabel, endDateLabel;
	/**
	 * Created on the first createChart call as a list holding one inner list of "0" strings, one
	 * per query row. It is padded again on later calls when rows were added.
	 */
	List cachedCurveData;
	// True when working with curves rather than series.
	public static boolean curve = false;
	// Timer for various actions in panel
	private Timer refreshTimer;
	// The column containing the curve date data in the table.
	private static TableColumn curveDateColumn;

	/**
	 * Creates the two date labels, then passes this form to ChartInitializer. The panel itself is
	 * built later, when main calls buildPanel.
	 */
	public FrmCreateChart(){
		startDateLabel = new JLabel(SQLiteAPI.getTranslate("Start Date", Jalbevik.lang));
		endDateLabel = new JLabel(SQLiteAPI.getTranslate("End Date", Jalbevik.lang));
		new ChartInitializer(this);
	}

	/**
	 * Lays out the dialog content with absolute bounds inside a null-layout main panel and
	 * attaches the listeners, each built with this form. It then loads the active cell, starts
	 * Excel selection listening, and closes the progress frame. It expects Jalbevik.excelApp,
	 * mainDialog and the progress frame to be set already, which main does for excelApp and
	 * mainDialog when launch arguments are given.
	 */
	private JPanel buildPanel(){

		mainPanel = new JPanel();
		// Puts Excel into manual calculation while the form loads and works with the workbook.
		Jalbevik.excelApp.setCalculation(0, XlCalculation.xlCalculationManual);

		// Fires every 100 ms on the Swing event thread with this form. It is started here and not
		// stopped in this class.
		refreshTimer = new Timer(100, new RefreshTimerListener(this));
		refreshTimer.start();

		// With both factors at 1.0, the panel is 1630 by 833 px, just inside the 1650 by 880
		// dialog.
		mainPanel.setBounds(0, 0, (int) (1630*xScaleFactor*scaleFactor), (int) (833*scaleFactor));
		mainPanel.setLayout(null);
		
		JPanel dashboardHolder = new JPanel();
		dashboardHolder.setLocation((int)(20*scaleFactor), (int)(20*scaleFactor));
		dashboardHolder.setSize((int)((750*xScaleFactor)*scaleFactor), (int)(100*scaleFactor));
		
		JPanel optionsPanel = new JPanel();
		optionsPanel.setLocation((int)((830*xScaleFactor)*scaleFactor), (int)(20*scaleFactor));
		optionsPanel.setSize((int)((850*xScaleFactor)*scaleFactor), (int)(100*scaleFactor));

		// Its location repeats dashboardHolder's, but leftPanel's BorderLayout places it at NORTH
		// and ignores this location.
		JPanel searchHolder = new JPanel();
		searchHolder.setLocation((int)(20*scaleFactor), (int)(20*scaleFactor));
		searchHolder.setSize((int)((750*xScaleFactor)*scaleFactor), (int)(100*scaleFactor));

		JPanel treeHolder = new JPanel();
		// These bounds are also overridden, because treeHolder sits in leftPanel's BorderLayout
		// CENTER.
		treeHolder.setBounds((int)(0*scaleFactor), (int)(70*scaleFactor), (int)((750*xScaleFactor)*scaleFactor), (int)(650*scaleFactor));

		JPanel leftPanel = new JPanel();
		leftPanel.setBounds((int)(0*scaleFactor), (int)(120*scaleFactor), (int)((750*xScaleFactor)*scaleFactor), (int)(650*scaleFactor));

		dashboardHolder.setLayout(null);
		JPanel dashboardPanel = new JPanel();
		dashboardCombo = new JComboBox();

		dashboardPanel.setBounds(0, 0, (int)(650*scaleFactor), (int)(150*scaleFactor));
		dashboardPanel.setLayout(null);

		JLabel dashboardLabel = new JLabel(SQLiteAPI.getTranslate("Dashboard", Jalbevik.lang));
		dashboardLabel.setBounds(0, (int)(15*scaleFactor), (int)(80*scaleFactor), (int)(30*scaleFactor));
		dashboardCombo.setBounds((int)(80*scaleFactor), (int)(15*scaleFactor), (int)(340*scaleFactor), (int)(30*scaleFactor));

		dashboardPanel.add(dashboardLabel);
		dashboardLabel.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.BOLD, 14),scaleFactor));

		dashboardPanel.add(dashboardCombo);
		dashboardCombo.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 14),scaleFactor));

		JLabel chartTitleLabel = new JLabel(SQLiteAPI.getTranslate("Chart Title",Jalbevik.lang));
		chartTitleLabel.setForeground(CColor.colorFG);
		chartTitleLabel.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.BOLD, 14),scaleFactor));
		chartTitleLabel.setBounds(0, (int)(50*scaleFactor), (int)(78*scaleFactor), (int)(30*scaleFactor));
		dashboardPanel.add(chartTitleLabel);

		chartTitleField = new JTextField();
		chartTitleField.setBounds((int)(80*scaleFactor), (int)(50*scaleFactor), (int)(340*scaleFactor), (int)(30*scaleFactor));
		dashboardPanel.add(chartTitleField);
		// Starts the title empty, so the five-argument addEquation can fill it with a start date
		// when the first equation arrives.
		chartTitleField.setText(null);
		chartTitleField.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 14),scaleFactor));
		chartTitleField.setColumns(10);
		dashboardHolder.add(dashboardPanel);

		leftPanel.setLayout(new BorderLayout(0,0));
		leftPanel.add(searchHolder, BorderLayout.NORTH);
		leftPanel.add(treeHolder, BorderLayout.CENTER);
		treeHolder.setLayout(new BoxLayout(treeHolder, BoxLayout.X_AXIS));
		// Swapped in before refreshTree, so the first-layer model is set on the FileTree and not
		// on the default JTree.
		tree=new FileTree(this);
		refreshTree();

		// A node matches when its lower-cased text contains the filter string as the decorator
		// passes it. FileStore nodes are matched on their pair value and all other nodes on
		// toString.
		treeFilter = TreeFilterDecorator.decorate(tree,(tree1,filter)-> {
			if (tree1 instanceof FileStore) {
				FileStore fs = (FileStore)tree1;
				String name = fs.pair.value;
				return name.toLowerCase().contains(filter);
			} else {
				return tree1.toString().toLowerCase().contains(filter);
			}
		});
		tree.setFont(new Font("Arial Unicode MS", Font.PLAIN, 14));
		tree.setRootVisible(false);
		tree.addMouseListener(new TreeMouseListener(this));
		tree.addKeyListener(new TreeKeyListener(this));
		TreeCellRenderer renderer = new TreeCellRenderer(false, scaleFactor);
		tree.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 14),scaleFactor));
		tree.setCellRenderer(renderer);
		tree.setDragEnabled(true);
		// Dragging tree nodes exports them through the "Download" handler; the table side accepts
		// drops through TableTransferHandler.
		tree.setTransferHandler(new TreeTransferHandler("Download"));
		// Discontiguous selection lets deletePath act on several paths in one request.
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
		JScrollPane jsPane = new JScrollPane(tree);
		treeHolder.add(jsPane);

		searchHolder.setLayout(new BoxLayout(searchHolder, BoxLayout.X_AXIS));
		JPanel searchPanel = new JPanel();
		// These replace the field and combo created at declaration, so the search row shows the
		// decorator's own components.
		filterField=treeFilter.getFilterField();
		filterCombo=treeFilter.getFilterCombo();
		GridBagLayout gbl_searchPanel = new GridBagLayout();
		// Column 0 holds the label, the field spans columns 1 to 7 through gridwidth 7, and the
		// AND/OR combo sits in column 8.
		gbl_searchPanel.columnWidths = new int[]{(int)(210*scaleFactor), 0, 0, 0, 0, (int)(47*scaleFactor), (int)(6*scaleFactor), (int)(55*scaleFactor), 0, 0, 0, 0, 0, 0, 0, 0};
		gbl_searchPanel.rowHeights = new int[]{(int)(23*scaleFactor), 0};
		gbl_searchPanel.columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		gbl_searchPanel.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		searchPanel.setLayout(gbl_searchPanel);
		JLabel searchLabel = new JLabel(SQLiteAPI.getTranslate("Search",Jalbevik.lang));
		searchLabel.setForeground(CColor.colorFG);
		searchLabel.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.BOLD, 14),scaleFactor));
		GridBagConstraints gbc_searchLabel = new GridBagConstraints();
		gbc_searchLabel.weighty = 1.0;
		gbc_searchLabel.weightx = 0.1;
		gbc_searchLabel.anchor = GridBagConstraints.LINE_START;
		// The label's 80 px right inset is cancelled by the field's -80 px left inset below. At
		// scale 1 the field therefore starts right after the label while the label's cell keeps
		// its width.
		gbc_searchLabel.insets = new Insets(0, 0, 0, (int)(80*scaleFactor));
		gbc_searchLabel.gridx = 0;
		gbc_searchLabel.gridy = 0;
		searchPanel.add(searchLabel, gbc_searchLabel);
		filterField.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 14),scaleFactor));
		GridBagConstraints gbc_filterField = new GridBagConstraints();
		gbc_filterField.fill = GridBagConstraints.BOTH;
		gbc_filterField.weighty = 1.0;
		gbc_filterField.weightx = 0.6;
		gbc_filterField.gridwidth = 7;
		gbc_filterField.anchor = GridBagConstraints.WEST;
		gbc_filterField.insets = new Insets(0, (int)(-80*scaleFactor), 0, (int)(5*scaleFactor));
		gbc_filterField.gridx = 1;
		gbc_filterField.gridy = 0;
		searchPanel.add(filterField, gbc_filterField);
		filterCombo.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 14),scaleFactor));
		filterCombo.setBackground(CColor.colorBG6);
		GridBagConstraints gbc_filterCombo = new GridBagConstraints();
		gbc_filterCombo.fill = GridBagConstraints.BOTH;
		gbc_filterCombo.weighty = 1.0;
		gbc_filterCombo.weightx = 0.1;
		gbc_filterCombo.insets = new Insets(0, 0, 0, (int)(5*scaleFactor));
		gbc_filterCombo.anchor = GridBagConstraints.NORTHWEST;
		gbc_filterCombo.gridx = 8;
		gbc_filterCombo.gridy = 0;
		searchPanel.add(filterCombo, gbc_filterCombo);
		// Both entries are translated. refreshTree sends the reverse-translated "AND" as its
		// default search mode.
		filterCombo.addItem(SQLiteAPI.getTranslate("AND", Jalbevik.lang));
		filterCombo.addItem(SQLiteAPI.getTranslate("OR", Jalbevik.lang));
		searchHolder.add(searchPanel);

		JPanel tablePanel = new JPanel();
		tablePanel.setBounds((int)((780*xScaleFactor)*scaleFactor), (int)(120*scaleFactor), (int)((830*xScaleFactor)*scaleFactor), (int)(650*scaleFactor));

		bottomPanel = new JPanel();
		bottomPanel.setBounds((int)((1300*xScaleFactor)*scaleFactor), (int)(780*scaleFactor), (int)(280*scaleFactor), (int)(50*scaleFactor));
		tableContextMenu.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 16),scaleFactor));
		// This menu is the one showTreeMenu opens on the tree, despite its name, and it receives
		// the tree items below.
		treeHolder.add(tableContextMenu);
		tableContextMenu.setBounds(0,0,(int)(165*scaleFactor),(int)(102*scaleFactor));

		tableContextMenu.add(treePreviewItem);
		tableContextMenu.add(renamePathItem);
		tableContextMenu.add(deletePathItem);
		renamePathItem.addActionListener(new RenamePathAction(this));
		deletePathItem.addActionListener(new DeletePathAction(this));
		treePreviewItem.addActionListener(new TreePreviewAction(this));
		changeFieldItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 14),scaleFactor));

		removeSymbolsItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 14),scaleFactor));
		tablePreviewItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 14),scaleFactor));
		addEquationItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 14),scaleFactor));
		editFormulaItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 14),scaleFactor));
		spreadQueryItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 14),scaleFactor));
		flyQueryItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 14),scaleFactor));
		condorQueryItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 14),scaleFactor));
		marginsQueryItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 14),scaleFactor));

		moveUpItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 14),scaleFactor));
		moveDownItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 14),scaleFactor));

		treePreviewItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 14),scaleFactor));
		renamePathItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 14),scaleFactor));
		deletePathItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 14),scaleFactor));

		// The panel and, further on, the table each get a TableTransferHandler with the same
		// flags.
		tablePanel.setTransferHandler(new TableTransferHandler(true, false, false));

		mainPanel.add(dashboardHolder);
		mainPanel.add(optionsPanel);
		splitPane.setLeftComponent(leftPanel);
		splitPane.setRightComponent(tablePanel);
		splitPane.setBounds((int)(20*scaleFactor), (int)(120*scaleFactor), (int)((1600*xScaleFactor)*scaleFactor), (int)(650*scaleFactor));
		splitPane.setResizeWeight(0.8);
		// Both sides keep at least 650 px of scaled width, so the divider cannot squeeze either
		// one below that.
		Dimension minsize=new Dimension((int)((650*xScaleFactor)*scaleFactor), (int)(650*scaleFactor));
		treeHolder.setMinimumSize(minsize);
		tablePanel.setMinimumSize(minsize);
		// mainPanel has a null layout, so the CENTER constraint is ignored and setBounds above
		// decides the place.
		mainPanel.add(splitPane, BorderLayout.CENTER);
		mainPanel.add(bottomPanel);
		JPopupMenu dashboardContextMenu = new JPopupMenu();
		dashboardContextMenu.setBounds(0,0,(int)(200*scaleFactor),(int)(50*scaleFactor));
		treeHolder.add(dashboardContextMenu);
		tablePanel.setLayout(new BoxLayout(tablePanel, BoxLayout.X_AXIS));
		// The model has nine columns, numbered 0 to 8. Removing view columns 8, 7, 6, 5, 4 leaves
		// view columns 0 to 3. Removing view index 2 then leaves model columns 0, 1 and 3, so the
		// next getColumn(2) returns model column 3. That column is kept as curveDateColumn and
		// removed as well, so the view shows only Symbol Code and Description. The model keeps all
		// nine columns, which createChart reads by index.
		table = new SeriesTable(0, 9);
		table.addKeyListener(new TableKeyListener(this));
		table.addMouseListener(new TableMouseListener(this));

		// Set header values and preferred widths of columns in table.
		TableColumnModel tableCols = table.getColumnModel();	
		tableCols.getColumn(0).setHeaderValue(SQLiteAPI.getTranslate("Symbol Code", Jalbevik.lang));
		tableCols.getColumn(1).setHeaderValue(SQLiteAPI.getTranslate("Description", Jalbevik.lang));
		tableCols.getColumn(0).setPreferredWidth((int)(150*scaleFactor));
		tableCols.getColumn(1).setPreferredWidth((int)(300*scaleFactor));
		tableCols.getColumn(2).setPreferredWidth((int)(100*scaleFactor));

		table.removeColumn(tableCols.getColumn(8));
		table.removeColumn(tableCols.getColumn(7));
		table.removeColumn(tableCols.getColumn(6));
		table.removeColumn(tableCols.getColumn(5));
		table.removeColumn(tableCols.getColumn(4));
		table.removeColumn(tableCols.getColumn(2));
		curveDateColumn = table.getColumnModel().getColumn(2);
		tableCols.getColumn(2).setHeaderValue(SQLiteAPI.getTranslate("Curve Date", Jalbevik.lang));
		// The five-argument addEquation adds this column back to the view when a row with curve
		// data arrives and only two columns are showing.
		table.removeColumn(curveDateColumn);

		table.setDefaultRenderer(String.class, new WrapTableCellRenderer());
		table.setDefaultEditor(String.class, new WrapTableCellEditor(false, table));
		table.setRowSelectionAllowed(true);
		table.getTableHeader().setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.BOLD, 14),scaleFactor));		
		table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		table.setTransferHandler(new TableTransferHandler(true, false, false));
		// Filling the viewport height makes the empty space below the rows part of the table, so
		// drops and right-clicks there reach it.
		JScrollPane jsPane2 = new JScrollPane(table);
		table.setFillsViewportHeight(true);
		tablePanel.add(jsPane2);

		treeContextMenu.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 16),scaleFactor));
		// Despite its name, this menu is the one showTableMenu opens on the table, and it gets the
		// table items below.
		tablePanel.add(treeContextMenu);
		treeContextMenu.setBounds(0,0,(int)(165*scaleFactor),(int)(102*scaleFactor));

		tablePreviewItem.addActionListener(new TablePreviewAction(this));
		treeContextMenu.add(tablePreviewItem);
		
		removeSymbolsItem.addActionListener(new RemoveSymbolsAction(this));
		treeContextMenu.add(removeSymbolsItem);

		treeContextMenu.addSeparator();

		addEquationItem.addActionListener(new AddEquationAction(this));
		treeContextMenu.add(addEquationItem);
		
		editFormulaItem.addActionListener(new EditFormulaAction(this));
		treeContextMenu.add(editFormulaItem);
		
		// curve is set from the launch arguments in main before buildPanel runs, so curve forms
		// never get the spread query item.
		if (!curve) {
			spreadQueryItem.addActionListener(new SpreadQueryAction(this));
			treeContextMenu.add(spreadQueryItem);
		}
		
		flyQueryItem.addActionListener(new FlyQueryAction(this));
		treeContextMenu.add(flyQueryItem);
		
		condorQueryItem.addActionListener(new CondorQueryAction(this));
		treeContextMenu.add(condorQueryItem);
		
		marginsQueryItem.addActionListener(new MarginsQueryAction(this));
		treeContextMenu.add(marginsQueryItem);
		
		treeContextMenu.addSeparator();
		moveUpItem.addActionListener(new MoveUpAction(this));
		treeContextMenu.add(moveUpItem);
		
		moveDownItem.addActionListener(new MoveDownAction(this));
		treeContextMenu.add(moveDownItem);
		optionsPanel.setLayout(null);
		JPanel datePanel = new JPanel();

		datePanel.setBounds(0, 0, (int)(770*scaleFactor), (int)(100*scaleFactor));
		datePanel.setLayout(null);

		startDateField = new JTextField();
		endDateField = new JTextField();
		normalizeBox = new JCheckBox(SQLiteAPI.getTranslate("Normalize", Jalbevik.lang));
		JButton startCalendarBtn = new JButton();
		JButton endCalendarBtn = new JButton();
		startCalendarBtn.setIcon(CommonMethods.resizeIcon(new ImageIcon(filesDir+"calendar.png"), (int)(20*scaleFactor), (int)(20*scaleFactor)));
		endCalendarBtn.setIcon(CommonMethods.resizeIcon(new ImageIcon(filesDir+"calendar.png"), (int)(20*scaleFactor), (int)(20*scaleFactor)));

		endDateLabel.setBounds((int)(230*scaleFactor), (int)(15*scaleFactor), (int)(80*scaleFactor), (int)(30*scaleFactor));
		endDateField.setBounds((int)(310*scaleFactor), (int)(15*scaleFactor), (int)(100*scaleFactor), (int)(30*scaleFactor));
		endCalendarBtn.setBounds((int)(410*scaleFactor), (int)(15*scaleFactor), (int)(30*scaleFactor), (int)(30*scaleFactor));
		// The normalize box sits under the seasonal box and is shown or hidden together with the
		// seasonal controls.
		normalizeBox.setBounds((int)(445*scaleFactor), (int)(50*scaleFactor), (int)(120*scaleFactor), (int)(30*scaleFactor));
		normalizeBox.setFocusPainted(false);

		datePanel.add(endDateLabel);
		datePanel.add(endDateField);
		datePanel.add(endCalendarBtn);

		// Defaults the start field to the date from get1Jan, formatted like 05-Mar-2020.
		String start = CommonMethods.convertDate(CommonMethods.get1Jan(), "dd-MMM-yyyy");
		startDateField.setText(start);
		normalizeBox.setSelected(false);
		// The end date is kept as the literal text "Today()" and is sent unchanged by createChart.
		endDateField.setText("Today()");
		endCalendarBtn.addMouseListener(new EndCalendarMouseListener(this, datePanel));
		endDateLabel.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.BOLD, 14),scaleFactor));
		endDateField.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 14),scaleFactor));

		startDateLabel.setBounds(0, (int)(15*scaleFactor), (int)(90*scaleFactor), (int)(30*scaleFactor));
		startDateField.setBounds((int)(90*scaleFactor), (int)(15*scaleFactor), (int)(100*scaleFactor), (int)(30*scaleFactor));
		startCalendarBtn.setBounds((int)(190*scaleFactor), (int)(15*scaleFactor), (int)(30*scaleFactor), (int)(30*scaleFactor));
		startCalendarBtn.addMouseListener(new StartCalendarMouseListener(this, datePanel));
		datePanel.add(startDateLabel);
		datePanel.add(startDateField);
		datePanel.add(startCalendarBtn);

		datePanel.add(normalizeBox);
		startDateLabel.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.BOLD, 14),scaleFactor));
		startDateField.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 14),scaleFactor));
		normalizeBox.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.BOLD, 14),scaleFactor));

		startDateLabel.setForeground(CColor.colorFG);
		endDateLabel.setForeground(CColor.colorFG);
		normalizeBox.setForeground(CColor.colorFG);

		seasonalBox = new JCheckBox(SQLiteAPI.getTranslate("Seasonal", Jalbevik.lang));
		seasonalBox.setForeground(CColor.colorFG);
		seasonalBox.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.BOLD, 14),scaleFactor));
		seasonalBox.setBounds((int)(445*scaleFactor), (int)(15*scaleFactor), (int)(100*scaleFactor), (int)(30*scaleFactor));

		datePanel.add(seasonalBox);

		xAxisRangeLabel = new JLabel(SQLiteAPI.getTranslate("X-Axis Range", Jalbevik.lang));
		xAxisRangeLabel.setForeground(CColor.colorFG);
		xAxisRangeLabel.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.BOLD, 14),scaleFactor));
		xAxisRangeLabel.setBounds(0, (int)(50*scaleFactor), (int)(100*scaleFactor), (int)(30*scaleFactor));

		datePanel.add(xAxisRangeLabel);

		// Twelve translated month names followed by "+0" to "+11" give 24 entries. Index 12 is
		// therefore "+0" and index 23 is "+11".
		String[] months = new String[] { SQLiteAPI.getTranslate("JAN",Jalbevik.lang), SQLiteAPI.getTranslate("FEB",Jalbevik.lang),
				SQLiteAPI.getTranslate("MAR",Jalbevik.lang), SQLiteAPI.getTranslate("APR",Jalbevik.lang),
				SQLiteAPI.getTranslate("MAY",Jalbevik.lang), SQLiteAPI.getTranslate("JUN",Jalbevik.lang),
				SQLiteAPI.getTranslate("JUL",Jalbevik.lang), SQLiteAPI.getTranslate("AUG",Jalbevik.lang),
				SQLiteAPI.getTranslate("SEP",Jalbevik.lang), SQLiteAPI.getTranslate("OCT",Jalbevik.lang),
				SQLiteAPI.getTranslate("NOV",Jalbevik.lang), SQLiteAPI.getTranslate("DEC",Jalbevik.lang),
				"+0","+1","+2","+3","+4","+5","+6","+7","+8","+9","+10","+11"};
		xAxisStartCombo = new JComboBox(months);
		xAxisStartCombo.setBackground(CColor.colorBG6);
		xAxisStartCombo.setBounds((int)(100*scaleFactor), (int)(50*scaleFactor), (int)(80*scaleFactor), (int)(30*scaleFactor));
		datePanel.add(xAxisStartCombo);
		xAxisStartCombo.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 14),scaleFactor));

		//Start the range at the first entry (JAN)
		xAxisStartCombo.setSelectedIndex(0);

		toLabel = new JLabel(SQLiteAPI.getTranslate("To", Jalbevik.lang));
		toLabel.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.BOLD, 14),scaleFactor));
		toLabel.setForeground(CColor.colorFG);
		toLabel.setBounds((int)(183*scaleFactor), (int)(50*scaleFactor), (int)(25*scaleFactor), (int)(30*scaleFactor));
		datePanel.add(toLabel);

		xAxisEndCombo = new JComboBox(months);
		xAxisEndCombo.setBackground(CColor.colorBG6);
		xAxisEndCombo.setBounds((int)(205*scaleFactor), (int)(50*scaleFactor), (int)(80*scaleFactor), (int)(30*scaleFactor));
		datePanel.add(xAxisEndCombo);
		xAxisEndCombo.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 14),scaleFactor));

		//End the range at DEC
		xAxisEndCombo.setSelectedIndex(11);
		// Toggling the box runs SeasonalToggleAction, which is built with this form.
		seasonalBox.addActionListener(new SeasonalToggleAction(this));
		
		// Initialize with seasonal not selected.
		seasonalBox.setSelected(false);
		
		// Map out JLabels and JComboBox corresponding to seasonality feature of Series with dates.
		showLabel = new JLabel(SQLiteAPI.getTranslate("Show", Jalbevik.lang));
		linesLabel = new JLabel(SQLiteAPI.getTranslate("Lines", Jalbevik.lang));
		showLinesCombo = new JComboBox(new Object[] { SQLiteAPI.getTranslate("All", Jalbevik.lang), "1", "2", "3", "4", "5", "6", "7", "8", "9", "10" });
		// Cleared first and then set to index 0 ("All") a few lines down.
		showLinesCombo.setSelectedIndex(-1);
		showLinesCombo.setBackground(Color.WHITE);
		showLinesCombo.setBounds((int)(335*scaleFactor), (int)(50*scaleFactor), (int)(65*scaleFactor), (int)(30*scaleFactor));
		datePanel.add(showLinesCombo);
		showLinesCombo.setSelectedIndex(0);
		showLinesCombo.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 14),scaleFactor));

		showLabel.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.BOLD, 14),scaleFactor));
		showLabel.setBounds((int)(295*scaleFactor), (int)(50*scaleFactor), (int)(50*scaleFactor), (int)(30*scaleFactor));
		datePanel.add(showLabel);

		linesLabel.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.BOLD, 14),scaleFactor));
		linesLabel.setBounds((int)(400*scaleFactor), (int)(50*scaleFactor), (int)(50*scaleFactor), (int)(30*scaleFactor));
		datePanel.add(linesLabel);
		// Must come after every seasonal control is created. The box is unselected here, so this
		// hides the range, lines and normalize controls.
		updateSeasonalVisibility();
		optionsPanel.add(datePanel);

		bottomPanel.setLayout(null);
		JPanel createPanel = new JPanel();

		createPanel.setBounds(0, 0, (int)(250*scaleFactor), (int)(50*scaleFactor));
		createPanel.setLayout(null);
		createButton.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.BOLD, 16),scaleFactor));
		createButton.addActionListener(new CreateAction(this));
		createPanel.add(createButton);
		cancelButton.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.BOLD, 16),scaleFactor));
		cancelButton.addActionListener(new CancelAction(this));
		createPanel.add(cancelButton);
		createButton.setFocusPainted(false);
		cancelButton.setFocusPainted(false);
		createButton.setBounds(0, 0, (int)(100*scaleFactor), (int)(30*scaleFactor));
		cancelButton.setBounds((int)(120*scaleFactor), 0, (int)(100*scaleFactor), (int)(30*scaleFactor));
		bottomPanel.add(createPanel);
		// Runs only after the table and the dashboard combo exist, because it adds rows and
		// dashboard items to them.
		loadActiveCell();

		try {
			//Wake up the event listener.
			eevt.selectionListen(workbookname, addinname, false);
		}
		catch (Exception e1){
			// A failure to start selection listening is only printed, and the form still opens.
			e1.printStackTrace();						
		}
		
		// Done loading data.
		Jalbevik.progressBar.setValue(100);
		// Assumes the progress frame was created by the caller before the form was built.
		Jalbevik.progressframe.dispose();

		return mainPanel;
	}

	/**
	 * load active cell and add the formula elements to the table
	 */
	private void loadActiveCell() {
		// The loop body runs exactly once. Any exception inside the try, such as a null dashboard
		// list or a formula with too few arguments, is swallowed, and the steps after it are
		// skipped. The series label is reset in every case.
		boolean isLastActive=false;
		while (!isLastActive) {
			try {
				Range r = Jalbevik.excelApp.getActiveCell();
				String formula = r.getFormula().toString();
				String delimiter = new String("\\!\\|\\%");
				// Dashboard entries are separated by "!|%". For each entry the display name is the
				// part of its last "/" segment before the first ".", with %5C and %2F turned back
				// into "\" and "/". For example, "x/y/Sales Board.xml" shows as "Sales Board".
				String[] items = dashboardlist.split(delimiter,-1);
				for (int k = 0; k <= items.length-1; k++) {
					String [] dashboards=items[k].split("\\/",-1);
					String dashboardName =dashboards[dashboards.length-1].split("\\.",-1)[0].replace("%5C","\\").replace("%2F","/");
					dashboardCombo.addItem(new DashboardItem(items[k],dashboardName));
				}
				// In a getCSeries formula, argument 0 is the symbol range, 1 the curve-date range,
				// 2 the start date, 3 the end date and 4 the descending flag. Point dates are read
				// one row below the curve-date cells.
				if(formula.indexOf("=getCSeries") != -1){
					formula=CommonMethods.stripFormula(formula,"getCSeries");
					String[] temp = formula.split(",",-1);
					startDateLabel.setText(SQLiteAPI.getTranslate("Start Date", Jalbevik.lang));
					startDateField.setText(temp[2]);
					endDateField.setText(temp[3]);
					if(temp[4].toUpperCase().equals("TRUE"))
						descendingDatesBox.setSelected(true);
					Range sr = ExcelAPI.getStrToRange(workbookname, temp[0],null);
					Range cdr = ExcelAPI.getStrToRange(workbookname, temp[1],null);
					Range cpr = cdr.getOffset(1, 0);
					addCurveRows(sr,cdr,cpr,null);
					refreshTree();
				}else if(formula.indexOf("=getCCurves")!=-1){
					formula=CommonMethods.stripFormula(formula,"getCCurves");
					String[] temp = formula.split(",",-1);
					String startdate = temp[2];
					Range sr = ExcelAPI.getStrToRange(workbookname, temp[0],null);
					Range cdr = ExcelAPI.getStrToRange(workbookname, temp[1],null);
					Range cpr = cdr.getOffset(1, 0);
					addCurveRows(sr,cdr,cpr,startdate);
					refreshTree();
				}
				mainDialog.setTitle(SQLiteAPI.getTranslate("Create Chart", Jalbevik.lang));
			}catch(Exception e1){

			}
			seriesListLabel.setText(SQLiteAPI.getTranslate("Series List", Jalbevik.lang)+":");
			isLastActive=true;
		}
	}

	/**
	 * Adds one table row per column of the symbol range. Each row holds the symbol, point date,
	 * curve date and start date taken from the same column offset, and these fill model columns 0
	 * to 3. For example, symbols in B1:D1 produce three rows, reading B, C and D of each range.
	 */
	private static void addCurveRows(Range symbolRange, Range curveDateRange,Range pointDateRange, String startDate) {
		int cols = symbolRange.getColumns().getCount();
		for(int i = 0; i <= cols-1; i++){
			Vector item = new Vector();
			
			item.add(symbolRange.getOffset(0,i).getResize(1,1).getValue2());
			item.add(pointDateRange.getOffset(0,i).getResize(1,1).getValue2());
			item.add(curveDateRange.getOffset(0,i).getResize(1,1).getValue2());		
			item.add(startDate);
			((DefaultTableModel)table.getModel()).addRow(item);
		}
	}
	
	/**
	 * A row of -1 appends a three-cell row. Any other row has its cells 0 to 2 overwritten in
	 * place, and the table is notified, so that row's later columns keep their values.
	 */
	public static void addEquation(int row, String equation,
			String description) {
		DefaultTableModel model = (DefaultTableModel) table.getModel();
		if (row == -1) {
			Vector item = new Vector();
			item.add(equation);
			item.add(description);
			item.add("");
			((DefaultTableModel) table.getModel()).addRow(item);
		} else {
			// The cells are edited in the data vector directly, then the table is told of the row.
			Vector data = model.getDataVector();
			((Vector) data.get(row)).set(0, equation);
			((Vector) data.get(row)).set(1, description);
			((Vector) data.get(row)).set(2, "");
			model.fireTableRowsUpdated(row, row);
		}
	}
	
	// Reloads the first layer of the series or curve tree.
	final void refreshTree() {
		// With an empty search, the request is "firstlayerpath@|+@|+" followed by the
		// reverse-translated AND. Curve forms send "firstlayerpathcurve" and use tmcFile.
		String search = "";
		String searchnotfound = SQLiteAPI.reverseTranslate("AND",Jalbevik.lang);
		String toSend ="";
		String delimiter="@|+";
		if (!curve) {
			toSend ="firstlayerpath" +delimiter+search+delimiter+searchnotfound;
		
			DefaultTreeModel treemodel = CommonMethods.updateTreeModel("hist", toSend,null,tmsFile);
			treemodel.getRoot();
			tree.setModel(treemodel);
			} else {
				toSend ="firstlayerpathcurve" +delimiter+search+delimiter+searchnotfound;
				DefaultTreeModel treemodel = CommonMethods.updateTreeModel("hist", toSend,null,tmcFile);
				treemodel.getRoot();
				tree.setModel(treemodel);		
			}		
	}
	
	// When the table holds a single row, sets the start date and the seasonal
	// options depending on the symbol passed.
	public static void changeSeasonal(String symbolcode, int monthsegment, int startdateseason){
		
		// Acts only while the table has exactly one row. Symbols containing "Contract" or "Month"
		// set a seasonal layout with a fixed start date. All other symbols turn seasonal off and
		// start at "Today()-180". Both arguments must map to indexes 0 to 23.
		if (symbolcode.contains("Contract") || symbolcode.contains("Month")) {
			if (table.getRowCount()==1) {
				startDateField.setText("01-Jan-2013");
				seasonalBox.setSelected(true);
				updateSeasonalVisibility();
				xAxisStartCombo.setSelectedIndex(monthsegment - 1);
				
				// Segment 13 with season 12 selects end index 23 ("+11") while the start is index
				// 12 ("+0"). Otherwise season 3, for example, selects index 2, the third month.
				if (monthsegment==13 && startdateseason==12) {
					xAxisEndCombo.setSelectedIndex((startdateseason - 1)+12);
				} else{
					xAxisEndCombo.setSelectedIndex(startdateseason - 1);	
				}
			}
		}else {
			if (table.getRowCount()==1) {
				startDateField.setText("Today()-180");
				seasonalBox.setSelected(false);
				updateSeasonalVisibility();
				xAxisStartCombo.setSelectedIndex(monthsegment - 1);
				xAxisEndCombo.setSelectedIndex(startdateseason - 1);	
			}
		}
	}
	
	// This method updates what is SHOW when the user toggles the seasonal button.
	static void updateSeasonalVisibility(){
			// Shows or hides the seven seasonal range controls and the normalize box together with
			// the seasonal box.
			if (seasonalBox.isSelected()){
			xAxisRangeLabel.setVisible(true);
			xAxisStartCombo.setVisible(true);
			toLabel.setVisible(true);
			xAxisEndCombo.setVisible(true);
			showLabel.setVisible(true);
			showLinesCombo.setVisible(true);
			linesLabel.setVisible(true);
			normalizeBox.setVisible(true);
		} else {
			xAxisRangeLabel.setVisible(false);
			xAxisStartCombo.setVisible(false);
			toLabel.setVisible(false);
			xAxisEndCombo.setVisible(false);
			showLabel.setVisible(false);
			showLinesCombo.setVisible(false);
			linesLabel.setVisible(false);
			normalizeBox.setVisible(false);
		}
	}
	
	/**
	 * A row of -1 appends a four-cell row whose cell 3 holds addData. Any other row is removed and
	 * a new four-cell row is inserted at the same index, so values in that row's columns 4 and up
	 * are dropped. Only this replacement branch adds the curve date column back to the view.
	 */
	public static void addEquation(int row, String equation,String description,String startDate,String addData) {
		DefaultTableModel model = (DefaultTableModel) table.getModel();
		if (row == -1) {
			Vector item = new Vector();
			item.add(equation);
			item.add(description);
			item.add("");
			item.add(addData);
			model.addRow(item);
		} else {
			model.removeRow(row);
			Vector item = new Vector();
			item.add(equation);
			item.add(description);
			item.add("");
			item.add(addData);
			model.insertRow(row, item);
			if(!addData.equals("")&& table.getColumnCount()==2){
				table.addColumn(curveDateColumn);
			}
		}
		
		// The start date becomes the chart title only while the title is empty or equals the
		// translated default "Chart". A title the user has typed is kept.
		if(chartTitleField.getText().equals(SQLiteAPI.getTranslate("Chart", Jalbevik.lang))||chartTitleField.getText().equals("")){
			chartTitleField.setText(startDate);
		}
	}
	
	// Main method for frame.
	public static void main(String[] args){
		

		// Sets up the bright color style before any component is created, so the colors read in
		// buildPanel come from it.
		new CColor(0);
		CColor.style = "Bright";
		CColor.switchColor();

	    String command = "getDashboards";
	    try{
	    	// Requests the dashboards through the message queue client. Any failure is ignored,
	    	// and the form still opens.
	    	new MQClient(command,false);
	    	}
	    catch(Exception e){
	      }

	    CommonMethods.setLookFeel("Nimbus");
	    // Without launch arguments, the dialog is placed from the screen point (0, 0).
	    String [] args2 = {"0", "0"};

	    FrmCreateChart frm = new FrmCreateChart();

	    mainDialog = new MainDialog();
		ImageIcon image = new ImageIcon(logoPath);
		((Frame) mainDialog.getOwner()).setIconImage(image.getImage());
		// Arguments 0 to 2 are the add-in name, workbook name and title, each URL-decoded as
		// UTF-8. Argument 3 is the curve flag, 4 the launch argument, and 5 an "x:y" screen point.
		// Indexes 0 to 5 are read directly, and only index 6 is optional.
		if(args.length>0){
			
			try {
				addinname = URLDecoder.decode(args[0], "UTF-8");
			} catch (UnsupportedEncodingException e2) {
				e2.printStackTrace();
			}
			try {
				workbookname = URLDecoder.decode(args[1], "UTF-8");
			} catch (UnsupportedEncodingException e2) {
				e2.printStackTrace();
			}
			try{
				workbooktitle = URLDecoder.decode(args[2], "UTF-8");
			} catch (UnsupportedEncodingException e2) {
				e2.printStackTrace();
			}
			// Accept curve status
			curve = Boolean.parseBoolean(args[3]);
			WebServiceAPI.launchArg =args[4];
			args2 = args[5].split(":",-1);
			try{
				extraArg = args[6]; //get any extra arg
			} catch(Exception e){}
			try{
				// Attaches to the workbook by name. If that fails, a name containing "http" is
				// reached through the add-in's application and its active workbook. Any other
				// failure ends the program.
				Jalbevik.activeWorkbook = ClassFactory.getActiveObject(workbookname);
			}catch(Exception e1){
				if(workbookname.contains("http")){
					Jalbevik.activeWorkbook = ClassFactory.getActiveObject(addinname).getApplication().getActiveWorkbook().queryInterface(_Workbook.class);
				}else{
					System.exit(0);
				}
			}
			Jalbevik.excelApp = Jalbevik.activeWorkbook.getApplication();			
		}
		// The window's close button does nothing, so the dialog closes only through code such as
		// the Cancel action.
		mainDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		mainDialog.setTitle(SQLiteAPI.getTranslate("Create Chart", Jalbevik.lang));
        mainDialog.getContentPane().setLayout(null);
        mainDialog.getContentPane().add(frm.buildPanel()); 
        // Minimum, preferred, maximum and actual sizes are equal, which fixes the dialog at 1650
        // by 880 px for factors of 1.
        mainDialog.setMinimumSize(new Dimension((int)(1650*xScaleFactor*scaleFactor), (int)(880*scaleFactor)));
        mainDialog.setPreferredSize(new Dimension((int)(1650*xScaleFactor*scaleFactor), (int)(880*scaleFactor)));
        mainDialog.setMaximumSize(new Dimension((int)(1650*xScaleFactor*scaleFactor), (int)(880*scaleFactor)));
        mainDialog.setSize((int)(1650*xScaleFactor*scaleFactor), (int)(880*scaleFactor));
        // The x and y from argument 5 are mapped through getMonitorPoint, and the dialog is placed
        // 30 scaled px below that point.
        Point p = CommonMethods.getMonitorPoint(new Point(Integer.parseInt(args2[0]), Integer.parseInt(args2[1])));
		mainDialog.setLocation((int)p.getX(),(int)p.getY()+(int)(30*scaleFactor));
		mainDialog.setVisible(true);
		mainDialog.setModal(true);
	}

	/**
	 * Sets or clears always-on-top for both the dialog and the formula builder, so the formula
	 * builder frame must already exist.
	 */
	public static void senttofront(boolean state){
		mainDialog.setAlwaysOnTop(state);
		formulaBuilderFrame.setAlwaysOnTop(state);
	}

	// Renames the selected symbol, curve or folder on the server and reloads the tree.
	static void renamePath(FrmCreateChart chart) {
		// Needs a selected node. The text before " - " is the "|"-separated path, and its last
		// segment is the name. For example, "Energy|Oil|BRENT - Brent crude" gives path
		// "Energy|Oil|BRENT" and name "BRENT".
		TreePath selectionPath = chart.tree.getSelectionPath();
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) selectionPath.getLastPathComponent();
		JDialog owner = (JDialog) mainPanel.getTopLevelAncestor();
		owner.setName("createchart");
		String path = node.toString().split(" - ", -1)[0];
		String[] pathParts = path.split("\\|", -1);
		String name = pathParts[pathParts.length - 1];
		String newName;
		// Leaves get a symbol-and-description box prefilled with the server's description. Folders
		// get a single-field box. A null reply means the user cancelled, and nothing is sent.
		if (node.isLeaf()) {
			String delimiter = "@|+";
			String query;
			if (!curve) {
				query = "series" + delimiter + name;
			} else {
				query = "curve" + delimiter + name;
			}
			String description = WebServiceOps.getOpDesc("only", query);
			newName = new InputBox2(owner, CommonMethods.getMonitorPoint(100, 100),
					SQLiteAPI.getTranslate("Rename Symbol", Jalbevik.lang),
					" " + SQLiteAPI.getTranslate("Symbol", Jalbevik.lang) + "                                        ",
					" " + SQLiteAPI.getTranslate("Description", Jalbevik.lang),
					name, description).getSelectionValue();
		} else {
			newName = new InputBox(owner, CommonMethods.getMonitorPoint(100, 100),
					SQLiteAPI.getTranslate("Rename Folder", Jalbevik.lang),
					"                                               ", name).getSelectionValue();
		}
		if (newName != null) {
			String delimiter = "@|+";
			String toSend;
			if (node.isLeaf()) {
				toSend = name + delimiter + newName;
			} else {
				// For folders only the last segment is swapped. Renaming "Energy|Oil" to "Crude"
				// sends "Energy|Oil@|+Energy|Crude" to rpath.
				String newPath = path.substring(0, path.length() - name.length()) + newName;
				toSend = path + delimiter + newPath;
			}
			String token = WebServiceAPI.loginToken();
			String result;
			if (node.isLeaf()) {
				if (curve) {
					result = WebServiceAPI.opISQ("rcurve", toSend, token);
				} else {
					result = WebServiceAPI.opISQ("rsymbol", toSend, token);
				}
			} else {
				result = WebServiceAPI.opISQ("rpath", toSend, token);
			}
			// A reply of "Error" or one containing ". 0" counts as failed, and nothing is shown.
			// Otherwise the reply is displayed and the tree is reloaded with its expansion state
			// restored.
			if (!result.equals("Error") && !result.contains(". 0")) {
				new MsgBox(owner, CommonMethods.getMonitorPoint(100, 100),
						SQLiteAPI.getTranslate("Rename", Jalbevik.lang), result, false, 350, 300);
				TreeExpansionUtil util = new TreeExpansionUtil(chart.tree);
				String expansionState = util.getExpansionState();
				chart.refreshTree();
				util.setExpansionState(expansionState);
			}
		}
	}

	// Deletes the selected tree paths on the server after confirmation.
	static void deletePath(FrmCreateChart chart) {
		// Needs a selection. Only the first and last selected names go into the prompt, joined by
		// "...". Three paths A, B, C read "A...C", and a single path reads "A".
		TreePath[] selectionPaths = chart.tree.getSelectionPaths();
		StringJoiner names = new StringJoiner("...");
		for (int i = 0; i <= selectionPaths.length - 1; i++) {
			if (i == 0 || i == selectionPaths.length - 1) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) selectionPaths[i].getLastPathComponent();
				mainPanel.getTopLevelAncestor();
				String path = node.toString().split(" - ", -1)[0];
				String[] pathParts = path.split("\\|", -1);
				names.add(pathParts[pathParts.length - 1]);
			}
		}
		mainDialog.setName("createchart");
		String answer = new QuestionBox(mainDialog, CommonMethods.getMonitorPoint(100, 100),
				SQLiteAPI.getTranslate("Delete Path", Jalbevik.lang),
				SQLiteAPI.getTranslate("Are you sure you want to delete the path", Jalbevik.lang) + " " + names + "?\n"
				+ SQLiteAPI.getTranslate("All child data points will be lost!", Jalbevik.lang),
				true).getSelectionValue();
		// Anything other than "Yes" leaves the tree and the server untouched.
		if (answer.equals("Yes")) {
			String token = WebServiceAPI.loginToken();
			boolean deleted = false;
			StringJoiner results = new StringJoiner("\n");
			for (int i = 0; i <= selectionPaths.length - 1; i++) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) selectionPaths[i].getLastPathComponent();
				mainPanel.getTopLevelAncestor();
				String path = node.toString().split(" - ", -1)[0];
				String[] pathParts = path.split("\\|", -1);
				String name = pathParts[pathParts.length - 1];
				String target;
				// Leaves are deleted by name through dcurve or dsymbol, depending on the curve
				// flag. Folders are deleted by full path through dpath.
				if (node.isLeaf()) {
					target = name;
				} else {
					target = path;
				}
				String result;
				if (node.isLeaf()) {
					if (curve) {
						result = WebServiceAPI.opISQ("dcurve", target, token);
					} else {
						result = WebServiceAPI.opISQ("dsymbol", target, token);
					}
				} else {
					result = WebServiceAPI.opISQ("dpath", target, token);
				}
				String message = result.replace("records were deleted",
						SQLiteAPI.getTranslate("records were deleted", Jalbevik.lang));
				// The node is removed only when the server reports deleted records.
				boolean recordsDeleted = message.contains(SQLiteAPI.getTranslate("records were deleted", Jalbevik.lang));
				// After a node is removed, each ancestor left with no children is removed as well,
				// climbing until one still has children or the root is reached.
				if (recordsDeleted) {
					node.removeAllChildren();
					DefaultMutableTreeNode parent = (DefaultMutableTreeNode) node.getParent();
					parent.remove(node);
					// Remove parents that are left without children.
					while (!parent.isRoot() && parent.getChildCount() == 0) {
						parent.removeAllChildren();
						DefaultMutableTreeNode emptyNode = parent;
						parent = (DefaultMutableTreeNode) parent.getParent();
						parent.remove(emptyNode);
					}
				}
				// The model is reloaded after each path, with the expansion state captured first
				// and restored after the reload.
				TreeExpansionUtil util = new TreeExpansionUtil(chart.tree);
				String expansionState = util.getExpansionState();
				((DefaultTreeModel) chart.tree.getModel())
						.reload((TreeNode) ((DefaultTreeModel) chart.tree.getModel()).getRoot());
				util.setExpansionState(expansionState);
				// The server reply is checked for the phrase in the form's language; the stored tree
				// is saved only if at least one reply reported deleted records.
				if (recordsDeleted) {
					deleted = true;
				}
				results.add(message);
			}
			// The stored tree is written once, after the loop.
			if (deleted) {
				CommonMethods.storeTreeExcel();
			}
			// The result box is shown under the Metal look and feel, and the form switches back to
			// Nimbus afterwards.
			CommonMethods.setLookFeel("Metal");
			new MsgBox(new JDialog(), CommonMethods.getMonitorPoint(100, 100),
					SQLiteAPI.getTranslate("Delete", Jalbevik.lang), results.toString(), true, 350, 300);
			CommonMethods.setLookFeel("Nimbus");
		}
	}

	// Shows a preview of the data of the given symbol.
	static void previewData(FrmCreateChart chart, String symbol) {
		// Needs a selected table row. A non-empty column 3 marks that row as a curve, and this
		// overwrites the shared curve flag that the tree methods also read.
		mainDialog.setName("createchart");
		if (!java.util.Objects.toString(table.getModel().getValueAt(table.getSelectedRow(), 3), "").equals("")) {
			curve = true;
		} else {
			curve = false;
		}
		// Opens a 320 by 300 scaled preview at the mouse pointer, using the current start date
		// text.
		new TableBox(mainDialog, MouseInfo.getPointerInfo().getLocation(), (int)(320*scaleFactor), (int)(300*scaleFactor), symbol, curve,
				startDateField.getText(), SQLiteAPI.getTranslate("Preview", Jalbevik.lang));
	}

	/**
	 * Removes rows from the last selected index down, so removing one row does not shift the
	 * indexes still to be removed. For example, with rows 1 and 3 selected, row 3 goes first.
	 */
	static void removeSymbols(FrmCreateChart chart) {
		int[] selectedRows = table.getSelectedRows();
		for (int i = selectedRows.length - 1; i >= 0; i--) {
			DefaultTableModel model = (DefaultTableModel) table.getModel();
			model.removeRow(selectedRows[i]);
		}
	}

	/**
	 * Moves the span from the first to the last selected row up by one. Rows 2 to 4 become rows 1
	 * to 3. Nothing moves when row 0 is selected, and a selection with gaps moves the whole span
	 * between its ends.
	 */
	static void moveUp(FrmCreateChart chart) {
		DefaultTableModel model = (DefaultTableModel) table.getModel();
		int[] selectedRows = table.getSelectedRows();
		if (selectedRows[0] - 1 >= 0) {
			model.moveRow(selectedRows[0], selectedRows[selectedRows.length - 1], selectedRows[0] - 1);
			table.setRowSelectionInterval(selectedRows[0] - 1, selectedRows[selectedRows.length - 1] - 1);
		}
	}

	/**
	 * With five rows and rows 2 to 3 selected, the block moves to 3 to 4 and the selection follows
	 * it. Nothing moves when the last row is selected.
	 */
	static void moveDown(FrmCreateChart chart) {
		DefaultTableModel model = (DefaultTableModel) table.getModel();
		int[] selectedRows = table.getSelectedRows();
		if (selectedRows[selectedRows.length - 1] + 1 <= table.getRowCount() - 1) {
			model.moveRow(selectedRows[0], selectedRows[selectedRows.length - 1], selectedRows[0] + 1);
			table.setRowSelectionInterval(selectedRows[0] + 1, selectedRows[selectedRows.length - 1] + 1);
		}
	}

	// Collects the chart settings and sends them to the message queue.
	static void createChart(FrmCreateChart chart) {
		// Reads model columns 0 to 3 for the queries, 4 for colors, 6 for analysis, 7 for
		// thickness and 8 for style. These include columns hidden from the view.
		List tableQuery = CommonMethods.getTableQuery(table, 0, 3);
		List tableColor = CommonMethods.getTableColor(table, 4);
		List tableAnalysisColumn = CommonMethods.getTableAnalysisColumn(table, 6);
		List tableThicknessColumn = CommonMethods.getTableThicknessColumn(table, 7);
		List tableStyleColumn = CommonMethods.getTableStyleColumn(table, 8);
		ArrayList emptyList = new ArrayList();
		if (chart.cachedCurveData == null) {
			chart.cachedCurveData = new ArrayList();
			chart.cachedCurveData.add(new ArrayList());
			for (int i = 0; i <= tableQuery.size() - 1; i++) {
				((ArrayList) chart.cachedCurveData.get(0)).add("0");
			}
		}
		// Pads the cached list with "0" entries so it has at least one entry per query row, even
		// when rows were added after the first call.
		while (((ArrayList) chart.cachedCurveData.get(0)).size() < tableQuery.size()) {
			((ArrayList) chart.cachedCurveData.get(0)).add("0");
		}
		// A seasonal chart gets one extra empty analysis list per query row, and its thickness and
		// style lists are replaced by empty lists.
		if (seasonalBox.isSelected()) {
			for (int i = 0; i <= tableQuery.size() - 1; i++) {
				tableAnalysisColumn.add(new ArrayList());
			}
			tableThicknessColumn = new ArrayList();
			tableStyleColumn = new ArrayList();
		}
		// The message is sixteen entries in a fixed order, with the lists first, then the
		// dashboard path, title, start and end text, seasonal flag, range start and end (1 to 24),
		// line-combo index and normalize flag.
		Vector message = new Vector();
		message.add(tableQuery);
		message.add(tableColor);
		message.add(chart.cachedCurveData);
		message.add(tableAnalysisColumn);
		message.add(emptyList);
		message.add(tableThicknessColumn);
		message.add(tableStyleColumn);
		message.add(((DashboardItem) chart.dashboardCombo.getSelectedItem()).getPath());
		message.add(chartTitleField.getText());
		message.add(startDateField.getText());
		message.add(chart.endDateField.getText());
		message.add(Boolean.valueOf(seasonalBox.isSelected()));
		message.add(Integer.valueOf(xAxisStartCombo.getSelectedIndex() + 1));
		message.add(Integer.valueOf(xAxisEndCombo.getSelectedIndex() + 1));
		message.add(Integer.valueOf(showLinesCombo.getSelectedIndex()));
		message.add(Boolean.valueOf(normalizeBox.isSelected()));
		// If serialization fails, serialized stays null and is still handed to the client. Client
		// errors are ignored.
		String serialized = null;
		try {
			serialized = CommonMethods.toString(message);
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			new MQClient(serialized, true);
		} catch (Exception e) {}
		CommonMethods.setLookFeel("Metal");
	}

	// Loads the children of the selected (or clicked) tree node in a background thread.
	static void expandTreeNode(FrmCreateChart chart, MouseEvent event) {
		// Without a selection, the path is looked up 20 px to the right of the click. If neither
		// lookup finds a row, nothing is loaded.
		TreePath selectionPath = chart.tree.getSelectionPath();
		if (selectionPath == null) {
			selectionPath = chart.tree.getPathForLocation(event.getX() + 20, event.getY());
		}
		if (selectionPath != null) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) selectionPath.getLastPathComponent();
			mainPanel.getTopLevelAncestor();
			String nodeText = node.toString();
			String delimiter = "@|+";
			String separator = new String("!|%");
			new String("\\!\\|\\%");
			// With curve false and node text "Energy", the request is "false!|%Energy@|+@|+". The
			// thread then loads it against the series or curve tree file.
			String toSend = curve + separator + nodeText + delimiter + delimiter;
			if (chart.threads.size() > 0) {
				chart.threads.remove(0);
			}
			TreeThread thread = new TreeThread(chart.tree, "hist", toSend, "", curve ? tmcFile : tmsFile);
			chart.threads.add(thread);
			thread.start();
		}
	}

	// Shows the details of the selected leaf as the tree's tooltip.
	static void showTreeToolTip(FrmCreateChart chart, MouseEvent event) {
		TreePath selectionPath = chart.tree.getSelectionPath();
		if (selectionPath != null) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) selectionPath.getLastPathComponent();
			if (node.isLeaf()) {
				// Assumes every leaf holds a FileStore. The key's part before "::" must contain "
				// - ". The name is then the text before " - " in its last "|" segment, so
				// "Energy|BRENT - Brent::x" looks up "BRENT".
				FileStore store = (FileStore) node.getUserObject();
				String[] parts = store.pair.key.split("\\:\\:", -1);
				String separator = new String("\\|");
				if (parts[0].indexOf(" - ") != -1) {
					String[] pathParts = parts[0].split(separator, -1);
					String[] nameParts = pathParts[pathParts.length - 1].split(" - ", -1);
					String delimiter = "@|+";
					String details;
					if (curve) {
						details = WebServiceOps.getOpDetails("curve" + delimiter + nameParts[0]);
					} else {
						details = WebServiceOps.getOpDetails("series" + delimiter + nameParts[0]);
					}
					chart.tree.setToolTipText(details);
					JComponent source = (JComponent) event.getSource();
					// A synthetic mouse-moved event at the click point makes the tooltip manager
					// show the new text without waiting for real mouse motion.
					MouseEvent movedEvent = new MouseEvent(source, MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0, event.getX(),
							event.getY(), 0, false);
					ToolTipManager.sharedInstance().mouseMoved(movedEvent);
				}
			}
		}
	}

	// Shows the tree context menu and enables its items according to the selection and user rights.
	static void showTreeMenu(FrmCreateChart chart, MouseEvent event) {
		// The menu is shown first, and its items are relabeled and enabled while it is open. A
		// selected node is required.
		chart.tableContextMenu.show(event.getComponent(), event.getX(), event.getY());
		TreePath selectionPath = chart.tree.getSelectionPath();
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) selectionPath.getLastPathComponent();
		if (node.isLeaf()) {
			chart.treePreviewItem.setEnabled(true);
			if (curve) {
				chart.deletePathItem.setText(SQLiteAPI.getTranslate("Delete Curve", Jalbevik.lang));
				chart.renamePathItem.setText(SQLiteAPI.getTranslate("Rename Curve", Jalbevik.lang));
			} else {
				chart.deletePathItem.setText(SQLiteAPI.getTranslate("Delete Symbol", Jalbevik.lang));
				chart.renamePathItem.setText(SQLiteAPI.getTranslate("Rename Symbol", Jalbevik.lang));
			}
		} else {
			chart.treePreviewItem.setEnabled(false);
			chart.deletePathItem.setText(SQLiteAPI.getTranslate("Delete Folder", Jalbevik.lang));
			chart.renamePathItem.setText(SQLiteAPI.getTranslate("Rename Folder", Jalbevik.lang));
		}
		String token = WebServiceAPI.loginToken();
		// The third "!|%" field of a successful login reply becomes the user type. After an
		// "Error" reply, the previous user type stays.
		String loginInfo = WebServiceAPI.opFirstLogin(token);
		String separator = new String("\\!\\|\\%");
		if (!loginInfo.equals("Error")) {
			WebServiceAPI.userType = loginInfo.split(separator, -1)[2];
		}
		// Rename and delete stay enabled only when either the desktop user type or the web user
		// type is Administrator or Super User.
		if (!Desktop.usertype.equals("Administrator") && !Desktop.usertype.equals("Super User")
				&& !WebServiceAPI.userType.equals("Administrator") && !WebServiceAPI.userType.equals("Super User")) {
			chart.renamePathItem.setEnabled(false);
			chart.deletePathItem.setEnabled(false);
			return;
		}
		chart.renamePathItem.setEnabled(true);
		// A folder whose first child is itself a folder cannot be deleted; only leaves and folders
		// holding leaves or nothing loaded yet can.
		if (node.getChildCount() > 0 && !node.getFirstChild().isLeaf()) {
			chart.deletePathItem.setEnabled(false);
			return;
		}
		chart.deletePathItem.setEnabled(true);
	}

	// Copies the selected table rows to the clipboard as tab separated text.
	static void copyRows(FrmCreateChart chart) {
		// Copies only the columns currently in the view, two or three, each value in double
		// quotes. A row becomes "BRENT"<tab>"Brent crude", and an empty cell is written as "null".
		int[] selectedRows = table.getSelectedRows();
		StringJoiner rows = new StringJoiner("\n");
		for (int i = 0; i <= selectedRows.length - 1; i++) {
			StringJoiner cells = new StringJoiner("\t");
			for (int col = 0; col <= table.getColumnCount() - 1; col++) {
				cells.add("\"" + table.getValueAt(selectedRows[i], col) + "\"");
			}
			rows.add(cells.toString());
		}
		ClipBoard.setClipboard(rows.toString());
	}

	// Shows the table context menu and enables its items according to the selection.
	static void showTableMenu(FrmCreateChart chart, MouseEvent event) {
		// Every mouse motion listener currently on the table is removed each time this menu opens,
		// whoever installed it.
		MouseMotionListener[] mouseMotionListeners = table.getMouseMotionListeners();
		for (int i = 0; i <= mouseMotionListeners.length - 1; i++) {
			table.removeMouseMotionListener(mouseMotionListeners[i]);
		}
		chart.treeContextMenu.show(event.getComponent(), event.getX(), event.getY());
		if (!curve) {
			if (table.getRowCount() == 0) {
				chart.spreadQueryItem.setEnabled(true);
			} else {
				chart.spreadQueryItem.setEnabled(false);
			}
		}
		// The item states depend only on the number of selected rows. With none, only Add Equation
		// is enabled. With one, all items are enabled. With several, Change Field and Edit Formula
		// are disabled.
		if (table.getSelectedRows().length == 0) {
			chart.changeFieldItem.setEnabled(false);
			chart.removeSymbolsItem.setEnabled(false);
			chart.tablePreviewItem.setEnabled(false);
			chart.addEquationItem.setEnabled(true);
			chart.editFormulaItem.setEnabled(false);
			chart.moveUpItem.setEnabled(false);
			chart.moveDownItem.setEnabled(false);
			return;
		}
		if (table.getSelectedRows().length == 1) {
			chart.changeFieldItem.setEnabled(true);
			chart.removeSymbolsItem.setEnabled(true);
			chart.tablePreviewItem.setEnabled(true);
			chart.addEquationItem.setEnabled(true);
			chart.editFormulaItem.setEnabled(true);
			chart.moveUpItem.setEnabled(true);
			chart.moveDownItem.setEnabled(true);
			return;
		}
		chart.changeFieldItem.setEnabled(false);
		chart.removeSymbolsItem.setEnabled(true);
		chart.tablePreviewItem.setEnabled(true);
		chart.addEquationItem.setEnabled(true);
		chart.editFormulaItem.setEnabled(false);
		chart.moveUpItem.setEnabled(true);
		chart.moveDownItem.setEnabled(true);
	}
}
