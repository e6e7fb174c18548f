/*
 * Builds a top bar for switching dashboards. On the left are a logo, two more buttons and a group
 * filter combo; in the centre is a strip of dashboard toggle buttons; on the right are add and
 * close controls. Its popup menu items are handled by separate listener classes. Dashboard buttons
 * live in ButtonGroups: the static bg holds every one, and groupMap caches one ordered group per
 * combo id. addDashBoardButton calls rearrangeDash, which shows the active group and sends buttons
 * that do not fit to an overflow popup, while promoteButton and rearrangeBG swap an overflow pick
 * to the front.
 */
package jalbevik;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * Much of the state is static (groupCombo, groupMap, bg, firstDbNumber, oldDbNumber), so a second
 * instance shares it and replaces parts of it.
 */
public class DashBoardMenu extends JPanel
{
  JFrame frame=new JFrame();

  /**
   * Built from CommonMethods.getCurr() when the instance is created; logoPath is derived from it,
   * so both follow the same base directory.
   */
  String filesPath=CommonMethods.getCurr()+"/files/";

  private String logoPath = filesPath+"curveserieslogo.png";

  String orderPath=filesPath+"morder";
  public JList listMonitorNo;

  static String dataPath=CommonMethods.getCurr()+"/data";

  /**
   * Copied from Jalbevik when the instance is created, so later changes to Jalbevik.scale do not
   * reach this panel; every pixel size and font size here is multiplied by it.
   */
  float scale=Jalbevik.scale;
  float xFactor=Jalbevik.xfactor;
  int spacing;

  int slotCount, defaultWidth=500;
  JLayeredPane dashLayer=new JLayeredPane();

  /**
   * Static and replaced in the constructor. The selected DashboardItem's id is the active group
   * filter, where "-1" means all dashboards, and it must parse as an int or the layout methods
   * throw.
   */
  static JComboBox groupCombo=new JComboBox();

  JPanel buttonPanel=new JPanel();

  JPanel leftPanel=new JPanel();
  private JPanel centerPanel=new JPanel();

  private JPanel rightPanel=new JPanel();

  JButton addButton=new JButton("+");

  boolean busy=false;

  JPopupMenu dashboardMenu=new JPopupMenu();

  private JMenu newMenu=new JMenu(SQLiteAPI.getTranslate("New",Jalbevik.lang));

  private JMenuItem historicalChartItem=new JMenuItem(SQLiteAPI.getTranslate("Historical Chart",Jalbevik.lang));
  private JMenuItem liveChartItem=new JMenuItem(SQLiteAPI.getTranslate("Live OTC Chart",Jalbevik.lang));
  private JMenuItem liveListItem=new JMenuItem(SQLiteAPI.getTranslate("Live OTC List",Jalbevik.lang));
  private JMenuItem shareExcelItem=new JMenuItem(SQLiteAPI.getTranslate("ShareExcel Data",Jalbevik.lang));

  private JMenuItem copyDashboardItem=new JMenuItem(SQLiteAPI.getTranslate("Copy Dashboard",Jalbevik.lang));
  private JMenuItem saveDashboardItem=new JMenuItem(SQLiteAPI.getTranslate("Save Dashboard",Jalbevik.lang));
  private JMenuItem renameDashboardItem=new JMenuItem(SQLiteAPI.getTranslate("Rename Dashboard",Jalbevik.lang));
  private JMenuItem refreshDashboardItem=new JMenuItem(SQLiteAPI.getTranslate("Refresh Dashboard",Jalbevik.lang));
  private JMenuItem sendDashboardItem=new JMenuItem(SQLiteAPI.getTranslate("Send Dashboard",Jalbevik.lang));
  JMenu autoArrangeMenu=new JMenu(SQLiteAPI.getTranslate("Auto-arrange",Jalbevik.lang));

  private JMenuItem closeDashboardItem=new JMenuItem(SQLiteAPI.getTranslate("Close Dashboard",Jalbevik.lang));
  private JMenuItem replaceTextItem =new JMenuItem(SQLiteAPI.getTranslate("Replace Text",Jalbevik.lang));
  public static int firstDbNumber=0;

  JPopupMenu accountsMenu=new JPopupMenu();
  private JMenuItem forceLogoutItem=new JMenuItem(SQLiteAPI.getTranslate("Force Logout",Jalbevik.lang));
  private JMenuItem saveAllItem=new JMenuItem(SQLiteAPI.getTranslate("Save All",Jalbevik.lang));
  private JMenuItem refreshAllItem=new JMenuItem(SQLiteAPI.getTranslate("Refresh All",Jalbevik.lang));
  private JMenu accountsSubmenu=new JMenu(SQLiteAPI.getTranslate("Accounts",Jalbevik.lang));
  private JMenu nasdaqMenu=new JMenu(SQLiteAPI.getTranslate("Nasdaq",Jalbevik.lang));
  private JMenu zemaMenu=new JMenu(SQLiteAPI.getTranslate("Zema",Jalbevik.lang));
  private JMenu royalflushMenu=new JMenu(SQLiteAPI.getTranslate("Royalflush",Jalbevik.lang));
  private JMenu spGlobalMenu=new JMenu(SQLiteAPI.getTranslate("S&P Global",Jalbevik.lang));

  private JMenuItem updatesItem=new JMenuItem(SQLiteAPI.getTranslate("Check For Updates",Jalbevik.lang));

  private JMenu manageMenu=new JMenu(SQLiteAPI.getTranslate("Manage Dashboards",Jalbevik.lang));

  private JMenuItem groupingItem=new JMenuItem(SQLiteAPI.getTranslate("Grouping",Jalbevik.lang));
  private JMenuItem inactiveItem=new JMenuItem(SQLiteAPI.getTranslate("Inactive",Jalbevik.lang));
  private JMenuItem whatsNewItem=new JMenuItem(SQLiteAPI.getTranslate("Jalbevik - What's New",Jalbevik.lang));
  private JMenuItem settingsItem=new JMenuItem(SQLiteAPI.getTranslate("Settings",Jalbevik.lang));
  private JMenuItem exitItem=new JMenuItem(SQLiteAPI.getTranslate("Exit",Jalbevik.lang));

  /**
   * Button texts for one group, in display order. rearrangeDash consumes it once for a filter
   * other than "-1", then sets it to null so the cached group in groupMap is used afterwards.
   */
  List savedOrder=new ArrayList();
  /**
   * Each dashboards entry is a list whose element 0 is the dashboard's path-like name and element
   * 1 a select flag. A button's number is its index here, and buttonOrder holds those numbers as
   * Integers in group order.
   */
  List dashboards, buttonOrder;
  /**
   * Number of the dashboard last added or promoted; promoteButton uses it to index dashboards, and
   * the dialog helpers pass it to their frames.
   */
  int currentIndex;
  /**
   * Set by promoteButton to the previous currentIndex just before an overflow pick replaces it;
   * stays -1 until then.
   */
  public static int oldDbNumber=-1;
  int menuIndex=0;

  /**
   * Maps an Integer group id to its ButtonGroup in display order. The -1 entry is stored at
   * construction, but rearrangeDash reads bg directly for that id.
   */
  static HashMap groupMap=new HashMap();

  /**
   * Holds every dashboard button in display order. rearrangeBG and resetBG assign a new instance,
   * so a reference kept elsewhere goes stale.
   */
  public static ButtonGroup bg=new ButtonGroup();

  /**
   * Receives the buttons rearrangeDash cannot fit in buttonPanel; it is emptied and refilled on
   * every layout pass.
   */
  JPopupMenu overflowMenu=new JPopupMenu();


  DefaultListModel listModel=new DefaultListModel();

  boolean dirty;

  public DashBoardMenu (JFrame frame, List dashboardItems)
  {
      super(new BorderLayout());
      CommonMethods.setLookFeel("Nimbus");
      CommonMethods.setLookFeel("Metal");

      this.dashboards=dashboardItems;
      // Registered before any button exists, so id -1 has an entry from the start.
      groupMap.put(-1, bg);
      // These defaults are set before the panels, buttons and menus below are created, because
      // Swing reads UIManager colours when a component's UI is installed; components created
      // earlier keep their colours.
      UIManager.put("SplitPane.background", CColor.colorBG2);
      UIManager.put("Panel.background", CColor.colorBG2);
      UIManager.put("Button.background", CColor.colorBG2);
      UIManager.put("iconButton.background", CColor.colorBG2);
      UIManager.put("Menu.background", CColor.colorBG2);
      UIManager.put("MenuItem.background", CColor.colorBG2);
      UIManager.put("RadioButtonMenuItem.background", CColor.colorBG2);
      UIManager.put("Button.foreground", CColor.colorFG);
      UIManager.put("iconButton.foreground", CColor.colorFG);
      UIManager.put("MenuItem.foreground", CColor.colorFG);
      UIManager.put("RadioButtonMenuItem.foreground", CColor.colorFG);
      UIManager.put("Menu.foreground", CColor.colorFG);
      UIManager.put("Label.foreground",CColor.colorFG);
      UIManager.put("ToggleButton.background",CColor.colorBG3);
      UIManager.put("ToggleButton.foreground",CColor.colorFG);

      this.frame=frame;

      // Set up before rearrangeDash first fills this popup, which can end up holding many
      // dashboard buttons.
      MenuScroller.setScrollerFor(overflowMenu, 20, 200, 0, 0);
      overflowMenu.setBackground(CColor.colorBG2);

      this.frame.revalidate();

      this.frame.addComponentListener(new FrameComponentListener(this));
      setBackground(CColor.colorBG2);

      JLabel closeLabel=new CloseLabel(this, " X ");
      closeLabel.setToolTipText(SQLiteAPI.getTranslate("Double-click to quit",Jalbevik.lang));

      JLabel dummyLabel=new JLabel("        ");

      closeLabel.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN,14), scale));

      setLayout(new BorderLayout());
      closeLabel.addMouseListener(new CloseLabelMouseListener(this));

    leftPanel=new JPanel();
    leftPanel.setLayout(new BorderLayout());

    final JButton logoButton=new JButton("");
    final JButton sonasButton=new JButton(SQLiteAPI.getTranslate("Live",Jalbevik.lang));
    sonasButton.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.BOLD,14), scale));
    final JButton aiButton=new JButton(SQLiteAPI.getTranslate("AI",Jalbevik.lang));
    aiButton.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.BOLD,14), scale));
    CommonMethods.setLookFeel("Windows");

    // Keep the combo's creation between the "Windows" and "Metal" setLookFeel calls, and the menus
    // after the second call, so each is built under the same setting as now.
    groupCombo=new JComboBox();
    groupCombo.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN,14), scale));
    // Id "-1" is the all-dashboards entry, which the layout methods treat as no filter. Because it
    // is added to an empty combo it becomes index 0 and the initial selection.
    groupCombo.addItem(new DashboardItem("-1", SQLiteAPI.getTranslate("All Dashboards",Jalbevik.lang)));



    String[][] opUserGroups=WebServiceOps.getOpUserDashBoardGroup();

    // In each row, column 0 holds the group's path-like name and column 1 its id.
    for (int i=0; i<=opUserGroups.length-1;i++)
    {

      // Takes the text after the last "/" and cuts it at the first ".". For example,
      // "groups/Q1%2EEnergy.grp" gives "Q1%2EEnergy", which the replacements below turn into
      // "Q1.Energy". A dot survives in a name only when it is percent-encoded.
      String temp=opUserGroups[i][0].split("\\/", -1)[opUserGroups[i][0].split("\\/", -1).length-1].split("\\.", -1)[0];

     temp=temp.replace("%5C", "\\");
     temp=temp.replace("%2F", "/");
     temp=temp.replace("%2E", ".");

      groupCombo.addItem(new DashboardItem(opUserGroups[i][1], temp));

    }




    CommonMethods.setLookFeel("Metal");
    // These lines create every menu and item anew, replacing the instances made by the field
    // initialisers. Listeners must be attached to these new objects, as is done further down.
    this.dashboardMenu=new JPopupMenu();

    newMenu=new JMenu(SQLiteAPI.getTranslate("New",Jalbevik.lang));
    historicalChartItem=new JMenuItem(SQLiteAPI.getTranslate("Historical Chart",Jalbevik.lang));
    liveChartItem=new JMenuItem(SQLiteAPI.getTranslate("Live OTC Chart",Jalbevik.lang));
    liveListItem=new JMenuItem(SQLiteAPI.getTranslate("Live OTC List",Jalbevik.lang));
    shareExcelItem=new JMenuItem(SQLiteAPI.getTranslate("ShareExcel Data",Jalbevik.lang));

    renameDashboardItem=new JMenuItem(SQLiteAPI.getTranslate("Rename Dashboard",Jalbevik.lang));
    refreshDashboardItem=new JMenuItem(SQLiteAPI.getTranslate("Refresh Dashboard",Jalbevik.lang));
    sendDashboardItem=new JMenuItem(SQLiteAPI.getTranslate("Send Dashboard",Jalbevik.lang));
    autoArrangeMenu=new JMenu(SQLiteAPI.getTranslate("Auto-arrange",Jalbevik.lang));

    copyDashboardItem=new JMenuItem(SQLiteAPI.getTranslate("Copy Dashboard",Jalbevik.lang));
    saveDashboardItem=new JMenuItem(SQLiteAPI.getTranslate("Save Dashboard",Jalbevik.lang));
    closeDashboardItem=new JMenuItem(SQLiteAPI.getTranslate("Close Dashboard",Jalbevik.lang));
    replaceTextItem=new JMenuItem(SQLiteAPI.getTranslate("Replace Text",Jalbevik.lang));

    accountsMenu=new JPopupMenu();
    forceLogoutItem=new JMenuItem(SQLiteAPI.getTranslate("Force Logout",Jalbevik.lang));
    saveAllItem=new JMenuItem(SQLiteAPI.getTranslate("Save All",Jalbevik.lang));
    refreshAllItem=new JMenuItem(SQLiteAPI.getTranslate("Refresh All",Jalbevik.lang));
    accountsSubmenu=new JMenu(SQLiteAPI.getTranslate("Accounts",Jalbevik.lang));
    nasdaqMenu=new JMenu(SQLiteAPI.getTranslate("Nasdaq",Jalbevik.lang));
    zemaMenu=new JMenu(SQLiteAPI.getTranslate("Zema",Jalbevik.lang));
    royalflushMenu=new JMenu(SQLiteAPI.getTranslate("Royalflush",Jalbevik.lang));
    spGlobalMenu=new JMenu(SQLiteAPI.getTranslate("S&P Global",Jalbevik.lang));
    manageMenu=new JMenu(SQLiteAPI.getTranslate("Manage Dashboards",Jalbevik.lang));

    groupingItem=new JMenuItem(SQLiteAPI.getTranslate("Grouping",Jalbevik.lang));
    inactiveItem=new JMenuItem(SQLiteAPI.getTranslate("Inactive",Jalbevik.lang));
    updatesItem=new JMenuItem(SQLiteAPI.getTranslate("System Updates",Jalbevik.lang));
    whatsNewItem=new JMenuItem(SQLiteAPI.getTranslate("Jalbevik - What's New",Jalbevik.lang));
    settingsItem=new JMenuItem(SQLiteAPI.getTranslate("Settings",Jalbevik.lang));
    exitItem=new JMenuItem(SQLiteAPI.getTranslate("Exit",Jalbevik.lang));

  // Every font goes through resizeFont with scale, so menu text grows by the same factor as the
  // rest of the bar.
  newMenu.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN,14), scale));
  historicalChartItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN,14), scale));
  liveChartItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN,14), scale));
  liveListItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN,14), scale));
  shareExcelItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN,14), scale));
  renameDashboardItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN,14), scale));
  refreshDashboardItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN,14), scale));
  sendDashboardItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN,14), scale));
  autoArrangeMenu.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN,14), scale));
  copyDashboardItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN,14), scale));
  saveDashboardItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN,14), scale));
  closeDashboardItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN,14), scale));
  replaceTextItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN,14), scale));
  forceLogoutItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN,14), scale));
  saveAllItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN,14), scale));
  refreshAllItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN,14), scale));
  accountsSubmenu.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN,14), scale));
  nasdaqMenu.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN,14), scale));
  zemaMenu.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN,14), scale));
  royalflushMenu.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN,14), scale));
  spGlobalMenu.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN,14), scale));
  manageMenu.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN,14), scale));
  groupingItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN,14), scale));
  inactiveItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN,14), scale));
  updatesItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN,14), scale));
  whatsNewItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN,14), scale));
  settingsItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN,14), scale));
  exitItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN,14), scale));

    // JMenu backgrounds are painted only when opaque, so without this the UIManager background
    // colours would not show on these submenus.
    newMenu.setOpaque(true);

    autoArrangeMenu.setOpaque(true);

    accountsSubmenu.setOpaque(true);
    nasdaqMenu.setOpaque(true);
    zemaMenu.setOpaque(true);
    royalflushMenu.setOpaque(true);
    spGlobalMenu.setOpaque(true);
    manageMenu.setOpaque(true);

    manageMenu.setBackground(CColor.colorBG2);
    manageMenu.setForeground(CColor.colorFG);





    // Each listener gets this instance; the actions themselves live in those listener classes.
    historicalChartItem.addActionListener(new HistoricalChartListener(this));
    liveChartItem.addActionListener(new LiveChartListener(this));
    liveListItem.addActionListener(new LiveListListener(this));
    shareExcelItem.addActionListener(new ShareExcelListener(this));

    renameDashboardItem.addActionListener(new RenameDashboardListener(this));
    refreshDashboardItem.addActionListener(new RefreshDashboardListener(this));
    sendDashboardItem.addActionListener(new SendDashboardListener(this));

    copyDashboardItem.addActionListener(new CopyDashboardListener(this));
    saveDashboardItem.addActionListener(new SaveDashboardListener(this));
    replaceTextItem.addActionListener(new ReplaceTextListener(this));
    closeDashboardItem.addActionListener(new CloseDashboardListener(this));

    logoButton.setFocusPainted(false);
    logoButton.setBorderPainted(false);
    // Horizontal padding of 5 × scale pixels on each side, truncated to int; with scale 1.5 that
    // is 7.
    logoButton.setBorder(new EmptyBorder(0,(int)(5*scale),0,(int)(5*scale)));
    logoButton.addMouseListener(new LogoButtonMouseListener(this, logoButton));
    sonasButton.setFocusPainted(false);
    sonasButton.setBorderPainted(false);
    sonasButton.setBorder(new EmptyBorder(0,(int)(5*scale),0,(int)(5*scale)));
    sonasButton.addMouseListener(new LiveButtonMouseListener(this, sonasButton));
    aiButton.setFocusPainted(false);
    aiButton.setBorderPainted(false);
    aiButton.setBorder(new EmptyBorder(0,(int)(5*scale),0,(int)(5*scale)));
    aiButton.addMouseListener(new AiButtonMouseListener(this, aiButton));


    groupCombo.addItemListener(new GroupComboItemListener(this));

    // leftPanel uses BorderLayout, with the logo to the west, centerPanel in the middle and the
    // group combo to the east.
    leftPanel.add(logoButton, BorderLayout.WEST);
    leftPanel.add(centerPanel, BorderLayout.CENTER);
    centerPanel.add(aiButton, BorderLayout.WEST);
    centerPanel.add(sonasButton, BorderLayout.EAST);

    leftPanel.add(groupCombo, BorderLayout.EAST);


    accountsMenu.add(accountsSubmenu);
    accountsMenu.add(manageMenu);
    accountsSubmenu.add(nasdaqMenu);
    accountsSubmenu.add(royalflushMenu);
    accountsSubmenu.add(spGlobalMenu);
    accountsSubmenu.add(zemaMenu);
    // Slot 0 gets a single API field, and slots 1 to 3 get username and password fields, as set
    // out in addAccountItems.
    addAccountItems(nasdaqMenu, 0);
    addAccountItems(royalflushMenu, 1);
    addAccountItems(spGlobalMenu, 2);
    addAccountItems(zemaMenu, 3);
    accountsMenu.add(saveAllItem);

    // Force Logout is listed only when the table name contains one of these two substrings.
    if (WebServiceAPI.tableName.contains("ccc")||
               WebServiceAPI.tableName.contains("testtable")
            )
            accountsMenu.add(forceLogoutItem);

    accountsMenu.add(refreshAllItem);

    manageMenu.add(groupingItem);
    manageMenu.add(inactiveItem);



    // The updates item is listed only when os.name contains "Windows".
    if(System.getProperty("os.name").contains("Windows"))
    {
          accountsMenu.add(updatesItem);
    }
    accountsMenu.add(whatsNewItem);
    accountsMenu.add(settingsItem);
    accountsMenu.add(exitItem);

    dashboardMenu.add(newMenu);
    newMenu.add(historicalChartItem);
    newMenu.add(liveChartItem);
    newMenu.add(liveListItem);
    newMenu.add(shareExcelItem);
    dashboardMenu.add(autoArrangeMenu);

    dashboardMenu.addSeparator();
    dashboardMenu.add(copyDashboardItem);
      dashboardMenu.add(renameDashboardItem);
    dashboardMenu.add(refreshDashboardItem);

    // Replace Text is shown only when the company is exactly "jalbevik".
    if (Desktop.company.equals("jalbevik")) dashboardMenu.add(replaceTextItem);
    dashboardMenu.add(sendDashboardItem);
    dashboardMenu.add(saveDashboardItem);
    dashboardMenu.add(closeDashboardItem);



    Image image = new ImageIcon(logoPath).getImage();
    // The logo is scaled to a square of 20 × scale pixels, truncated, so scale 1.25 gives 25 × 25;
    // bilinear interpolation smooths the resize. ImageIcon waits for the file to load, so the
    // image is ready when it is drawn.
    int newW = (int)(20*scale), newH = (int)(20*scale);
    BufferedImage resizedImg = new BufferedImage(newW, newH, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g2 = resizedImg.createGraphics();
    g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
    g2.drawImage(image, 0, 0, newW, newH, null);
    g2.dispose();


    logoButton.setIcon(new ImageIcon(resizedImg));



    aiButton.setToolTipText("Launch Jalbevik AI");
    sonasButton.setToolTipText("Launch Sonas Live");


    leftPanel.revalidate();


    rightPanel=new JPanel();
    rightPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 2, 0));

    addButton=new JButton("+");
    addButton.setFocusPainted(false);
    addButton.setBorderPainted(false);
    addButton.setBackground(CColor.colorBG3);
    addButton.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN,14), scale));

    final JMenuItem newDashboardItem=new JMenuItem(SQLiteAPI.getTranslate("New Dashboard",Jalbevik.lang));
    final JMenuItem openDashboardItem=new JMenuItem(SQLiteAPI.getTranslate("Open Dashboard",Jalbevik.lang));
    newDashboardItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN,14), scale));
    openDashboardItem.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN,14), scale));

    final JPopupMenu addPopup=new JPopupMenu();
    addPopup.add(newDashboardItem);
    addPopup.add(openDashboardItem);

    rightPanel.add(dummyLabel);
    rightPanel.add(addButton);
    rightPanel.add(closeLabel);


    // buttonPanel sits on the default layer of dashLayer, whose FlowLayout places it. DragListener
    // listens on dashLayer itself, not on the individual buttons.
    dashLayer=new JLayeredPane();
    buttonPanel = new JPanel();
    dashLayer.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 0));
    dashLayer.setPreferredSize(new Dimension((int)(300*scale),(int)(30*scale)));
    dashLayer.add(buttonPanel,JLayeredPane.DEFAULT_LAYER);

    FlowLayout fl=new FlowLayout(FlowLayout.LEFT, 2, 0);
    buttonPanel.setLayout(fl);

    DragListener drag=new DragListener(this);
    dashLayer.addMouseListener(drag);
    dashLayer.addMouseMotionListener(drag);

    // Buttons are created in dashboards order. reset is true, so each joins bg whatever group is
    // selected, and isDefault is false, so none is promoted here.
    int size1=dashboards.size();
    for(int j=0;j<=size1-1;j++)
    {
      addDashBoardButton(j,(String)((ArrayList)dashboards.get(j)).get(0),(String)((ArrayList)dashboards.get(j)).get(1),false,true);
    }

      add(leftPanel, BorderLayout.WEST);
      add(dashLayer, BorderLayout.CENTER);
      add(rightPanel, BorderLayout.EAST);

    addButton.addMouseListener(new AddButtonMouseListener(this, addPopup));


    newDashboardItem.addActionListener(new NewDashboardListener(this));

    openDashboardItem.addActionListener(new OpenDashboardListener(this));

    saveAllItem.addActionListener(new SaveAllListener(this));

    forceLogoutItem.addActionListener(new ForceLogoutListener(this));

    refreshAllItem.addActionListener(new RefreshAllListener(this));

    inactiveItem.addActionListener(new InactiveListener(this));

    groupingItem.addActionListener(new GroupingListener(this));

    updatesItem.addActionListener(new UpdatesListener(this));
    whatsNewItem.addActionListener(new WhatsNewListener(this));
    settingsItem.addActionListener(new SettingsListener(this));

    exitItem.addActionListener(new ExitListener(this));

      addMouseListener(new WindowDragListener());
      addMouseMotionListener(new WindowDragListener());

      // Runs last so that buttonOrder records every button added above.
      captureButtonOrder();

  }




  /**
   * Records each button's number, read from its name, in bg's insertion order; resetBG replays
   * this list. A button whose name is not an integer makes parseInt throw.
   */
  final void captureButtonOrder()
  {
      buttonOrder = new ArrayList();
      Enumeration<AbstractButton> buttons = bg.getElements();
      while (buttons.hasMoreElements())
      {
          AbstractButton button = buttons.nextElement();
          buttonOrder.add(Integer.parseInt(button.getName()));
      }
  }
  /** Adds a toggle button for a dashboard; the button's name holds the dashboard number. */
public void addDashBoardButton(int dbNumber,String panel, String select, boolean isDefault,boolean reset)
{

      // The label is derived the same way as the group names: last path segment, cut at the first
      // ".", then %5C, %2F and %2E restored. For example, "a/b/Sales%2ERegion.xml" becomes
      // "Sales.Region".
      String label = ""+(panel.split("\\/", -1))[panel.split("\\/", -1).length-1].split("\\.", -1)[0];

      label=label.replace("%5C", "\\");
      label=label.replace("%2F", "/");
      label=label.replace("%2E", ".");

    final JToggleButton dashButton = new JToggleButton(label);

    dashButton.setBorderPainted(false);

    dashButton.setFocusPainted(false);
    dashButton.setForeground(CColor.colorFG);

    dashButton.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.BOLD,Desktop.fontSize), scale));
      String filter = ((DashboardItem)groupCombo.getSelectedItem()).getId();
      // throws if the selected group id is not numeric
      Integer.parseInt(filter);

	// When a group filter is active and reset is false, the button stays out of bg. rearrangeDash
	// below then lays out only that filter's group, so such a button is not displayed.
	if (filter.equals("-1") || reset)
    {
        bg.add(dashButton);
    }


    // The name carries the dashboard number; captureButtonOrder and promoteButton read it back
    // with parseInt.
    dashButton.setName(String.valueOf(dbNumber));
    buttonPanel.add(dashButton,BorderLayout.CENTER);

    currentIndex=Integer.parseInt(dashButton.getName());
    // Only the flag value "t" selects the button and records its number in firstDbNumber.
    if(select.equals("t"))
    {
       firstDbNumber=currentIndex;
       dashButton.setSelected(true);
    }
    buttonPanel.revalidate();

    dashButton.addMouseListener(new DashButtonMouseListener(this, dashButton));

	dashButton.addMouseMotionListener(new DashButtonMotionListener(this, dashButton));

	    revalidate();

    // rearrangeDash clears buttonPanel and refills it from the active group, so the add above
    // lasts only until this call.
    rearrangeDash();

    // Promotion happens only under the all-dashboards filter. promoteButton then opens the
    // dashboard at currentIndex, which was just set to dbNumber.
    if (isDefault && filter.equals("-1")) promoteButton(dashButton);

  }


  final void promoteButton(JToggleButton dashButton)
  {



      // a button picked from the overflow menu swaps places with the first visible button
      if (dashButton.getParent().getClass().toString().equals("class javax.swing.JPopupMenu"))
          {
      // The swap exchanges text and name with the first button in buttonPanel rather than moving
      // components. Suppose component 0 is named "0" with text "Alpha" and the pick is "7" with
      // text "Zeta". Afterwards component 0 is "7" "Zeta", the overflow button is "0" "Alpha", and
      // currentIndex becomes 7.
      dashButton.setSelected(false);

          String tempName=((JToggleButton)buttonPanel.getComponent(0)).getText();
          ((JToggleButton)buttonPanel.getComponent(0)).setText(dashButton.getText());
          dashButton.setText(tempName);
          ((JToggleButton)buttonPanel.getComponent(0)).setSelected(true);

          int firstNumber=Integer.parseInt(buttonPanel.getComponent(0).getName());
          int pickedNumber=Integer.parseInt(dashButton.getName());

          buttonPanel.getComponent(0).setName(String.valueOf(pickedNumber));
          // Saves the dashboard that was current before the swap.
          oldDbNumber=currentIndex;
          // Read before the next line renames the picked button, so this is the picked dashboard's
          // number.
          currentIndex=Integer.parseInt(dashButton.getName());
          dashButton.setName(String.valueOf(firstNumber));
          // The popup is hidden because its contents are rebuilt next.
          overflowMenu.setVisible(false);

          // rearrangeBG must run first so the group reflects the swapped order before
          // rearrangeDash lays it out again.
          rearrangeBG();
          rearrangeDash();
          }

      // Runs whether or not a swap happened; the size check skips selection when currentIndex is
      // past the end of dashboards. Element 0 of the entry is the path-like name handed to
      // Desktop.
      if (dashboards.size()>currentIndex)
          Desktop.selectDashboard(((String)((ArrayList) dashboards.get(currentIndex)).get(0)));

  }



/**
 * Lays out the active group's buttons left to right and moves any that do not fit into
 * overflowMenu.
 */
public void rearrangeDash()
{

  // The combo's id picks the group. "-1" uses bg directly; any other id needs savedOrder set or a
  // group already in groupMap, otherwise btemp is null when its elements are read.
  String filterId=((DashboardItem)groupCombo.getSelectedItem()).getId();
  Integer filter= Integer.parseInt(filterId);
  ButtonGroup btemp=new ButtonGroup();
  if (filterId.equals("-1"))
  { btemp=bg;}
  else
  {
      if (savedOrder!=null)
      {
          // Builds the group in savedOrder's order by matching each saved text, with %2E turned
          // back into ".", against bg's button texts. The first match wins, and saved names with
          // no button are skipped.
          for (int i = 0; i<=savedOrder.size()-1;i++)
          {
              Enumeration<AbstractButton> buttons = bg.getElements();
              while (buttons.hasMoreElements())
              {
                  AbstractButton button = buttons.nextElement();
                  String text=button.getText();

                  if (((String)savedOrder.get(i)).replace("%2E",".").equals(text))
                  {
                      btemp.add(button);
                      break;
                  }
              }
          }


                     // savedOrder is used once; later calls take the group cached here under the
                     // same id.
                     savedOrder=null;
                     groupMap.remove(filter);
                     groupMap.put(filter, btemp);

      }
      else btemp=(ButtonGroup)groupMap.get(filter);
  }

  boolean overflow=false;

  // Both containers are emptied so each button is placed again exactly once.
  buttonPanel.removeAll();
  overflowMenu.removeAll();


    Enumeration<AbstractButton> e = btemp.getElements();
    while (e.hasMoreElements())
    {
       AbstractButton bTest = e.nextElement();
       bTest.setBackground(CColor.colorBG2);

       final JButton moreButton=new JButton("...");

       moreButton.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.BOLD,Desktop.fontSize), scale));

       moreButton.setFocusPainted(false);
       moreButton.setBorderPainted(false);


       // These widths are read on every iteration. buttonPanel's preferred width grows as buttons
       // are added, and the frame width minus leftPanel, rightPanel and a "..." button gives the
       // room available.
       int moreWidth=(int) moreButton.getPreferredSize().getWidth();

       int editWidth = (int) buttonPanel.getPreferredSize().getWidth();
       int windowWidth = (int) frame.getSize().getWidth();
       int westWidth = (int) leftPanel.getPreferredSize().getWidth();
       int eastWidth = (int) rightPanel.getPreferredSize().getWidth();

       // Overflow starts at the first button that does not fit, counting 2 pixels of gap. With
       // frame 1200, left 300, right 100 and "..." 30, the room is 770. A panel already 700 wide
       // plus an 80-wide button gives 782, so "..." is added and this button and every later one
       // go to the popup.
       if ((editWidth+bTest.getPreferredSize().getWidth()+2)>(windowWidth-moreWidth-westWidth-eastWidth)  && overflow==false)
       {
           {
               buttonPanel.add(moreButton);

               overflow=true;
           }
       }


           // overflow is never cleared within a pass, so visible buttons come first and the popup
           // keeps the rest in group order.
           if (overflow)
           {

              overflowMenu.add((JToggleButton)bTest);

             // Fonts and margins are reapplied on every pass because a button may move between
             // panel and popup; popup entries get no vertical margin.
             bTest.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN,Desktop.fontSize), scale));
              bTest.setMargin(new Insets(0,(int)(1*scale), 0,(int)(1*scale)));

       // The "..." added to the panel is the one created in the iteration where overflow began,
       // and it receives this listener in that same iteration.
       moreButton.addMouseListener(new MoreButtonMouseListener(this, moreButton));
           }
           else
           {

              buttonPanel.add((JToggleButton)bTest);

             bTest.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN,Desktop.fontSize), scale));
              bTest.setMargin(new Insets((int)(1*scale), (int)(1*scale), (int)(1*scale), (int)(1*scale)));

           }


        }
  buttonPanel.revalidate();




  }

  // rebuilds the main button group in the captured button order
  public void resetBG()
  {
      // bg is replaced before adding. addDashBoardButton with reset false puts a button into bg
      // only while the all-dashboards filter is selected.
      bg=new ButtonGroup();
      // Each saved number is matched against the valid indices of dashboards, so numbers outside 0
      // to size-1 are dropped. With buttonOrder [2, 0, 1] and three dashboards, buttons are made
      // for 2, then 0, then 1. Each add also reruns rearrangeDash.
      for (int i=0; i<=buttonOrder.size()-1;i++)
      {
      for (int j =0; j<=dashboards.size()-1;j++)
      {
            if  ((((Integer)buttonOrder.get(i)))==(j))
            {
                addDashBoardButton(j,(String)((ArrayList)dashboards.get(j)).get(0),(String)((ArrayList)dashboards.get(j)).get(1), false,false);
                break;
            }
      }

      }
  }


/**
 * Rebuilds the active group from the layout that rearrangeDash last produced.
 */
public void rearrangeBG()
  {
            Integer filter= Integer.parseInt(((DashboardItem)groupCombo.getSelectedItem()).getId());
            ButtonGroup tempg=new ButtonGroup();

      // Visible buttons are added in panel order. The "..." marker, found by its exact JButton
      // class, stands in for all overflow entries, which are added at that point in popup order.
      // Toggle buttons never match that class, so only the marker triggers the inner loop.
      for (int i=0; i<= buttonPanel.getComponentCount()-1;i++)
      {
          if (buttonPanel.getComponent(i).getClass().toString().equals("class javax.swing.JButton"))
          {
              for (int j=0; j<= overflowMenu.getComponentCount()-1;j++)
              {
                  tempg.add((AbstractButton)overflowMenu.getComponent(j));
              }
          }
          else
          tempg.add((AbstractButton)buttonPanel.getComponent(i));
      }

      // Under the all-dashboards filter the new group replaces bg; otherwise it replaces the
      // cached entry for the id and bg is left unchanged.
      if (filter==-1)
      bg=tempg;
      else
      {
      groupMap.remove(filter);
      groupMap.put(filter, tempg);
    }
  }

/**
 * accountNumber chooses the fields: 0 gets one API label and 1 to 3 get username and password,
 * while any other number adds nothing. The same number is passed to AccountFields twice.
 */
private void addAccountItems(JMenu menu, int accountNumber){
    if(accountNumber==0)
    {
        String[] labels={SQLiteAPI.getTranslate("API",Jalbevik.lang)};
        menu.add(new AccountFields(this,accountsMenu,accountNumber,0,labels));
    }
    else if(accountNumber==1)
    {
        String[] labels={SQLiteAPI.getTranslate("Username",Jalbevik.lang),SQLiteAPI.getTranslate("Password",Jalbevik.lang)};
        menu.add(new AccountFields(this,accountsMenu,accountNumber,1,labels));
    }
    else if(accountNumber==2)
    {
        String[] labels={SQLiteAPI.getTranslate("Username",Jalbevik.lang),SQLiteAPI.getTranslate("Password",Jalbevik.lang)};
        menu.add(new AccountFields(this,accountsMenu,accountNumber,2,labels));
    }
    else if(accountNumber==3)
    {
        String[] labels={SQLiteAPI.getTranslate("Username",Jalbevik.lang),SQLiteAPI.getTranslate("Password",Jalbevik.lang)};
        menu.add(new AccountFields(this,accountsMenu,accountNumber,3,labels));
    }
  }

  /**
   * Queues a DashBoardRunnable on the Swing event thread and returns at once.
   */
  static void runLater(DashBoardMenu menu)
  {
      SwingUtilities.invokeLater(new DashBoardRunnable(menu));
  }

  static void openLiveChart(DashBoardMenu menu)
  {
      // Sets the static CColor.style to "Dark" before the frame is built; the change is global and
      // is not undone here.
      CColor.style="Dark";
      JDialog dialog=new JDialog();
      Point point=new Point();
      point.setLocation(CommonMethods.getMonitorPoint(0).getX(),
              CommonMethods.getMonitorPoint(0).getY()+(int)(30*menu.scale));
      // The dialog starts at monitor 0's point, moved 30 × scale pixels down.
      dialog.setLocation(point);
      // If the placed y differs from (monitor y + 30) × scale, the dialog is recentred on
      // leftPanel. With both monitor calls giving 100 and scale 1.5, 145 differs from 195, so it
      // is recentred; with 0 both are 45 and it stays.
      if ((int)point.getY()!=(CommonMethods.getMonitorPointY(0)+30)*menu.scale)
      {
          dialog.setLocationRelativeTo(menu.leftPanel);
      }
      dialog.setUndecorated(true);
      dialog.getContentPane().setLayout(null);
      dialog.toFront();
      // The dialog is modal, so setVisible(true) at the end blocks until it closes; the resizer
      // has to be registered before that call.
      dialog.setModal(true);
      dialog.setSize((int)(1250*menu.scale),(int)(850*menu.scale));
      ArrayList list=new ArrayList();
      list.add(new ArrayList());
      // The frame gets a list holding one empty list and the current dashboard number. The mode
      // string and the number after it are what distinguish this from openLiveList ("Chart", 2
      // against "List", 1).
      dialog.setContentPane(new FrmLiveChartFrame(dialog,null,null,null,null,null,null,list,menu.currentIndex,-1,"",
              "","Chart",2,0));
      ComponentResizer resizer=new ComponentResizer();
      // Width is bounded between 150 and 2000 × scale and height between 850 and 1050 × scale,
      // with resizing snapping in steps of 10 × scale.
      resizer.setMinimumSize(new Dimension((int)(150*menu.scale),(int)(850*menu.scale)));
      resizer.setMaximumSize(new Dimension((int)(2000*menu.scale),(int)(1050*menu.scale)));
      resizer.registerComponent(dialog);
      resizer.setSnapSize(new Dimension((int)(10*menu.scale),(int)(10*menu.scale)));
      dialog.setVisible(true);
  }

  static void openLiveList(DashBoardMenu menu)
  {
      // Same setup as openLiveChart, including the global style change and the recentring rule;
      // only the frame's mode arguments differ.
      CColor.style="Dark";
      JDialog dialog=new JDialog();
      Point point=new Point();
      point.setLocation(CommonMethods.getMonitorPoint(0).getX(),
              CommonMethods.getMonitorPoint(0).getY()+(int)(30*menu.scale));
      dialog.setLocation(point);
      if ((int)point.getY()!=(CommonMethods.getMonitorPointY(0)+30)*menu.scale)
      {
          dialog.setLocationRelativeTo(menu.leftPanel);
      }
      dialog.setUndecorated(true);
      dialog.getContentPane().setLayout(null);
      dialog.toFront();
      dialog.setModal(true);
      dialog.setSize((int)(1250*menu.scale),(int)(850*menu.scale));
      ArrayList list=new ArrayList();
      list.add(new ArrayList());
      dialog.setContentPane(new FrmLiveChartFrame(dialog,null,null,null,null,null,null,list,menu.currentIndex,-1,"",
              "","List",1,0));
      ComponentResizer resizer=new ComponentResizer();
      resizer.setMinimumSize(new Dimension((int)(150*menu.scale),(int)(850*menu.scale)));
      resizer.setMaximumSize(new Dimension((int)(2000*menu.scale),(int)(1050*menu.scale)));
      resizer.registerComponent(dialog);
      resizer.setSnapSize(new Dimension((int)(10*menu.scale),(int)(10*menu.scale)));
      dialog.setVisible(true);
  }

  static void openTableChart(DashBoardMenu menu)
  {
      // Unlike the live dialogs, this one leaves CColor.style unchanged and never recentres.
      JDialog dialog=new JDialog();
      Point point=new Point();
      point.setLocation(CommonMethods.getMonitorPoint(0).getX(),
              CommonMethods.getMonitorPoint(0).getY()+(int)(30*menu.scale));
      dialog.setLocation(point);
      dialog.setUndecorated(true);
      dialog.getContentPane().setLayout(null);
      dialog.toFront();
      dialog.setModal(true);
      // Width also uses xFactor. With xFactor 1 and scale 1 the dialog opens at 1650 × 850, which
      // is also the minimum, so it can only grow, up to 2000 × 1050.
      dialog.setSize((int)(1650*menu.xFactor*menu.scale),(int)(850*menu.scale));
      ArrayList list=new ArrayList();
      list.add(new ArrayList());
      // The table frame receives the current dashboard number and -1, with every other argument
      // empty or null.
      dialog.setContentPane(new FrmTableChartFrame(dialog,menu.currentIndex,-1,"",null,null,null,null,null,null,null,
              null,null,"","",0,null,null));
      ComponentResizer resizer=new ComponentResizer();
      resizer.setMinimumSize(new Dimension((int)(1650*menu.xFactor*menu.scale),(int)(850*menu.scale)));
      resizer.setMaximumSize(new Dimension((int)(2000*menu.xFactor*menu.scale),(int)(1050*menu.scale)));
      resizer.registerComponent(dialog);
      resizer.setSnapSize(new Dimension((int)(10*menu.scale),(int)(10*menu.scale)));
      dialog.setVisible(true);
  }

  static int bringFramesToFront(DashBoardMenu menu)
  {
      // Delegates to Desktop with the current dashboard number and returns its result unchanged.
      return Desktop.bringFramesToFront(menu.currentIndex);
  }


}
