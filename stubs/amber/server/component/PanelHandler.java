// Stand-in for the Amber framework's PanelHandler: an AWT panel with components at their
// XYConstraints and a list of draw operations painted beneath them.
package amber.server.component;

import amber.server.application.ApplicationInterface;
import amber.server.exception.ComponentHandlerException;
import amber.type.server.XYConstraints;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Panel;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class PanelHandler
    extends Panel
    implements ComponentHandler
{
  private final List<Consumer<Graphics>> drawOperations = new CopyOnWriteArrayList<>();

  public PanelHandler( ApplicationInterface appHandler )
  {
    setLayout( null );
  }

  public void add( Component component, XYConstraints xy )
      throws ComponentHandlerException
  {
    component.setBounds( xy );
    super.add( component );
  }

  public void removeAllDrawOperations()
      throws ComponentHandlerException
  {
    drawOperations.clear();
    repaint();
  }

  public void addSetColour( Color colour )
      throws ComponentHandlerException
  {
    addDrawOperation( g -> g.setColor( colour ) );
  }

  public void addFillRect( int x, int y, int width, int height )
      throws ComponentHandlerException
  {
    addDrawOperation( g -> g.fillRect( x, y, width, height ) );
  }

  public void addDrawRect( int x, int y, int width, int height )
      throws ComponentHandlerException
  {
    addDrawOperation( g -> g.drawRect( x, y, width, height ) );
  }

  public void addDrawString( String text, int x, int y )
      throws ComponentHandlerException
  {
    addDrawOperation( g -> g.drawString( text, x, y ) );
  }

  private void addDrawOperation( Consumer<Graphics> operation )
  {
    drawOperations.add( operation );
    repaint();
  }

  public void paint( Graphics g )
  {
    for ( Consumer<Graphics> operation : drawOperations )
    {
      operation.accept( g );
    }
    super.paint( g );
  }
}
