package DalriVex;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Dialog;
import java.awt.Label;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.Field;

/**
 * Test helper: drives the frames the way a user would, through the listeners they register.
 */
final class Frames
{
  private Frames() {
  }

  /** Reads a private field of owner, searching its superclasses. */
  @SuppressWarnings( "unchecked" )
  static <T> T field( Object owner, String name ) {
    for ( Class<?> c = owner.getClass(); c != null; c = c.getSuperclass() ) {
      try {
        Field f = c.getDeclaredField( name );
        f.setAccessible( true );
        return (T) f.get( owner );
      }
      catch ( NoSuchFieldException e ) {
        // look in the superclass
      }
      catch ( IllegalAccessException e ) {
        throw new IllegalStateException( e );
      }
    }
    throw new IllegalArgumentException( "no field " + name );
  }

  /** Fires an ActionEvent from a button or text field to its listeners. */
  static void click( Object source ) {
    ActionListener[] listeners;
    String command;
    if ( source instanceof Button ) {
      listeners = ( (Button) source ).getActionListeners();
      command = ( (Button) source ).getActionCommand();
    }
    else {
      listeners = ( (TextField) source ).getActionListeners();
      command = ( (TextField) source ).getText();
    }
    ActionEvent e = new ActionEvent( source, ActionEvent.ACTION_PERFORMED, command );
    for ( ActionListener l : listeners ) {
      l.actionPerformed( e );
    }
  }

  /** Selects item in c and fires an ItemEvent to its listeners. */
  static void select( Choice c, String item ) {
    c.select( item );
    ItemEvent e = new ItemEvent( c, ItemEvent.ITEM_STATE_CHANGED, item, ItemEvent.SELECTED );
    for ( ItemListener l : c.getItemListeners() ) {
      l.itemStateChanged( e );
    }
  }

  /** The newest showing window of that type, or null. */
  static <T extends Window> T window( Class<T> type ) {
    Window[] all = Window.getWindows();
    for ( int i = all.length - 1; i >= 0; i-- ) {
      if ( type.isInstance( all[i] ) && all[i].isShowing() ) {
        return type.cast( all[i] );
      }
    }
    return null;
  }

  /** The text of the newest open message box, closing it; null if none. */
  static String takeMessage() {
    Dialog box = window( Dialog.class );
    if ( box == null ) {
      return null;
    }
    Label text = (Label) box.getComponent( 0 );
    box.dispose();
    return text.getText();
  }

  /** Starts the TMS stand-in unless it is already running. */
  static void startTms() {
    try {
      nz.co.cks.tms.server.TmsServer.main( new String[0] );
    }
    catch ( Exception e ) {
      if ( !( e instanceof java.net.BindException ) ) {
        throw new IllegalStateException( e );
      }
    }
  }
}
