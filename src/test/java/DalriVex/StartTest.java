package DalriVex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import amber.server.AmberHost;

import java.awt.Button;
import java.awt.TextField;
import java.awt.Window;

import org.junit.jupiter.api.Test;

class StartTest
{
  /**
   * The host main builds the client as the README starts it: every stock read, one login screen
   * shown with its controls; shutting down disposes every window of the client.
   */
  @Test
  void startShowsLoginScreen() throws Exception
  {
    AmberHost.main( new String[] { "DalriVex.StockTradingApplication" } );
    LoginFrame login = Frames.window( LoginFrame.class );
    assertNotNull( login );
    StockTradingApplication app = (StockTradingApplication) login.getParentApplication();
    assertTrue( app.getStocks().length >= 5 );
    assertEquals( "Stock Trading Login Screen", login.getTitle() );

    // the extra LoginFrame of the application's field initialiser stays hidden
    int shown = 0;
    for ( Window w : Window.getWindows() )
    {
      if ( w instanceof LoginFrame && w.isShowing() && ( (LoginFrame) w ).getParentApplication() == app )
      {
        shown++;
      }
    }
    assertEquals( 1, shown );

    assertNotNull( Frames.field( Frames.field( login, "imgBanner" ), "image" ) );
    String[] buttons = { "btnLogin", "LOGIN", "btnRegister", "REGISTER", "btnMain", "MAIN", "btnUpdate", "UPDATE" };
    for ( int i = 0; i < buttons.length; i += 2 )
    {
      Button b = Frames.field( login, buttons[i] );
      assertEquals( buttons[i + 1], b.getLabel() );
      assertTrue( b.isShowing() );
      assertEquals( i < 4, b.isEnabled() );
    }
    TextField user = Frames.field( login, "txtUserName" );
    TextField password = Frames.field( login, "txtPassword" );
    assertTrue( user.isShowing() && password.isShowing() );
    assertEquals( '*', password.getEchoChar() );

    app.shutDown();
    assertFalse( login.isDisplayable() );
  }
}
