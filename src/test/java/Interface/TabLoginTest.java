/*
 * Checks the Swing Login tab against a user created directly in TMS. The setup starts the TMS
 * server once, adds the user and records the NCB id TMS returns; each test then builds the tab on
 * the event thread, fills its fields, clicks Login and reads the status label within that same
 * task. A successful sign-in must show the recorded NCB id; a wrong or empty field must show its
 * refusal.
 */
package Interface;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import DataClasses.UserAddress_Data;
import DataClasses.User_Data;
import XmlCommunication.ServletConnection;
import XmlCommunication.XmlGenerator;
import XmlCommunication.XmlUnmarshal;

class TabLoginTest
{
  /**
   * Nine clock digits after a letter give each run very likely a name TMS has not seen.
   */
  private static final String USER = "t" + System.nanoTime() % 1000000000;
  private static int ncbId;

  @BeforeAll
  static void addUser() throws Exception {
    try {
      // Starting the server a second time fails to bind its port, which this catch accepts.
      nz.co.cks.tms.server.TmsServer.main( new String[0] );
    }
    catch ( java.net.BindException e ) {
      // already running
    }
    User_Data user = new User_Data( "Person", "Tess", "Tester", "", USER, "secret1",
        "secret1", "10", "0", null );
    UserAddress_Data address = new UserAddress_Data();
    address.setStreet( "1 Queen St" );
    address.setSuburb( "CBD" );
    address.setCity( "Auckland" );
    address.setCountry( "New Zealand" );
    address.setEmail( "tess@example.com" );
    address.setPhone( "091234567" );
    String out = new ServletConnection().sendXml( new XmlGenerator().adminAddXml( user, address ) );
    new XmlUnmarshal().readResponse( out );
    // The NCB id is read from static state that readResponse just filled, so the two calls must
    // stay in this order.
    ncbId = XmlUnmarshal.getNcbId();
  }

  /** Fills the Login tab and clicks Login on the event thread; returns the status shown. */
  private static String signIn( TabLogin window, String user, String password ) throws Exception {
    // A one-element array carries the status out of the lambda, which may only capture effectively
    // final locals.
    String[] status = new String[1];
    SwingUtilities.invokeAndWait( () -> {
      window.userName.setText( user );
      window.password.setText( password );
      window.login.doClick();
      // doClick runs the action listeners at once on the calling thread, so the status read here
      // already reflects the click.
      status[0] = window.status.getText();
    } );
    return status[0];
  }

  @Test
  void signsInAndShowsNcbId() throws Exception {
    TabLogin[] window = new TabLogin[1];
    SwingUtilities.invokeAndWait( () -> window[0] = new TabLogin() );
    try {
      assertTrue( window[0].isShowing() );
      assertEquals( "NCB id: " + ncbId, signIn( window[0], USER, "secret1" ) );
    }
    finally {
      // Disposing in finally closes the window even when an assertion fails.
      SwingUtilities.invokeAndWait( window[0]::dispose );
    }
  }

  @Test
  void refusesWrongPasswordAndEmptyFields() throws Exception {
    TabLogin[] window = new TabLogin[1];
    SwingUtilities.invokeAndWait( () -> window[0] = new TabLogin() );
    try {
      assertEquals( "Wrong password.", signIn( window[0], USER, "wrong1" ) );
      // An empty password and an empty user name must both give the same prompt.
      assertEquals( "Please enter user name and password.", signIn( window[0], USER, "" ) );
      assertEquals( "Please enter user name and password.", signIn( window[0], "", "secret1" ) );
    }
    finally {
      SwingUtilities.invokeAndWait( window[0]::dispose );
    }
  }
}
