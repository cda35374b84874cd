// Stand-in for the Amber framework's ImageHandler: paints an image read from the classpath.
package amber.server.component;

import amber.server.application.ApplicationInterface;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;
import java.io.IOException;
import java.net.URL;
import javax.imageio.ImageIO;

public class ImageHandler
    extends Canvas
    implements ComponentHandler
{
  private Image image;

  public ImageHandler( ApplicationInterface appHandler )
  {
  }

  /**
   * A missing or unreadable image is reported and leaves the handler blank.
   */
  public void setImage( String name )
  {
    URL url = ImageHandler.class.getClassLoader().getResource( name );
    try
    {
      image = url == null ? null : ImageIO.read( url );
    }
    catch ( IOException ex )
    {
      image = null;
    }
    if ( image == null )
    {
      System.err.println( "ImageHandler: cannot read image " + name );
    }
    repaint();
  }

  public void paint( Graphics g )
  {
    if ( image != null )
    {
      g.drawImage( image, 0, 0, this );
    }
  }
}
