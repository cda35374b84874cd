/*
 * Registers new clients through the REGISTER screen by firing its own listeners, then checks the
 * message box, the screens shown and what was stored. The helper builds a fresh client, opens
 * registration from its login screen, fills every field, picks a type and adds one interest;
 * submit presses the register button and takes the message box. A good form must hand control back
 * to the calling login screen and allow sign-in. Each refusal must leave nothing stored under the
 * rejected name.
 */
package DalriVex;

import static org.junit.jupiter.api.Assertions.*;

import DataClasses.User_Data;
import GalroMex.UserManager;
import java.awt.TextField;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RegisterTest
{
  @BeforeAll
  static void tms() {
    Frames.startTms();
  }

  /** A new client's REGISTER screen, filled in validly for type with one interest. */
  private static RegisterFrame open( String name, String type ) throws Exception {
    // Constructing the application shows its login screen, and Frames.window returns the newest
    // showing one, so each call drives this client rather than one left by an earlier call.
    new StockTradingApplication();
    Frames.click( Frames.field( Frames.window( LoginFrame.class ), "btnRegister" ) );
    RegisterFrame f = Frames.window( RegisterFrame.class );
    String[] v = { "txtUserName", name, "txtPassword", "secret1", "txtVerifier", "secret1",
        "txtFirstName", "Ann", "txtLastName", "Lee", "txtOrganisation", "Acme Ltd",
        "txtStreet", "1 Queen St", "txtSuburb", "Central", "txtCity", "Auckland",
        "txtCountry", "New Zealand", "txtPhone", "09123456", "txtEmail", "ann@example.com",
        "txtPreBillingAmount", "500" };
    for ( int i = 0; i < v.length; i += 2 ) {
      set( f, v[i], v[i + 1] );
    }
    Frames.select( Frames.field( f, "chType" ), type );
    ( (java.awt.List) Frames.field( f, "lstStocks" ) ).select( 0 );
    Frames.click( Frames.field( f, "btnAdd" ) );
    return f;
  }

  private static void set( Object frame, String field, String text ) {
    ( (TextField) Frames.field( frame, field ) ).setText( text );
  }

  private static String submit( RegisterFrame f ) {
    Frames.click( Frames.field( f, "btnRegisterLocal" ) );
    return Frames.takeMessage();
  }

  @Test
  void registersPersonAndOrganisationWhoThenLogIn() throws Exception {
    for ( String type : new String[] { "Person", "Organisation" } ) {
      // The remainder modulo one billion keeps up to nine digits of the clock, so each pass of the
      // loop very likely uses a name not yet stored.
      String name = "r" + System.nanoTime() % 1000000000;
      RegisterFrame f = open( name, type );
      assertTrue( submit( f ).contains( name ) );
      assertFalse( f.isShowing() );
      LoginFrame login = Frames.field( f, "caller" );
      assertTrue( login.isShowing() );
      set( login, "txtUserName", name );
      set( login, "txtPassword", "secret1" );
      Frames.click( Frames.field( login, "btnLogin" ) );
      assertNull( Frames.takeMessage() );
      StockTradingApplication app = (StockTradingApplication) login.getParentApplication();
      User_Data u = app.getUser();
      assertEquals( type, u.getType() );
      assertTrue( u.getNcbId() > 0 );
      // The starting account must equal the 500 typed into the pre-billing field.
      assertEquals( 500, u.getAccount() );
      assertEquals( app.getStocks()[0].getStockCode(), u.getStocksInterested()[0].getStockCode() );
    }
  }

  @Test
  void refusesTakenNameMismatchedPasswordsAndEmptyField() throws Exception {
    String name = "r" + System.nanoTime() % 1000000000;
    assertTrue( submit( open( name, "Person" ) ).contains( name ) );
    // The same name again, now as an Organisation, must be refused; the refusals below reuse this
    // frame, each one correcting the previous fault and adding a new one.
    RegisterFrame f = open( name, "Organisation" );
    assertEquals( "User name taken.", submit( f ) );
    set( f, "txtUserName", name + "x" );
    set( f, "txtVerifier", "secret2" );
    assertEquals( "The password and its verification do not match.", submit( f ) );
    set( f, "txtVerifier", "secret1" );
    set( f, "txtCity", "" );
    assertEquals( "Required Address detail fields are empty.", submit( f ) );
    User_Data u = new User_Data();
    u.setUserName( name );
    UserManager um = new UserManager();
    // Only the first registration exists: it reads back as a Person, and the name with an appended
    // x, refused only for the empty city, was never stored.
    assertTrue( um.readUser( u ) );
    assertEquals( "Person", u.getType() );
    u.setUserName( name + "x" );
    assertFalse( um.readUser( u ) );
  }
}
