package DalriVex;

import DataClasses.StockOwnership_Data;
import DataClasses.Stock_Data;
import DataClasses.User_Data;

import amber.awt.event.ComponentWindowEvent;
import amber.awt.event.ComponentWindowListener;
import amber.server.application.ApplicationInterface;
import amber.server.component.FloatButtonHandler;
import amber.server.component.LabelHandler;
import amber.server.exception.ComponentHandlerException;
import amber.server.panel.BaseFrame;
import amber.type.server.XYConstraints;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the details of one owned stock. The stock is picked by its name (code,company) compared
 * with the toString of both Stock_Data and StockOwnership_Data.
 */
public class OwnershipFrame
    extends  BaseFrame
    implements  ComponentWindowListener,
                        ActionListener
{
  // Label Handlers
  private LabelHandler lblMain          =
      new LabelHandler(this.getParentApplication());
  private LabelHandler lblStockName     =
      new LabelHandler(this.getParentApplication());
  private LabelHandler lblStockCode     =
      new LabelHandler(this.getParentApplication());
  private LabelHandler lblHigh          =
      new LabelHandler(this.getParentApplication());
  private LabelHandler lblLow           =
      new LabelHandler(this.getParentApplication());
  private LabelHandler lblTotalQty      =
      new LabelHandler(this.getParentApplication());
  private LabelHandler lblTotalCost     =
      new LabelHandler(this.getParentApplication());
  private LabelHandler lblAvgCost       =
      new LabelHandler(this.getParentApplication());
  private LabelHandler lblLastPurchaseQty  =
      new LabelHandler(this.getParentApplication());
  private LabelHandler lblLastPurchaseAmount =
      new LabelHandler(this.getParentApplication());
  private LabelHandler lblLastPurchaseRate=
      new LabelHandler(this.getParentApplication());
  private LabelHandler lblDateLastPurchased=
      new LabelHandler(this.getParentApplication());

  // Float Button Handler
  private FloatButtonHandler btnOk=
      new FloatButtonHandler(this.getParentApplication());

  public final int FRAMEWIDTH  = 400;
  public final int FRAMEHEIGHT = 500;

  //Declaring and initializing Font parameters
  private Font level1 = new Font("Arial",Font.BOLD,14);
  private Font level2 = new Font("Arial",Font.ITALIC,14);

  //Declaring other parameters
  private User_Data userdata = this.getStockTradingApplication().getUser();
  private Stock_Data[] totalstocks = this.getStockTradingApplication().getStocks();
  private StockOwnership_Data[] owned = this.userdata.getStocksOwned();
  private String stockName;

  public OwnershipFrame()
  {
    super();
    defineComponents();
  }


  public OwnershipFrame( ApplicationInterface appHandler )
  {
    super( appHandler );
    defineComponents();
  }


  /**
   * Only this constructor sets stockName. The others leave it null, so their labels stay without text.
   */
  public OwnershipFrame( ApplicationInterface appHandler ,
                         String stockName )
  {
    super( appHandler );
    // Must be assigned before defineComponents, which reads it.
    this.stockName = stockName;
    defineComponents();
  }



  public OwnershipFrame(
      int id,
      ApplicationInterface appHandler )
  {
    super( id, appHandler );
    defineComponents();
  }


  /**
   * Fill the controls with related data just before the frame is shown.
   */
  public void fillControls()
  {}


  /**
   * Close the frame if no validation exceptions are thrown. A ValidationException
   * should be thrown to preserve focus on the window.
   */
  public boolean canClose()
  {
    return true;
  }


  /**
   * Used by shared frames to save data that is dependent on the frames contents
   * Validation can be performed, if errors found then raise ValidationException with
   * appropriate error message to preserve user data input.
   */
  public void saveData()
  {}


  protected void defineComponents()
  {
    try
    {
      setTitle("Stock Ownership Information");
      setBackground(Color.LIGHT_GRAY);
      btnOk.setBackground(Color.GRAY);
      lblMain.setFont(level1);


      // Left edge is 400 / 2 - 150 = 50.
      add(lblMain, new XYConstraints((this.FRAMEWIDTH/2 - 150), 25, this.FRAMEWIDTH, 20));

      // STOCK NAME
      add(lblStockName , new XYConstraints(50, 75, this.FRAMEWIDTH, 20));

      // STOCK COde
      add(lblStockCode , new XYConstraints(50, 100, this.FRAMEWIDTH, 20));

      // 52 Week High
      add(lblHigh , new XYConstraints(50, 125, this.FRAMEWIDTH, 20));

      // 52 week low
      add(lblLow , new XYConstraints(50, 150, this.FRAMEWIDTH, 20));

      // Total Quantity
      add(lblTotalQty, new XYConstraints(50, 225, this.FRAMEWIDTH, 20));

      // Total Cost
      add(lblTotalCost, new XYConstraints(50, 200, this.FRAMEWIDTH, 20));

      // Average Cost
      add(lblAvgCost, new XYConstraints(50, 250, this.FRAMEWIDTH, 20));

      // Quantity last purchased
      add(lblLastPurchaseQty, new XYConstraints(50, 325, this.FRAMEWIDTH, 20));

      // last amount paid
      add(lblLastPurchaseAmount, new XYConstraints(50, 300, this.FRAMEWIDTH, 20));

      // rate of last purchase
      add(lblLastPurchaseRate, new XYConstraints(50, 350, this.FRAMEWIDTH, 20));

      // last purchase date
      add(lblDateLastPurchased, new XYConstraints(50, 375, this.FRAMEWIDTH, 20));

      // OK button
      add(btnOk, new XYConstraints((this.FRAMEWIDTH/2 - 100), 410, 200, 20));

      lblMain.setText("Stock Ownership Information");
      btnOk.setLabel("OK");
      btnOk.addActionListener(this);
      addWindowListener(this);
      addActionListener(this);

      // With no stock name, the labels keep no text and only OK works.
      if (this.stockName == null || this.stockName.length() == 0) {
        return;
      } else {

        //load the stock data
        Stock_Data selectedStock = this.getStock(this.stockName);
        StockOwnership_Data selectedOwnershipStock = this.getOwnershipStock(this.stockName);


        lblStockName.setText("Stock Name              : " + selectedStock.getCompanyName());
        lblStockCode.setText("Stock Code               : " + selectedStock.getStockCode());
        lblHigh.setText("52 week high            : $" + selectedStock.getWeekHigh());
        lblLow.setText("52 week low              : $" + selectedStock.getWeekLow());
        lblTotalQty.setText("Total Quantity owned        : " + selectedOwnershipStock.getQuantityOwned());
        lblTotalCost.setText("Total Purchase Cost         : $" + selectedOwnershipStock.getTotalCost());
        // Total cost "1000" over quantity "3" is shown as 333.33.
        lblAvgCost.setText("Average Purchase Value  : $" + calculateAverage(selectedOwnershipStock.getTotalCost(), selectedOwnershipStock.getQuantityOwned()));
        lblLastPurchaseQty.setText("Quantity Last Purchased : " + selectedOwnershipStock.getLastPurchaseQty());
        lblLastPurchaseAmount.setText("Last Purchase Cost         : $" + selectedOwnershipStock.getLastPurchaseAmount());
        lblLastPurchaseRate.setText("Rate of Last Purchase     : $" + calculateAverage(selectedOwnershipStock.getLastPurchaseAmount(), selectedOwnershipStock.getLastPurchaseQty()));
        lblDateLastPurchased.setText("Last Purchase Date         : " + selectedOwnershipStock.getLastPurchasedDate().toLocaleString());

      }
    }
    catch (ComponentHandlerException ex)
    {
      ex.printStackTrace();
    }

  }

  /**
   * Every action, including OK, only hides this frame.
   */
  public void actionPerformed(ActionEvent e)
  {
    setVisible(false);
  }

  /**
   * Returns the StockTradingApplication which is used extensively in this frame to refer to global variables.
   */
  protected StockTradingApplication getStockTradingApplication()
  {
    return (StockTradingApplication)this.getParentApplication();
  }

  /**
   * Both strings must parse as doubles or NumberFormatException is thrown. A zero quantity gives
   * Infinity, or NaN for 0 / 0, rather than an exception.
   */
  private String calculateAverage(String cost, String q) {
    double result = 0.00;
    double total = Double.valueOf(cost).doubleValue();
    double qty = Double.valueOf(q).doubleValue();
    result = total / qty;
    result = round(result,2);

    return String.valueOf(result);
  }

  /**
   * Rounds half up to dec places: 333.3333 * 100 = 33333.33, rounded to 33333, then divided to
   * 333.33. The result is a double, so 12.5 prints as "12.5", not "12.50".
   */
  public double round(double x, int dec)
  {
    double multiple = Math.pow(10,dec);
    return Math.round(x*multiple)/multiple;
  }

  /**
   * Returns the first element whose toString equals name, or null if none does.
   */
  private Stock_Data getStock(String name) {
    Stock_Data result = null;
    for (int g = 0; g < this.totalstocks.length; g++) {
        Stock_Data temp = this.totalstocks[g];
        if (name.equals(temp.toString())) {
          result = temp;
          break;
        }
    }
    return result;
  }

  private StockOwnership_Data getOwnershipStock(String name) {
    StockOwnership_Data result = null;
    for (int g = 0; g < this.owned.length; g++) {
        StockOwnership_Data temp = this.owned[g];
        if (name.equals(temp.toString())) {
          result = temp;
          break;
        }
    }
    return result;
  }
  //Methods related to Window Activity in the above frame

  /**
   * All Methods below here related to Windows Activity
   */
  public void windowOpened(ComponentWindowEvent e)
  {}


  public void windowClosing(ComponentWindowEvent e)
  {
    setVisible(false);
  }


  public void windowClosed(ComponentWindowEvent e)
  {}


  public void windowIconified(ComponentWindowEvent e)
  {}


  public void windowDeiconified(ComponentWindowEvent e)
  {}


  public void windowActivated(ComponentWindowEvent e)
  {}


  public void windowDeactivated(ComponentWindowEvent e)
  {}
}
