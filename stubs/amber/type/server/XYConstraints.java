// Stand-in for the Amber framework's XYConstraints: where a component goes inside its panel, or
// where a frame opens on the screen (x, y, width, height in pixels).
package amber.type.server;

import java.awt.Rectangle;

public class XYConstraints
    extends Rectangle
{
  public XYConstraints( int x, int y, int width, int height )
  {
    super( x, y, width, height );
  }
}
