/*
 * Starts the program by turning on decorated frames and opening the login window.
 */
package Interface;

import javax.swing.JFrame;

public class Main extends JFrame
{
	  
	/**
	 * Start the TMS system
	 */
	public static void main(String[] args)
	{
		// Must come before any frame is built, since it only affects frames created afterwards.
		JFrame.setDefaultLookAndFeelDecorated(true);

		new TabLogin();  
	}      
}
