// Stand-in for the Amber framework's BasePanel: here a top-level AWT window whose components sit
// at their XYConstraints, inside the window's borders.
package amber.server.panel;

import amber.awt.event.ComponentWindowEvent;
import amber.awt.event.ComponentWindowListener;
import amber.server.application.ApplicationInterface;
import amber.server.exception.ComponentHandlerException;
import amber.type.server.XYConstraints;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class BasePanel
    extends Frame
{
  private final ApplicationInterface parentApplication;
  private final Map<Component, XYConstraints> places = new HashMap<>();
  private final List<ComponentWindowListener> windowListeners = new CopyOnWriteArrayList<>();

  public BasePanel()
  {
    this( 0, null );
  }

  public BasePanel( ApplicationInterface appHandler )
  {
    this( 0, appHandler );
  }

  /**
   * The window stays hidden until it is shown with setVisible.
   */
  public BasePanel( int id, ApplicationInterface appHandler )
  {
    parentApplication = appHandler;
    setLayout( null );
    enableEvents( AWTEvent.WINDOW_EVENT_MASK );
  }

  public ApplicationInterface getParentApplication()
  {
    return parentApplication;
  }

  /**
   * A frame opens as its own window at xy (AWT cannot put a window inside another); any other
   * component is placed at xy inside this window's borders.
   */
  public void add( Component component, XYConstraints xy )
      throws ComponentHandlerException
  {
    component.setBounds( xy );
    if ( !( component instanceof Window ) )
    {
      places.put( component, xy );
      super.add( component );
    }
  }

  /**
   * Closes a frame opened by add.
   */
  public void remove( BasePanel frame )
      throws ComponentHandlerException
  {
    frame.dispose();
  }

  public void doLayout()
  {
    Insets in = getInsets();
    for ( Map.Entry<Component, XYConstraints> p : places.entrySet() )
    {
      if ( p.getKey().getParent() != this )
      {
        continue; // since moved into a panel, which places it
      }
      XYConstraints xy = p.getValue();
      p.getKey().setBounds( xy.x + in.left, xy.y + in.top, xy.width, xy.height );
    }
  }

  /**
   * Each handler delivers its own events to the listeners registered on it, so the frame has
   * nothing to pass on.
   */
  public void addActionListener( ActionListener listener )
  {
  }

  public void addWindowListener( ComponentWindowListener listener )
  {
    windowListeners.add( listener );
  }

  public void removeWindowListener( ComponentWindowListener listener )
  {
    windowListeners.remove( listener );
  }

  /**
   * Passes the window's events on to the ComponentWindowListeners. A close box that leaves no
   * window of the application showing ends the application.
   */
  protected void processWindowEvent( WindowEvent e )
  {
    super.processWindowEvent( e );
    ComponentWindowEvent event = new ComponentWindowEvent( this );
    for ( ComponentWindowListener l : windowListeners )
    {
      switch ( e.getID() )
      {
        case WindowEvent.WINDOW_OPENED:
          l.windowOpened( event );
          break;
        case WindowEvent.WINDOW_CLOSING:
          l.windowClosing( event );
          break;
        case WindowEvent.WINDOW_CLOSED:
          l.windowClosed( event );
          break;
        case WindowEvent.WINDOW_ICONIFIED:
          l.windowIconified( event );
          break;
        case WindowEvent.WINDOW_DEICONIFIED:
          l.windowDeiconified( event );
          break;
        case WindowEvent.WINDOW_ACTIVATED:
          l.windowActivated( event );
          break;
        case WindowEvent.WINDOW_DEACTIVATED:
          l.windowDeactivated( event );
          break;
        default:
          break;
      }
    }
    if ( e.getID() == WindowEvent.WINDOW_CLOSING && parentApplication != null
         && !isApplicationShowing() )
    {
      parentApplication.shutDownClient();
      parentApplication.shutDown();
    }
  }

  private boolean isApplicationShowing()
  {
    for ( Window w : Window.getWindows() )
    {
      if ( w instanceof BasePanel && ( (BasePanel) w ).parentApplication == parentApplication
           && w.isVisible() )
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Shows text in a box of its own that OK or the close box closes; the frame stays usable.
   */
  public void displayMessageBox( String title, String text )
  {
    final Dialog box = new Dialog( this, title, false );
    box.add( new Label( text ), BorderLayout.CENTER );
    Panel buttons = new Panel( new FlowLayout() );
    Button ok = new Button( "OK" );
    ok.addActionListener( e -> box.dispose() );
    buttons.add( ok );
    box.add( buttons, BorderLayout.SOUTH );
    box.addWindowListener( new WindowAdapter()
    {
      public void windowClosing( WindowEvent e )
      {
        box.dispose();
      }
    } );
    box.pack();
    box.setLocationRelativeTo( this );
    box.setVisible( true );
  }
}
