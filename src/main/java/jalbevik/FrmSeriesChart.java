/*
 * Builds the editor in which a user chooses the series for one dashboard chart, shown inside a
 * parent dialog. A tabbed pane on the left holds a series tree (renamed and deleted through
 * WebServiceAPI), an internal tree (renamed and deleted through SQLiteAPI) and a formula table.
 * The series table on the right holds one row per chosen series, and a strip above it sets the
 * title, date range and seasonal options. The constructor lays out every control with fixed,
 * scaled bounds, loads the trees, builds the strip through createFilterPanel, starts a 5 ms timer
 * and then fills the table from the lists it was given. Static helpers, each taking the panel as
 * an argument, carry out the menu, preview, rename, delete, metadata and save actions; save hands
 * the table columns and strip values to Desktop.setChart. The series table, the date and seasonal
 * controls, the title field and the curve flag are static, so those helpers act on the controls of
 * the panel built most recently.
 */
package jalbevik;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.StringJoiner;
import java.util.Vector;

import javax.swing.BorderFactory;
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
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * The panel and its contentPanel use no layout manager: every child is placed with setBounds, and
 * every size is multiplied by scaleFactor and, for many horizontal values, also by xFactor. Static
 * fields are shared by all instances, so a second panel built while one is open takes over
 * seriesTable, the date and seasonal controls and chartTitleField from the first.
 */
public class FrmSeriesChart extends JPanel
{
   public JDialog parentDialog;
   
   /**
    * Copied once when the panel is built, so a later change to Jalbevik.scale does not resize a
    * panel already shown. Every pixel constant below is multiplied by it and cast to int: at 1.25
    * a 100 px button becomes 125 px.
    */
   float scaleFactor=Jalbevik.scale;
   /**
    * Applied on top of scaleFactor to many horizontal positions and widths. With xFactor 1.25 and
    * scaleFactor 2 the 750 px tree panel width becomes (int)(750*1.25*2) = 1875.
    */
   float xFactor=Jalbevik.xfactor;
   /**
    * Set from the constructor arguments and passed unchanged to Desktop.setChart by save, which is
    * how the edited series reach the right dashboard and chart slot.
    */
   public int DashboardNumber=-1;
   public int ChartNumber=-1;
   /**
    * Holds the TreeInternalThread of the last internal-tree load that had a search text, so the
    * next loadInternalTree can stop it first. A load with an empty search is started but never
    * stored here.
    */
   private List internalThreads = new ArrayList();                                                                              
   /**
    * Holds at most one entry: loadTreeChildren removes the first entry before adding its new
    * thread, without stopping the removed one.
    */
   List treeThreads=new ArrayList();
   /**
    * Holds at most one FormulaThread: loadFormulas stops and drops the stored thread before
    * starting and storing the next one.
    */
   List formulaThreads=new ArrayList();
   JPanel contentPanel = new JPanel();
   JPanel actionPanel = new JPanel();
   JSplitPaneNoDivider splitPane=new JSplitPaneNoDivider();

   /**
    * Both trees are replaced in the constructor by a SeriesTree and an InternalTree; the plain
    * JTree objects made here exist only until then.
    */
   JTree seriesTree=new JTree();
   JTree internalTree=new JTree();
   /**
    * Set by showTreeMenu from the selected tab. renamePath, deletePath and viewMetaData read it to
    * pick the tree they act on, and rename and delete also use it to choose between SQLiteAPI and
    * WebServiceAPI.
    */
   boolean onInternalTab=false;
   /**
    * Set by loadSeriesTree. The constructor takes the series search field and AND/OR combo from
    * this decorator, so loadSeriesTree must run before those lines.
    */
   private TreeFilterDecorator treeFilter;

   /**
    * Static: every static helper here reads and writes this table directly, so it always refers to
    * the table of the panel constructed last.
    */
   static JTable seriesTable;
   JTable formulaTable;
   /**
    * The view column for model column 3, the curve date, kept outside the view. The constructor
    * takes it out; loadSeries and addEquation add it back once a row carries a curve date. The
    * model keeps the dates either way.
    */
   private static TableColumn curveDateColumn;
   JTextField searchField = new JTextField();
   JTextField internalSearchField = new JTextField();
   JTextField formulaSearchField = new JTextField();
   JComboBox searchOperator = new JComboBox();
   JComboBox internalOperator = new JComboBox();
   JComboBox formulaOperator = new JComboBox();

   /**
    * Static so changeSeasonal can rewrite the start date without a panel instance;
    * createFilterPanel replaces this initial field with a new one.
    */
   static JTextField startDateField = new JTextField();
   JTextField endDateField = new JTextField();

   /**
    * Each pane holds one scroll pane: the series tree, the internal tree, the series table and the
    * formula table. repaintPanes repaints all four together.
    */
   private GradientPane seriesPane = new GradientPane();
   private GradientPane internalPane = new GradientPane();
   private GradientPane seriesTablePane = new GradientPane();
   private GradientPane formulaPane = new GradientPane();

   /**
    * The constructor replaces both buttons with new ones built between two setLookFeel calls, so
    * these first instances are never shown.
    */
   private JButton saveButton = new JButton(SQLiteAPI.getTranslate("Save",Jalbevik.lang));
   private JButton cancelButton = new JButton(SQLiteAPI.getTranslate("Cancel",Jalbevik.lang));

   /**
    * Popup menus: showSeriesMenu shows seriesMenu over the series table, showTreeMenu shows
    * treeMenu over a tree. The constructor recreates both and fills them near its end.
    */
   JPopupMenu seriesMenu = new JPopupMenu();
   JPopupMenu treeMenu = new JPopupMenu();
   /**
    * showSeriesMenu enables or disables this item, the preview item and the equation and move
    * items by how many table rows are selected. The four query items are never changed by this
    * class.
    */
   JMenuItem removeSymbolsItem = new JMenuItem(SQLiteAPI.getTranslate("Remove Symbols",Jalbevik.lang));
   JMenuItem previewItem = new JMenuItem(SQLiteAPI.getTranslate("Preview Data",Jalbevik.lang));
   private JMenuItem statsItem = new JMenuItem(SQLiteAPI.getTranslate("View Stats",Jalbevik.lang));
   JMenuItem addEquationItem = new JMenuItem(SQLiteAPI.getTranslate("Add Equation",Jalbevik.lang));
   JMenuItem editEquationItem = new JMenuItem(SQLiteAPI.getTranslate("Edit Equation",Jalbevik.lang));
   private JMenuItem spreadQueryItem = new JMenuItem(SQLiteAPI.getTranslate("Spread Query",Jalbevik.lang));
   private JMenuItem flyQueryItem = new JMenuItem(SQLiteAPI.getTranslate("Fly Query",Jalbevik.lang));
   private JMenuItem condorQueryItem = new JMenuItem(SQLiteAPI.getTranslate("Condor Query",Jalbevik.lang));
   private JMenuItem marginsQueryItem = new JMenuItem(SQLiteAPI.getTranslate("Margins Query",Jalbevik.lang));
   JMenuItem moveUpItem = new JMenuItem(SQLiteAPI.getTranslate("Move Up",Jalbevik.lang));
   JMenuItem moveDownItem = new JMenuItem(SQLiteAPI.getTranslate("Move Down",Jalbevik.lang));
   /**
    * Tree menu items. showTreeMenu enables or disables these, and renames the delete and rename
    * items, depending on whether a leaf or a folder is selected and on the user type.
    */
   JMenuItem treePreviewItem = new JMenuItem(SQLiteAPI.getTranslate("Preview Data",Jalbevik.lang));
   private JMenuItem treeStatsItem = new JMenuItem(SQLiteAPI.getTranslate("View Stats",Jalbevik.lang));
   JMenuItem renameItem = new JMenuItem(SQLiteAPI.getTranslate("Rename Path",Jalbevik.lang));
   JMenuItem deleteItem = new JMenuItem(SQLiteAPI.getTranslate("Delete",Jalbevik.lang));
   private JMenuItem refreshItem = new JMenuItem(SQLiteAPI.getTranslate("Refresh Folders",Jalbevik.lang));
   JMenuItem metaDataItem = new JMenuItem(SQLiteAPI.getTranslate("View Meta Data",Jalbevik.lang));
 
   /**
    * Static filter controls built by createFilterPanel. updateSeasonalControls, changeSeasonal and
    * save use them without an instance, so they must exist before any of those run.
    */
   static JCheckBox seasonalCheck;
   static JCheckBox normalizeCheck;
   private static JLabel xAxisLabel;
   static JComboBox startMonthCombo;
   private static JLabel toLabel;
   static JComboBox endMonthCombo;
   private static JLabel showLabel;
   private static JLabel linesLabel;
   static JComboBox linesCombo;
   static JTextField chartTitleField;
   
   
   /**
    * Resolved once, when the class loads, from CommonMethods.getCurr(). Calendar and checkbox
    * icons are read from this folder, and tmsPath is passed to both series-tree loads.
    */
   private static String filesPath=CommonMethods.getCurr()+"/files/";
   static String tmsPath=filesPath+"tms";
   /**
    * Tab indexes are fixed by the order of addTab in the constructor: 0 Series, 1 Internal, 2
    * Formulas.
    */
   JTabbedPane tabbedPane;

   /**
    * One entry per table row. loadSeries appends an empty list for each row past its current size,
    * so the list given to the constructor must accept additions. save pads the first entry with
    * "0" up to the row count.
    */
   List analysisData;
   private List colorLists;
   private List extraColumns;
   /**
    * Never read here; save puts it unchanged as the last element of the vector passed to
    * Desktop.setChart.
    */
   List chartExtras;
   private List thicknessLists;
   private List styleLists;
   private String startDate;
   private String endDate;
   private String chartTitle;
   /**
    * The seasonal setting the panel opened with. save compares the checkbox against it and drops
    * the table's colour lists when the two differ.
    */
   boolean seasonal;
   private boolean normalize;
   private int startMonth;
   private int endMonth;
   private int linesIndex;
   /**
    * Static flag set by previewData from the selected row's curve date. renamePath, viewMetaData
    * and loadTreeChildren use whatever value it last received, so a preview changes how the tree
    * actions that follow look up symbols.
    */
   public static boolean curve=false;
   DialogPanel dialogPanel;
   private Timer refreshTimer;
   /**
    * Each entry of data must be a list with at least four items: symbol, description, suffix and
    * curve date, the last two as String or null. extraColumns needs an entry for every data entry.
    * colorLists, thicknessLists and styleLists may be shorter and then fall back to defaults.
    * startDate and endDate must not be null. startMonth and endMonth are 1-based positions in the
    * 24-entry month list, and linesIndex is a position in the lines combo.
    */
   public FrmSeriesChart(JDialog parentDialog, List data,List colorLists,List thicknessLists,List styleLists,
                         List analysisData,List extraColumns,List chartExtras,int dashboardNumber,int chartNumber,
                         String startDate,String endDate,String chartTitle,
                         boolean seasonal,boolean normalize,int startMonth,int endMonth,int linesIndex)
   {       
      // Registered before any other setup, so the listener stays on the dialog even if a later
      // step throws.
      parentDialog.addWindowListener(new ParentWindowListener(this));
      this.DashboardNumber=dashboardNumber;
      this.ChartNumber=chartNumber;
      this.analysisData=analysisData;
      this.colorLists=colorLists;
      this.extraColumns=extraColumns;
      this.chartExtras=chartExtras;
      this.thicknessLists=thicknessLists;
      this.styleLists=styleLists;
      this.startDate=startDate;
      this.endDate=endDate;
      this.chartTitle=chartTitle;
      this.seasonal=seasonal;
      this.normalize=normalize;
      this.startMonth=startMonth;
      this.endMonth=endMonth;
      this.linesIndex=linesIndex;
            
      this.parentDialog=parentDialog;
      // The look-and-feel and the colour defaults below are set before any component is built, so
      // the components created afterwards take them up. UIManager defaults are shared by the whole
      // application, so other windows created later also get them.
      CommonMethods.setLookFeel("Nimbus");

      UIManager.put("nimbusBase", new ColorUIResource(60, 65, 65));
      UIManager.getLookAndFeelDefaults().put("SplitPane.background",CColor.colorBG2);
      // Alpha 0 makes the tree background default fully transparent.
      UIManager.getLookAndFeelDefaults().put("Tree.background", new Color(0, 0, 0, 0));
      UIManager.getLookAndFeelDefaults().put("Panel.background", CColor.colorBG2);
      UIManager.getLookAndFeelDefaults().put("CheckBox.background", CColor.colorBG2);
      UIManager.getLookAndFeelDefaults().put("Button.background", CColor.colorBG2);
      UIManager.getLookAndFeelDefaults().put("iconButton.background", CColor.colorBG2);
      UIManager.getLookAndFeelDefaults().put("MenuItem.background", CColor.colorBG2);
      UIManager.getLookAndFeelDefaults().put("MenuItem.foreground", CColor.colorFG);
      UIManager.getLookAndFeelDefaults().put("ToggleButton.background", CColor.colorBG3);
      UIManager.getLookAndFeelDefaults().put("ToggleButton.foreground", CColor.colorFG);

      
      
      // Fresh popup menus replace the ones from the field initializers before any item is added.
      seriesMenu=new JPopupMenu();
      treeMenu=new JPopupMenu();
            
      contentPanel = new JPanel();
      // contentPanel has a null layout, so each child needs explicit bounds. At scaleFactor 1.25
      // this panel is (int)2037.5 = 2037 by (int)1041.25 = 1041 px.
      contentPanel.setBounds(0,0,(int)(1630*scaleFactor),(int)(833*scaleFactor));
      contentPanel.setLayout(null);
      JPanel treePanel = new JPanel();
      treePanel.setLocation((int)(20*scaleFactor),(int)(20*scaleFactor));
      treePanel.setSize((int)(750*xFactor*scaleFactor),(int)(100*scaleFactor));

      JPanel formulaFilterPanel = new JPanel();
      formulaFilterPanel.setLocation((int)(860*xFactor*scaleFactor),(int)(20*scaleFactor));
      formulaFilterPanel.setSize((int)(770*xFactor*scaleFactor),(int)(100*scaleFactor));

      JPanel referencePanel = new JPanel();
      referencePanel.setBounds(0,0,(int)(750*xFactor*scaleFactor),(int)(620*scaleFactor));

      JPanel seriesPanel = new JPanel();
      seriesPanel.setBounds((int)(20*scaleFactor),(int)(120*scaleFactor),(int)(550*scaleFactor),(int)(650*scaleFactor));

      JPanel internalPanel = new JPanel();
      JPanel formulaPanel = new JPanel();
      formulaPanel.setBounds((int)(780*scaleFactor),(int)(120*scaleFactor),(int)(830*scaleFactor),(int)(650*scaleFactor));
      actionPanel = new JPanel();
      actionPanel.setBounds((int)(700*xFactor*scaleFactor),(int)(780*scaleFactor),(int)(380*scaleFactor),(int)(50*scaleFactor));
      this.setBackground(CColor.colorBG2);

      // formulaPanel, which holds the series table, gets a TableTransferHandler with the same
      // arguments as the one the series table gets further down.
      formulaPanel.setTransferHandler(new TableTransferHandler(true,false,false));

      contentPanel.add(treePanel);
      contentPanel.add(formulaFilterPanel);
      contentPanel.setBackground(CColor.colorBG2);

      // Tab order matters: showTreeMenu treats index 1 as the internal tree and every other index
      // as the series tree.
      tabbedPane = new JTabbedPane(JTabbedPane.TOP);
      tabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
      tabbedPane.setBounds((int)(20*scaleFactor),(int)(120*scaleFactor),(int)(550*scaleFactor),(int)(650*scaleFactor));

      tabbedPane.addTab(SQLiteAPI.getTranslate("Series",Jalbevik.lang), seriesPanel);
      tabbedPane.addTab(SQLiteAPI.getTranslate("Internal",Jalbevik.lang), internalPanel);
      tabbedPane.addTab(SQLiteAPI.getTranslate("Formulas",Jalbevik.lang), referencePanel);
      tabbedPane.setTabComponentAt(0, new ButtonTabComponent(tabbedPane));
      tabbedPane.setTabComponentAt(1, new ButtonTabComponent(tabbedPane));
      tabbedPane.setTabComponentAt(2, new ButtonTabComponent(tabbedPane));

      splitPane.setLeftComponent(tabbedPane);
      splitPane.setRightComponent(formulaPanel);
      splitPane.setBounds((int)(20*scaleFactor),(int)(120*scaleFactor),(int)(1600*xFactor*scaleFactor),(int)(650*scaleFactor));
      // With resize weight 0.7 the left tabs get 70 percent of any extra width when the split pane
      // grows, and the series table side gets 30 percent.
      splitPane.setResizeWeight(0.7);
      splitPane.setBackground(CColor.colorBG2);
      // Both sides get the same minimum of 650*xFactor by 650 px before scaling.
      Dimension minimumSize = new Dimension((int)(650*xFactor*scaleFactor),(int)(650*scaleFactor));
      seriesPanel.setMinimumSize(minimumSize);
      formulaPanel.setMinimumSize(minimumSize);
      contentPanel.add(splitPane,BorderLayout.CENTER);

      contentPanel.add(actionPanel);
      actionPanel.setBackground(CColor.colorBG2);
      treePanel.setBackground(CColor.colorBG2);
      formulaFilterPanel.setBackground(CColor.colorBG2);
      seriesPanel.setBackground(CColor.colorBG2);
      formulaPanel.setBackground(CColor.colorBG2);

      // A BoxLayout along X with a single child lets each gradient pane stretch to the width of
      // its tab panel.
      seriesPanel.setLayout(new BoxLayout(seriesPanel, BoxLayout.X_AXIS));
      internalPanel.setLayout(new BoxLayout(internalPanel, BoxLayout.X_AXIS));
      seriesPane.setLayout(new BorderLayout());
      internalPane.setLayout(new BorderLayout());
      seriesPanel.add(seriesPane);
      internalPanel.add(internalPane);
      JScrollPane seriesScrollPane;

      //------------First Panel------------------


      seriesTree=new SeriesTree(this);
      
      internalTree.setName("tree");
      // The listeners are attached before loadSeriesTree, so they are already in place when the
      // first model is set.
      seriesTree.addMouseListener(new SeriesTreeMouseListener(this));
      seriesTree.addKeyListener(new SeriesTreeKeyListener(this));
      // Sets the first model and creates treeFilter, whose search field and operator combo the
      // filter row uses further down.
      loadSeriesTree();
      seriesTree.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN, 14),scaleFactor));
      seriesTree.setRootVisible(false);
      
      // Each tree gets its own renderer; a second one is made for the internal tree instead of
      // sharing this instance.
      TreeCellRenderer renderer=new TreeCellRenderer(false,scaleFactor);
      
      seriesTree.setCellRenderer(renderer);
      // Only the "Dark" style makes the tree transparent; other styles keep the look-and-feel
      // background.
      if(CColor.style.equals("Dark"))
      {
         seriesTree.setBackground(new Color(0,0,0,0));
      }
      seriesTree.setDragEnabled(true);
      // The two trees get TreeTransferHandler instances built with different mode strings:
      // "Download" here and "InternalTable" for the internal tree.
      seriesTree.setTransferHandler(new TreeTransferHandler("Download"));
      // Discontiguous selection allows several separate nodes at once. deletePath acts on every
      // selected path, while renamePath, viewMetaData and showTreeMenu use only getSelectionPath,
      // the first selected path.
      seriesTree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
      seriesScrollPane = new JScrollPane(seriesTree);
      
      // The same six kinds of listener are attached to each of the four scroll panes: a mouse
      // listener and two adjustment listeners on the horizontal scroll bar, plus change, motion
      // and focus listeners on the viewport. Each set is built for its own pane.
      seriesScrollPane.getHorizontalScrollBar().addMouseListener(new SeriesTreeScrollMouseListener(this));
      seriesScrollPane.getViewport().addChangeListener(new SeriesTreeViewportChangeListener(this));
      seriesScrollPane.getViewport().addMouseMotionListener(new SeriesTreeViewportMotionListener(this));
      seriesScrollPane.getViewport().addFocusListener(new SeriesTreeViewportFocusListener(this));
      seriesScrollPane.getHorizontalScrollBar().addAdjustmentListener(new SeriesTreeAdjustmentListener(this));
      seriesScrollPane.getHorizontalScrollBar().addAdjustmentListener(new SeriesTreeScrollBarListener(this));
      
      seriesTree.addTreeSelectionListener(new SeriesTreeSelectionListener(this));
      seriesTree.addMouseMotionListener(new SeriesTreeMotionListener(this));
      
      seriesPane.add(seriesScrollPane);
 
      //------------Internal Panel------------------

      internalTree = new InternalTree(this);
      // loadInternalTree acts only while internalOperator is visible. Here internalOperator is
      // still the combo from the field initializer, visible and empty, so the tree gets its root
      // node and a TreeInternalThread starts with an empty search and an empty operator. Because
      // the search is empty, the thread is not stored. The combo is replaced and hidden further
      // down, so later calls do nothing until that combo is shown.
      loadInternalTree();
      internalTree.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN, 14),scaleFactor));
      internalTree.setRootVisible(false);
      internalTree.setName("treeinternal");
      internalTree.addMouseListener(new InternalTreeMouseListener(this));
      internalTree.addKeyListener(new InternalTreeKeyListener(this));
      renderer=new TreeCellRenderer(false,scaleFactor);
      
      internalTree.setCellRenderer(renderer);
      if(CColor.style.equals("Dark"))
      {
         internalTree.setBackground(new Color(0,0,0,0));
      }
      internalTree.setDragEnabled(true);
      // The internal tree's drag handler mode differs from the series tree's.
      internalTree.setTransferHandler(new TreeTransferHandler("InternalTable"));
      internalTree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
      JScrollPane internalScrollPane = new JScrollPane(internalTree);
      
      internalScrollPane.getHorizontalScrollBar().addMouseListener(new InternalTreeScrollMouseListener(this));
      internalScrollPane.getViewport().addChangeListener(new InternalTreeViewportChangeListener(this));
      internalScrollPane.getViewport().addMouseMotionListener(new InternalTreeViewportMotionListener(this));
      internalScrollPane.getViewport().addFocusListener(new InternalTreeViewportFocusListener(this));
      internalScrollPane.getHorizontalScrollBar().addAdjustmentListener(new InternalTreeAdjustmentListener(this));
      internalScrollPane.getHorizontalScrollBar().addAdjustmentListener(new InternalTreeScrollBarListener(this));
      
      internalTree.addTreeSelectionListener(new InternalTreeSelectionListener(this));
      internalTree.addMouseMotionListener(new InternalTreeMotionListener(this));
      internalPane.add(internalScrollPane);

    
      //------------Formula Panel------------------
      referencePanel.setLayout(new BoxLayout(referencePanel, BoxLayout.X_AXIS));
      // The Formulas tab hosts the formula table through formulaPane, set up the same way as the
      // two tree panes.
      formulaPane.setLayout(new BorderLayout());
      referencePanel.add(formulaPane);
      treePanel.setLayout(null);

      JPanel filterPanel1=new JPanel();
      filterPanel1.setBackground(CColor.colorBG2);
      filterPanel1.setBackground(CColor.colorBG2);
      // The series search field and operator combo are the decorator's own components, placed in
      // this panel instead of new ones. The internal and formula pairs are new components, each
      // wired to its own listeners below.
      searchField=treeFilter.getFilterField();
      searchOperator=treeFilter.getFilterCombo();
      internalSearchField = new JTextField();
      internalOperator = new JComboBox();
      formulaSearchField = new JTextField();
      formulaOperator = new JComboBox();

      // The search strip also uses a null layout; every label, field and combo in it gets explicit
      // bounds.
      filterPanel1.setBounds(0,0,(int)(650*scaleFactor),(int)(100*scaleFactor));
      filterPanel1.setLayout(null);
      JLabel searchLabel = new JLabel(SQLiteAPI.getTranslate("Search",Jalbevik.lang));
      searchLabel.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.BOLD, 14),scaleFactor));
      filterPanel1.add(searchLabel);
      searchField.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN, 14),scaleFactor));
      filterPanel1.add(searchField);
      internalSearchField.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN, 14),scaleFactor));
      filterPanel1.add(internalSearchField);
      formulaSearchField.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN, 14),scaleFactor));
      filterPanel1.add(formulaSearchField);

      searchOperator.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN, 14),scaleFactor));
      searchOperator.setBackground(CColor.colorBG6);
      filterPanel1.add(searchOperator);
      internalOperator.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN, 14),scaleFactor));
      internalOperator.setBackground(CColor.colorBG6);
      filterPanel1.add(internalOperator);
      formulaOperator.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN, 14),scaleFactor));
      formulaOperator.setBackground(CColor.colorBG6);
      filterPanel1.add(formulaOperator);
      // Search row layout before scaling: label at x 0 and 60 wide, field from 80 to 410, operator
      // combo from 420 and 100 wide, all at y 50.
      searchLabel.setBounds(0,(int)(50*scaleFactor),(int)(60*xFactor*scaleFactor),(int)(30*scaleFactor));
      searchField.setBounds((int)(80*xFactor*scaleFactor),(int)(50*scaleFactor),(int)(330*xFactor*scaleFactor),(int)(30*scaleFactor));
      searchOperator.setBounds((int)(420*xFactor*scaleFactor),(int)(50*scaleFactor),(int)(100*scaleFactor),(int)(30*scaleFactor));
      // Items are translated for display. loadInternalTree and loadFormulas pass the selected item
      // through SQLiteAPI.reverseTranslate before using it as the operator.
      searchOperator.addItem(SQLiteAPI.getTranslate("AND",Jalbevik.lang));
      searchOperator.addItem(SQLiteAPI.getTranslate("OR",Jalbevik.lang));
      // The internal and formula pairs get exactly the same bounds as the series pair. The three
      // pairs overlap in one spot, and only visibility decides which pair is seen; the internal
      // pair is hidden just below.
      internalSearchField.setBounds((int)(80*xFactor*scaleFactor),(int)(50*scaleFactor),(int)(330*xFactor*scaleFactor),(int)(30*scaleFactor));
      internalOperator.setBounds((int)(420*xFactor*scaleFactor),(int)(50*scaleFactor),(int)(100*scaleFactor),(int)(30*scaleFactor));
      internalOperator.addItem(SQLiteAPI.getTranslate("AND",Jalbevik.lang));
      internalOperator.addItem(SQLiteAPI.getTranslate("OR",Jalbevik.lang));
      formulaSearchField.setBounds((int)(80*xFactor*scaleFactor),(int)(50*scaleFactor),(int)(330*xFactor*scaleFactor),(int)(30*scaleFactor));
      formulaOperator.setBounds((int)(420*xFactor*scaleFactor),(int)(50*scaleFactor),(int)(100*scaleFactor),(int)(30*scaleFactor));
      formulaOperator.addItem(SQLiteAPI.getTranslate("AND",Jalbevik.lang));
      formulaOperator.addItem(SQLiteAPI.getTranslate("OR",Jalbevik.lang));
      // Typing in the internal or formula search field, or changing its operator, goes to
      // listeners that receive this panel.
      internalSearchField.addKeyListener(new InternalSearchKeyListener(this));
      internalOperator.addActionListener(new InternalOperatorListener(this));
      formulaSearchField.addKeyListener(new FormulaSearchKeyListener(this));
      formulaOperator.addActionListener(new FormulaOperatorListener(this));
      internalSearchField.setVisible(false);
      internalOperator.setVisible(false);
      JLabel sLabel = new JLabel(SQLiteAPI.getTranslate("Series List",Jalbevik.lang)+":");
      sLabel.setForeground(CColor.colorFG);
      sLabel.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.BOLD, 14),scaleFactor));
      filterPanel1.add(sLabel);
      sLabel.setBounds(0,(int)(75*scaleFactor),(int)(100*scaleFactor),(int)(30*scaleFactor));
      searchLabel.setForeground(CColor.colorFG);
      sLabel.setForeground(CColor.colorFG);

      JLabel titleLabel = new JLabel(SQLiteAPI.getTranslate("Chart Title",Jalbevik.lang));
      titleLabel.setForeground(CColor.colorFG);
      titleLabel.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.BOLD, 14),scaleFactor));
      // The title row sits at y 15, above the search row at y 50; the "Series List" label sits at
      // y 75.
      titleLabel.setBounds(0,(int)(15*scaleFactor),(int)(78*scaleFactor),(int)(30*scaleFactor));
      filterPanel1.add(titleLabel);
         
      // Static so addEquation can fill in a title without an instance; each new panel replaces it.
      chartTitleField= new JTextField();        
      chartTitleField.setBounds((int)(80*scaleFactor),(int)(15*scaleFactor),(int)(540*xFactor*scaleFactor),(int)(30*scaleFactor));
      filterPanel1.add(chartTitleField);
      chartTitleField.setText(this.chartTitle);
      chartTitleField.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN, 14),scaleFactor));
      chartTitleField.setColumns(10);
      treePanel.add(filterPanel1);

      // An empty popup menu is added to the series tab panel with bounds of 200 by 50 before
      // scaling.
      JPopupMenu popupTabMenu=new JPopupMenu();
      popupTabMenu.setBackground(CColor.colorBG2);
      popupTabMenu.setBounds(0,0,(int)(200*scaleFactor),(int)(50*scaleFactor));
      seriesPanel.add(popupTabMenu);
      
      formulaPanel.setLayout(new BoxLayout(formulaPanel, BoxLayout.X_AXIS));
      seriesTablePane.setLayout(new BorderLayout());
      formulaPanel.add(seriesTablePane);

      JScrollPane seriesTableScrollPane;
      
      Color selectionColor=new Color(57,105,138);
      // Nine model columns, filled by loadSeries in this order: 0 symbol code, 1 description, 2
      // null, 3 curve date, 4 colour list, 5 analysis list, 6 extra column, 7 thickness list, 8
      // style list. save reads the data back by these model indexes (0 and 3, 4, 6, 7, 8), not by
      // view position.
      seriesTable = new SeriesTable(0,9);
      seriesTable.setSelectionBackground(selectionColor);
      // This standard JTable client property stops an open cell edit when the table loses focus,
      // so a typed value is kept when the user clicks elsewhere, such as Save.
      seriesTable.putClientProperty("terminateEditOnFocusLost", true);
      seriesTable.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN, 14),scaleFactor));
      seriesTable.addKeyListener(new SeriesTableKeyListener(this));
      seriesTable.addMouseListener(new SeriesTableMouseListener(this));
      seriesTable.addMouseMotionListener(new SeriesTableMotionListener(this));
      seriesTable.getModel().addTableModelListener(new SeriesTableModelListener(this));
      seriesTable.getTableHeader().addMouseMotionListener(new SeriesTableHeaderMotionListener(this));
      seriesTable.getTableHeader().addMouseListener(new SeriesTableHeaderMouseListener(this));
      seriesTable.addPropertyChangeListener(new SeriesTablePropertyListener(this));
      
      TableColumnModel columns=seriesTable.getColumnModel();

      JTableHeader tableHeader = seriesTable.getTableHeader();
      tableHeader.setBackground(CColor.colorBG2);
      tableHeader.setForeground(CColor.colorBG1.darker());

      columns.getColumn(0).setHeaderValue(SQLiteAPI.getTranslate("Symbol Code",Jalbevik.lang));
      columns.getColumn(1).setHeaderValue(SQLiteAPI.getTranslate("Description",Jalbevik.lang));

      columns.getColumn(0).setPreferredWidth((int)(250*scaleFactor));
      columns.getColumn(1).setPreferredWidth((int)(170*scaleFactor));
      columns.getColumn(2).setPreferredWidth((int)(130*scaleFactor));
      // View columns are removed from the highest index down, so each index still points at the
      // intended column when its turn comes. After 8, 7, 6, 5, 4 and 2 are gone, the view holds
      // model columns 0, 1 and 3, and view index 2 is the curve date.
      seriesTable.removeColumn(columns.getColumn(8));
      seriesTable.removeColumn(columns.getColumn(7));
      seriesTable.removeColumn(columns.getColumn(6));
      seriesTable.removeColumn(columns.getColumn(5));
      seriesTable.removeColumn(columns.getColumn(4));
      seriesTable.removeColumn(columns.getColumn(2));
      // The curve date column is held and then removed, so the view starts with two columns,
      // symbol and description. addEquation uses that count of 2 to tell that the column is
      // hidden.
      curveDateColumn=seriesTable.getColumnModel().getColumn(2);
      // columns.getColumn(2) is the same TableColumn object as curveDateColumn, so this header
      // appears whenever the column is added back.
      columns.getColumn(2).setHeaderValue(SQLiteAPI.getTranslate("Curve Date",Jalbevik.lang));
      seriesTable.removeColumn(curveDateColumn);
      
      seriesTable.setDefaultRenderer(String.class, new WrapTableCellRenderer());
      seriesTable.setDefaultEditor(String.class, new WrapTableCellEditor(false,seriesTable));
      
      seriesTable.setRowSelectionAllowed(true);
      seriesTable.getTableHeader().setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.BOLD, 14),scaleFactor));


      // Multiple interval selection feeds removeSymbols, moveUp, moveDown and copySelectedRows,
      // which all work from getSelectedRows.
      seriesTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      seriesTable.setTransferHandler(new TableTransferHandler(true,false,false));
      seriesTableScrollPane = new JScrollPane(seriesTable);
      if(CColor.style.equals("Dark"))
      {
         seriesTable.setBackground(new Color(0,0,0,0));
      }
      
      seriesTableScrollPane.getHorizontalScrollBar().addMouseListener(new SeriesTableScrollMouseListener(this));
      seriesTableScrollPane.getViewport().addMouseMotionListener(new SeriesTableViewportMotionListener(this));
      seriesTableScrollPane.getViewport().addFocusListener(new SeriesTableViewportFocusListener(this));
      seriesTableScrollPane.getViewport().addChangeListener(new SeriesTableViewportChangeListener(this));
      seriesTableScrollPane.getHorizontalScrollBar().addAdjustmentListener(new SeriesTableAdjustmentListener(this));
      seriesTableScrollPane.getHorizontalScrollBar().addAdjustmentListener(new SeriesTableScrollBarListener(this));
         
      // The table stretches to the viewport height, so the empty area below the last row belongs
      // to the table and mouse events and drops there reach it.
      seriesTable.setFillsViewportHeight(true);
      seriesTablePane.add(seriesTableScrollPane);

      //------------Formula Panel------------------

      formulaTable = new FormulaTable(this,0,4);
      formulaTable.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN, 14),scaleFactor));
      formulaTable.addMouseListener(new FormulaTableMouseListener(this));
      formulaTable.addKeyListener(new FormulaTableKeyListener(this));

      // FormulaTable is created with four model columns. The first three get headers here, and the
      // fourth is removed from the view below.
      TableColumnModel cm=formulaTable.getColumnModel();

      JTableHeader header=formulaTable.getTableHeader();
      header.setBackground(CColor.colorBG2);
      header.setForeground(CColor.colorBG1.darker());

      cm.getColumn(0).setHeaderValue(SQLiteAPI.getTranslate("Formula",Jalbevik.lang));
      cm.getColumn(1).setHeaderValue(SQLiteAPI.getTranslate("Equation",Jalbevik.lang));
      cm.getColumn(2).setHeaderValue(SQLiteAPI.getTranslate("Description",Jalbevik.lang));

      cm.getColumn(0).setPreferredWidth((int)(100*scaleFactor));
      cm.getColumn(1).setPreferredWidth((int)(150*scaleFactor));
      cm.getColumn(2).setPreferredWidth((int)(200*scaleFactor));
      if(CColor.style.equals("Dark"))
      {
         formulaTable.setBackground(new Color(0,0,0,0));
      }
      
      // removeColumn drops only the view column; the model keeps column 3's data.
      formulaTable.removeColumn(cm.getColumn(3));
      formulaTable.setDragEnabled(true);
      formulaTable.setDefaultRenderer(String.class, new WrapTableCellRenderer());
      formulaTable.setRowSelectionAllowed(true);
      formulaTable.getTableHeader().setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.BOLD, 14),scaleFactor));
      // Single interval selection: only one contiguous block of formula rows can be selected and
      // dragged at a time.
      formulaTable.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
      formulaTable.setTransferHandler(new TableTransferHandler(true,true,false));
      JScrollPane formulaScrollPane = new JScrollPane(formulaTable);
      formulaTable.addMouseMotionListener(new FormulaTableMotionListener(this));
      formulaTable.getModel().addTableModelListener(new FormulaTableModelListener(this));
      formulaTable.getTableHeader().addMouseMotionListener(new FormulaTableHeaderMotionListener(this));
      formulaTable.getTableHeader().addMouseListener(new FormulaTableHeaderMouseListener(this));
      formulaTable.addPropertyChangeListener(new FormulaTablePropertyListener(this));
      
      formulaScrollPane.getHorizontalScrollBar().addMouseListener(new FormulaTableScrollMouseListener(this));
      formulaScrollPane.getViewport().addMouseMotionListener(new FormulaTableViewportMotionListener(this));
      formulaScrollPane.getViewport().addFocusListener(new FormulaTableViewportFocusListener(this));
      formulaScrollPane.getViewport().addChangeListener(new FormulaTableViewportChangeListener(this));
      formulaScrollPane.getHorizontalScrollBar().addAdjustmentListener(new FormulaTableAdjustmentListener(this));
      formulaScrollPane.getHorizontalScrollBar().addAdjustmentListener(new FormulaTableScrollBarListener(this));
            
      formulaTable.setFillsViewportHeight(true);
      formulaPane.add(formulaScrollPane);

      // Switching tabs goes to TabSelectionListener, which gets this panel.
      tabbedPane.addChangeListener(new TabSelectionListener(this));

      removeSymbolsItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN, 14),scaleFactor));
      previewItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN, 14),scaleFactor));
      statsItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN, 14),scaleFactor));
      addEquationItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN, 14),scaleFactor));
      editEquationItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN, 14),scaleFactor));
      spreadQueryItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN, 14),scaleFactor));
      flyQueryItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN, 14),scaleFactor));
      condorQueryItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN, 14),scaleFactor));
      marginsQueryItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN, 14),scaleFactor));
      moveUpItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN, 14),scaleFactor));
      moveDownItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN, 14),scaleFactor));
      treePreviewItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN, 14),scaleFactor));
      treeStatsItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN, 14),scaleFactor));
      renameItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN, 14),scaleFactor));
      deleteItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN, 14),scaleFactor));
      refreshItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN, 14),scaleFactor));
      metaDataItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN, 14),scaleFactor));
      
      // seriesMenu is added to formulaPanel and given bounds, but it appears only through show in
      // showSeriesMenu.
      seriesMenu.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN, 16),scaleFactor));;
      formulaPanel.add(seriesMenu);
      seriesMenu.setBounds(0,0,(int)(165*scaleFactor),(int)(100*scaleFactor));

      // seriesMenu item order: preview and remove, a separator, add and edit equation, the four
      // query items, another separator, then move up and move down.
      previewItem.addActionListener(new PreviewDataListener(this));
      seriesMenu.add(previewItem);        

      removeSymbolsItem.addActionListener(new RemoveSymbolsListener(this));
      seriesMenu.add(removeSymbolsItem);        

      seriesMenu.addSeparator();

      addEquationItem.addActionListener(new AddEquationListener(this));
      seriesMenu.add(addEquationItem);        
      editEquationItem.addActionListener(new EditEquationListener(this));
      seriesMenu.add(editEquationItem);        
            
      spreadQueryItem.addActionListener(new SpreadQueryListener(this));
      seriesMenu.add(spreadQueryItem);        
            
      flyQueryItem.addActionListener(new FlyQueryListener(this));
      seriesMenu.add(flyQueryItem);        
            
      condorQueryItem.addActionListener(new CondorQueryListener(this));
      seriesMenu.add(condorQueryItem);        
            
      marginsQueryItem.addActionListener(new MarginsQueryListener(this));
      seriesMenu.add(marginsQueryItem);        
            
      seriesMenu.addSeparator();

      moveUpItem.addActionListener(new MoveUpListener(this));
      seriesMenu.add(moveUpItem);        
      moveDownItem.addActionListener(new MoveDownListener(this));
      seriesMenu.add(moveDownItem);        

      //------------Filter Panel------------------
      formulaFilterPanel.setLayout(null);
      // createFilterPanel builds the static date and seasonal controls. updateSeasonalControls,
      // changeSeasonal and save need them, so it must run before any of those.
      JPanel filterPanel=createFilterPanel();  
      formulaFilterPanel.add(filterPanel);
      
      actionPanel.setLayout(null);
      
      JPanel buttonPanel=new JPanel();
      buttonPanel.setBackground(CColor.colorBG2);
      // In the constructor, only these two buttons are built between setLookFeel("Metal") and the
      // switch back to "Nimbus", so they take their UI from the Metal setting while everything
      // else was built under Nimbus.
      CommonMethods.setLookFeel("Metal");
      saveButton = new JButton(SQLiteAPI.getTranslate("Save",Jalbevik.lang));
      cancelButton = new JButton(SQLiteAPI.getTranslate("Cancel",Jalbevik.lang));
      CommonMethods.setLookFeel("Nimbus");
      saveButton.setForeground(CColor.colorFG);
      cancelButton.setForeground(CColor.colorFG);
      buttonPanel.setBounds(0,0,(int)(250*scaleFactor),(int)(50*scaleFactor));
      buttonPanel.setLayout(null);
      saveButton.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.BOLD, 14),scaleFactor));
      saveButton.addActionListener(new SaveListener(this));
      buttonPanel.add(saveButton);
      cancelButton.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.BOLD, 14),scaleFactor));
      cancelButton.addActionListener(new CancelListener(this));
      buttonPanel.add(cancelButton);
      saveButton.setFocusPainted(false);
      cancelButton.setFocusPainted(false);
      // Save at x 0 and Cancel at x 120, both 100 by 30 before scaling, inside a button panel 250
      // wide.
      saveButton.setBounds(0,0,(int)(100*scaleFactor),(int)(30*scaleFactor));
      cancelButton.setBounds((int)(120*scaleFactor),0,(int)(100*scaleFactor),(int)(30*scaleFactor));
      
      actionPanel.add(buttonPanel);
      treeMenu.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN, 16),scaleFactor));
      // treeMenu holds the tree preview, delete, refresh and metadata items, in that order.
      seriesPanel.add(treeMenu);
      treeMenu.setBounds(0,0,(int)(165*scaleFactor),(int)(100*scaleFactor));

      treeMenu.add(treePreviewItem);
      treeMenu.add(deleteItem);
      treeMenu.add(refreshItem);
      treeMenu.add(metaDataItem);

      // Each tree action listener receives this panel and works on the tree chosen by
      // onInternalTab.
      renameItem.addActionListener(new RenamePathListener(this));
      deleteItem.addActionListener(new DeletePathListener(this));
      refreshItem.addActionListener(new RefreshFoldersListener(this));
      metaDataItem.addActionListener(new MetaDataListener(this));
      treePreviewItem.addActionListener(new TreePreviewListener(this));

      // This panel also uses a null layout. At scaleFactor 1 and xFactor 1 it is 1650 by 850 px,
      // 20 px wider and 17 px taller than contentPanel at 1630 by 833.
      this.add(contentPanel);
      setLayout(null);
      setSize((int)(1650*xFactor*scaleFactor), (int)(850*scaleFactor));      
      // The parent dialog is revalidated after the panel is filled, so it lays out again with the
      // new child.
      this.parentDialog.revalidate();
      
      this.parentDialog.addComponentListener(new DialogComponentListener(this));
      
      // A Swing Timer runs its listener on the event dispatch thread, here with a 5 ms delay and
      // repeating until stopped.
      refreshTimer = new Timer(5,new PaneRepaintListener(this));
      refreshTimer.start();                
      
      // Rows are loaded last, once the series table, its held curve date column and all list
      // fields exist.
      loadSeries(data);

   }
   /**
    * repaint only queues a paint request for each pane. The painting itself happens later on the
    * event thread, and Swing may merge requests that arrive close together.
    */
   final void repaintPanes()
   {
      seriesPane.repaint();
      internalPane.repaint();
      seriesTablePane.repaint();
      formulaPane.repaint();
   }
   
   /**
    * Builds the date and seasonal strip and, as a side effect, assigns the static filter controls.
    * The constructor's dates, seasonal and normalize flags, months and lines index are applied
    * here, so those fields must already be set. The method ends by showing or hiding the seasonal
    * controls to match the checkbox.
    */
   private JPanel createFilterPanel()
   {
      JPanel filterPanel=new JPanel();
      filterPanel.setBackground(CColor.colorBG2);
      filterPanel.setBounds(0,0,(int)(770*scaleFactor),(int)(100*scaleFactor));
      filterPanel.setLayout(null);
      // Every call makes new date fields; startDateField is static, so the last panel built owns
      // it.
      startDateField = new JTextField();
      endDateField = new JTextField();
      JButton dateStartButton = new JButton();
      JButton dateEndButton = new JButton();

      dateStartButton.setIcon(CommonMethods.resizeIcon(new ImageIcon(filesPath+"calendar.png"),(int)(20*scaleFactor),(int)(20*scaleFactor)));
      dateEndButton.setIcon(CommonMethods.resizeIcon(new ImageIcon(filesPath+"calendar.png"),(int)(20*scaleFactor),(int)(20*scaleFactor)));

      JLabel startLabel=new JLabel(SQLiteAPI.getTranslate("Start Date",Jalbevik.lang));
      JLabel endLabel=new JLabel(SQLiteAPI.getTranslate("End Date",Jalbevik.lang));
      endLabel.setBounds((int)(230*scaleFactor),(int)(15*scaleFactor),(int)(80*scaleFactor),(int)(30*scaleFactor));

      endDateField.setBounds((int)(310*scaleFactor),(int)(15*scaleFactor),(int)(100*scaleFactor),(int)(30*scaleFactor));
      dateEndButton.setBounds((int)(410*scaleFactor),(int)(15*scaleFactor),(int)(30*scaleFactor),(int)(30*scaleFactor));
      
      filterPanel.add(endLabel);
      filterPanel.add(endDateField);
      filterPanel.add(dateEndButton);
      // Default dates: the start field gets CommonMethods.get1Jan() formatted with the pattern
      // dd-MMM-yyyy, and the end field gets the text "Today()".
      String startDateString=CommonMethods.convertDate(CommonMethods.get1Jan(),"dd-MMM-yyyy");
      startDateField.setText(startDateString);
      endDateField.setText("Today()");

      dateEndButton.addMouseListener(new DateEndButtonListener(this, filterPanel));
      endLabel.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.BOLD, 14),scaleFactor));
      endDateField.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN, 14),scaleFactor));

      startLabel.setBounds(0,(int)(15*scaleFactor),(int)(90*scaleFactor),(int)(30*scaleFactor));
      startDateField.setBounds((int)(90*scaleFactor),(int)(15*scaleFactor),(int)(100*scaleFactor),(int)(30*scaleFactor));
      dateStartButton.setBounds((int)(190*scaleFactor),(int)(15*scaleFactor),(int)(30*scaleFactor),(int)(30*scaleFactor));
      dateStartButton.addMouseListener(new DateStartButtonListener(this, filterPanel));
      // A non-empty constructor date replaces the default, and an empty string keeps it: endDate
      // "" leaves "Today()". A null date throws NullPointerException at equals.
      if(!startDate.equals(""))
      {
         startDateField.setText(startDate);
      }
      if(!endDate.equals(""))
      {
         endDateField.setText(endDate);
      }
      filterPanel.add(startLabel);
      filterPanel.add(startDateField);
      filterPanel.add(dateStartButton);
      startLabel.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.BOLD, 14),scaleFactor));
      startDateField.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN, 14),scaleFactor));

      startLabel.setForeground(CColor.colorFG);
      endLabel.setForeground(CColor.colorFG);

      // Both checkboxes use three icons (unchecked, hover, checked) scaled to 15 px; seasonal sits
      // at y 15 and normalize below it at y 50, both at x 445.
      seasonalCheck = new JCheckBox(SQLiteAPI.getTranslate("Seasonal",Jalbevik.lang));
      seasonalCheck.setIcon(CommonMethods.resizeIcon(new ImageIcon(filesPath+"unchecked.png"),(int)(15*scaleFactor),(int)(15*scaleFactor)));
      seasonalCheck.setRolloverIcon(CommonMethods.resizeIcon(new ImageIcon(filesPath+"hoverchecked.png"),(int)(15*scaleFactor),(int)(15*scaleFactor)));
      seasonalCheck.setSelectedIcon(CommonMethods.resizeIcon(new ImageIcon(filesPath+"checked.png"),(int)(15*scaleFactor),(int)(15*scaleFactor)));
      seasonalCheck.setForeground(CColor.colorFG);
      seasonalCheck.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.BOLD, 14),scaleFactor));
      seasonalCheck.setBounds((int)(445*scaleFactor),(int)(15*scaleFactor),(int)(120*scaleFactor),(int)(30*scaleFactor));
      filterPanel.add(seasonalCheck);

      normalizeCheck = new JCheckBox(SQLiteAPI.getTranslate("Normalize",Jalbevik.lang)+" ");
      normalizeCheck.setIcon(CommonMethods.resizeIcon(new ImageIcon(filesPath+"unchecked.png"),(int)(15*scaleFactor),(int)(15*scaleFactor)));
      normalizeCheck.setRolloverIcon(CommonMethods.resizeIcon(new ImageIcon(filesPath+"hoverchecked.png"),(int)(15*scaleFactor),(int)(15*scaleFactor)));
      normalizeCheck.setSelectedIcon(CommonMethods.resizeIcon(new ImageIcon(filesPath+"checked.png"),(int)(15*scaleFactor),(int)(15*scaleFactor)));
      normalizeCheck.setForeground(CColor.colorFG);
      normalizeCheck.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.BOLD, 14),scaleFactor));
      normalizeCheck.setBounds((int)(445*scaleFactor),(int)(50*scaleFactor),(int)(100*scaleFactor),(int)(30*scaleFactor));
      filterPanel.add(normalizeCheck);

      xAxisLabel = new JLabel(SQLiteAPI.getTranslate("X-Axis Range",Jalbevik.lang));
      xAxisLabel.setForeground(CColor.colorFG);
      xAxisLabel.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.BOLD, 14),scaleFactor));
      xAxisLabel.setBounds(0,(int)(50*scaleFactor),(int)(100*scaleFactor),(int)(30*scaleFactor));
      filterPanel.add(xAxisLabel);

      // Twenty-four entries: twelve translated month names at indexes 0 to 11, then "+0" to "+11"
      // at 12 to 23. The combos are set with month - 1, so month 1 picks the first month name and
      // 13 picks "+0".
      String months[]=new String[]{SQLiteAPI.getTranslate("JAN",Jalbevik.lang),SQLiteAPI.getTranslate("FEB",Jalbevik.lang),
                                   SQLiteAPI.getTranslate("MAR",Jalbevik.lang),SQLiteAPI.getTranslate("APR",Jalbevik.lang),
                                   SQLiteAPI.getTranslate("MAY",Jalbevik.lang),SQLiteAPI.getTranslate("JUN",Jalbevik.lang),
                                   SQLiteAPI.getTranslate("JUL",Jalbevik.lang),SQLiteAPI.getTranslate("AUG",Jalbevik.lang),
                                   SQLiteAPI.getTranslate("SEP",Jalbevik.lang),SQLiteAPI.getTranslate("OCT",Jalbevik.lang),
                                   SQLiteAPI.getTranslate("NOV",Jalbevik.lang),SQLiteAPI.getTranslate("DEC",Jalbevik.lang),
                                   "+0","+1","+2","+3","+4","+5","+6","+7","+8","+9","+10","+11"};
      startMonthCombo = new JComboBox(months);
      startMonthCombo.setBackground(CColor.colorBG6);
      startMonthCombo.setBounds((int)(100*scaleFactor),(int)(50*scaleFactor),(int)(80*scaleFactor),(int)(30*scaleFactor));
      filterPanel.add(startMonthCombo);        
      // JComboBox.setSelectedIndex accepts -1 to clear the selection and throws
      // IllegalArgumentException below -1 or at the item count or above. startMonth must therefore
      // be between 0 and 24; 0 leaves the combo with no selection.
      startMonthCombo.setSelectedIndex(startMonth-1);
      startMonthCombo.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN, 14),scaleFactor));

      toLabel = new JLabel(SQLiteAPI.getTranslate("To",Jalbevik.lang));
      toLabel.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.BOLD, 14),scaleFactor));
      toLabel.setForeground(CColor.colorFG);
      toLabel.setBounds((int)(183*scaleFactor),(int)(50*scaleFactor),(int)(25*scaleFactor),(int)(30*scaleFactor));
      filterPanel.add(toLabel);

      endMonthCombo = new JComboBox(months);
      endMonthCombo.setBackground(CColor.colorBG6);
      endMonthCombo.setBounds((int)(205*scaleFactor),(int)(50*scaleFactor),(int)(80*scaleFactor),(int)(30*scaleFactor));
      filterPanel.add(endMonthCombo);        
      endMonthCombo.setSelectedIndex(endMonth-1);
      endMonthCombo.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN, 14),scaleFactor));

      // The listener is attached before setSelected, but setSelected on a checkbox does not fire
      // action listeners, so it does not run for the initial value.
      seasonalCheck.addActionListener(new SeasonalListener(this));
      seasonalCheck.setSelected(this.seasonal);
      normalizeCheck.setSelected(this.normalize);
      showLabel = new JLabel(SQLiteAPI.getTranslate("Show",Jalbevik.lang));
      linesLabel = new JLabel(SQLiteAPI.getTranslate("Lines",Jalbevik.lang));
      // Index 0 is "All" and indexes 1 to 10 are the line counts. save stores the index itself,
      // without the +1 the month combos get, so index 3 is saved as 3 and stands for "3".
      linesCombo=new JComboBox(new Object[]{SQLiteAPI.getTranslate("All",Jalbevik.lang),"1","2","3","4","5","6","7","8","9","10"});
      // The selection is cleared first and then set to linesIndex; a linesIndex of -1 leaves the
      // combo empty.
      linesCombo.setSelectedIndex(-1);
      linesCombo.setBackground(Color.WHITE);
      linesCombo.setBounds((int)(335*scaleFactor),(int)(50*scaleFactor),(int)(65*scaleFactor),(int)(30*scaleFactor));
      filterPanel.add(linesCombo);        
      linesCombo.setSelectedIndex(this.linesIndex);
      linesCombo.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN, 14),scaleFactor));
      showLabel.setForeground(CColor.colorFG);
      showLabel.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.BOLD, 14),scaleFactor));
      showLabel.setBounds((int)(295*scaleFactor),(int)(50*scaleFactor),(int)(50*scaleFactor),(int)(30*scaleFactor));
      filterPanel.add(showLabel);

      linesLabel.setForeground(CColor.colorFG);
      linesLabel.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.BOLD, 14),scaleFactor));
      linesLabel.setBounds((int)(400*scaleFactor),(int)(50*scaleFactor),(int)(50*scaleFactor),(int)(30*scaleFactor));
      filterPanel.add(linesLabel);

      // Visibility is set here because the programmatic setSelected above did not reach
      // SeasonalListener.
      updateSeasonalControls();

      return filterPanel;
   }
   /**
    * Shows the eight seasonal-only controls when seasonalCheck is selected and hides them
    * otherwise: the normalize box, the x-axis label, both month combos, "To", "Show", the lines
    * combo and "Lines". The date fields and seasonalCheck itself stay visible. Hidden controls
    * keep their values, and save reads them either way.
    */
   static void updateSeasonalControls()
   {
      if(seasonalCheck.isSelected())
      {
         normalizeCheck.setVisible(true);
         xAxisLabel.setVisible(true);
         startMonthCombo.setVisible(true);
         toLabel.setVisible(true);
         endMonthCombo.setVisible(true);
         showLabel.setVisible(true);
         linesCombo.setVisible(true);
         linesLabel.setVisible(true);
      }
      else
      {
         normalizeCheck.setVisible(false);
         xAxisLabel.setVisible(false);
         startMonthCombo.setVisible(false);
         toLabel.setVisible(false);
         endMonthCombo.setVisible(false);
         showLabel.setVisible(false);
         linesCombo.setVisible(false);
         linesLabel.setVisible(false);     
      }
   }

   /**
    * Turns each data entry into one nine-column row of seriesTable, filling in missing colour,
    * thickness and style lists with defaults. Then it shows or hides the curve date column
    * depending on whether any row has a curve date. A null list adds nothing and leaves the
    * columns as they are.
    */
   private void loadSeries(List data)
   {
      if(data!=null)
      {
         int size=data.size();
         String curveDates="";
         for(int i=0;i<=size-1;i++)
         {
            // Example: entry ["ABC", "Desc", "X", ""] gives symbol "ABC.X"; with a null or ""
            // suffix the symbol stays "ABC".
            ArrayList series=(ArrayList)data.get(i);
            Vector vector=new Vector();
            // the symbol code gets its suffix appended when one is present
            if(series.get(2)!=null)
            {
               if(!((String)series.get(2)).equals(""))
               {
                  vector.add((String)series.get(0)+"."+(String)series.get(2));
               }
               else
               {
                  vector.add(series.get(0));
               }
            }
            else
            {
               vector.add(series.get(0));
            }
            vector.add(series.get(1));
            // Column 2 is always null for rows loaded here.
            vector.add(null);
            vector.add(series.get(3));
            // All curve dates are concatenated only to test whether any of them is non-empty.
            curveDates=curveDates+(String)series.get(3);
            // Row i uses the caller's colour list when there is one. Otherwise it gets a
            // one-element list holding CColor.clrs entry i, so clrs needs an entry for every row
            // index that has no colour list.
            if(colorLists.size()>i)
            {
               vector.add(colorLists.get(i));
            }
            else
            {
               ArrayList colors=new ArrayList();
               colors.add(CColor.clrs.get(i));
               vector.add(colors);
            }
            // analysisData is grown so index i exists; the row's column 5 and analysisData entry i
            // are the same list object.
            if(analysisData.size()<=i)
            {
               analysisData.add(new ArrayList());
            }
            vector.add(analysisData.get(i));
            // extraColumns has no fallback; it needs an entry for every row.
            vector.add(extraColumns.get(i));
            if(thicknessLists.size()>i)
            {
               vector.add(thicknessLists.get(i));
            }
            else
            {
               // Defaults for rows without their own lists: thickness 1.5F and style "line".
               ArrayList thickness=new ArrayList();
               thickness.add(Float.valueOf(1.5F));
               vector.add(thickness);
            }
            if(styleLists.size()>i)
            {
               vector.add(styleLists.get(i));
            }
            else
            {
               ArrayList style=new ArrayList();
               style.add("line");
               vector.add(style);
            }
            ((DefaultTableModel)seriesTable.getModel()).addRow(vector);
         }
         // the curve date column is only shown when some series has a curve date
         if(curveDates.equals(""))
         {
            // After the constructor the view has two columns, so getColumn(2) throws
            // ArrayIndexOutOfBoundsException, which is caught and ignored. When no row has a curve
            // date the view stays as it was.
            try
            {
               seriesTable.removeColumn(seriesTable.getColumnModel().getColumn(2));
            }
            catch(Exception e)
            {
            }
            return;
         }
         try
         {
            // addColumn appends the held column at the end of the view, as view index 2, showing
            // the curve dates of all rows.
            seriesTable.addColumn(curveDateColumn);
         }
         catch(Exception e)
         {
         }
      }
   }

   /**
    * Adjusts the date and seasonal controls to a symbol, but only while the table holds exactly
    * one row; with any other row count nothing changes. Symbols containing "Contract" or "Month"
    * switch seasonal on and set the start to "Today()-1825"; any other symbol switches it off and
    * sets "Today()-180", while still storing the month range in the hidden combos. start and end
    * are 1-based, like the constructor's month arguments.
    */
   public static void changeSeasonal(String symbol,int start,int end)
   {
      if(!symbol.contains("Contract") && !symbol.contains("Month"))
      {
         if(seriesTable.getRowCount()==1)
         {
            startDateField.setText("Today()-180");
            seasonalCheck.setSelected(false);
            updateSeasonalControls();
            startMonthCombo.setSelectedIndex(start-1);
            endMonthCombo.setSelectedIndex(end-1);
         }
      }
      else if(seriesTable.getRowCount()==1)
      {
         startDateField.setText("Today()-1825");
         seasonalCheck.setSelected(true);
         updateSeasonalControls();
         startMonthCombo.setSelectedIndex(start-1);
         // Example: start 13 and end 12 select index 12 ("+0") and index 23 ("+11"). Any other
         // pair selects end - 1 directly, so start 1 and end 12 select the first and the twelfth
         // month names.
         if(start==13 && end==12)
         {
            endMonthCombo.setSelectedIndex(end-1+12);
            return;
         }
         endMonthCombo.setSelectedIndex(end-1);
      }
   }

   /**
    * With row -1, appends a row holding the symbol, the description, "" and the curve date.
    * DefaultTableModel.addRow pads the vector with nulls to the nine model columns, so such a row
    * has no colour, analysis, thickness or style lists. Any other row number overwrites columns 0
    * to 3 of that model row in place and keeps its lists.
    */
   public static void addEquation(int row,String symbol,String description,String title,String curveDate)
   {
      DefaultTableModel model=(DefaultTableModel)seriesTable.getModel();
      if(row==-1)
      {
         Vector vector=new Vector();
         vector.add(symbol);
         vector.add(description);
         vector.add("");
         vector.add(curveDate);
         model.addRow(vector);
      }
      else
      {
         // Writing into getDataVector bypasses setValueAt, so no event fires until
         // fireTableRowsUpdated below tells the table and its model listeners about the change.
         Vector dataVector=model.getDataVector();
         ((Vector)dataVector.get(row)).set(0, symbol);
         ((Vector)dataVector.get(row)).set(1, description);
         ((Vector)dataVector.get(row)).set(2, "");
         ((Vector)dataVector.get(row)).set(3, curveDate);
         model.fireTableRowsUpdated(row, row);
      }
      // A column count of 2 means the curve date column is hidden, and testing for it keeps the
      // column from being added twice. The first equation with a curve date shows the column; the
      // next finds three columns and skips this step.
      if(!curveDate.equals("") && seriesTable.getColumnCount()==2)
      {
         seriesTable.addColumn(curveDateColumn);
      }
      // The equation's title is used only while the field holds "Chart" or nothing, so a title the
      // user typed is kept.
      if(chartTitleField.getText().equals("Chart") || chartTitleField.getText().equals(""))
      {
         chartTitleField.setText(title);
      }
   }

   /**
    * Requests the first layer of the series tree through CommonMethods.updateTreeModel with the
    * query "firstlayerpath" + "@|+" + an empty search + "@|+" + the reverse-translated "AND". It
    * installs the model and wraps the tree in a new TreeFilterDecorator. Any exception is
    * swallowed, leaving the previous model and decorator in place.
    */
   final void loadSeriesTree()
   {
      String search = "";
      String operator = SQLiteAPI.reverseTranslate("AND",Jalbevik.lang);
      String extra = "@|+";
      try {
         DefaultTreeModel model = CommonMethods.updateTreeModel("hist","firstlayerpath"+extra+search+extra+operator, null,tmsPath);
         seriesTree.setModel(model);
         treeFilter = TreeFilterDecorator.decorate(seriesTree,
                 (Object nodeValue, String filterText) -> {
                    if (nodeValue instanceof FileStore) {
                       FileStore nodeInfo = (FileStore) nodeValue;
                       String str = nodeInfo.pair.value.toLowerCase();
                       return str.contains(filterText);
                    }
                    return nodeValue.toString().toLowerCase().contains(filterText);
                 });
      } catch (Exception e) {
      }

   }
   /**
    * Rebuilds the internal tree from a single root node and starts a TreeInternalThread with the
    * upper-cased search text and the reverse-translated operator. It does nothing while
    * internalOperator is hidden. Only loads with a search text are recorded, and the next call
    * stops the recorded thread before starting its own.
    */
   final void loadInternalTree() {
      if(internalOperator.isVisible()) {
         if(internalThreads.size()>0) {
            ((TreeInternalThread)internalThreads.get(0)).stop();
            internalThreads.remove(0);                          
         }
         KeyValuePair nodeInfo = new KeyValuePair("JalbeVik", "JalbeVik");
         DefaultMutableTreeNode root = new DefaultMutableTreeNode(new FileStore(null, nodeInfo));
         DefaultTreeModel model = new DefaultTreeModel(root);
         internalTree.setModel(model);
         
         // Upper-cased, so "abc" and "ABC" send the same search; the operator stays "" when the
         // combo has no selection.
         String search = internalSearchField.getText().toUpperCase();
         String operator = "";
         if(internalOperator.getSelectedItem() != null) {
            operator = SQLiteAPI.reverseTranslate(internalOperator.getSelectedItem().toString(),Jalbevik.lang);
         }
         TreeInternalThread treeThread = new TreeInternalThread(internalTree, "series", search, operator);
         if(!search.equals("")) {
            internalThreads.add(treeThread);
         }
         treeThread.start();
      }
   }

   static void showSeriesMenu(FrmSeriesChart chart,MouseEvent event)
   {
      // The form's own mouse motion listeners on the table are removed, including the one added
      // in the constructor. Swing's, the table UI's drag selection among them, stay.
      MouseMotionListener[] listeners=seriesTable.getMouseMotionListeners();
      // Listener classes outside javax.swing are taken off before the menu is shown; the table has
      // only the motion listeners left after this.
      for(int i=0;i<=listeners.length-1;i++)
      {
         if(!listeners[i].getClass().getName().startsWith("javax.swing."))
            seriesTable.removeMouseMotionListener(listeners[i]);
      }
      chart.seriesMenu.show(event.getComponent(), event.getX(), event.getY());
      // Item states by selection count: none enables only Add Equation; one enables all six;
      // several enable all but Edit Equation.
      if(seriesTable.getSelectedRows().length==0)
      {
         chart.removeSymbolsItem.setEnabled(false);
         chart.previewItem.setEnabled(false);
         chart.addEquationItem.setEnabled(true);
         chart.editEquationItem.setEnabled(false);
         chart.moveUpItem.setEnabled(false);
         chart.moveDownItem.setEnabled(false);
      }
      else if(seriesTable.getSelectedRows().length==1)
      {
         chart.removeSymbolsItem.setEnabled(true);
         chart.previewItem.setEnabled(true);
         chart.addEquationItem.setEnabled(true);
         chart.editEquationItem.setEnabled(true);
         chart.moveUpItem.setEnabled(true);
         chart.moveDownItem.setEnabled(true);
      }
      else
      {
         chart.removeSymbolsItem.setEnabled(true);
         chart.previewItem.setEnabled(true);
         chart.addEquationItem.setEnabled(true);
         chart.editEquationItem.setEnabled(false);
         chart.moveUpItem.setEnabled(true);
         chart.moveDownItem.setEnabled(true);
      }
   }

   /**
    * Opens a TableBox preview of the given symbols at the mouse pointer, 320 by 300 px before
    * scaling. Model column 3 of the selected row decides curve mode: any non-null, non-empty value
    * sets the static curve flag and is passed on as curveDate. A row must be selected: otherwise
    * getSelectedRow returns -1 and the model lookup throws.
    */
   static void previewData(FrmSeriesChart chart,String symbols)
   {
      chart.parentDialog.setName("serieschart");
      CommonMethods.setLookFeel("Metal");
      if(seriesTable.getModel().getValueAt(seriesTable.getSelectedRow(), 3)!=null
         && !seriesTable.getModel().getValueAt(seriesTable.getSelectedRow(), 3).equals(""))
      {
         curve=true;
      }
      else
      {
         curve=false;
      }
      String curveDate="";
      if(curve)
      {
         curveDate=seriesTable.getModel().getValueAt(seriesTable.getSelectedRow(), 3).toString();
      }
      new TableBox(chart.parentDialog, MouseInfo.getPointerInfo().getLocation(), (int)(320*chart.scaleFactor),
                   (int)(300*chart.scaleFactor), symbols, curve, curveDate,
                   SQLiteAPI.getTranslate("Preview",Jalbevik.lang));
   }

   /**
    * Deletes the selected model rows from the last to the first, so each removal leaves the
    * smaller indexes still to be removed unchanged. For selection {1, 3, 4} it removes 4, then 3,
    * then 1; with no selection nothing happens.
    */
   static void removeSymbols(FrmSeriesChart chart)
   {
      int[] selectedRows=seriesTable.getSelectedRows();
      for(int i=selectedRows.length-1;i>=0;i--)
      {
         DefaultTableModel model=(DefaultTableModel)seriesTable.getModel();
         model.removeRow(selectedRows[i]);
      }
   }

   /**
    * Moves the block from the first to the last selected row up by one and reselects it. With
    * selection {2, 3}, moveRow(2, 3, 1) puts those rows at 1 and 2, and rows 1 to 2 are selected.
    * A non-contiguous selection {1, 3} moves rows 1 to 3 together. Nothing moves when row 0 is
    * selected, and an empty selection throws at selectedRows[0].
    */
   static void moveUp(FrmSeriesChart chart)
   {
      DefaultTableModel model=(DefaultTableModel)seriesTable.getModel();
      int[] selectedRows=seriesTable.getSelectedRows();
      if(selectedRows[0]-1>=0)
      {
         model.moveRow(selectedRows[0], selectedRows[selectedRows.length-1], selectedRows[0]-1);
         seriesTable.setRowSelectionInterval(selectedRows[0]-1, selectedRows[selectedRows.length-1]-1);
      }
   }

   /**
    * Mirror of moveUp. With five rows and selection {2, 3}, 3 + 1 <= 4 holds, moveRow(2, 3, 3)
    * puts the block at 3 and 4, and rows 3 to 4 are selected. When the last row is part of the
    * selection nothing moves.
    */
   static void moveDown(FrmSeriesChart chart)
   {
      DefaultTableModel model=(DefaultTableModel)seriesTable.getModel();
      int[] selectedRows=seriesTable.getSelectedRows();
      if(selectedRows[selectedRows.length-1]+1<=seriesTable.getRowCount()-1)
      {
         model.moveRow(selectedRows[0], selectedRows[selectedRows.length-1], selectedRows[0]+1);
         seriesTable.setRowSelectionInterval(selectedRows[0]+1, selectedRows[selectedRows.length-1]+1);
      }
   }

   /**
    * Asks for a new name for the first selected node of the current tree and sends the rename to
    * SQLiteAPI on the internal tab or to WebServiceAPI otherwise. A leaf is renamed by its symbol
    * name, a folder by its full "|"-separated path. Cancelling (a null answer) does nothing, and a
    * tree node must be selected.
    */
   static void renamePath(FrmSeriesChart chart)
   {
      TreePath selectionPath;
      if(chart.onInternalTab)
      {
         selectionPath=chart.internalTree.getSelectionPath();
      }
      else
      {
         selectionPath=chart.seriesTree.getSelectionPath();
      }
      DefaultMutableTreeNode node=(DefaultMutableTreeNode)selectionPath.getLastPathComponent();
      JDialog topLevelAncestor=(JDialog)chart.contentPanel.getTopLevelAncestor();
      topLevelAncestor.setName("serieschart");
      // Example: node text "A|B|C - text" gives path "A|B|C" and name "C", the part after the last
      // "|".
      String path=node.toString().split(" - ", -1)[0];
      String name=path.split("\\|", -1)[path.split("\\|", -1).length-1];
      String selectionValue;
      if(node.isLeaf())
      {
         String separator="@|+";
         String query;
         if(!curve)
         {
            query="series"+separator+name;
         }
         else
         {
            query="curve"+separator+name;
         }
         // The description lookup prefixes the name with "series" or "curve", depending on the
         // static curve flag last set by previewData.
         String opDesc=WebServiceOps.getOpDesc("only", query);
         CommonMethods.setLookFeel("Metal");
         selectionValue=new InputBox2(topLevelAncestor, CommonMethods.getMonitorPoint(100, 100),
                                      SQLiteAPI.getTranslate("Rename Symbol",Jalbevik.lang),
                                      "    "+SQLiteAPI.getTranslate("Symbol",Jalbevik.lang),
                                      "    "+SQLiteAPI.getTranslate("Description",Jalbevik.lang),
                                      name, opDesc).getSelectionValue();
         CommonMethods.setLookFeel("Nimbus");
      }
      else
      {
         CommonMethods.setLookFeel("Metal");
         selectionValue=new InputBox(topLevelAncestor, CommonMethods.getMonitorPoint(100, 100),
                                     SQLiteAPI.getTranslate("Rename Folder",Jalbevik.lang), "", name).getSelectionValue();
         CommonMethods.setLookFeel("Nimbus");
      }
      if(selectionValue!=null)
      {
         String separator="@|+";
         String renameArgs;
         if(node.isLeaf())
         {
            renameArgs=name+separator+selectionValue;
         }
         else
         {
            // Example: path "A|B|C" renamed to "D" keeps the prefix "A|B|" and gives "A|B|D"; the
            // arguments are old path, "@|+", new path.
            String newPath=path.substring(0, path.length()-name.length())+selectionValue;
            renameArgs=path+separator+newPath;
         }
         String token=WebServiceAPI.loginToken();
         String result;
         if(chart.onInternalTab)
         {
            if(node.isLeaf())
            {
               result=SQLiteAPI.renamePath("symbol", renameArgs);
            }
            else
            {
               result=SQLiteAPI.renamePath("folder", renameArgs);
            }
         }
         else if(node.isLeaf())
         {
            result=WebServiceAPI.opISQ("rsymbol", renameArgs, token);
         }
         else
         {
            result=WebServiceAPI.opISQ("rpath", renameArgs, token);
         }
         // Success means the result is neither "Error" nor contains ". 0". Only then is a message
         // shown and the series tree reloaded with its expansion state kept; a failed result shows
         // nothing.
         if(!result.equals("Error") && !result.contains(". 0"))
         {
            new MsgBox(topLevelAncestor, CommonMethods.getMonitorPoint(100, 100),
                       SQLiteAPI.getTranslate("Rename",Jalbevik.lang), result, true, 350, 300);
            CommonMethods.setLookFeel("Nimbus");
            TreeExpansionUtil util=new TreeExpansionUtil(chart.seriesTree);
            String expansionState=util.getExpansionState();
            chart.loadSeriesTree();
            util.setExpansionState(expansionState);
         }
      }
   }

   /**
    * Asks once, then deletes every selected path of the current tree, through SQLiteAPI on the
    * internal tab or WebServiceAPI otherwise. Each confirmed delete also removes the node, and any
    * folders it leaves empty, from the shown tree. One message per path is collected and shown at
    * the end.
    */
   static void deletePath(FrmSeriesChart chart)
   {
      TreePath[] selectionPaths;
      if(chart.onInternalTab)
      {
         selectionPaths=chart.internalTree.getSelectionPaths();
      }
      else
      {
         selectionPaths=chart.seriesTree.getSelectionPaths();
      }
      // only the first and last selected names are shown in the question
      StringJoiner joiner=new StringJoiner("...");
      JDialog topLevelAncestor=(JDialog)chart.contentPanel.getTopLevelAncestor();
      // Example: with paths A, B and C selected the question shows "A...C"; with one path, index 0
      // is also the last index, so only "A" is added.
      for(int i=0;i<=selectionPaths.length-1;i++)
      {
         if(i==0 || i==selectionPaths.length-1)
         {
            DefaultMutableTreeNode node=(DefaultMutableTreeNode)selectionPaths[i].getLastPathComponent();
            String path=node.toString().split(" - ", -1)[0];
            joiner.add(path.split("\\|", -1)[path.split("\\|", -1).length-1]);
         }
      }
      CommonMethods.setLookFeel("Metal");
      topLevelAncestor.setName("serieschart");
      String selectionValue=new QuestionBox(topLevelAncestor, CommonMethods.getMonitorPoint(100, 100),
                                            SQLiteAPI.getTranslate("Delete Path",Jalbevik.lang),
                                            SQLiteAPI.getTranslate("Are you sure you want to delete the path",Jalbevik.lang)
                                            +" "+joiner+"?\n"
                                            +SQLiteAPI.getTranslate("All child data points will be lost!",Jalbevik.lang),
                                            true).getSelectionValue();
      CommonMethods.setLookFeel("Nimbus");
      // Only the exact answer "Yes" continues.
      if(selectionValue.equals("Yes"))
      {
         String token=WebServiceAPI.loginToken();
         boolean deleted=false;
         StringJoiner messages=new StringJoiner("\n");
         for(int i=0;i<=selectionPaths.length-1;i++)
         {
            DefaultMutableTreeNode node=(DefaultMutableTreeNode)selectionPaths[i].getLastPathComponent();
            String path=node.toString().split(" - ", -1)[0];
            String name=path.split("\\|", -1)[path.split("\\|", -1).length-1];
            // A leaf is deleted by its symbol name, a folder by its full "|"-separated path.
            String target;
            if(node.isLeaf())
            {
               target=name;
            }
            else
            {
               target=path;
            }
            String result;
            if(chart.onInternalTab)
            {
               if(node.isLeaf())
               {
                  result=SQLiteAPI.deletePath("symbol", target);
               }
               else
               {
                  result=SQLiteAPI.deletePath("folder", target);
               }
            }
            else if(node.isLeaf())
            {
               result=WebServiceAPI.opISQ("dsymbol", target, token);
            }
            else
            {
               result=WebServiceAPI.opISQ("dpath", target, token);
            }
            String message=result.replace("records were deleted",
                                          SQLiteAPI.getTranslate("records were deleted",Jalbevik.lang));
            // The node is removed only when the server or store reports deleted records. Children
            // are cleared before the node is detached, so no child keeps a link into the tree.
            boolean recordsDeleted=message.contains(SQLiteAPI.getTranslate("records were deleted",Jalbevik.lang));
            if(recordsDeleted)
            {
               node.removeAllChildren();
               DefaultMutableTreeNode parent=(DefaultMutableTreeNode)node.getParent();
               parent.remove(node);
               // remove folders left empty by the deletion
               while(!parent.isRoot() && parent.getChildCount()==0)
               {
                  parent.removeAllChildren();
                  DefaultMutableTreeNode emptyNode=parent;
                  parent=(DefaultMutableTreeNode)parent.getParent();
                  parent.remove(emptyNode);
               }
            }
            // The expansion state of the tree the node was in is captured before the reload and
            // restored after it. `reload` collapses the tree view.
            JTree shownTree=chart.onInternalTab?chart.internalTree:chart.seriesTree;
            TreeExpansionUtil util=new TreeExpansionUtil(shownTree);
            String expansionState=util.getExpansionState();
            ((DefaultTreeModel)shownTree.getModel())
               .reload((TreeNode)((DefaultTreeModel)shownTree.getModel()).getRoot());
            util.setExpansionState(expansionState);
            // A result counts as a successful delete only if it contains the phrase in the form's
            // language. The persistent tree is stored once at the end, and only if at least one
            // delete succeeded.
            if(recordsDeleted)
            {
               deleted=true;
            }
            messages.add(message);
         }
         if(deleted)
         {
            // Called with 1 once after the loop, no matter how many paths succeeded.
            CommonMethods.storeTree(1);
         }
         CommonMethods.setLookFeel("Metal");
         // All messages, one line per path, are shown in a MsgBox owned by a new JDialog, not by
         // the panel's dialog.
         new MsgBox(new JDialog(), CommonMethods.getMonitorPoint(100, 100),
                    SQLiteAPI.getTranslate("Delete",Jalbevik.lang), messages.toString(), true, 350, 300);
         CommonMethods.setLookFeel("Nimbus");
      }
   }

   /**
    * Starts a FolderRefreshThread for this panel and returns at once, without waiting for the
    * refresh.
    */
   static void refreshFolders(FrmSeriesChart chart)
   {
      FolderRefreshThread thread=new FolderRefreshThread(chart);
      thread.start();
   }

   /**
    * Opens a modal metadata dialog for the first selected node when it is a leaf; folders do
    * nothing. The symbol is the node's name, or, while the static curve flag is set, the name
    * followed by "_", the current year and the code of the current month.
    */
   static void viewMetaData(FrmSeriesChart chart)
   {
      TreePath selectionPath;
      if(chart.onInternalTab)
      {
         selectionPath=chart.internalTree.getSelectionPath();
      }
      else
      {
         selectionPath=chart.seriesTree.getSelectionPath();
      }
      DefaultMutableTreeNode node=(DefaultMutableTreeNode)selectionPath.getLastPathComponent();
      JDialog topLevelAncestor=(JDialog)chart.contentPanel.getTopLevelAncestor();
      topLevelAncestor.setName("serieschart");
      String path=node.toString().split(" - ", -1)[0];
      String name=path.split("\\|", -1)[path.split("\\|", -1).length-1];
      if(node.isLeaf())
      {
         String symbol;
         if(!curve)
         {
            symbol=name;
         }
         else
         {
            // curves are looked up by the contract of the current month
            Calendar calendar=Calendar.getInstance();
            int year=calendar.get(Calendar.YEAR);
            int month=calendar.get(Calendar.MONTH);
            // Calendar.MONTH counts from 0, so +1 passes 1 to 12 to monthToCode. For name "ABC" in
            // month index 2 the symbol is "ABC_" + year + monthToCode(3).
            symbol=name+"_"+year+CommonMethods.monthToCode(month+1);
         }
         CommonMethods.setLookFeel("Metal");
         JDialog dialog=new JDialog();
         dialog.setName("MetaData");
         Point point=new Point();
         // x is the monitor point's x; y is (monitor y + 30) multiplied by scaleFactor.
         point.setLocation(CommonMethods.getMonitorPoint(0).getX(),
                           (int)((CommonMethods.getMonitorPoint(0).getY()+30.0)*chart.scaleFactor));
         dialog.setLocation(point);
         dialog.setUndecorated(true);
         dialog.getContentPane().setLayout(null);
         dialog.toFront();
         dialog.setModal(true);
         dialog.setSize((int)(470*chart.scaleFactor), (int)(470*chart.scaleFactor));
         ArrayList list=new ArrayList();
         list.add(new ArrayList());
         JPanel panel=new JPanel();
         panel.setLayout(new BorderLayout());
         dialog.setContentPane(panel);
         panel.add(new FrmMetaData(dialog, symbol), BorderLayout.CENTER);
         panel.add(new DialogPanel(dialog, SQLiteAPI.getTranslate("Meta Data",Jalbevik.lang)), BorderLayout.PAGE_START);
         panel.setBorder(BorderFactory.createMatteBorder(3, 3, 3, 3, CColor.colorBG4));
         // The resizer gets the same minimum and maximum, 370 by 460 px before scaling, and a snap
         // of 10 px.
         ComponentResizer resizer=new ComponentResizer();
         resizer.setMinimumSize(new Dimension((int)(370*chart.scaleFactor), (int)(460*chart.scaleFactor)));
         resizer.setMaximumSize(new Dimension((int)(370*chart.scaleFactor), (int)(460*chart.scaleFactor)));
         resizer.registerComponent(dialog);
         resizer.setSnapSize(new Dimension((int)(10*chart.scaleFactor), (int)(10*chart.scaleFactor)));
         // The dialog is modal, so setVisible blocks until it closes, and Nimbus is set again only
         // after that.
         dialog.setVisible(true);
         CommonMethods.setLookFeel("Nimbus");
      }
   }

   /**
    * Reads the series table's model columns and the strip's values and passes them to
    * Desktop.setChart for this panel's dashboard and chart numbers. analysisData is created or
    * padded so its first entry has one value per row. The method ends with the Metal look-and-feel
    * set.
    */
   static void save(FrmSeriesChart chart)
   {
      List tableQuery=CommonMethods.getTableQuery(seriesTable, 0, 3);
      List tableColor=CommonMethods.getTableColor(seriesTable, 4);
      List tableAnalysisColumn=CommonMethods.getTableAnalysisColumn(seriesTable, 6);
      List tableThicknessColumn=CommonMethods.getTableThicknessColumn(seriesTable, 7);
      List tableStyleColumn=CommonMethods.getTableStyleColumn(seriesTable, 8);
      // Without analysisData, a single list with one "0" per row is built: three rows give [["0",
      // "0", "0"]].
      if(chart.analysisData==null)
      {
         chart.analysisData=new ArrayList();
         chart.analysisData.add(new ArrayList());
         for(int i=0;i<=tableQuery.size()-1;i++)
         {
            ((ArrayList)chart.analysisData.get(0)).add("0");
         }
      }
      // Pads the first list with "0" until it matches the row count; a longer list is left as it
      // is.
      while(((ArrayList)chart.analysisData.get(0)).size()<tableQuery.size())
      {
         ((ArrayList)chart.analysisData.get(0)).add("0");
      }
      // colors are reset when the seasonal setting changed
      if(seasonalCheck.isSelected() && !chart.seasonal || !seasonalCheck.isSelected() && chart.seasonal)
      {
         // An empty list replaces the colours read from the table. && binds tighter than ||, so
         // the condition is true exactly when the checkbox differs from the opening value.
         tableColor=new ArrayList();
      }
      // Vector order given to Desktop.setChart: 0 query list, 1 null, 2 colours, 3 thicknesses, 4
      // styles, 5 analysisData, 6 analysis column, 7 chartExtras.
      Vector vector=new Vector();
      vector.add(tableQuery);
      vector.add(null);
      vector.add(tableColor);
      vector.add(tableThicknessColumn);
      vector.add(tableStyleColumn);
      vector.add(chart.analysisData);
      vector.add(tableAnalysisColumn);
      vector.add(chart.chartExtras);
      // Month indexes get +1 back to the 1-based values the constructor takes, while the lines
      // index is passed as it is.
      Desktop.setChart(chart.DashboardNumber, chart.ChartNumber, "Series", vector, startDateField.getText(),
                       chart.endDateField.getText(), chartTitleField.getText(), seasonalCheck.isSelected(),
                       normalizeCheck.isSelected(), startMonthCombo.getSelectedIndex()+1,
                       endMonthCombo.getSelectedIndex()+1, linesCombo.getSelectedIndex(), true);
      CommonMethods.setLookFeel("Metal");
   }

   /**
    * Stops and drops the stored FormulaThread, then starts and stores a new one that fills
    * formulaTable from the upper-cased search text and the reverse-translated operator. The combo
    * always has a selected item, because the first item added to it became selected.
    */
   static void loadFormulas(FrmSeriesChart chart)
   {
      String search=chart.formulaSearchField.getText().toUpperCase();
      String operator=SQLiteAPI.reverseTranslate(chart.formulaOperator.getSelectedItem().toString(),Jalbevik.lang);
      chart.formulaTable.getModel();
      if(chart.formulaThreads.size()>0)
      {
         ((FormulaThread)chart.formulaThreads.get(0)).stop();
         chart.formulaThreads.remove(0);
      }
      FormulaThread thread=new FormulaThread(chart.formulaTable, search, operator);
      chart.formulaThreads.add(thread);
      thread.start();
   }

   /**
    * Starts a TreeThread that loads the children of the first selected series-tree node, or of the
    * node under the click when nothing is selected. The query is the curve flag, "!|%", the node
    * text and "@|+" twice: with curve false and node "A|B" it is "false!|%A|B@|+@|+". Nothing
    * happens when no node is found.
    */
   static void loadTreeChildren(FrmSeriesChart chart,MouseEvent event)
   {
      TreePath selectionPath=chart.seriesTree.getSelectionPath();
      if(selectionPath==null)
      {
         // The lookup point is shifted 20 px to the right of the click.
         selectionPath=chart.seriesTree.getPathForLocation(event.getX()+20, event.getY());
      }
      if(selectionPath!=null)
      {
         DefaultMutableTreeNode node=(DefaultMutableTreeNode)selectionPath.getLastPathComponent();
         chart.contentPanel.getTopLevelAncestor();
         String nodeText=node.toString();
         String separator="@|+";
         String delimiter=new String("!|%");
         new String("\\!\\|\\%");
         String query=curve+delimiter+nodeText+separator+separator;
         if(chart.treeThreads.size()>0)
         {
            chart.treeThreads.remove(0);
         }
         TreeThread thread=new TreeThread(chart.seriesTree, "hist", query, "", tmsPath);
         chart.treeThreads.add(thread);
         thread.start();
      }
   }

   /**
    * Only a selected leaf starts a SymbolLoadThread, which gets the panel, the node and the event;
    * folders and an empty selection do nothing.
    */
   static void loadSelectedSymbol(FrmSeriesChart chart,MouseEvent event)
   {
      TreePath selectionPath=chart.seriesTree.getSelectionPath();
      if(selectionPath!=null)
      {
         DefaultMutableTreeNode node=(DefaultMutableTreeNode)selectionPath.getLastPathComponent();
         if(node.isLeaf())
         {
            SymbolLoadThread thread=new SymbolLoadThread(chart, node, event);
            thread.start();
         }
      }
   }

   /**
    * Shows the tree menu, records which tree is current in onInternalTab, and sets item texts and
    * states. A leaf enables metadata and preview and names the items "Delete Symbol" and "Rename
    * Symbol"; a folder disables those two and uses the folder names. Users other than
    * "Administrator" and "Super User" get rename and delete disabled. A tree node must be
    * selected.
    */
   static void showTreeMenu(FrmSeriesChart chart,MouseEvent event)
   {
      chart.treeMenu.show(event.getComponent(), event.getX(), event.getY());
      TreePath selectionPath;
      if(chart.tabbedPane.getSelectedIndex()==1)
      {
         chart.onInternalTab=true;
         selectionPath=chart.internalTree.getSelectionPath();
      }
      else
      {
         chart.onInternalTab=false;
         selectionPath=chart.seriesTree.getSelectionPath();
      }
      DefaultMutableTreeNode node=(DefaultMutableTreeNode)selectionPath.getLastPathComponent();
      if(node.isLeaf())
      {
         chart.metaDataItem.setEnabled(true);
         chart.treePreviewItem.setEnabled(true);
         chart.deleteItem.setText(SQLiteAPI.getTranslate("Delete Symbol",Jalbevik.lang));
         chart.renameItem.setText(SQLiteAPI.getTranslate("Rename Symbol",Jalbevik.lang));
      }
      else
      {
         chart.metaDataItem.setEnabled(false);
         chart.treePreviewItem.setEnabled(false);
         chart.deleteItem.setText(SQLiteAPI.getTranslate("Delete Folder",Jalbevik.lang));
         chart.renameItem.setText(SQLiteAPI.getTranslate("Rename Folder",Jalbevik.lang));
      }
      if(!Desktop.usertype.equals("Administrator") && !Desktop.usertype.equals("Super User"))
      {
         chart.renameItem.setEnabled(false);
         chart.deleteItem.setEnabled(false);
         return;
      }
      chart.renameItem.setEnabled(true);
      // folders more than two levels above a leaf or a folder not loaded yet cannot be deleted
      if(node.getChildCount()>0 && node.getFirstChild().getChildCount()>0
         && !((DefaultMutableTreeNode)node.getFirstChild()).getFirstChild().isLeaf())
      {
         // Example: folder F whose first child G has a folder H as its first child keeps delete
         // disabled. If G's first child is a leaf, or G has no children, delete is enabled. Only
         // first children are checked.
         chart.deleteItem.setEnabled(false);
         return;
      }
      chart.deleteItem.setEnabled(true);
   }

   /**
    * Copies the selected rows to the clipboard as text: each cell in double quotes, cells
    * separated by tabs, rows by newlines. Only view columns are copied, two or three depending on
    * whether the curve date column is shown, so a row "X", "Desc" becomes "X" tab "Desc" with the
    * quotes.
    */
   static void copySelectedRows(FrmSeriesChart chart)
   {
      int[] selectedRows=seriesTable.getSelectedRows();
      StringJoiner rows=new StringJoiner("\n");
      for(int i=0;i<=selectedRows.length-1;i++)
      {
         StringJoiner cells=new StringJoiner("\t");
         for(int j=0;j<=seriesTable.getColumnCount()-1;j++)
         {
            cells.add("\""+seriesTable.getValueAt(selectedRows[i], j)+"\"");
         }
         rows.add(cells.toString());
      }
      ClipBoard.setClipboard(rows.toString());
   }
   
}
