// Stand-in for the Amber framework's TimePlotHandler: plots the last XSampleCount samples of each
// series as lines on a 0..YMax axis, with a caption and axis labels.
package amber.server.component;

import amber.server.application.ApplicationInterface;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

public class TimePlotHandler
    extends Canvas
    implements ComponentHandler
{
  /**
   * Series colours in order: series 0 is red, series 1 blue, and so on.
   */
  private static final Color[] COLOURS =
  {
    Color.red, Color.blue, Color.green, Color.magenta, Color.orange,
    Color.pink, Color.black, Color.cyan, Color.white, Color.gray
  };

  private final List<float[]> samples = new ArrayList<>();
  private int seriesCount;
  private int xSampleCount = 2;
  private float yIncrement;
  private float yMax = 1;
  private String caption = "";
  private String xLabel = "";
  private String yLabel = "";

  public TimePlotHandler( ApplicationInterface appHandler )
  {
  }

  /**
   * A new number of series starts the plot afresh, since each sample holds one value per series.
   */
  public synchronized void setSeriesCount( int count )
  {
    if ( count != seriesCount )
    {
      samples.clear();
    }
    seriesCount = count;
    repaint();
  }

  public synchronized void setXSampleCount( int count )
  {
    xSampleCount = count;
  }

  public void setYIncrement( float increment )
  {
    yIncrement = increment;
  }

  public void setYMax( float max )
  {
    yMax = max;
  }

  public void setCaption( String text )
  {
    caption = text;
  }

  public void setXLabel( String text )
  {
    xLabel = text;
  }

  public void setYLabel( String text )
  {
    yLabel = text;
  }

  /**
   * Adds one value per series; the oldest sample drops off once XSampleCount are held.
   */
  public synchronized void addSampleValues( float[] values )
  {
    samples.add( values.clone() );
    while ( samples.size() > xSampleCount )
    {
      samples.remove( 0 );
    }
    repaint();
  }

  public void paint( Graphics g )
  {
    float[][] plotted;
    int series;
    synchronized ( this )
    {
      plotted = samples.toArray( new float[0][] );
      series = seriesCount;
    }
    int left = 35;
    int top = 25;
    int width = getWidth() - left - 10;
    int height = getHeight() - top - 25;

    g.setColor( Color.black );
    g.drawString( caption, left + ( width - g.getFontMetrics().stringWidth( caption ) ) / 2, 15 );
    g.drawString( yLabel, 5, 15 );
    g.drawString( xLabel, left + ( width - g.getFontMetrics().stringWidth( xLabel ) ) / 2,
                  getHeight() - 5 );
    g.drawLine( left, top, left, top + height );
    g.drawLine( left, top + height, left + width, top + height );
    for ( float v = 0; yIncrement > 0 && v <= yMax; v += yIncrement )
    {
      int y = top + height - (int) ( v / yMax * height );
      g.drawLine( left - 3, y, left, y );
      g.drawString( String.valueOf( (int) v ), 5, y + 4 );
    }

    float step = (float) width / Math.max( 1, xSampleCount - 1 );
    for ( int s = 0; s < series; s++ )
    {
      g.setColor( COLOURS[s % COLOURS.length] );
      for ( int i = 1; i < plotted.length; i++ )
      {
        if ( plotted[i - 1].length > s && plotted[i].length > s )
        {
          g.drawLine( left + (int) ( ( i - 1 ) * step ),
                      top + height - (int) ( plotted[i - 1][s] / yMax * height ),
                      left + (int) ( i * step ),
                      top + height - (int) ( plotted[i][s] / yMax * height ) );
        }
      }
    }
  }
}
