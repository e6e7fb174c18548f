/*
 * Runs the Download Series or Download Curve dialog as a separate process. main decodes the
 * workbook and mode arguments, attaches to the running workbook through com4j, then builds the
 * form with createPanel and shows it modally. The user gathers symbols into a symbol table from a
 * server-backed tree, a local internal tree or a formula table, and sets the dates. saveFormula
 * then writes the symbols and a =getCSeries or =getCCurves formula around the active cell, and
 * applySelection reads that layout back when the form opens. The symbol table, dialog, main panel
 * and curve flag are static and shared with the static helpers that take the form as an argument,
 * while tree and table loading run on background threads.
 */
package jalbevik;

import com4j.Com4jObject;

import excel.ClassFactory;
import excel.IWindows;
import excel.Range;
import excel.XlCalculation;
import excel.XlReferenceStyle;
import excel._Application;
import excel._Workbook;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;
import java.util.Vector;
import java.util.function.BiPredicate;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Much of the form's state is static, so a second instance would replace the table, dialog, main
 * panel and mode shared with the first.
 */
public class FrmDownload {
	/**
	 * createPanel calls selectionListen on this object with the workbook and add-in names once the
	 * form is built.
	 */
	public ExcelEventCom4j eevt=new ExcelEventCom4j();
	/**
	 * Filled from the first three URL-decoded program arguments and left empty when main gets no
	 * arguments; workbookname is also the workbook used to resolve range addresses read from a
	 * formula.
	 */
	public static String workbookname="", addinname="", workbooktitle="";
	/**
	 * Optional seventh program argument; it stays empty when that argument is absent.
	 */
	static String extraArg="";
	/**
	 * Every pixel size and font below is multiplied by scale; horizontal sizes are also multiplied
	 * by widthFactor, so with scale 1.5 and widthFactor 1 the main panel is 1630*1.5 = 2445 pixels
	 * wide.
	 */
	static float scale=Jalbevik.scale;
	private static float widthFactor=CommonMethods.getXFactor();
	/**
	 * Each of the three thread lists holds at most one thread: a caller drops entry 0 before
	 * adding the new one, and dropping an entry does not by itself stop that thread.
	 */
	List seriesThreads=new ArrayList();
	private List treeThreads=new ArrayList();
	List formulaThreads=new ArrayList();
	/**
	 * Created in main before createPanel runs, because applySelection, deletePaths and previewData
	 * all use it.
	 */
	public static JDialog dialog;
	/**
	 * Only read in senttofront, where a failure such as a null value is swallowed.
	 */
	static FrmFormulaBuilderFrame formulaFrm;
	/**
	 * Replaced in createPanel; renamePath and the other static helpers reach the dialog through
	 * its top-level ancestor.
	 */
	static JPanel mainPanel=new JPanel();
	static JPanel bottompanel=new JPanel();
	static JSplitPaneNoDivider jsp1=new JSplitPaneNoDivider();
	JTree tree=new JTree();
	/**
	 * Symbol table whose model has three columns (symbol, description and a third slot); only the
	 * first two are shown, because the third is removed from the column model in createPanel.
	 */
	static JTable table;
	/**
	 * Formula table with four model columns, of which the view shows three (formula, equation,
	 * description).
	 */
	JTable ftable;
	/**
	 * Replaced in createPanel by a label worded for the current mode, and rewritten again by
	 * applySelection.
	 */
	private JLabel searchlbl=new JLabel(SQLiteAPI.getTranslate("Series List",Jalbevik.lang)+":");
	JTextField searchfld=new JTextField();
	JTextField internalsearch=new JTextField();
	JTextField formulasearch=new JTextField();
	JTabbedPane tabbedPane;
	/**
	 * The three combos show translated "AND"/"OR" items; their readers map the selection back with
	 * reverseTranslate before building a query.
	 */
	JComboBox<String> combo=new JComboBox<String>();
	JComboBox<String> internalcombo=new JComboBox<String>();
	JComboBox<String> formulacombo=new JComboBox<String>();
	JTree internaltree=new JTree();
	/**
	 * Set by showTreePopup according to which tree the popup was opened on; renamePath and
	 * deletePaths read it to choose the tree and to choose between the local SQLite store and the
	 * web service.
	 */
	boolean internalactive=false;
	/**
	 * Assigned by refreshSeriesTree, which must therefore run before createPanel asks the filter
	 * for its search field and combo.
	 */
	private TreeFilterDecorator treeFilter;
	/**
	 * Start date (or curve date) and end date texts; saveFormula copies them verbatim between
	 * quotes into the formula.
	 */
	JTextField dtfld1=new JTextField();
	JTextField dtfld2=new JTextField();
	/**
	 * Its state becomes the fifth getCSeries argument, written as true or false.
	 */
	JCheckBox chk=new JCheckBox(SQLiteAPI.getTranslate("Descending Dates",Jalbevik.lang));
	private JButton btnCalendar=new JButton();
	private JButton save=new JButton(SQLiteAPI.getTranslate("Save",Jalbevik.lang));
	private JButton cancel=new JButton(SQLiteAPI.getTranslate("Cancel",Jalbevik.lang));
	/**
	 * menu is the symbol table's popup and menu2 the popup for both trees.
	 */
	JPopupMenu menu=new JPopupMenu();
	JPopupMenu menu2=new JPopupMenu();
	JMenuItem mi5=new JMenuItem(SQLiteAPI.getTranslate("Remove Symbols",Jalbevik.lang));
	JMenuItem mi10=new JMenuItem(SQLiteAPI.getTranslate("Change Field",Jalbevik.lang));
	JMenuItem mi4=new JMenuItem(SQLiteAPI.getTranslate("Preview Data",Jalbevik.lang));
	JMenuItem mi13=new JMenuItem(SQLiteAPI.getTranslate("Add Equation",Jalbevik.lang));
	JMenuItem mi14=new JMenuItem(SQLiteAPI.getTranslate("Edit Equation",Jalbevik.lang));
	private JMenuItem mi15=new JMenuItem(SQLiteAPI.getTranslate("Spread Query",Jalbevik.lang));
	private JMenuItem mi16=new JMenuItem(SQLiteAPI.getTranslate("Fly Query",Jalbevik.lang));
	private JMenuItem mi17=new JMenuItem(SQLiteAPI.getTranslate("Condor Query",Jalbevik.lang));
	private JMenuItem mi18=new JMenuItem(SQLiteAPI.getTranslate("Margins Query",Jalbevik.lang));
	JMenuItem mi19=new JMenuItem(SQLiteAPI.getTranslate("Move Up",Jalbevik.lang));
	JMenuItem mi20=new JMenuItem(SQLiteAPI.getTranslate("Move Down",Jalbevik.lang));
	JMenuItem mi7=new JMenuItem(SQLiteAPI.getTranslate("Preview Data",Jalbevik.lang));
	JMenuItem mi11=new JMenuItem(SQLiteAPI.getTranslate("Rename Path",Jalbevik.lang));
	JMenuItem mi12=new JMenuItem(SQLiteAPI.getTranslate("Delete",Jalbevik.lang));
	private JMenuItem mi21=new JMenuItem(SQLiteAPI.getTranslate("Refresh Folders",Jalbevik.lang));
	/**
	 * Directory of icons and of the mode, tms and tmc files, relative to CommonMethods.getCurr().
	 */
	private static String filesDir=CommonMethods.getCurr()+"/files/";
	private static String logopath=filesDir+"curveserieslogo.png";
	static String modepath=filesDir+"mode";
	/**
	 * tmspath serves series trees and tmcpath curve trees; both are passed to the tree model
	 * loaders.
	 */
	static String tmspath=filesDir+"tms";
	static String tmcpath=filesDir+"tmc";
	private static String hlurl=Jalbevik.heavyLiftingLogUrl;
	private static String nsurl=Jalbevik.normalServiceLogUrl;
	JPanel datePanel=new JPanel();
	private JLabel start=null;
	private JLabel end=null;
	/**
	 * Chooses between curve mode and series mode; main sets it from args[3], and applySelection
	 * overrides it when the active cell already holds a download formula.
	 */
	public static boolean curve;
	
	/**
	 * Only hands this instance to DownloadFormSetup; the visible panel is built later by
	 * createPanel, which main calls once the dialog exists.
	 */
	public FrmDownload() {
		new DownloadFormSetup(this);
	}
	
	/**
	 * Builds the whole form on a null layout, so every child is placed by setBounds. Order
	 * matters: the server addresses must be known before the trees load, refreshSeriesTree must
	 * run before treeFilter is read, and applySelection needs the date widgets and the dialog, so
	 * it runs last.
	 */
	private JPanel createPanel() {
		//Getting Server IP's
		WebServiceAPI.setbaseURLMain();
		// Fills the two server IP lists from the heavy-lifting and normal-service log URLs before
		// choosing the first usable address.
		WebServiceAPI.heavyLiftingServerIps=WebServiceAPI.serverips(hlurl);
		WebServiceAPI.normalServiceServerIps=WebServiceAPI.serverips(nsurl);
		WebServiceAPI.getFirstURL();
		WebServiceAPI.getFirstURL2();
		// Polls every millisecond and returns only once WebServiceAPI.firstUrl has become
		// non-empty, so nothing below runs before a server address is known.
		while(WebServiceAPI.firstUrl.equals("")) {
			try {
				Thread.sleep(1);
			} catch (Exception e) {
			}
		}
		//Main Panel
		mainPanel=new JPanel();
		mainPanel.setBackground(CColor.colorBG2);

		// Switches the spreadsheet to manual calculation before any cell is read or written by
		// this form.
		Jalbevik.excelApp.setCalculation(0, XlCalculation.xlCalculationManual);
		// With scale 1 and widthFactor 1 the panel is 1630 by 833 pixels; the dialog set in main
		// is 1650 by 880 around it.
		mainPanel.setBounds(0, 0, (int)(1630*widthFactor*scale), (int)(833*scale));
		mainPanel.setLayout(null);
		//Top Panel
		JPanel toppanel=new JPanel();
		toppanel.setBackground(CColor.colorBG2);
		toppanel.setLocation((int)(20*scale),(int)(20*scale));
		toppanel.setSize((int)(750*widthFactor*scale), (int)(100*scale));
		//Top Panel 2
		JPanel toppanel2=new JPanel();
		toppanel2.setBackground(CColor.colorBG2);
		toppanel2.setLocation((int)(850*widthFactor*scale), (int)(20*scale));
		toppanel2.setSize((int)(770*widthFactor*scale), (int)(100*scale));
		//Panel Formula
		JPanel panelform=new JPanel();
		panelform.setBounds(0, 0, (int) (750*widthFactor*scale), (int) (620*scale));
		// Panel 1
		JPanel panel1=new JPanel();
		panel1.setBounds((int)(20*scale), (int) (120*scale), (int) (750*widthFactor*scale), (int) (650*scale));
		// Panel 2
		JPanel panel2=new JPanel();
		JPanel panel3=new JPanel();
		panel3.setBounds((int)(780*widthFactor*scale), (int) (120*scale), (int) (730*widthFactor*scale), (int) (650*scale));
		//Bottom panel
		bottompanel=new JPanel();
		bottompanel.setBackground(CColor.colorBG2);
		bottompanel.setBounds((int)(1300*widthFactor*scale), (int)(780*scale), (int)(280*scale), (int)(50*scale));	
		//Tree Popup Menu
		menu2.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 16),scale));
		// The tree popup's items are wired to rename, delete, refresh and preview actions;
		// showTreePopup relabels and enables them per node.
		panel1.add(menu2);
		menu2.setBounds(0, 0, (int)(200*scale), (int)(102*scale));
		
		menu2.add(mi7);
		menu2.add(mi11);
		menu2.add(mi12);
		menu2.add(mi21);
		
		mi11.addActionListener(new RenamePathAction(this));
		
		mi12.addActionListener(new DeletePathAction(this));
		
		mi21.addActionListener(new RefreshFoldersAction(this));
		
		mi7.addActionListener(new TreePreviewAction(this));
		
		//Menu Items Font
		mi10.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 14),scale));
		// All menu item fonts are scaled the same way; mi10 gets a font but is never added to
		// either popup here.
		mi5.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 14),scale));
		mi4.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 14),scale));
		mi13.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 14),scale));
		mi14.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 14),scale));
		mi15.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 14),scale));
		mi16.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 14),scale));
		mi17.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 14),scale));
		mi18.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 14),scale));
		mi19.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 14),scale));
		mi20.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 14),scale));
		
	
		mi7.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 14),scale));
		mi11.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 14),scale));
		mi12.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 14),scale));
		mi21.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 14),scale));
		
		// The right panel accepts the same table transfers as the symbol table, so drops onto its
		// empty area are handled too.
		panel3.setTransferHandler(new TableTransferHandler(true, false, false));
		mainPanel.add(toppanel);
		mainPanel.add(toppanel2);
		// Tab index 0 is Series, 1 is Internal and 2 is Formulas; scrolling tab layout keeps the
		// tabs on one row.
		tabbedPane=new JTabbedPane(JTabbedPane.TOP);
		tabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		tabbedPane.setBounds((int)(20*scale), (int) (120*scale), (int) (550*scale), (int) (650*scale));
		tabbedPane.addTab(SQLiteAPI.getTranslate("Series", Jalbevik.lang),panel1);
		tabbedPane.addTab(SQLiteAPI.getTranslate("Internal", Jalbevik.lang),panel2);
		tabbedPane.addTab(SQLiteAPI.getTranslate("Formulas", Jalbevik.lang),panelform);
		// Each tab header is replaced by a ButtonTabComponent built on the same tabbed pane.
		tabbedPane.setTabComponentAt(0, new ButtonTabComponent(tabbedPane));
		tabbedPane.setTabComponentAt(1, new ButtonTabComponent(tabbedPane));
		tabbedPane.setTabComponentAt(2, new ButtonTabComponent(tabbedPane));
		// The split pane puts the tabs on the left and the symbol table on the right; resize
		// weight 0.7 hands 70 % of any extra width to the left side.
		jsp1.setLeftComponent(tabbedPane);
		jsp1.setRightComponent(panel3);
		jsp1.setBounds((int)(20*scale), (int)(120*scale), (int)(1600*widthFactor*scale), (int)(650*scale));
		jsp1.setResizeWeight(0.7);
		jsp1.setBackground(CColor.colorBG2);
		// Both sides keep at least 650*widthFactor*scale by 650*scale pixels, which limits how far
		// the split can move.
		Dimension minSize=new Dimension((int)(650*widthFactor*scale), (int)(650*scale));
		panel1.setMinimumSize(minSize);
		panel3.setMinimumSize(minSize);
		// The BorderLayout constraint has no effect under the null layout; the bounds set above
		// place the split pane.
		mainPanel.add(jsp1,BorderLayout.CENTER);
		mainPanel.add(bottompanel);
	
		panel1.setLayout(new BoxLayout(panel1, BoxLayout.X_AXIS));
		panel2.setLayout(new BoxLayout(panel2, BoxLayout.X_AXIS));
		// The field's initial JTree is replaced here, so listeners, renderer and transfer handler
		// must be attached after this assignment.
		tree=new DownloadSeriesTree(this);
		tree.addMouseListener(new SeriesTreeMouseHandler(this)); 
		
		tree.addKeyListener(new SeriesTreeKeyHandler(this));
		
		tree.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 14),scale));
		tree.setRootVisible(false);
		
		
		TreeCellRenderer renderer = new TreeCellRenderer(false, scale);
		
		
		// Dragging tree nodes uses a transfer handler tagged "Download"; discontiguous selection
		// lets deletePaths receive several paths at once.
		tree.setDragEnabled(true);
		tree.setTransferHandler(new TreeTransferHandler("Download"));
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);	
	
		//ScrollPane
		JScrollPane s1=new JScrollPane(tree);
		//Updating Tree
		refreshSeriesTree();
		// refreshSeriesTree above has already installed the model and the filter, and the renderer
		// is set only afterwards.
		tree.setCellRenderer(renderer);
		panel1.add(s1);
		internaltree=new DownloadInternalTree(this);
		// At this call internalcombo is still the field's initial combo, which Swing reports as
		// visible and which has no items, so the internal tree loads once with an empty search and
		// an empty operator.
		refreshInternalTree();
		internaltree.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 14),scale));
		internaltree.setRootVisible(false);
		internaltree.setName("treeinternal");
		internaltree.addMouseListener(new InternalTreeMouseHandler(this));
		internaltree.addKeyListener(new InternalTreeKeyHandler(this));
		
		TreeCellRenderer renderer2 = new TreeCellRenderer(false, scale);
     
		
	
		internaltree.setCellRenderer(renderer2);
		// In the dark style the internal tree gets a fully transparent background.
		if(CColor.style.equals("Dark"))
			internaltree.setBackground(new Color(0,0,0,0));
		
		//Tree Drag and Drop(Internal)
		internaltree.setDragEnabled(true);
		// Internal tree drags use a handler tagged "InternalTable", distinct from the series
		// tree's.
		internaltree.setTransferHandler(new TreeTransferHandler("InternalTable"));
		internaltree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
		
		//ScrollPane
	
		JScrollPane s2=new JScrollPane(internaltree);
		panel2.add(s2);
		
		//Table Content
		ftable= new DownloadFormulaTable(this,0,4);
		// The formula table is built with 0 rows and 4 columns; its search results arrive through
		// FormulaThread.
		ftable.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 14),scale));	
	
		ftable.addMouseListener(new FormulaTableMouseHandler(this));
	
		TableColumnModel cm= ftable.getColumnModel();
		JTableHeader jt=ftable.getTableHeader();
		jt.setBackground(CColor.colorBG2);
		jt.setForeground(CColor.colorBG1.darker());
		// Setting header titles
		cm.getColumn(0).setHeaderValue(SQLiteAPI.getTranslate("Formula",Jalbevik.lang));
		cm.getColumn(1).setHeaderValue(SQLiteAPI.getTranslate("Equation",Jalbevik.lang));
		cm.getColumn(2).setHeaderValue(SQLiteAPI.getTranslate("Description",Jalbevik.lang));
	
		
		cm.getColumn(0).setPreferredWidth((int)(100*scale));
		cm.getColumn(1).setPreferredWidth((int)(150*scale));
		cm.getColumn(2).setPreferredWidth((int)(200*scale));
		
		// removeColumn hides only the fourth column from view; the model keeps it.
		ftable.removeColumn(cm.getColumn(3));
		ftable.setDragEnabled(true); 
		ftable.setDefaultRenderer(String.class, new WrapTableCellRenderer());
		ftable.setRowSelectionAllowed(true);
		ftable.getTableHeader().setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.BOLD, 14),scale));
		// Single-interval selection lets a drag from the formula table carry only adjacent rows.
		ftable.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		ftable.setTransferHandler(new TableTransferHandler(true,true, false));
		
		JScrollPane s1f=new JScrollPane(ftable);
		ftable.setFillsViewportHeight(true);
		panelform.add(s1f);
		toppanel.setLayout(null);
		//Searchfield configurations			
		JPanel temptop=new JPanel();
		temptop.setBackground(CColor.colorBG2);
	    // The series search field and AND/OR combo are the ones the tree filter created, replacing
	    // the field instances, so typing in them filters through the decorator.
	    searchfld=treeFilter.getFilterField();	    
	    combo=treeFilter.getFilterCombo();
	    // Fresh internal and formula search controls replace the field instances, and all three
	    // field-and-combo pairs share the same bounds in temptop.
	    internalsearch=new JTextField();
	    internalcombo=new JComboBox<String>();
	    formulasearch=new JTextField();
	    formulacombo=new JComboBox<String>();
		JLabel lbl5 =new JLabel(SQLiteAPI.getTranslate("Search",Jalbevik.lang));
		temptop.setBounds(0, 0, (int)(650*scale), (int) (100*scale));
		temptop.setLayout(null);
		lbl5.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.BOLD, 14),scale));
		temptop.add(lbl5);
		
		searchfld.setFont(new Font("Arial Unicode MS", Font.PLAIN, 14));
		temptop.add(searchfld);
	    // The scaled font set here replaces the unscaled one set just before; combo is handled the
	    // same way below.
	    searchfld.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 14),scale));
	    internalsearch.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 14),scale));
	    temptop.add(internalsearch);
	    formulasearch.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 14),scale));
	    temptop.add(formulasearch);
	    combo.setFont(new Font("Arial Unicode MS", Font.PLAIN, 14));
	    combo.setBackground(Color.WHITE);
		temptop.add(combo);
		
		internalcombo.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 14),scale));
		internalcombo.setBackground(Color.WHITE);
		temptop.add(internalcombo);
		
		formulacombo.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 14),scale));
		formulacombo.setBackground(CColor.colorBG6);
		temptop.add(formulacombo);	
	    
		combo.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 14),scale));
	    
	
		lbl5.setBounds(0, (int)(15*scale), (int)(60*widthFactor*scale), (int) (25*scale));
		searchfld.setBounds((int)(80*widthFactor*scale), (int)(15*scale), (int)(330*widthFactor*scale), (int)(30*scale));
		combo.setBounds((int) (420*widthFactor*scale), (int)(15*scale), (int)(100*scale), (int)(30*scale));
		// Each combo gets the translated AND first, so index 0 is the default operator.
		combo.addItem(SQLiteAPI.getTranslate("AND",Jalbevik.lang));
		combo.addItem(SQLiteAPI.getTranslate("OR",Jalbevik.lang));
		
		internalsearch.setBounds((int)(80*widthFactor*scale), (int)(15*scale), (int)(330*widthFactor*scale), (int)(30*scale));
		internalcombo.setBounds((int) (420*widthFactor*scale), (int)(15*scale), (int)(100*scale), (int)(30*scale));
		internalcombo.addItem(SQLiteAPI.getTranslate("AND",Jalbevik.lang));
		internalcombo.addItem(SQLiteAPI.getTranslate("OR",Jalbevik.lang));
		
		formulasearch.setBounds((int)(80*widthFactor*scale), (int)(15*scale), (int)(330*widthFactor*scale), (int)(30*scale));
		formulacombo.setBounds((int) (420*widthFactor*scale), (int)(15*scale), (int)(100*scale), (int)(30*scale));
		formulacombo.addItem(SQLiteAPI.getTranslate("AND",Jalbevik.lang));
		formulacombo.addItem(SQLiteAPI.getTranslate("OR",Jalbevik.lang));
		
		// Only the internal and formula controls get listeners here; the series pair is wired by
		// the tree filter.
		internalsearch.addKeyListener(new InternalSearchKeyHandler(this));
		internalcombo.addActionListener(new InternalComboAction(this));
		formulasearch.addKeyListener(new FormulaSearchKeyHandler(this));
		formulacombo.addActionListener(new FormulaComboAction(this));
		// Only the internal pair is hidden at start; the formula pair is not hidden here.
		internalsearch.setVisible(false);
		internalcombo.setVisible(false);
		// Label text follows the launch mode; applySelection rewrites it once the active cell's
		// formula has been examined.
		if(!curve) {
			searchlbl=new JLabel(SQLiteAPI.getTranslate("Series List",Jalbevik.lang)+":");
		} else {
			searchlbl=new JLabel(SQLiteAPI.getTranslate("Curve List",Jalbevik.lang)+":");
		}
		searchlbl.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.BOLD, 14),scale));
		temptop.add(searchlbl);
		searchlbl.setBounds(0, (int)(75*scale), (int)(100*scale), (int) (25*scale));
		toppanel.add(temptop);
		
		
		
		JPopupMenu menu3=new JPopupMenu();
		
		menu3.setBounds(0, 0, (int) (200*scale), (int) (50*scale));
		panel1.add(menu3);
		
		panel3.setLayout(new BoxLayout(panel3, BoxLayout.X_AXIS));
		panelform.setLayout(new BoxLayout(panelform, BoxLayout.X_AXIS));
		
		// Symbol table with 0 rows and 3 model columns: symbol code, description and a hidden
		// slot.
		table=new DownloadSymbolTable(this,0,3);
		table.addKeyListener(new SymbolTableKeyHandler(this));
	
		table.addMouseListener(new SymbolTableMouseHandler(this));
		TableColumnModel cmm= table.getColumnModel();
		// A standard Swing client property: an edit still in progress is stopped when focus leaves
		// the table, for example before Save reads the cells.
		table.putClientProperty("terminateEditOnFocusLost", true);
		cmm.getColumn(0).setHeaderValue(SQLiteAPI.getTranslate("Symbol Code",Jalbevik.lang));
		cmm.getColumn(1).setHeaderValue(SQLiteAPI.getTranslate("Description",Jalbevik.lang));
		 
		cmm.getColumn(0).setPreferredWidth((int)(300*scale));
		cmm.getColumn(1).setPreferredWidth((int)(200*scale));
		// The third column is only removed from view; addRowsFromRange and addEquation still fill
		// three model slots per row.
		table.removeColumn(cmm.getColumn(2));
		table.setDefaultRenderer(String.class, new WrapTableCellRenderer());
		// The editor receives dtfld1's text as a string at this moment, before the date fields are
		// filled further down; later edits of dtfld1 do not reach it through this argument.
		table.setDefaultEditor(String.class,new WrapTableCellEditor(false,curve,dtfld1.getText(),table));
		table.setRowSelectionAllowed(true);
		table.getTableHeader().setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.BOLD, 14),scale));
		
		// Multiple-interval selection is allowed, but moveRowsUp and moveRowsDown act on the span
		// from the first to the last selected row.
		table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		table.setTransferHandler(new TableTransferHandler(true, false, false));
		
		JScrollPane s2o=new JScrollPane(table);
		table.setFillsViewportHeight(true);
		
		panel3.add(s2o);
		
	
		menu.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 16),scale));
		panel3.add(menu);
		menu.setBounds(0, 0, (int)(165*scale), (int)(102*scale));

		// Table popup order: preview and remove, then the equation items, then the queries, then
		// the move items.
		mi4.addActionListener(new PreviewDataAction(this));
		menu.add(mi4);
		
		mi5.addActionListener(new RemoveSymbolsAction(this));
		menu.add(mi5);
		
		// Attached only after all three tabs exist, so their creation does not trigger it.
		tabbedPane.addChangeListener(new DownloadTabChangeHandler(this));
		
		menu.addSeparator();
		mi13.addActionListener(new AddEquationAction(this));
		menu.add(mi13);
		
		mi14.addActionListener(new EditEquationAction(this));
		menu.add(mi14);
		// Spread, fly and condor queries are added only in series mode, while margins is added in
		// both; this is decided once, from the mode in force when the panel is built.
		if(!curve) {
			mi15.addActionListener(new SpreadQueryAction(this));
			menu.add(mi15);
	
			mi16.addActionListener(new FlyQueryAction(this));
			menu.add(mi16);
	
			mi17.addActionListener(new CondorQueryAction(this));
			menu.add(mi17);
		}
		mi18.addActionListener(new MarginsQueryAction(this));
		menu.add(mi18);
		menu.addSeparator();
		mi19.addActionListener(new MoveUpAction(this));
		menu.add(mi19);
		mi20.addActionListener(new MoveDownAction(this));
		menu.add(mi20);
		
		toppanel2.setLayout(null);
		datePanel=new JPanel();
		datePanel.setBackground(CColor.colorBG2);
		datePanel.setBounds(0, 0, (int)(770*scale), (int)(150*scale));
		datePanel.setLayout(null);
		// Both labels are recreated by the branch below, so resetting them here discards any
		// earlier instances.
		start=null;
		end=null;
		// startCalendar serves the start or curve date in both modes, and btnCalendar the end
		// date.
		JButton startCalendar=new JButton();
		startCalendar.setIcon(CommonMethods.resizeIcon(new ImageIcon(filesDir+"calendar.png"), (int)(20*scale), (int)(20*scale)));
		chk.setIcon(CommonMethods.resizeIcon(new ImageIcon(filesDir+"unchecked.png"), (int)(15*scale), (int)(15*scale)));
		chk.setRolloverIcon(CommonMethods.resizeIcon(new ImageIcon(filesDir+"hoverchecked.png"), (int)(15*scale), (int)(15*scale)));
		chk.setSelectedIcon(CommonMethods.resizeIcon(new ImageIcon(filesDir+"checked.png"), (int)(15*scale), (int)(15*scale)));
		
		//Curve_Series
		if(curve){
			// Curve mode shows Curve Date with Latest() and End Date with Today(); the
			// descending-dates check box is not added to the panel.
			start=new JLabel(SQLiteAPI.getTranslate("Curve Date", Jalbevik.lang));
			dtfld1.setText("Latest()");
			btnCalendar=new JButton();
			btnCalendar.setIcon(CommonMethods.resizeIcon(new ImageIcon(filesDir+"calendar.png"), (int)(20*scale), (int)(20*scale)));
			
			end=new JLabel(SQLiteAPI.getTranslate("End Date", Jalbevik.lang));
			end.setBounds((int)(230*scale), (int)(15*scale), (int)(80*scale), (int) (25*scale));
			dtfld2.setBounds((int)(310*scale), (int)(15*scale), (int)(100*scale), (int)(30*scale));
			
			datePanel.add(end);
			datePanel.add(dtfld2);
			datePanel.add(btnCalendar);
			
			dtfld2.setText("Today()");
			//Open Calendar
			btnCalendar.addMouseListener(new CurveCalendarHandler(this));
		}
		//Series
		else{
			// Series mode starts on 1 January of the current year, formatted dd-MMM-yyyy, ends at
			// Today(), and adds the descending-dates check box.
			start=new JLabel(SQLiteAPI.getTranslate("Start Date", Jalbevik.lang));
			btnCalendar=new JButton();
			btnCalendar.setIcon(CommonMethods.resizeIcon(new ImageIcon(filesDir+"calendar.png"), (int)(20*scale), (int)(20*scale)));
			
			end=new JLabel(SQLiteAPI.getTranslate("End Date", Jalbevik.lang));
			end.setBounds((int)(230*scale), (int)(15*scale), (int)(80*scale), (int) (25*scale));
			dtfld2.setBounds((int)(310*scale), (int)(15*scale), (int)(100*scale), (int)(30*scale));
			startCalendar.setBounds((int) (410*scale), (int)(15*scale), (int)(30*scale), (int)(30*scale));
			chk.setBounds((int)(450*widthFactor*scale), (int)(50*scale), (int)(200*scale), (int)(30*scale));
			chk.setFocusPainted(false);
			
			String first=CommonMethods.convertDate(CommonMethods.get1Jan(), "dd-MMM-yyyy");
			datePanel.add(end);
			datePanel.add(dtfld2);
			datePanel.add(btnCalendar);
			datePanel.add(chk);
			dtfld1.setText(first);
			
			dtfld2.setText("Today()");	
			btnCalendar.addMouseListener(new EndCalendarHandler(this));
		}
		// end and chk are styled after the branch because both branches create end.
		end.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.BOLD, 14),scale));
		chk.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.BOLD, 14),scale));
		
		//Common Elements
		//StartDate
		start.setBounds(0, (int)(15*scale), (int)(90*scale), (int) (25*scale));
		// The start label, field and calendar button are laid out the same way in both modes.
		dtfld1.setBounds((int)(90*scale), (int)(15*scale), (int)(100*scale), (int)(30*scale));
		startCalendar.setBounds((int) (190*scale), (int)(15*scale), (int)(30*scale), (int)(30*scale));
		//Open Calendar
		startCalendar.addMouseListener(new StartCalendarHandler(this));
		
		datePanel.add(start);
		datePanel.add(dtfld1);
		datePanel.add(startCalendar);
		// Font Manipulation 
		
		start.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.BOLD, 14),scale));
		dtfld1.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 14),scale));
		dtfld2.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 14),scale));
		// datePanel fills the top-right panel; its size is 770*scale by 150*scale regardless of
		// widthFactor.
		toppanel2.add(datePanel);
		
		bottompanel.setLayout(null);
		JPanel bt_panel=new JPanel();
		bt_panel.setBackground(CColor.colorBG2);
		bt_panel.setBounds(0, 0, (int)(250*scale), (int)(50*scale));
		bt_panel.setLayout(null);
		save.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.BOLD, 16),scale));
		// Save and Cancel are handled by SaveAction and CancelAction, which receive this form.
		save.addActionListener(new SaveAction(this));
		bt_panel.add(save);
		cancel.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.BOLD, 16),scale));
		cancel.addActionListener(new CancelAction(this));
		bt_panel.add(cancel);
		save.setFocusPainted(false);
		cancel.setFocusPainted(false);
		save.setBounds(0,0,(int)(100*scale),(int)(30*scale));
		cancel.setBounds((int)(120*scale),0,(int)(100*scale),(int)(30*scale));
		
		bottompanel.add(bt_panel);
		
		// Runs after every date widget exists and after main has created the dialog, because it
		// sets texts, bounds and the dialog title.
		applySelection();
		
		try {
			// A failure to start listening to the workbook's selection is printed and the form is
			// still returned.
			eevt.selectionListen(workbookname,addinname,false);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		// Completes the progress bar and closes the loading frame, which belong to Jalbevik.
		Jalbevik.progressBar.setValue(100);//Loading Bar Completed
		//Remove Loading jframe
		Jalbevik.progressframe.dispose();
		return mainPanel;
	}
	/**
	 * The loop body runs exactly once. It first resets the date widgets to the mode's defaults,
	 * then looks for a download formula in the active cell and, when one is found, switches the
	 * mode and refills the dates and the symbol table from the cells that formula names.
	 */
	private void applySelection(){
		//Loads the symbols and dates of a formula in the active cell
		for(int i=0;i==0;i++){
			//Curves
		
			try{
				// btnCalendar gets its bounds here in both modes; in curve mode createPanel never
				// sets them.
				if(curve){
					start.setText(SQLiteAPI.getTranslate("Curve Date",Jalbevik.lang));
					btnCalendar.setIcon(CommonMethods.resizeIcon(new ImageIcon(filesDir+"calendar.png"), (int)(20*scale), (int)(20*scale)));
					end=new JLabel(SQLiteAPI.getTranslate("End Date",Jalbevik.lang));
					end.setBounds((int)(230*scale), (int)(15*scale), (int)(80*scale), (int) (25*scale));
					dtfld2.setBounds((int)(310*scale), (int)(15*scale), (int)(100*scale), (int)(30*scale));
					btnCalendar.setBounds((int) (410*scale), (int)(15*scale), (int)(30*scale), (int)(30*scale));
					dtfld1.setText("Latest()");
					dtfld2.setText("Today()");	
					dtfld2.addMouseListener(new CurveEndDateHandler(this));
					end.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.BOLD, 14),scale));
				}else{
				
					start.setText(SQLiteAPI.getTranslate("Start Date",Jalbevik.lang));
					btnCalendar.setIcon(CommonMethods.resizeIcon(new ImageIcon(filesDir+"calendar.png"), (int)(20*scale), (int)(20*scale)));
					end=new JLabel(SQLiteAPI.getTranslate("End Date",Jalbevik.lang));
					end.setBounds((int)(230*scale), (int)(15*scale), (int)(80*scale), (int) (25*scale));
					dtfld2.setBounds((int)(310*scale), (int)(15*scale), (int)(100*scale), (int)(30*scale));
					btnCalendar.setBounds((int) (410*scale), (int)(15*scale), (int)(30*scale), (int)(30*scale));
					chk.setBounds((int)(445*widthFactor*scale), (int)(50*scale), (int)(200*scale), (int)(30*scale));
					chk.setFocusPainted(false);
					// In series mode a start date already present in dtfld1 is kept and only an
					// empty field gets 1 January.
					String first=CommonMethods.convertDate(CommonMethods.get1Jan(), "dd-MMM-yyyy");
					//Keep a start date that is already set
					if(	dtfld1.getText().equals(""))
						dtfld1.setText(first);
					
					dtfld2.setText("Today()");
					dtfld2.addMouseListener(new EndDateHandler(this));
					end.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.BOLD, 14),scale));
					//SelectionDates and Descending Dates
					chk.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.BOLD, 14),scale));
					
				}
				// Any exception from here to the end of the try is ignored, and the dialog title
				// set in main then stays.
				Range ta=Jalbevik.excelApp.getActiveCell();
				String ft=ta.getFormula().toString();
				
				// Matches the formula text anywhere in the cell. saveFormula's layout is expected:
				// fta[0] is the symbol row address, fta[1] the field row address, fta[2] and
				// fta[3] the dates, fta[4] the descending flag.
				if(ft.indexOf("=getCSeries")!=-1) {
					curve=false;
					ft=CommonMethods.stripFormula(ft, "getCSeries");
					// A limit of -1 keeps empty trailing parts, so an empty last argument still
					// yields an element at its index.
					String fta[]=ft.split(",",-1);
					start.setText(SQLiteAPI.getTranslate("Start Date",Jalbevik.lang));
					dtfld1.setText(fta[2]);
					dtfld2.setText(fta[3]);
					// The comparison ignores case, so the lower-case true that saveFormula writes
					// selects the box as well.
					if(fta[4].toUpperCase().equals("TRUE"))
						chk.setSelected(true);
			
					Range ta1=ExcelAPI.getStrToRange(workbookname, fta[0], null);
					Range ta2=ExcelAPI.getStrToRange(workbookname, fta[1], null);
					// The row below the field row holds the descriptions; for symbols in C2:E2 and
					// fields in C3:E3 this offset starts at C4.
					Range ta2offset=ta2.getOffset(1, 0);
					
					addRowsFromRange(ta1,ta2,ta2offset);
					// The series tree is reloaded because the mode may have just changed.
					refreshSeriesTree();
				
				}else if(ft.indexOf("=getCCurves")!=-1) {
					curve=true;
					ft=CommonMethods.stripFormula(ft, "getCCurves");
					String fta[]=ft.split(",",-1);
					start.setText(SQLiteAPI.getTranslate("Curve Date",Jalbevik.lang));
					dtfld1.setText(fta[2]);
					// A curve formula may have only three arguments; the end date is then left as
					// Today().
					if(fta.length>3)
						dtfld2.setText(fta[3]);
				
					Range ta1=ExcelAPI.getStrToRange(workbookname, fta[0], null);
					Range ta2=ExcelAPI.getStrToRange(workbookname, fta[1], null);
					Range ta2offset=ta2.getOffset(1, 0);
					
					addRowsFromRange(ta1,ta2,ta2offset);
					refreshSeriesTree();
				
				}
				// The title follows the mode after any switch made above.
				if(curve)	
					dialog.setTitle(SQLiteAPI.getTranslate("Download Curve",Jalbevik.lang));
				else{
					dialog.setTitle(SQLiteAPI.getTranslate("Download Series",Jalbevik.lang));	
				}
			}catch(Exception ex){
			}
			// Runs even when the try block failed, so the label always matches the final mode.
			if(!curve)
				searchlbl.setText(SQLiteAPI.getTranslate("Series List",Jalbevik.lang)+":");
			else
				searchlbl.setText(SQLiteAPI.getTranslate("Curve List",Jalbevik.lang)+":");
		}

}
	/**
	 * Appends one table row per column of the symbol range. The symbol cell is joined to a
	 * non-empty field cell with a dot, so symbol "ABC" with field "X" becomes "ABC.X", while an
	 * empty or null field keeps the symbol alone. The description comes from the row below the
	 * fields, and the hidden third slot is null.
	 */
	private static void addRowsFromRange(Range toplefta, Range ta2, Range ta2offset) {
		//Checking Rows based on top left anchor
		
		int z=toplefta.getColumns().getCount();
		
		// The symbol range's column count alone sets how many columns are read from all three
		// rows.
		for(int i=0;i<=z-1;i++){
			Vector v=new Vector();
			// The null check must come first, since an empty cell's value is null and equals would
			// then throw.
			if(ta2.getOffset(0,i).getResize(1, 1).getValue2()!=null) {
				if (!ta2.getOffset(0,i).getResize(1, 1).getValue2().equals("")) {
					v.add(toplefta.getOffset(0,i).getResize((1),1).getValue2()+"."+ ta2.getOffset(0,i).getResize((1),1).getValue2());	
				}else {
					v.add(toplefta.getOffset(0,i).getResize((1),1).getValue2());
				}
			}else{
				v.add(toplefta.getOffset(0,i).getResize(1,1).getValue2());
			}
			
			// Cell values are added as returned, so numbers are stored as numbers and not as text.
			v.add(ta2offset.getOffset(0,i).getResize(1,1).getValue2());
			v.add(null);
			((DefaultTableModel) table.getModel()).addRow(v);
		
		}
	}
	
	/**
	 * Adds a row when row is -1; otherwise overwrites that model row in place. In both cases the
	 * hidden third slot is set to "".
	 */
	public static void addEquation(int row,String symbol,String description){
		DefaultTableModel model= (DefaultTableModel) table.getModel();
		Vector v;
		Vector dat;
		if(row==-1) {
			v = new Vector();
			v.add(symbol);
			v.add(description);
			v.add("");
			model.addRow(v);
		}else {
			// Writing into the data vector bypasses the model's events, so fireTableRowsUpdated is
			// needed for the table to repaint the row.
			dat= model.getDataVector();
			((Vector)dat.get(row)).set(0,symbol);
			((Vector)dat.get(row)).set(1,description);
			((Vector)dat.get(row)).set(2,"");
			model.fireTableRowsUpdated(row, row);
		}
		
	}
	/**
	 * Loads the first tree layer for the current mode from the "hist" source, using a key made of
	 * the layer name, an empty selection and the reverse-translated AND joined by "@|+". It then
	 * installs a new text filter. Exceptions are ignored, and tree and filter then keep their
	 * previous values.
	 */
	final void refreshSeriesTree(){
		String selec="";
		// The same "@|+" separator joins key parts in renamePath and loadTreeNode.
		String area="@|+";
		String stringcombo=SQLiteAPI.reverseTranslate("AND",Jalbevik.lang);
	//Need to Clear and Redo the Tree
		try{
			//Updating Tree
			if(curve){
				// Curve and series modes differ only in the layer name and the tree-model path,
				// tmcpath or tmspath.
				DefaultTreeModel model=CommonMethods.updateTreeModel("hist", "firstlayerpathcurve"+area+selec+area+stringcombo, null, tmcpath);
				model.getRoot();
				tree.setModel(model);
			}else{
				DefaultTreeModel model=CommonMethods.updateTreeModel("hist", "firstlayerpath"+area+selec+area+stringcombo, null, tmspath);
				model.getRoot();
				tree.setModel(model);
			}
			// The filter compares the lower-cased node text with s, which it hands over in lower
			// case. FileStore nodes are matched on their pair value, all other nodes on toString.
			treeFilter= TreeFilterDecorator.decorate(this.tree, new BiPredicate<Object, String>() {
				@Override
				public boolean test(Object o, String s) {
					if (o instanceof FileStore) {
						 FileStore node = (FileStore) o;
						 KeyValuePair store = node.pair;
						 return store.value.toLowerCase().contains(s);
					}else {
						return o.toString().toLowerCase().contains(s);
					}
				}
			});
		}catch(Exception ex){
		
		}
	}
	/**
	 * Rebuilds the internal tree only while its search controls are visible, that is, while the
	 * Internal tab is in use. The root is a fresh "JalbeVik" node, which the thread then fills.
	 */
	final void refreshInternalTree(){
		//Need to Clear and Redo the Tree
		if(internalcombo.isVisible()) {
			// Only the most recent non-empty search is recorded; an empty search still starts a
			// thread but does not record it.
			if(treeThreads.size()>0)
				treeThreads.remove(0);
			//Updating Tree
			KeyValuePair hda=new KeyValuePair("JalbeVik","JalbeVik");
			DefaultMutableTreeNode root = new DefaultMutableTreeNode(new FileStore(null,hda));
			DefaultTreeModel mode=new DefaultTreeModel(root);
			internaltree.setModel(mode);
			// The search is upper-cased here, while the series tree filter compares in lower case.
			String search=internalsearch.getText().toUpperCase();
			// op stays empty when the combo has no selection, as on the first call from
			// createPanel.
			String op="";
			if(internalcombo.getSelectedItem()!=null)
				op=SQLiteAPI.reverseTranslate(internalcombo.getSelectedItem().toString(),Jalbevik.lang);
			if(curve){
				TreeInternalThread pair=new TreeInternalThread(internaltree, "curve", search, op);
				if(!search.equals(""))
					treeThreads.add(pair);
				pair.start();
			}else{
				TreeInternalThread pair=new TreeInternalThread(internaltree, "series", search, op);
				if(!search.equals(""))
					treeThreads.add(pair);
				pair.start();
				
			}
		}
	}

	/**
	 * Expected arguments: 0 add-in name, 1 workbook name and 2 workbook title (all URL-encoded
	 * UTF-8), 3 curve flag, 4 launch argument, 5 screen point "x:y", 6 optional extra. Once any
	 * argument is present, indices 0 to 5 are read without a length check.
	 */
	public static void main(String[] args) {
		CommonMethods.setLookFeel("Nimbus");
		CColor.style="Bright";
		// Without arguments the dialog is placed from point 0,0.
		String sc[] = new String[]{"0","0"};
		FrmDownload mainfr=new FrmDownload();
		// The dialog must exist before createPanel, because applySelection sets its title.
		dialog=new DownloadDialog();
		ImageIcon im=new ImageIcon(logopath);
		((Frame) dialog.getOwner()).setIconImage(im.getImage());
	
		if(args.length>0) {
			try {
				addinname=URLDecoder.decode(args[0], "UTF-8");
			} catch (UnsupportedEncodingException e2) {
				e2.printStackTrace();
			}
			try {
				workbookname=URLDecoder.decode(args[1], "UTF-8");
			} catch (UnsupportedEncodingException e2) {
				e2.printStackTrace();
			}
			try {
				workbooktitle=URLDecoder.decode(args[2], "UTF-8");
			} catch (UnsupportedEncodingException e2) {
				e2.printStackTrace();
			}
			// parseBoolean yields true only for "true" in any letter case; anything else selects
			// series mode.
			curve=Boolean.parseBoolean(args[3]);
			WebServiceAPI.launchArg=args[4];
			// Split on ":" so that "100:200" gives x 100 and y 200 for the placement below.
			sc=args[5].split(":",-1);
			// A missing seventh argument throws ArrayIndexOutOfBoundsException, which is swallowed
			// and leaves extraArg empty.
			try{
			extraArg=args[6];
			}catch(Exception ex){
				
			}
			// Binds to the open workbook through COM by its name. When that fails and the name
			// contains "http", the add-in object's application's active workbook is used instead;
			// otherwise the process exits with status 0.
			try{
				//Set Workbook
				Jalbevik.activeWorkbook=ClassFactory.getActiveObject(workbookname);
			}catch (Exception ex){
				if(workbookname.contains("http"))//Web Part
					Jalbevik.activeWorkbook=ClassFactory.getActiveObject(addinname).getApplication().getActiveWorkbook().queryInterface(_Workbook.class);
				else
					System.exit(0);
			}
			//Set Application
			Jalbevik.excelApp=Jalbevik.activeWorkbook.getApplication();
		}
		// The window's close button does nothing by default, so only code can close the dialog.
		dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		if(curve)	
			dialog.setTitle(SQLiteAPI.getTranslate("Download Curve",Jalbevik.lang));
		else{
			dialog.setTitle(SQLiteAPI.getTranslate("Download Series",Jalbevik.lang));	
		}
		dialog.getContentPane().setLayout(null);
		dialog.getContentPane().setBackground(CColor.colorBG2);
		dialog.toFront();
		// createPanel runs after the title is set, so applySelection can still change the title
		// according to the active cell.
		dialog.getContentPane().add(mainfr.createPanel());
		// Minimum, preferred, maximum and actual size are all the same, which gives the dialog a
		// fixed size.
		dialog.setMinimumSize(new Dimension((int)(1650*widthFactor*scale), (int)(880*scale)));
		dialog.setPreferredSize(new Dimension((int)(1650*widthFactor*scale), (int)(880*scale)));
		dialog.setMaximumSize(new Dimension((int)(1650*widthFactor*scale), (int)(880*scale)));
		dialog.setSize((int)(1650*widthFactor*scale), (int)(880*scale));
		// Non-numeric coordinates throw NumberFormatException here; getMonitorPoint maps the point
		// onto a monitor, and the dialog opens 30 scaled pixels below it.
		Point loca=CommonMethods.getMonitorPoint(new Point(Integer.parseInt(sc[0]),Integer.parseInt(sc[1])));
		dialog.setLocation((int)loca.getX() , (int)loca.getY()+(int)(30*scale));
		// setVisible blocks on a modal dialog until it is hidden, so storeTreeExcel runs only
		// after the user closes the form.
		dialog.setModal(true);
		dialog.setVisible(true);
		CommonMethods.storeTreeExcel();
		
	}

	/**
	 * Walks the windows exposed by a global application object and returns the first application
	 * whose window handle equals hwnd, or null when none matches.
	 */
	public static _Application getApp(long hwnd){
		IWindows win=ClassFactory.createGlobal().getWindows().queryInterface(IWindows.class);
		for (Com4jObject c4j : win) {
		   _Application app=c4j.queryInterface(_Application.class);
		  if (app.getHwnd()==hwnd) {
			  return app;
		   }
		}
		return null;
	}
	/**
	 * Raises or releases both windows; each call sits in its own try, so a failure on one, such as
	 * a formula frame never created, does not skip the other.
	 */
	public static void senttofront(boolean val){

		try{
			dialog.setAlwaysOnTop(val);
		}catch(Exception ex){
			
		}
		try{
			formulaFrm.setAlwaysOnTop(val);
		}catch(Exception ex){
			
		}

		
	}

	//Renames the selected symbol, curve or folder
	static void renamePath(FrmDownload download){
		// Reads the selection of whichever tree the popup last opened on; the popup is only
		// offered with a selected node.
		TreePath selectionPath;
		if(download.internalactive)
			selectionPath=download.internaltree.getSelectionPath();
		else
			selectionPath=download.tree.getSelectionPath();
		DefaultMutableTreeNode node=(DefaultMutableTreeNode) selectionPath.getLastPathComponent();
		// The dialog is named "download" before the input boxes open with it as owner.
		JDialog owner=(JDialog) mainPanel.getTopLevelAncestor();
		owner.setName("download");
		// The text before the first " - " is the path and its last "|" segment is the name, so
		// "A|B|C - text" gives path "A|B|C" and name "C".
		String path=node.toString().split(" - ",-1)[0];
		String name=path.split("\\|",-1)[path.split("\\|",-1).length-1];
		String newName;
		// A leaf is renamed through a two-field box prefilled with its symbol and its current
		// description, a folder through a one-field box.
		if(node.isLeaf()) {
			String area="@|+";
			String key;
			if(!curve)
				key="series"+area+name;
			else
				key="curve"+area+name;
			String opDesc=WebServiceOps.getOpDesc("only", key);
			newName=new InputBox2(owner, CommonMethods.getMonitorPoint(100, 100),
					SQLiteAPI.getTranslate("Rename Symbol",Jalbevik.lang),
					" "+SQLiteAPI.getTranslate("Symbol",Jalbevik.lang)+"                                        ",
					" "+SQLiteAPI.getTranslate("Description",Jalbevik.lang),
					name, opDesc).getSelectionValue();
		}else {
			newName=new InputBox(owner, CommonMethods.getMonitorPoint(100, 100),
					SQLiteAPI.getTranslate("Rename Folder",Jalbevik.lang),
					"                                               ", name).getSelectionValue();
		}
		// A null value from the box skips the rename entirely.
		if(newName!=null) {
			String area="@|+";
			String arg;
			if(node.isLeaf()) {
				arg=name+area+newName;
			}else {
				// For a folder only the last segment changes: renaming "A|B|C" to "D" sends
				// "A|B|C@|+A|B|D".
				String newPath=path.substring(0, path.length()-name.length())+newName;
				arg=path+area+newPath;
			}
			// The token is only used on the web-service path below.
			String token=WebServiceAPI.loginToken();
			String result;
			// The internal tree is renamed in the local SQLite store, while the series tree is
			// renamed on the server with rcurve, rsymbol or rpath.
			if(download.internalactive) {
				if(node.isLeaf()) {
					if(curve)
						result=SQLiteAPI.renamePath("curve", arg);
					else
						result=SQLiteAPI.renamePath("symbol", arg);
				}else {
					result=SQLiteAPI.renamePath("folder", arg);
				}
			}else if(node.isLeaf()) {
				if(curve)
					result=WebServiceAPI.opISQ("rcurve", arg, token);
				else
					result=WebServiceAPI.opISQ("rsymbol", arg, token);
			}else {
				result=WebServiceAPI.opISQ("rpath", arg, token);
			}
			// The English phrase in the result is replaced by its translation, so the check below
			// looks for the translated text.
			result=result.replace("records were deleted", SQLiteAPI.getTranslate("records were deleted",Jalbevik.lang));
			new MsgBox(new JDialog(), CommonMethods.getMonitorPoint(100, 100),
					SQLiteAPI.getTranslate("Rename",Jalbevik.lang), result, true, 350, 300);
			// Both stored trees are refreshed only when the result contains that phrase.
			if(result.contains(SQLiteAPI.getTranslate("records were deleted",Jalbevik.lang))) {
				CommonMethods.storeTreeExcel();
				CommonMethods.storeTree(1);
			}
		}
	}

	//Deletes the selected paths after confirmation
	static void deletePaths(FrmDownload download){
		// The selection must not be empty, since the summary loop below reads the first and last
		// paths.
		TreePath[] selectionPaths;
		if(download.internalactive)
			selectionPaths=download.internaltree.getSelectionPaths();
		else
			selectionPaths=download.tree.getSelectionPaths();
		// The confirmation names only the first and last selection, joined by "...": selecting A,
		// B and C shows "A...C", and a single selection shows its one name.
		StringJoiner names=new StringJoiner("...");
		for(int i=0;i<=selectionPaths.length-1;i++) {
			if(i==0 || i==selectionPaths.length-1) {
				DefaultMutableTreeNode node=(DefaultMutableTreeNode) selectionPaths[i].getLastPathComponent();
				mainPanel.getTopLevelAncestor();
				String path=node.toString().split(" - ",-1)[0];
				names.add(path.split("\\|",-1)[path.split("\\|",-1).length-1]);
			}
		}
		// The question box is owned by the shared dialog; only the exact answer "Yes" proceeds.
		dialog.setName("download");
		String answer=new QuestionBox(dialog, CommonMethods.getMonitorPoint(100, 100),
				SQLiteAPI.getTranslate("Delete Path",Jalbevik.lang),
				SQLiteAPI.getTranslate("Are you sure you want to delete the path",Jalbevik.lang)+names+"?\n"
				+SQLiteAPI.getTranslate("All child data points will be lost!",Jalbevik.lang),
				true).getSelectionValue();
		if(answer.equals("Yes")) {
			String token=WebServiceAPI.loginToken();
			boolean deleted=false;
			StringJoiner results=new StringJoiner("\n");
			for(int i=0;i<=selectionPaths.length-1;i++) {
				DefaultMutableTreeNode node=(DefaultMutableTreeNode) selectionPaths[i].getLastPathComponent();
				mainPanel.getTopLevelAncestor();
				String path=node.toString().split(" - ",-1)[0];
				String name=path.split("\\|",-1)[path.split("\\|",-1).length-1];
				// Leaves are deleted by name alone, folders by their full path.
				String target;
				if(node.isLeaf())
					target=name;
				else
					target=path;
				String result;
				// Deletion goes to the local SQLite store for the internal tree and to the server
				// (dcurve, dsymbol, dpath) otherwise.
				if(download.internalactive) {
					if(node.isLeaf()) {
						if(curve)
							result=SQLiteAPI.deletePath("curve", target);
						else
							result=SQLiteAPI.deletePath("symbol", target);
					}else {
						result=SQLiteAPI.deletePath("folder", target);
					}
				}else if(node.isLeaf()) {
					if(curve)
						result=WebServiceAPI.opISQ("dcurve", target, token);
					else
						result=WebServiceAPI.opISQ("dsymbol", target, token);
				}else {
					result=WebServiceAPI.opISQ("dpath", target, token);
				}
				result=result.replace("records were deleted", SQLiteAPI.getTranslate("records were deleted",Jalbevik.lang));
				// The node is removed from the displayed tree only when the server or store
				// reports deleted records.
				boolean recordsDeleted=result.contains(SQLiteAPI.getTranslate("records were deleted",Jalbevik.lang));
				if(recordsDeleted) {
					node.removeAllChildren();
					// After removing the node, ancestors left empty are removed one by one up to,
					// but not including, the root; deleting the only leaf of A|B removes B and
					// then A too, when A holds nothing else.
					DefaultMutableTreeNode parent=(DefaultMutableTreeNode) node.getParent();
					parent.remove(node);
					//Remove parents left without children
					while(!parent.isRoot() && parent.getChildCount()==0) {
						parent.removeAllChildren();
						DefaultMutableTreeNode child=parent;
						parent=(DefaultMutableTreeNode) parent.getParent();
						parent.remove(child);
					}
				}
				// Expansion is saved, the model is reloaded from the root and expansion is
				// restored, so the shown tree does not collapse; this happens for every path,
				// whether or not anything was removed.
				JTree shownTree=download.internalactive?download.internaltree:download.tree;
				TreeExpansionUtil util=new TreeExpansionUtil(shownTree);
				String expansionState=util.getExpansionState();
				((DefaultTreeModel) shownTree.getModel()).reload((TreeNode) ((DefaultTreeModel) shownTree.getModel()).getRoot());
				util.setExpansionState(expansionState);
				System.out.println("result="+result);
				if(recordsDeleted)
					deleted=true;
				results.add(result);
			}
			// Both stored trees are refreshed once after the loop if at least one deletion
			// succeeded.
			if(deleted) {
				CommonMethods.storeTreeExcel();
				CommonMethods.storeTree(1);
			}
			// The look and feel is switched to Metal around the result box and then set back to
			// Nimbus.
			CommonMethods.setLookFeel("Metal");
			new MsgBox(new JDialog(), CommonMethods.getMonitorPoint(100, 100), "Delete", results.toString(), true, 350, 300);
			CommonMethods.setLookFeel("Nimbus");
		}
	}

	static void refreshFolders(FrmDownload download){
		// Refreshing runs on its own thread with access to the whole form.
		new RefreshFoldersThread(download).start();
	}

	static void previewData(FrmDownload download, String symbol){
		dialog.setName("download");
		// The preview opens at the mouse pointer and gets the symbol, the mode and the current
		// start date text.
		new TableBox(dialog, MouseInfo.getPointerInfo().getLocation(), (int)(320*scale), (int)(300*scale), symbol, curve,
				download.dtfld1.getText(), SQLiteAPI.getTranslate("Preview",Jalbevik.lang));
	}

	static void removeSelectedRows(FrmDownload download){
		int[] selectedRows=table.getSelectedRows();
		// Rows are removed from the highest index down, because removing a lower row first would
		// shift the rest: for {1,3}, row 3 goes first, then row 1.
		for(int i=selectedRows.length-1;i>=0;i--) {
			((DefaultTableModel) table.getModel()).removeRow(selectedRows[i]);
		}
	}

	/**
	 * Moves the whole span from the first to the last selected row up by one, including unselected
	 * rows inside it, then reselects the moved span. With nothing selected the index read throws;
	 * the popup disables this item in that case.
	 */
	static void moveRowsUp(FrmDownload download){
		DefaultTableModel model=(DefaultTableModel) table.getModel();
		int[] selectedRows=table.getSelectedRows();
		// At the top row nothing happens.
		if(selectedRows[0]-1>=0) {
			// moveRow takes the new start index, so selected rows 2 to 5 become rows 1 to 4.
			model.moveRow(selectedRows[0], selectedRows[selectedRows.length-1], selectedRows[0]-1);
			table.setRowSelectionInterval(selectedRows[0]-1, selectedRows[selectedRows.length-1]-1);
		}
	}

	/**
	 * Mirror of moveRowsUp: the span moves down by one only while its last row is above the final
	 * row.
	 */
	static void moveRowsDown(FrmDownload download){
		DefaultTableModel model=(DefaultTableModel) table.getModel();
		int[] selectedRows=table.getSelectedRows();
		if(selectedRows[selectedRows.length-1]+1<=table.getRowCount()-1) {
			model.moveRow(selectedRows[0], selectedRows[selectedRows.length-1], selectedRows[0]+1);
			table.setRowSelectionInterval(selectedRows[0]+1, selectedRows[selectedRows.length-1]+1);
		}
	}

	//Writes the symbols to the sheet and the download formula to the active cell, retrying while Excel refuses; false when it gave up
	static boolean saveFormula(FrmDownload download){
		// Cell layout relative to the active cell, for example B2 with three rows: symbols in
		// C2:E2, empty fields in C3:E3, descriptions in C4:E4, and
		// "=getCSeries(C2:E2,C3:E3,"start","end",true)" in B2 itself.
		boolean done=false;
		int tries=0;
		// The row count is read once, so every retry writes the same number of cells.
		int rowCount=table.getRowCount();
		// An empty table writes nothing and counts as success.
		if(rowCount!=0) {
			// Retries the whole write, 0.1 s apart, until one pass runs without an exception. Excel
			// refuses the writes while a cell is being edited or the sheet is protected: after 20
			// tries the message is shown and false tells the caller to keep the form open.
			while(!done) {
				try {
					String[] symbols=new String[rowCount];
					String[] fields=new String[rowCount];
					String[] descriptions=new String[rowCount];
					// The active cell is fetched again on every attempt.
					Range activeCell=Jalbevik.excelApp.getActiveCell();
					for(int i=0;i<=rowCount-1;i++) {
						if(table.getValueAt(i, 0)==null)
							symbols[i]="";
						else
							symbols[i]=table.getValueAt(i, 0).toString();
						// The field row is always written as empty strings, so formulas saved here
						// make addRowsFromRange keep symbols without a suffix.
						fields[i]="";
						if(table.getValueAt(i, 1)==null)
							descriptions[i]="";
						else
							descriptions[i]=table.getValueAt(i, 1).toString();
					}
					// A one-dimensional array written to a one-row range fills it left to right.
					activeCell.getResize(1, rowCount).getOffset(0, 1).setValue2(symbols);
					activeCell.getResize(1, rowCount).getOffset(1, 1).setValue2(fields);
					for(int i=0;i<=rowCount-1;i++) {
						activeCell.getOffset(2, i+1).setValue2(descriptions[i]);
					}
					// getAddress returns absolute references such as "$C$2:$E$2"; removing the
					// dollar signs gives "C2:E2".
					String symbolRange=activeCell.getResize(1, rowCount).getOffset(0, 1)
							.getAddress(true, true, XlReferenceStyle.xlA1, false, "").replace("$", "");
					String fieldRange=activeCell.getResize(1, rowCount).getOffset(1, 1)
							.getAddress(true, true, XlReferenceStyle.xlA1, false, "").replace("$", "");
					// Dates are inserted verbatim between quotes; the curve formula has four
					// arguments and the series formula adds the descending flag as a fifth.
					if(curve) {
						String formula="=getCCurves("+symbolRange+","+fieldRange+",\""+download.dtfld1.getText()+"\",\""
								+download.dtfld2.getText()+"\")";
						activeCell.getResize(1, 1).setFormula(formula);
						activeCell.getResize(1, 1).select();
					}else {
						String formula="=getCSeries("+symbolRange+","+fieldRange+",\""+download.dtfld1.getText()+"\",\""
								+download.dtfld2.getText()+"\","+download.chk.isSelected()+")";
						activeCell.getResize(1, 1).setFormula(formula);
						activeCell.getResize(1, 1).select();
					}
					done=true;
				}catch(Exception e) {
					System.out.println(e.getMessage());
					// At most 19 waits of 0.1 s pass before the twentieth failure shows its
					// message.
					if(++tries==20) {
						new MsgBox(new JDialog(), CommonMethods.getMonitorPoint(100, 100), SQLiteAPI.getTranslate("Save",Jalbevik.lang),
								String.valueOf(e.getMessage()), true, 350, 300);
						return false;
					}
					try {
						Thread.sleep(100);
					} catch (InterruptedException ex) {
					}
				}
			}
		}
		// Reached after a successful write or when the table is empty.
		return true;
	}

	static void refreshFormulaTable(FrmDownload download){
		String search=download.formulasearch.getText().toUpperCase();
		// The combo must have a selection; createPanel adds AND and OR to it.
		String op=SQLiteAPI.reverseTranslate(download.formulacombo.getSelectedItem().toString(),Jalbevik.lang);
		download.ftable.getModel();
		// Only the newest formula search is recorded.
		if(download.formulaThreads.size()>0)
			download.formulaThreads.remove(0);
		FormulaThread thread=new FormulaThread(download.ftable, search, op);
		download.formulaThreads.add(thread);
		thread.start();
	}

	//Loads the children of the selected or clicked tree node
	static void loadTreeNode(FrmDownload download, MouseEvent event){
		// Falls back to the node at the click point shifted 20 pixels right when nothing is
		// selected, and does nothing when neither yields a path.
		TreePath selectionPath=download.tree.getSelectionPath();
		if(selectionPath==null)
			selectionPath=download.tree.getPathForLocation(event.getX()+20, event.getY());
		if(selectionPath!=null) {
			DefaultMutableTreeNode node=(DefaultMutableTreeNode) selectionPath.getLastPathComponent();
			mainPanel.getTopLevelAncestor();
			String label=node.toString();
			String area="@|+";
			String sep=new String("!|%");
			new String("\\!\\|\\%");
			// The query is the mode flag, the "!|%" separator, the node text and two "@|+"
			// separators: a series node "Rates" gives "false!|%Rates@|+@|+".
			String query=String.valueOf(curve)+sep+label+area+area;
			if(download.seriesThreads.size()>0)
				download.seriesThreads.remove(0);
			TreeThread thread;
			// The curve or series tree-model path is chosen just as refreshSeriesTree chooses it.
			if(curve)
				thread=new TreeThread(download.tree, "hist", query, "", tmcpath);
			else
				thread=new TreeThread(download.tree, "hist", query, "", tmspath);
			download.seriesThreads.add(thread);
			thread.start();
		}
	}

	/**
	 * Only a selected leaf starts a LeafSelectThread, which also gets the mouse event.
	 */
	static void selectLeaf(FrmDownload download, MouseEvent event){
		TreePath selectionPath=download.tree.getSelectionPath();
		if(selectionPath!=null) {
			DefaultMutableTreeNode node=(DefaultMutableTreeNode) selectionPath.getLastPathComponent();
			if(node.isLeaf())
				new LeafSelectThread(download, node, event).start();
		}
	}

	//Shows the tree popup menu and enables its items for the selected node and user type
	static void showTreePopup(FrmDownload download, MouseEvent event){
		// The popup is shown first and its items are then relabelled and enabled while it is open.
		download.menu2.show(event.getComponent(), event.getX(), event.getY());
		TreePath selectionPath;
		// The internal tree is recognised by the name createPanel gave it; any other component
		// counts as the series tree.
		if(event.getComponent().getName().equals("treeinternal")) {
			download.internalactive=true;
			selectionPath=download.internaltree.getSelectionPath();
		}else {
			download.internalactive=false;
			selectionPath=download.tree.getSelectionPath();
		}
		DefaultMutableTreeNode node=(DefaultMutableTreeNode) selectionPath.getLastPathComponent();
		// Preview is enabled only for leaves; labels say Curve or Symbol for a leaf and Folder
		// otherwise.
		if(node.isLeaf()) {
			download.mi7.setEnabled(true);
			if(curve) {
				download.mi12.setText(SQLiteAPI.getTranslate("Delete Curve",Jalbevik.lang));
				download.mi11.setText(SQLiteAPI.getTranslate("Rename Curve",Jalbevik.lang));
			}else {
				download.mi12.setText(SQLiteAPI.getTranslate("Delete Symbol",Jalbevik.lang));
				download.mi11.setText(SQLiteAPI.getTranslate("Rename Symbol",Jalbevik.lang));
			}
		}else {
			download.mi7.setEnabled(false);
			download.mi12.setText(SQLiteAPI.getTranslate("Delete Folder",Jalbevik.lang));
			download.mi11.setText(SQLiteAPI.getTranslate("Rename Folder",Jalbevik.lang));
		}
		System.out.println(FrmUsersAndPermissions.usertype);
		// Rename and delete are disabled for every user type other than Administrator and Super
		// User.
		if(!Desktop.usertype.equals("Administrator") && !Desktop.usertype.equals("Super User")) {
			download.mi11.setEnabled(false);
			download.mi12.setEnabled(false);
			return;
		}
		download.mi11.setEnabled(true);
		// Following first children only, delete is disabled for a folder whose first child holds
		// children and that child's first child is a folder. Deleting is therefore offered only for
		// leaves and for folders at most two levels above a leaf or a folder not loaded yet.
		if(node.getChildCount()>0 && node.getFirstChild().getChildCount()>0
				&& !((DefaultMutableTreeNode) node.getFirstChild()).getFirstChild().isLeaf()) {
			download.mi12.setEnabled(false);
			return;
		}
		// Reached only when the depth check above allows deleting.
		download.mi12.setEnabled(true);
	}

	//Shows the table popup menu and enables its items for the selection
	static void showTablePopup(FrmDownload download, MouseEvent event){
		// The form's own mouse motion listeners are removed from the table each time the menu opens;
		// Swing's, the table UI's drag selection among them, stay.
		MouseMotionListener[] listeners=table.getMouseMotionListeners();
		for(int i=0;i<=listeners.length-1;i++) {
			if(!listeners[i].getClass().getName().startsWith("javax.swing."))
				table.removeMouseMotionListener(listeners[i]);
		}
		// With no selection only Add Equation stays enabled; a single row enables every item;
		// several rows enable all but Change Field and Edit Equation. The query items are not
		// touched here.
		download.menu.show(event.getComponent(), event.getX(), event.getY());
		if(table.getSelectedRows().length==0) {
			download.mi10.setEnabled(false);
			download.mi5.setEnabled(false);
			download.mi4.setEnabled(false);
			download.mi13.setEnabled(true);
			download.mi14.setEnabled(false);
			download.mi19.setEnabled(false);
			download.mi20.setEnabled(false);
			return;
		}
		if(table.getSelectedRows().length==1) {
			download.mi10.setEnabled(true);
			download.mi5.setEnabled(true);
			download.mi4.setEnabled(true);
			download.mi13.setEnabled(true);
			download.mi14.setEnabled(true);
			download.mi19.setEnabled(true);
			download.mi20.setEnabled(true);
			return;
		}
		download.mi10.setEnabled(false);
		download.mi5.setEnabled(true);
		download.mi4.setEnabled(true);
		download.mi13.setEnabled(true);
		download.mi14.setEnabled(false);
		download.mi19.setEnabled(true);
		download.mi20.setEnabled(true);
	}

	//Copies the selected rows to the clipboard as quoted, tab separated text
	static void copySelectedRows(FrmDownload download){
		// Each selected row becomes one line, with every value wrapped in double quotes and
		// separated by tabs; a null cell appears as "null".
		int[] selectedRows=table.getSelectedRows();
		StringJoiner rows=new StringJoiner("\n");
		for(int i=0;i<=selectedRows.length-1;i++) {
			StringJoiner cells=new StringJoiner("\t");
			// getColumnCount counts shown columns only, so the hidden third column is not copied.
			for(int col=0;col<=table.getColumnCount()-1;col++) {
				cells.add("\""+table.getValueAt(selectedRows[i], col)+"\"");
			}
			rows.add(cells.toString());
		}
		ClipBoard.setClipboard(rows.toString());
	}
	
}
