// Stand-in for the Amber framework's ComponentWindowListener: receives the window events of a
// BasePanel it was added to.
package amber.awt.event;

import java.util.EventListener;

public interface ComponentWindowListener
    extends EventListener
{
  void windowOpened( ComponentWindowEvent e );

  void windowClosing( ComponentWindowEvent e );

  void windowClosed( ComponentWindowEvent e );

  void windowIconified( ComponentWindowEvent e );

  void windowDeiconified( ComponentWindowEvent e );

  void windowActivated( ComponentWindowEvent e );

  void windowDeactivated( ComponentWindowEvent e );
}
