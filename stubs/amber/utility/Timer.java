// Stand-in for the Amber framework's Timer: calls timeEventOccurred every interval milliseconds
// from start until stopTimer.
package amber.utility;

import java.util.TimerTask;

public class Timer
{
  private final int interval;
  private final TimerInterface target;
  private java.util.Timer thread;

  public Timer( int interval, TimerInterface target )
  {
    this.interval = interval;
    this.target = target;
  }

  /**
   * The ticks run on a daemon thread, so a running timer does not keep the client alive.
   */
  public void start()
  {
    thread = new java.util.Timer( true );
    thread.schedule( new TimerTask()
    {
      public void run()
      {
        target.timeEventOccurred();
      }
    }, interval, interval );
  }

  public void stopTimer()
  {
    thread.cancel();
  }
}
