/*
 * Drives the client's login, main, ownership and update screens through their listeners and checks
 * each message box against the database and the TMS server. register creates a Person in TMS,
 * copies the returned NCB id into a database row and gives it 10 shares of the second listed
 * stock; login opens a fresh client, signs in and freezes prices after one tick. Trades and
 * updates are then checked for refusal messages, for the balances derived from the frozen prices,
 * and for what stored reads return. The listed array is read once and its order indexes every
 * stock the tests pick.
 */
package DalriVex;

import static org.junit.jupiter.api.Assertions.*;

import DataClasses.StockOwnership_Data;
import DataClasses.Stock_Data;
import DataClasses.UserAddress_Data;
import DataClasses.User_Data;
import GalroMex.StockManager;
import GalroMex.UserManager;
import XmlCommunication.ServletConnection;
import XmlCommunication.XmlGenerator;
import XmlCommunication.XmlUnmarshal;
import amber.server.component.ChoiceHandler;
import java.awt.Label;
import java.awt.TextField;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.util.Arrays;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TradingTest
{
  private static final UserManager um = new UserManager();
  /**
   * All tests share this one read of the stock list, so listed[0], listed[1] and listed[2] name
   * the same stocks in every test.
   */
  private static final Stock_Data[] listed = new StockManager().readAllStocks();

  @BeforeAll
  static void tms() {
    Frames.startTms();
  }

  /** A Person in TMS and the database, interested in the first two stocks, holding 10 of the second. */
  private static User_Data register() {
    // The account starts at 1000, which the balance arithmetic in the trading test starts from;
    // the name follows the same nine-digit clock rule as the other tests.
    User_Data u = new User_Data( "Person", "Ann", "Lee", "", "s" + System.nanoTime() % 1000000000,
        "secret1", null, "100", "1000", new Stock_Data[] { listed[0], listed[1] } );
    UserAddress_Data a = new UserAddress_Data();
    a.setStreet( "1 Queen St" ); a.setSuburb( "Central" ); a.setCity( "Auckland" );
    a.setCountry( "New Zealand" ); a.setEmail( "ann@example.com" ); a.setPhone( "09123456" );
    new XmlUnmarshal().readResponse( new ServletConnection().sendXml( new XmlGenerator().adminAddXml( u, a ) ) );
    // getNcbId is static and reads what the previous readResponse parsed, so it must come straight
    // after that call.
    u.setNcbId( XmlUnmarshal.getNcbId() );
    assertTrue( um.insertUser( u ) );
    // This holding of 10 shares of listed[1] is why the sell choice starts with that one stock and
    // a purchase of 2 more gives 12.
    u.setStocksOwned( new StockOwnership_Data[] { new StockOwnership_Data( listed[1].getStockCode(), "", "10",
        "300", Timestamp.valueOf( "2024-03-01 10:00:00" ), "300", "10" ) } );
    assertTrue( um.updateStocksOwned( u ) );
    return u;
  }

  private static void set( Object frame, String field, String text ) {
    ( (TextField) Frames.field( frame, field ) ).setText( text );
  }

  private static String press( Object frame, String button ) {
    Frames.click( Frames.field( frame, button ) );
    return Frames.takeMessage();
  }

  private static String text( Object frame, String label ) {
    return ( (Label) Frames.field( frame, label ) ).getText();
  }

  private static String[] items( Object frame, String choice ) {
    return ( (ChoiceHandler) Frames.field( frame, choice ) ).getItems();
  }

  /** Logs in on a new client; the price timer is stopped and one tick run, so prices hold still. */
  private static MainFrame login( User_Data u ) throws Exception {
    new StockTradingApplication();
    return login( Frames.window( LoginFrame.class ), u );
  }

  private static MainFrame login( LoginFrame login, User_Data u ) {
    set( login, "txtUserName", u.getUserName() );
    set( login, "txtPassword", "secret1" );
    // A null result means no message box opened, which is how a successful login shows.
    assertNull( press( login, "btnLogin" ) );
    MainFrame main = Frames.window( MainFrame.class );
    // Stopping the timer and then running one tick by hand leaves the prices fixed, so p0 and p1
    // read later are the prices the trades use.
    main.shutDown();
    main.timeEventOccurred();
    return main;
  }

  private static User_Data stored( String name ) {
    User_Data u = new User_Data();
    u.setUserName( name );
    assertTrue( um.readUser( u ) && um.readStocksInterested( u ) && um.readStocksOwned( u ) );
    return u;
  }

  @Test
  void loginRefusesThenOpensMainFrame() throws Exception {
    User_Data u = register();
    new StockTradingApplication();
    LoginFrame login = Frames.window( LoginFrame.class );
    // Each group of three is user name, password and expected message: empty name, a blank
    // password, a name nobody has, a name absent from the database, and a wrong password.
    String[] cases = { "", "secret1", "You must enter a login name.", u.getUserName(), " ",
        "You must enter your password.", "a b", "secret1",
        "Unable to find entry. Either your user name or password is incorrect.", "x" + u.getUserName(),
        "secret1", "The user name is not found in the Stock Trading Database.", u.getUserName(), "wrong1",
        "Wrong password." };
    for ( int i = 0; i < cases.length; i += 3 ) {
      set( login, "txtUserName", cases[i] );
      set( login, "txtPassword", cases[i + 1] );
      assertEquals( cases[i + 2], press( login, "btnLogin" ) );
    }
    set( login, "txtUserName", u.getUserName() );
    // The password field still holds the last case's wrong1, so pressing Enter in the name field
    // must give the same refusal as the button.
    assertEquals( "Wrong password.", press( login, "txtUserName" ) ); // Enter in the user name field
    MainFrame main = login( login, u );
    assertFalse( login.isShowing() );
    String[] interests = { listed[0].toString(), listed[1].toString() };
    assertArrayEquals( interests, items( main, "chShares" ) );
    assertArrayEquals( interests, items( main, "chBuyStocks" ) );
    // Only listed[1] is owned, so the sell choice lists just that stock while buying offers both
    // interests.
    assertArrayEquals( new String[] { listed[1].toString() }, items( main, "chSellStocks" ) );
  }

  @Test
  void stockInformationFollowsChoiceAndTicks() throws Exception {
    MainFrame main = login( register() );
    Frames.select( Frames.field( main, "chShares" ), listed[1].toString() );
    // stock returns the client's own object, so its price changes with later ticks while listed
    // keeps the first read.
    Stock_Data s = stock( main, 1 );
    assertTrue( text( main, "lblStockCode" ).endsWith( s.getStockCode() ) );
    double price = s.getPrice();
    assertTrue( price > 0 );
    assertEquals( price / Double.parseDouble( s.getEarningsPerShare() ), s.getPeRatio(), 0.01 );
    // The dividend yield must equal dividends per share divided by 0.67 and then by the price,
    // within 0.01.
    assertEquals( Double.parseDouble( s.getDividendsPerShare() ) / 0.67 / price, s.getDivYield(), 0.01 );
    float p0 = stock( main, 0 ).getPrice();
    main.timeEventOccurred();
    // At least one of the two prices must differ after one more tick; if both stayed equal the
    // assertion fails.
    assertFalse( p0 == stock( main, 0 ).getPrice() && price == s.getPrice() );
  }

  /** The client's own copy of listed[i], which carries its price. */
  private static Stock_Data stock( MainFrame main, int i ) {
    return Arrays.stream( ( (StockTradingApplication) main.getParentApplication() ).getStocks() )
        .filter( x -> x.toString().equals( listed[i].toString() ) ).findFirst().get();
  }

  private static String trade( MainFrame main, String side, int i, String qty ) {
    // The side string builds both the control names and the button name, for example Buy selects
    // chBuyStocks, fills txtQtyBuy and presses btnBuy.
    Frames.select( Frames.field( main, "ch" + side + "Stocks" ), listed[i].toString() );
    set( main, "txtQty" + side, qty );
    return press( main, "btn" + side );
  }

  @Test
  void buysSellsAndShowsOwnership() throws Exception {
    User_Data u = register();
    MainFrame main = login( u );
    float p0 = stock( main, 0 ).getPrice(), p1 = stock( main, 1 ).getPrice();
    assertEquals( "You have to specify the quantity of stocks to buy.", trade( main, "Buy", 0, "" ) );
    // 100000 shares cost far more than the 1000 balance, so the purchase must be refused.
    assertTrue( trade( main, "Buy", 0, "100000" ).startsWith( "Your account cannot pay" ) );
    assertNull( trade( main, "Buy", 0, "2" ) );
    assertNull( trade( main, "Buy", 1, "2" ) );
    assertEquals( "The stock has been bought.", text( main, "lblBuyInfo" ) );
    // Each purchase cost is rounded to cents before being subtracted, then the balance is rounded
    // again; with p0 of 12.345, the first cost is round(24.69) = 24.69.
    double account = main.round( 1000 - main.round( 2 * p0, 2 ) - main.round( 2 * p1, 2 ), 2 );
    User_Data db = stored( u.getUserName() );
    assertEquals( account, db.getAccount(), 0.001 );
    // The stored holdings must read back as 2 of listed[0] and 10 + 2 = 12 of listed[1], in that
    // order.
    assertEquals( "2,12", db.getStocksOwned()[0].getQuantityOwned() + "," + db.getStocksOwned()[1].getQuantityOwned() );

    assertEquals( "You have to specify the quantity of stocks to sell.", trade( main, "Sell", 0, "" ) );
    // Only 2 shares of listed[0] are held, so asking to sell 3 must be refused.
    assertTrue( trade( main, "Sell", 0, "3" ).startsWith( "You cannot sell more than you own." ) );
    assertNull( trade( main, "Sell", 0, "2" ) );
    assertNull( trade( main, "Sell", 1, "5" ) );
    account = main.round( account + main.round( 2 * p0, 2 ) + main.round( 5 * p1, 2 ), 2 );
    db = stored( u.getUserName() );
    assertEquals( account, db.getAccount(), 0.001 );
    assertEquals( 1, db.getStocksOwned().length );
    // Selling both shares of listed[0] removes its row, and 12 − 5 = 7 shares of listed[1] remain.
    assertEquals( "7", db.getStocksOwned()[0].getQuantityOwned() );
    assertArrayEquals( new String[] { listed[1].toString() }, items( main, "chSellStocks" ) );

    Frames.click( Frames.field( main, "btnViewInfo" ) );
    OwnershipFrame own = Frames.window( OwnershipFrame.class );
    assertTrue( text( own, "lblTotalQty" ).endsWith( " 7" ) );
    double total = Double.parseDouble( db.getStocksOwned()[0].getTotalCost() );
    // The average cost shown must be the stored total cost divided by the 7 shares, rounded to two
    // places.
    assertTrue( text( own, "lblAvgCost" ).endsWith( "$" + own.round( total / 7, 2 ) ) );

    // with the user's row gone, the database refuses the new balance of a trade
    try ( Connection c = DriverManager.getConnection( "jdbc:mysql://localhost:3306/tmsdb", "root", "password" ) ) {
      PreparedStatement s = c.prepareStatement( "DELETE FROM users WHERE UserName=?" );
      s.setString( 1, u.getUserName() );
      s.executeUpdate();
    }
    // With the row deleted, both trades must report failure instead of a null result.
    assertEquals( "The stock could not be bought.", trade( main, "Buy", 0, "1" ) );
    assertEquals( "The stock could not be sold.", trade( main, "Sell", 1, "1" ) );
    User_Data client = ( (StockTradingApplication) main.getParentApplication() ).getUser();
    // The client's own balance and holding must be those of the last successful trade, so a
    // refused trade leaves the in-memory user unchanged.
    assertEquals( account, client.getAccount(), 0.001 );
    assertEquals( "7", client.getStocksOwned()[0].getQuantityOwned() );
  }

  @Test
  void updatesDetailsThenGoesBackAndLogsOut() throws Exception {
    User_Data u = register();
    MainFrame main = login( u );
    // Opening the update screen must hide the main screen and fill the form from the signed-in
    // user.
    Frames.click( Frames.field( main, "btnUpdate" ) );
    UpdateFrame f = Frames.window( UpdateFrame.class );
    assertFalse( main.isShowing() );
    assertEquals( "Ann ann@example.com", ( (TextField) Frames.field( f, "txtFirstName" ) ).getText() + " "
        + ( (TextField) Frames.field( f, "txtEmail" ) ).getText() );
    java.awt.List listedBox = Frames.field( f, "lstStocks" );
    listedBox.select( 0 );
    Frames.click( Frames.field( f, "btnAdd" ) );
    ( (ChoiceHandler) Frames.field( f, "chInterested" ) ).select( listed[0].toString() );
    Frames.click( Frames.field( f, "btnRemove" ) );
    String[] interests = { listed[1].toString(), listed[2].toString() };
    assertArrayEquals( interests, items( f, "chInterested" ) );
    // After adding list index 0 and removing listed[0], interests are listed[1] and listed[2], so
    // index 0 had to be listed[2], and the removed stock goes back to the end of the list box.
    assertEquals( listed[0].toString(), listedBox.getItem( listedBox.getItemCount() - 1 ) );

    // The top-up is in place before the email is refused, which must not keep it.
    String[] cases = { "txtPreBillingAmount", "ten", "50",
        "PreBilling amount field must contain a number (without a $). ", "txtFirstName", "", "Ann",
        "Required User detail fields are empty.", "txtEmail", "ann.example.com", "ann@example.com",
        "@ character is not found in Email address." };
    // Each group of four is field, bad value, good value and expected message; the good value is
    // restored after each refusal, so the pre-billing field ends at 50.
    for ( int i = 0; i < cases.length; i += 4 ) {
      set( f, cases[i], cases[i + 1] );
      assertEquals( cases[i + 3], press( f, "btnUpdateLocal" ) );
      set( f, cases[i], cases[i + 2] );
    }
    set( f, "txtCity", "Wellington" );
    assertNull( press( f, "btnUpdateLocal" ) );
    main.shutDown();
    // The new balance is 1000 + 50 = 1050, added once even though the 50 was already in place
    // during the refused email attempt.
    assertTrue( text( f, "lblInfo" ).endsWith( "$1050.0" ) );
    User_Data db = stored( u.getUserName() );
    assertEquals( 1050, db.getAccount() );
    assertEquals( "50", db.getPreBillingAmount() );
    // The stored second interest must be listed[2], matching the order on the update screen.
    assertEquals( listed[2].getStockCode(), db.getStocksInterested()[1].getStockCode() );
    assertArrayEquals( interests, items( main, "chBuyStocks" ) );
    UserAddress_Data tms = new UserAddress_Data();
    // The enquiry goes to TMS itself, so the new city must have been sent there and not only
    // written to the database.
    new XmlUnmarshal().readResponse( new ServletConnection().sendXml( new XmlGenerator().enquiryNcbAddressXml( db, null ) ) );
    XmlUnmarshal.getAddress( tms );
    assertEquals( "Wellington", tms.getCity() );

    Frames.click( Frames.field( f, "btnMain" ) );
    assertTrue( main.isShowing() );
    assertFalse( f.isShowing() );
    // Logging out from the update screen must dispose the main screen, not just hide it.
    Frames.click( Frames.field( f, "btnLogout" ) );
    assertFalse( main.isDisplayable() );
  }
}
