package DalriVex;

import DataClasses.Stock_Data;
import DataClasses.UserAddress_Data;
import DataClasses.User_Data;

import GalroMex.StockManager;

import amber.server.application.ApplicationHandler;
import amber.type.server.XYConstraints;

import java.awt.Dimension;
import java.io.IOException;
import java.net.Socket;

/**
 * Shared state for one client: every stock read at start, plus the user and address set at login.
 * Frames reach it by casting getParentApplication().
 */
public class StockTradingApplication
    extends ApplicationHandler
{
  /**
   * Variable declarations
   */
  private Stock_Data[] stocks;
  private User_Data user;
  private UserAddress_Data address;
  private LoginFrame frmLogin = new LoginFrame( 0, this );


  public StockTradingApplication()
      throws IOException
  {
    super( 0, -1 );
    defineComponents();
  }


  public StockTradingApplication( int appIdentifier )
      throws IOException
  {
    super( appIdentifier, -1 );
    defineComponents();
  }


  public StockTradingApplication(
      int appIdentifier,
      Socket newConnection )
      throws IOException
  {
    super( appIdentifier, -1, newConnection );
    defineComponents();
  }


  /**
   * Stocks are read before the login frame is created, so getStocks is filled before any later
   * frame reads it.
   */
  protected void defineComponents()
  {
    // Read all stocks from the database
    StockManager stockManager = new StockManager();
    stocks = stockManager.readAllStocks();

    // Calls for the login screen
    LoginFrame pnlLogin = new LoginFrame( 0, this );
    add( pnlLogin, new XYConstraints( 100, 100, 800, 600 ) );
    pnlLogin.setVisible( true );
  }


  /**
   * Get an XYConstraints object that centres a window/frame of the given
   * size on the client screen.
   * @return XYConstraints object centring a window/frame of the given width / height
   */
  public XYConstraints getCentredWindowXYConstraints( int windowWidth, int windowHeight )
  {
    Dimension d = getClientScreenSize();
    // Uses integer division. On a 1024 x 768 screen, an 800 x 400 window gets x = 512 - 400 = 112
    // and y = 384 - 200 = 184.
    int x = ( (int) d.getWidth() / 2 - windowWidth / 2 );
    int y = ( (int) d.getHeight() / 2 - windowHeight / 2 );
    return new XYConstraints( x, y, windowWidth, windowHeight );
  }


  /**
   * This method is called immediately after the parent application
   * is run.  Modifications to the Application can now be made.
   */
  public synchronized void start(Socket newConnection)
      throws IllegalThreadStateException
  {
    // setUp runs only after the parent application has started on the connection.
    super.start( newConnection );
    this.setUp();
  }


  public void setUp(){
  }

  public Stock_Data[] getStocks() {
    return this.stocks;
  }

  /**
   * User and address stay null until a login succeeds.
   */
  public void setUser( User_Data u ) {
    this.user = u;
  }

  public User_Data getUser() {
    return this.user;
  }

  public void setAddress( UserAddress_Data a ) {
    this.address = a;
  }

  public UserAddress_Data getAddress() {
    return this.address;
  }

}
