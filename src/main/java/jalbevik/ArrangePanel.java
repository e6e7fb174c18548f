/*
 * Builds the arrange panel for the current dashboard: a chart-order table, a monitor-order list
 * with an Identify button, a partial-screen list, row and column spinners, an apply-to-all box and
 * an OK button. The constructor fills these widgets from Desktop, the saved monitor order file and
 * the dashboard menu's shared list model. It then attaches listeners that each hold this panel and
 * reach its package fields. The key listeners reorder the table and the monitor list in place, and
 * OkListener reads the widgets back when OK is pressed. Pixel sizes and fonts are multiplied by
 * the menu's scale factor.
 */
package jalbevik;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EtchedBorder;

final class ArrangePanel extends JPanel
{
/**
 * Package field so the listeners can read and reorder it; its model still holds the index column
 * that is hidden from view.
 */
JTable chartTable;
/**
 * ApplyToAllListener disables this along with the table.
 */
JScrollPane chartScrollPane;
/**
 * These are the defaults kept when the dashboard holds more than 30 charts; otherwise the
 * constructor overwrites both before the spinner models are rebuilt.
 */
private long chartsPerRow=3,chartsPerColumn=3;
/**
 * These long values widen to double, so the double constructor of SpinnerNumberModel is used and
 * the spinner values are Doubles. OkListener relies on this when it casts to Double. Both models
 * are rebuilt in the constructor before any spinner uses them.
 */
private SpinnerModel chartsPerRowModel=new SpinnerNumberModel(chartsPerRow,1,8,1),
		chartsPerColumnModel=new SpinnerNumberModel(chartsPerColumn,1,6,1);
/**
 * OkListener reads both and casts their values to Double.
 */
JSpinner chartsPerRowSpinner,chartsPerColumnSpinner;
JCheckBox applyToAllBox;
private GraphicsEnvironment graphicsEnvironment=GraphicsEnvironment.getLocalGraphicsEnvironment();
/**
 * One entry per attached screen. Its length sets how many monitor entries are listed, read back by
 * OkListener and identified.
 */
GraphicsDevice[] screenDevices=graphicsEnvironment.getScreenDevices();
private JButton identifyButton,okButton;
/**
 * Supplies the scale factor, the current dashboard index, file paths, and the monitor list and
 * model that are shared between builds of this panel.
 */
DashBoardMenu dashBoardMenu;

ArrangePanel ( DashBoardMenu dashBoardMenu1 )
{
dashBoardMenu=dashBoardMenu1;
// The current dashboard's chart titles, which become the table's rows.
Vector chartTitles=Desktop.getChartNames(dashBoardMenu.currentIndex);
JPanel orderPanel=new JPanel(),layoutPanel=new JPanel(),monitorPanel,westPanel,eastPanel,
		buttonPanel=new JPanel();
JPanel []panels=new JPanel[6];
// The spacer's six line breaks pad the area below the Identify button.
JLabel autoArrangeLabel,chartOrderLabel,monitorOrderLabel,partialScreenLabel,chartsPerRowLabel,
		chartsPerColumnLabel,spacerLabel=new JLabel("<html><br><br><br><br><br><br></html>");
// Scale multiplies each pixel size; at scale 1.5 this 10-pixel margin becomes 15, and the int cast
// drops any fraction.
orderPanel.setBorder(BorderFactory.createEmptyBorder((int)(10*dashBoardMenu.scale),
		(int)(10*dashBoardMenu.scale),(int)(10*dashBoardMenu.scale),(int)(10*dashBoardMenu.scale)));
orderPanel.setLayout(new BorderLayout());
autoArrangeLabel=new JLabel("<html>"+SQLiteAPI.getTranslate("Auto-arrange",Jalbevik.lang)+"<br><br></html>");
orderPanel.add(autoArrangeLabel);
autoArrangeLabel.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.BOLD,12),dashBoardMenu.scale));
this.setLayout(new BorderLayout());
this.add(orderPanel,BorderLayout.NORTH);
this.add(layoutPanel,BorderLayout.CENTER);
monitorPanel=new JPanel();
westPanel=new JPanel();
eastPanel=new JPanel();
westPanel.setLayout(new BorderLayout());
eastPanel.setLayout(new BorderLayout());
JPanel settingsPanel=new JPanel();
layoutPanel.setLayout(new BorderLayout());
layoutPanel.add(westPanel,BorderLayout.WEST);
layoutPanel.add(eastPanel,BorderLayout.EAST);
this.add(buttonPanel,BorderLayout.SOUTH);
// default grid size depends on how many charts the dashboard holds
int chartCount;
// Picks the first listed grid that fits chartCount. For example, 7 charts fails <=4 and <=6 and
// passes <=9, giving 3 by 3. Above 30 the field defaults of 3 by 3 stay.
if ( (chartCount=Desktop.countFrames(dashBoardMenu.currentIndex)) <=4 )
{
chartsPerRow=2;chartsPerColumn=2;
}
else if ( chartCount <=6 )
{
chartsPerRow=3;chartsPerColumn=2;
}
else if ( chartCount <=9 )
{
chartsPerRow=3;chartsPerColumn=3;
}
else if ( chartCount <=12 )
{
chartsPerRow=4;chartsPerColumn=3;
}
else if ( chartCount <=16 )
{
chartsPerRow=4;chartsPerColumn=4;
}
else if ( chartCount <=20 )
{
chartsPerRow=5;chartsPerColumn=4;
}
else if ( chartCount <=24 )
{
chartsPerRow=6;chartsPerColumn=4;
}
else if ( chartCount <=30 )
{
chartsPerRow=6;chartsPerColumn=5;
}
// Rebuilt so the spinners start at the chosen grid, with limits of 1 to 8 per row and 1 to 6 per
// column.
chartsPerRowModel=new SpinnerNumberModel(chartsPerRow,1,8,1);
chartsPerColumnModel=new SpinnerNumberModel(chartsPerColumn,1,6,1);
// Four grid rows, of which the row, column and apply-to-all panels fill three.
settingsPanel.setLayout(new GridLayout(4,1));
// Column 0 holds each chart's index and column 1 its title.
Vector<String> columnNames=new Vector<String>();
columnNames.add("Chart Index");
columnNames.add("Chart Title");
chartTable = new ChartOrderTable(this,chartTitles,columnNames);
chartTable.setToolTipText(SQLiteAPI.getTranslate("Key Ctrl-Up or Down to move up or down",
		Jalbevik.lang));
// The width is set on the title column's TableColumn before column 0 is dropped, so it still
// applies after the removal.
chartTable.getColumnModel().getColumn(1).setPreferredWidth((int)(250*dashBoardMenu.scale));
// Removes the index column from the view only. The model keeps it, and OkListener hands that model
// to Desktop, so the indices follow their rows as they are moved.
chartTable.removeColumn(chartTable.getColumnModel().getColumn(0));
chartTable.setBorder(new EtchedBorder(EtchedBorder.LOWERED,null,null));
chartOrderLabel=new JLabel(SQLiteAPI.getTranslate("Chart Order",Jalbevik.lang)+"  ");
chartOrderLabel.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN,14),dashBoardMenu.scale));
chartTable.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN,14),dashBoardMenu.scale));
// The monitor list is stored on the dashboard menu, replacing any earlier one, and it is given the
// menu's shared model, so an order set earlier through the same menu is kept.
dashBoardMenu.listMonitorNo=new MonitorOrderList(this);
String monitorOrder;
dashBoardMenu.listMonitorNo.setToolTipText(SQLiteAPI.getTranslate("Key Ctrl-Up or Down to move up or down",
		Jalbevik.lang));
dashBoardMenu.listMonitorNo.setBorder(new EtchedBorder(EtchedBorder.LOWERED,null,null));
dashBoardMenu.listMonitorNo.setModel(dashBoardMenu.listModel);
// The model is filled only while it is empty, so an order already held in the shared model is not
// overwritten.
if ( dashBoardMenu.listModel.isEmpty() )
{
// use the saved monitor order only if it lists as many monitors as are attached; an empty file lists none
if ( (CommonMethods.countOccurences((monitorOrder=CommonMethods.readFile(
                dashBoardMenu.orderPath)),",")+1) == screenDevices.length && !monitorOrder.isEmpty() )
{
// Entries stay Strings, so "2,1" gives "2" and "1". The other branch adds Integers instead, and
// OkListener accepts both through toString.
String []monitorNos=monitorOrder.split("\\,",-1);
for ( int i=0 ; i<=monitorNos.length-1 ; i++ )
{
dashBoardMenu.listModel.addElement(monitorNos[i]);
}
}
else
{
// The default order lists screens 1 to N, one-based, in device order.
for ( int i=1 ; i<=screenDevices.length ; i++ )
{
dashBoardMenu.listModel.addElement(i);
}
}
}
monitorOrderLabel = new JLabel(SQLiteAPI.getTranslate("Monitor Order",Jalbevik.lang)+"  ");
monitorOrderLabel.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN,14),dashBoardMenu.scale));
dashBoardMenu.listMonitorNo.setFont(
		CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN,14), dashBoardMenu.scale));
// orderPanel is reused for a fresh panel that holds the chart-order label and table.
orderPanel=new JPanel();
orderPanel.setBorder(
		BorderFactory.createEmptyBorder(0,(int)(10*dashBoardMenu.scale),(int)(10*dashBoardMenu.scale),
		(int)(10*dashBoardMenu.scale)));
orderPanel.setLayout(new BorderLayout());
orderPanel.add(chartOrderLabel,BorderLayout.WEST);
// The scroll pane gets its UI delegates when it is built, so it is created while Nimbus is active
// and the look and feel is switched back to Metal right after. The monitor list's scroll pane
// below is made the same way.
CommonMethods.setLookFeel("Nimbus");
chartScrollPane=new JScrollPane(chartTable);
CommonMethods.setLookFeel("Metal");
// With the index column hidden, only titles show, and they need no header row.
chartTable.setTableHeader(null);
// Stretches the table to the viewport's height even when there are few rows.
chartTable.setFillsViewportHeight(true);
chartTable.setShowGrid(false);
orderPanel.add(chartScrollPane,BorderLayout.EAST);
westPanel.add(orderPanel,BorderLayout.NORTH);
orderPanel=new JPanel();
orderPanel.setBorder(
		BorderFactory.createEmptyBorder(0,(int)(10*dashBoardMenu.scale),(int)(10*dashBoardMenu.scale),
		(int)(10*dashBoardMenu.scale)));
orderPanel.setLayout(new BorderLayout());
orderPanel.add(monitorPanel,BorderLayout.WEST);
monitorPanel.setLayout(new BorderLayout());
identifyButton=new JButton(SQLiteAPI.getTranslate("Identify",Jalbevik.lang));
identifyButton.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN,14),dashBoardMenu.scale));
identifyButton.setFocusPainted(false);
monitorPanel.add(monitorOrderLabel,BorderLayout.NORTH);
monitorPanel.add(identifyButton,BorderLayout.CENTER);
monitorPanel.add(spacerLabel,BorderLayout.SOUTH);
CommonMethods.setLookFeel("Nimbus");
JScrollPane scrollPane=new JScrollPane(dashBoardMenu.listMonitorNo);
CommonMethods.setLookFeel("Metal");
// Only the size object is reused; both sides become 200 pixels times scale, which is 300 at scale
// 1.5.
Dimension preferredSize=dashBoardMenu.listMonitorNo.getPreferredSize();
preferredSize.width=(int)(200*dashBoardMenu.scale);
preferredSize.height=(int)(200*dashBoardMenu.scale);
scrollPane.setPreferredSize(preferredSize);
orderPanel.add(scrollPane,BorderLayout.EAST);
eastPanel.add(orderPanel,BorderLayout.NORTH);
// Row height scales with the font so the rows fit the resized text.
chartTable.setRowHeight((int)(18*dashBoardMenu.scale));
partialScreenLabel=new JLabel(SQLiteAPI.getTranslate("Partial Screen",Jalbevik.lang)+"  ");
partialScreenLabel.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN,14),dashBoardMenu.scale));
JList partialScreenList = new PartialScreenList(this);
partialScreenList.setBorder(new EtchedBorder(EtchedBorder.LOWERED,null,null));
partialScreenList.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN,14),dashBoardMenu.scale));
JScrollPane scrollPane1=new JScrollPane(partialScreenList);
preferredSize=partialScreenList.getPreferredSize();
preferredSize.width=(int)(200*dashBoardMenu.scale);
preferredSize.height=(int)(200*dashBoardMenu.scale);
scrollPane1.setPreferredSize(preferredSize);
DefaultListModel listModel = new DefaultListModel();
partialScreenList.setModel(listModel);
if ( listModel.isEmpty() )
{
// A title's list position is the partialScreen value that OkListener sends, from 0 for the whole
// screen to 8 for the bottom right.
listModel.addElement(SQLiteAPI.getTranslate("Whole Screen",Jalbevik.lang));
listModel.addElement(SQLiteAPI.getTranslate("Left Side of Screen",Jalbevik.lang));
listModel.addElement(SQLiteAPI.getTranslate("Right Side of Screen",Jalbevik.lang));
listModel.addElement(SQLiteAPI.getTranslate("Top of Screen",Jalbevik.lang));
listModel.addElement(SQLiteAPI.getTranslate("Bottom of Screen",Jalbevik.lang));
listModel.addElement(SQLiteAPI.getTranslate("Top Left of Screen",Jalbevik.lang));
listModel.addElement(SQLiteAPI.getTranslate("Top Right of Screen",Jalbevik.lang));
listModel.addElement(SQLiteAPI.getTranslate("Bottom Left of Screen",Jalbevik.lang));
listModel.addElement(SQLiteAPI.getTranslate("Bottom Right of Screen",Jalbevik.lang));
}
partialScreenList.setToolTipText(SQLiteAPI.getTranslate("Choose which side of the monitor to place the charts",
		Jalbevik.lang));
// Preselects the whole screen, so OK reads 0 rather than -1 when the list is left untouched.
partialScreenList.setSelectedIndex(0);
panels[2]=new JPanel();
panels[2].setBorder(BorderFactory.createEmptyBorder(0,(int)(10*dashBoardMenu.scale),
		(int)(10*dashBoardMenu.scale),(int)(10*dashBoardMenu.scale)));
panels[2].setLayout(new BorderLayout());
panels[2].add(partialScreenLabel,BorderLayout.WEST);
panels[2].add(scrollPane1,BorderLayout.EAST);
eastPanel.add(panels[2],BorderLayout.CENTER);
eastPanel.add(settingsPanel,BorderLayout.SOUTH);
chartsPerRowSpinner=new JSpinner(chartsPerRowModel);
chartsPerRowSpinner.setBorder(new EtchedBorder(EtchedBorder.LOWERED,null,null));
chartsPerRowLabel=new JLabel(SQLiteAPI.getTranslate("Charts Per Row",Jalbevik.lang));
chartsPerRowLabel.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN,14),dashBoardMenu.scale));
chartsPerRowSpinner.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN,14),dashBoardMenu.scale));
panels[3]=new JPanel();
panels[3].setBorder(BorderFactory.createEmptyBorder(0,(int)(10*dashBoardMenu.scale),(int)(10*dashBoardMenu.scale),
		(int)(10*dashBoardMenu.scale)));
panels[3].setLayout(new BorderLayout());
panels[3].add(chartsPerRowLabel,BorderLayout.WEST);
panels[3].add(chartsPerRowSpinner,BorderLayout.EAST);
settingsPanel.add(panels[3]);
chartsPerColumnSpinner=new JSpinner(chartsPerColumnModel);
chartsPerColumnSpinner.setBorder(new EtchedBorder(EtchedBorder.LOWERED,null,null));
chartsPerColumnLabel=new JLabel(SQLiteAPI.getTranslate("Charts Per Column",Jalbevik.lang)+"    ");
chartsPerColumnLabel.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN,14),dashBoardMenu.scale));
chartsPerColumnSpinner.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN,14), dashBoardMenu.scale));
panels[4]=new JPanel();
panels[4].setBorder(BorderFactory.createEmptyBorder(0,(int)(10*dashBoardMenu.scale),(int)(10*dashBoardMenu.scale),
		(int)(10*dashBoardMenu.scale)));
panels[4].setLayout(new BorderLayout());
panels[4].add(chartsPerColumnLabel,BorderLayout.WEST);
panels[4].add(chartsPerColumnSpinner,BorderLayout.EAST);
settingsPanel.add(panels[4]);

panels[5]=new JPanel();
panels[5].setBorder(BorderFactory.createEmptyBorder(0,(int)(10*dashBoardMenu.scale),(int)(10*dashBoardMenu.scale),
		(int)(10*dashBoardMenu.scale)));
panels[5].setLayout(new BorderLayout());
applyToAllBox=new JCheckBox(SQLiteAPI.getTranslate("Apply to all dashboards",Jalbevik.lang));
// Colours come from the shared CColor palette.
applyToAllBox.setBackground(CColor.colorBG2);
applyToAllBox.setForeground(CColor.colorFG);
// Three icons replace the default box for the unchecked, hover and checked states, each scaled to
// 15 pixels times scale.
applyToAllBox.setIcon(CommonMethods.resizeIcon(new ImageIcon(dashBoardMenu.filesPath+"unchecked.png"),
		(int)(15*dashBoardMenu.scale),(int)(15*dashBoardMenu.scale)));
applyToAllBox.setRolloverIcon(CommonMethods.resizeIcon(new ImageIcon(dashBoardMenu.filesPath+"hoverchecked.png"),
		(int)(15*dashBoardMenu.scale),(int)(15*dashBoardMenu.scale)));
applyToAllBox.setSelectedIcon(CommonMethods.resizeIcon(new ImageIcon(dashBoardMenu.filesPath+"checked.png"),
		(int)(15*dashBoardMenu.scale),(int)(15*dashBoardMenu.scale)));
applyToAllBox.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN,14),dashBoardMenu.scale));
panels[5].add(applyToAllBox,BorderLayout.EAST);
settingsPanel.add(panels[5]);
// Listeners are attached last, after every field they read has been set.
chartTable.addKeyListener(new ChartOrderKeyListener(this));
// Single selection, because the monitor key listener moves only the selected entry.
dashBoardMenu.listMonitorNo.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
dashBoardMenu.listMonitorNo.addKeyListener(new MonitorOrderKeyListener(this));
applyToAllBox.addActionListener(new ApplyToAllListener(this));
identifyButton.addActionListener(new IdentifyListener(this));
okButton=new JButton(SQLiteAPI.getTranslate("OK",Jalbevik.lang));
// The partial-screen list is a local variable rather than a field, so it is handed to OkListener
// directly.
okButton.addActionListener(new OkListener(this,partialScreenList));
buttonPanel.add(okButton);
okButton.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN,14),dashBoardMenu.scale));
}

/**
 * Swaps two entries of the shared monitor model in place. Callers keep both indices in range, for
 * example the selected entry 0 with entry 1. The list repaints from the model's change events.
 */
final void swapMonitors ( int index1 , int index2 )
{
// The cast holds because the constructor gave the list the menu's DefaultListModel.
DefaultListModel model=(DefaultListModel)dashBoardMenu.listMonitorNo.getModel();
Object tempObj=model.getElementAt(index1);
model.set(index1,model.getElementAt(index2));
model.set(index2,tempObj);
}
}
