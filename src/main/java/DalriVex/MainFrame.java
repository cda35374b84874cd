/*
 * Runs a simulated share market for the logged-in user and lets them trade in it. A timer built on
 * this frame regenerates every stock price at each interval, adds the prices of the visible stocks
 * to a time plot, recomputes the P/E ratio and dividend yield, and refreshes the information, buy
 * and sell labels. A buy or sell changes the user's account balance and submits it with
 * umanager.updateUser, then reworks the ownership array, submits it with updateStocksOwned and
 * hands the user back to the parent application. All three choices are resolved to Stock_Data
 * objects by matching their item text against toString of the entries in totalstocks, and the
 * visible flag on those shared objects decides which series are plotted and listed in the legend.
 */
package DalriVex;

import DataClasses.StockOwnership_Data;
import DataClasses.Stock_Data;
import DataClasses.UserAddress_Data;
import DataClasses.User_Data;

import GalroMex.UserManager;

import Validators.AccountValidator;
import Validators.QuantityValidator;

import XmlCommunication.ServletConnection;
import XmlCommunication.XmlGenerator;
import XmlCommunication.XmlUnmarshal;

import amber.awt.event.ComponentWindowEvent;
import amber.awt.event.ComponentWindowListener;
import amber.server.application.ApplicationInterface;
import amber.server.component.ButtonHandler;
import amber.server.component.ChoiceHandler;
import amber.server.component.FloatButtonHandler;
import amber.server.component.ImageHandler;
import amber.server.component.LabelHandler;
import amber.server.component.TextFieldHandler;
import amber.server.component.TimePlotHandler;
import amber.server.exception.ComponentHandlerException;
import amber.server.panel.BaseFrame;
import amber.server.panel.GenericPanel;
import amber.type.server.XYConstraints;
import amber.utility.Timer;
import amber.utility.TimerInterface;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.text.DecimalFormat;

/**
 * The frame is its own listener for buttons, choices, window and component events, and is also the
 * TimerInterface that the price timer calls back.
 */
public class MainFrame extends BaseFrame implements  ItemListener, ActionListener, TimerInterface, 
	ComponentWindowListener, ComponentListener
{
	/**
	 * Sets the width of each random price step: Math.random() * 4 - 4 / 2 lies in [-2, 2). The
	 * halving is integer division, so an odd factor such as 5 would give 5 / 2 = 2 and shift the
	 * range to [-2, 3).
	 */
	private static int        STABILITY_FACTOR = 4;
	/**
	 * Grosses up dividends in calculateDividendYield, which divides by 1 - 0.33 = 0.67.
	 */
	private static double     TAX_RATE      = .33;  
	/**
	 * These are public, like the FRAMEWIDTH and FRAMEHEIGHT that actionPerformed reads from
	 * UpdateFrame and OwnershipFrame to centre those windows.
	 */
	public final int        FRAMEWIDTH  = 1010;
	public final int        FRAMEHEIGHT = 600;
	
	// user info
	private User_Data  		   user    = ( (StockTradingApplication) getParentApplication()).getUser(); 	
	private UserAddress_Data   address = ( (StockTradingApplication) getParentApplication()).getAddress(); 	
	/**
	 * Field initialisers run in textual order after the superclass constructor returns, so this
	 * read relies on user being set on the line above and on getParentApplication already
	 * answering.
	 */
	private Stock_Data[]	   interested = user.getStocksInterested();	
	/**
	 * Holds the master stock list. getStock searches it, the timer rewrites its prices, and the
	 * visible flags on its entries decide plotting, so every choice lookup and series lives on
	 * these shared objects.
	 */
	private Stock_Data[]       totalstocks = ( (StockTradingApplication) getParentApplication()).getStocks();
	/**
	 * Only setProperties reads this snapshot. Later code reads user.getStocksOwned() afresh each
	 * time, because buying and selling replace that array.
	 */
	private StockOwnership_Data[]  ownedstocks = user.getStocksOwned();
	
	// data managers
	private UserManager             umanager         = new UserManager();
	private ServletConnection       servletconn      = new ServletConnection();	
	private XmlGenerator            xmlgenerator     = new XmlGenerator();
	private XmlUnmarshal            xmlunmarshal     = new XmlUnmarshal();
	
	// button & image Handlers
	private FloatButtonHandler	  btnMain           = new FloatButtonHandler(getParentApplication());
	private FloatButtonHandler    btnBuy            = new FloatButtonHandler(getParentApplication());
	private ImageHandler          imgBanner         = new ImageHandler(getParentApplication());
	private FloatButtonHandler    btnSell           = new FloatButtonHandler(getParentApplication());
	private FloatButtonHandler    btnUpdate         = new FloatButtonHandler(getParentApplication());
	private FloatButtonHandler    btnLogout         = new FloatButtonHandler(getParentApplication());
	
	// labels
	private LabelHandler          lblInfo           = new LabelHandler(getParentApplication());
	private LabelHandler          lblAddInfo        = new LabelHandler(getParentApplication());
	private LabelHandler          lblRemoveInfo     = new LabelHandler(getParentApplication());
	
	// time plot components
	private TimePlotHandler       pltShares         = new TimePlotHandler(getParentApplication());
	private ChoiceHandler         chShares          = new ChoiceHandler(getParentApplication());
	private ButtonHandler         btnAdd            = new ButtonHandler(getParentApplication());
	private ButtonHandler         btnRemove         = new ButtonHandler(getParentApplication());
	
	// time plot variables
	private int                   PlotLeft          = 210;
	private int                   PlotTop           = 355;
	private int                   PlotWidth         = 200;
	private int                   PlotHeight        = 200;	
	/**
	 * Counts the stocks whose visible flag is set. Add and Remove recount it from scratch, refresh
	 * resets it to zero, and updateGraph sizes its sample array from it.
	 */
	private int                   currentCount      = 0;
	/**
	 * Stays null until the first tick, so that tick starts from each stock's base value. After
	 * that it is the same array as lines, so each later tick starts from the previous prices.
	 */
	private float[] 			  lastLines         = null;
	/**
	 * Holds one slot per entry in totalstocks, in the same index order.
	 */
	private float[] 			  lines             = new float[totalstocks.length];
	/**
	 * Each refresh replaces this with a new instance after stopping the old one.
	 */
	private Timer                 timer;
	/**
	 * Legend colours are taken in visibility order; past ten visible series they start again at
	 * the first, as the plot's do.
	 */
	private Color[]               seriesColors = new Color[]
	{
		Color.red,
		Color.blue,
		Color.green,
		Color.magenta,
		Color.orange, 
		Color.pink,
		Color.black,
		Color.cyan,
		Color.white,
		Color.gray
	};	
	
	// arrays
	private String[]		      stockNames;	
	
	// panels
	private GenericPanel          pnlGraph = new GenericPanel(getParentApplication());
	
	// information labels
	private LabelHandler          lblStockName      = new LabelHandler(getParentApplication());
	private LabelHandler          lblStockCode      = new LabelHandler(getParentApplication());
	private LabelHandler          lblHigh           = new LabelHandler(getParentApplication());
	private LabelHandler          lblLow            = new LabelHandler(getParentApplication());
	private LabelHandler          lblDividends      = new LabelHandler(getParentApplication());
	private LabelHandler          lblCps            = new LabelHandler(getParentApplication());
	private LabelHandler          lblTs             = new LabelHandler(getParentApplication());
	private LabelHandler          lblYld            = new LabelHandler(getParentApplication());
	private LabelHandler          lblPeRatio        = new LabelHandler(getParentApplication());
	private LabelHandler          lblNotes          = new LabelHandler(getParentApplication());
	private LabelHandler          lblCpsDefinition  = new LabelHandler(getParentApplication());
	private LabelHandler          lblTcDefinition   = new LabelHandler(getParentApplication());
	private LabelHandler          lblYldDefinition  = new LabelHandler(getParentApplication());
	private LabelHandler          lblPeRatioDefinition = new LabelHandler(getParentApplication());
	
	// fonts
	private Font 				 level1 = new Font("Arial",Font.BOLD , 14);	
	private Font 				 level2 = new Font("Arial",Font.ITALIC , 14);	
	
	// buy panel
	private GenericPanel          pnlBuy            = new GenericPanel(getParentApplication());
	private LabelHandler          lblBuy            = new LabelHandler(getParentApplication());
	private ChoiceHandler         chBuyStocks       = new ChoiceHandler(getParentApplication());
	private LabelHandler          lblAccountBuy         = new LabelHandler(getParentApplication());
	private LabelHandler          lblCurrValueBuy       = new LabelHandler(getParentApplication());
	private LabelHandler          lblQtyBuy             = new LabelHandler(getParentApplication());
	private TextFieldHandler      txtQtyBuy         = new TextFieldHandler(getParentApplication());
	private LabelHandler          lblTotalBuy       = new LabelHandler(getParentApplication());
	private LabelHandler          lblBuyInfo             = new LabelHandler(getParentApplication());
	
	// sell panel
	private GenericPanel          pnlSell           = new GenericPanel(getParentApplication());
	private LabelHandler          lblSell           = new LabelHandler(getParentApplication());
	private ChoiceHandler         chSellStocks      = new ChoiceHandler(getParentApplication());
	private FloatButtonHandler    btnViewInfo       = new FloatButtonHandler(getParentApplication());
	private LabelHandler          lblAccountSell        = new LabelHandler(getParentApplication());
	private LabelHandler          lblCurrValueSell      = new LabelHandler(getParentApplication());
	private LabelHandler          lblQtySell            = new LabelHandler(getParentApplication());
	private TextFieldHandler      txtQtySell        = new TextFieldHandler(getParentApplication());
	private LabelHandler          lblTotalSell      = new LabelHandler(getParentApplication());
	private LabelHandler          lblSellInfo             = new LabelHandler(getParentApplication());
	
	
	//
	// constructors
	//
	public MainFrame()
	{
		// By this point the field initialisers have already read the user, address and stocks,
		// which defineComponents needs.
		defineComponents();
	}
	
	public MainFrame(ApplicationInterface appHandler)
	{
		super(appHandler);
		defineComponents();
	}
	
	public MainFrame(int id, ApplicationInterface appHandler)
	{		
		super(id, appHandler);
		defineComponents();
	}
	
	
	//
	// implemented methods
	//
	public void fillControls() 
	{
	}
	
	
	/**
	 * The frame never vetoes a close. Shutdown work is done in the window-close handlers and on
	 * logout.
	 */
	public boolean canClose() 
	{
		return true;
	}
	
	
	/**
	 * Each trade is submitted to umanager inside actionPerformed at the moment it happens, so this
	 * hook does no work.
	 */
	public void saveData() 
	{
	}

	
	
	//
	// methods
	//
	/**
	 * displays the initial screen with initial values
	 * 
	 */
	protected void defineComponents()
	{
		// setProperties fills the choices and starts the timer, addComponents lays them out,
		// addListeners wires events, and redrawCaptions draws the legend. Only redrawCaptions lets
		// a ComponentHandlerException escape, because the other three catch their own exceptions
		// and print them.
		try
		{
			this.setProperties();
			this.addComponents();
			this.addListeners();
			this.redrawCaptions();
		}
		catch(ComponentHandlerException ex)
		{
			ex.printStackTrace();
		}
 	}


	/**
	 * sets properties to components
	 * 
	 */
	private void setProperties()
	{
		try
		{		
			// arrays
			stockNames = new String[interested.length];
			
			// frame
			this.setTitle("Stock Trading Main Screen");
			this.setBackground(Color.WHITE);
			
			//image
			imgBanner.setImage("stockBanner.jpg");
			
			// panels
			pnlGraph.setBackground(Color.LIGHT_GRAY);
			
			// buttons
			btnMain.setBackground(Color.LIGHT_GRAY);
			btnUpdate.setBackground(Color.LIGHT_GRAY);
			btnLogout.setBackground(Color.LIGHT_GRAY);
			btnBuy.setBackground(Color.GRAY);
			btnSell.setBackground(Color.GRAY);
			btnViewInfo.setBackground(Color.GRAY);
			
			//labels
			lblInfo.setFont(level1);
			lblNotes.setFont(level1);
			lblDividends.setFont(level1);
			lblBuyInfo.setFont(level1);
			lblSellInfo.setFont(level1);
			
			// buttons
			btnMain.setLabel("MAIN");
			btnBuy.setLabel("BUY");
			btnSell.setLabel("SELL");
			btnUpdate.setLabel("UPDATE");
			btnLogout.setLabel("LOGOUT");
			
			//labels
			lblInfo.setText("Stock Information :");
			lblAddInfo.setText("Please select the share price to observe and press Add.");
			lblRemoveInfo.setText("To remove a share price select the share and press Remove");
			
			// Buttons
			btnAdd.setLabel("Add");
			btnRemove.setLabel("Remove");
			btnViewInfo.setLabel("Ownership Information");
						
			// stocks
			for(int f = 0; f < stockNames.length; f++)
			{
				// Choice text is the stock's toString, and getStock later matches that text
				// against toString of entries in totalstocks, so both must give the same string
				// for a lookup to succeed.
				stockNames[f] = interested[f].toString();			
			}
					
			
			//
			// graph
			//
			for(int i = 0; i < stockNames.length; i++)
			{				
				// The graph choice and the buy choice list the same interested stocks in the same
				// order.
				chShares.add(stockNames[i]);		
				chBuyStocks.add(stockNames[i]);
			}
			
			
			//
			// sell
			//
			System.out.println("no. of onwedstocks " + (ownedstocks == null ? 0 : ownedstocks.length));
			// A user with no holdings has a null owned array, which leaves the sell choice empty.
			for(int g = 0; ownedstocks != null && g < ownedstocks.length; g++)
			{	
				System.out.println("+Owned Stock added:+ " + ownedstocks[g].toString());
				// Sell items are StockOwnership_Data.toString, yet the sell code resolves them
				// with getStock against Stock_Data.toString, so the two texts must coincide.
				chSellStocks.add(ownedstocks[g].toString());
			}
			
			//
			// buttons
			//
			btnMain.setEnabled(false);
			
			
			//
			// graph frame
			//
			timer = new Timer(3000, this);
			timer.start();
			pltShares.setBackground(new Color(220, 220, 220));
			// The series count is set twice in this block, and the later call leaves the plot at
			// one series until Add or Remove recounts the visible stocks.
			pltShares.setSeriesCount(currentCount);
			// Shows 50 samples along the time axis, with the value axis capped at 60 and marked in
			// steps of 5.
			pltShares.setXSampleCount(50);
			pltShares.setYIncrement(5.0f);
			pltShares.setXLabel("Time");
			pltShares.setCaption("Share Price");
			pltShares.setYLabel("Val");
			pltShares.setYMax(60.0f);
			pltShares.setSeriesCount(1);
			
			//
			// labels
			//		
			lblStockName.setText("Stock Name :");
			lblStockCode.setText("Stock Code :");
			lblHigh.setText("52 Week High :");
			lblLow.setText("52 Week Low :");
			lblDividends.setText("Dividends :");
			lblCps.setText("EPS (cents):");
			lblTs.setText("D/S (cents):");
			lblYld.setText("Div YLD (%):");
			lblPeRatio.setText("P/E Ratio:");
			lblNotes.setText("NOTES :");
			lblCpsDefinition.setText("EPS - Earnings per Share in cents.");
			lblTcDefinition.setText("D/S - Dividends per issued share in cents.");
			lblYldDefinition.setText("Div YLD - Dividend Yield in percentage.");
			lblPeRatioDefinition.setText("P/E Ratio - Price to earnings ratio.");
			
			//
			// buy panel
			//
			pnlBuy.setName("pnlBuy");
			lblBuy.setText("Please select the stock you wish to buy:");
			lblAccountBuy.setText("Account : ");
			lblCurrValueBuy.setText("Current Value : ");
			lblQtyBuy.setText("Quantity : ");
			lblTotalBuy.setText("Total Purchase : ");			
			lblBuyInfo.setText("");
			
			
			//
			// sell panel
			//
			pnlSell.setName("pnlSell");
			lblSell.setText("Please select the stock you wish to sell:");
			lblAccountSell.setText("Account : ");
			lblCurrValueSell.setText("Current Value : ");
			lblQtySell.setText("Quantity : ");
			lblTotalSell.setText("Total Transaction : ");
			lblSellInfo.setText("");
		}
		catch(Exception ex)
		{
			System.err.println(ex.toString());
		}
 		
	}


	/**
	 * adds elements to the panel layout
	 *
	 */
	private void addComponents()
	{
		try
		{
			// add the components to the frame
			add(btnMain, new XYConstraints( 264, 100, 154, 20 ) );
			add(btnBuy, new XYConstraints( 800, 304, 154, 20 ) );			
			add(imgBanner, new XYConstraints( 0, 0, 1000, 100 ) );	
			add(btnSell, new XYConstraints( 820, 560, 154, 20 ) );
			add(btnUpdate, new XYConstraints( 423, 100, 154, 20 ) );
			add(btnLogout, new XYConstraints( 582, 100, 154, 20 ) );			
			// Places the buy panel at the upper right and the sell panel below it, with the graph
			// panel filling the left side.
			add(pnlBuy, new XYConstraints( 745, 125, 255, 270 ) );
			add(pnlSell, new XYConstraints( 745, 400, 255, 275 ) );
			add(pnlGraph, new XYConstraints( 5, 125, 735, 550 ) );
			
			// add components to the main info panel
			pnlGraph.add(lblAddInfo, new XYConstraints( 5, 5, 324, 20) );
			pnlGraph.add( lblRemoveInfo, new XYConstraints( 5, 25, 345, 24) );
			pnlGraph.add(pltShares, new XYConstraints( 5, 50, 380, 300) );
			pnlGraph.add(chShares, new XYConstraints( 5, 375, 180, 21) );
			pnlGraph.add(btnAdd, new XYConstraints( 5, 400, 75, 20) );
			pnlGraph.add(btnRemove, new XYConstraints( 90, 400, 75, 20) );
			
			// Places the information column at x 420, to the right of the plot, which ends at x
			// 385.
			pnlGraph.add(lblInfo, new XYConstraints( 420, 25, 244, 20) );
			pnlGraph.add(lblStockName, new XYConstraints( 420, 50, 200, 20) );
			pnlGraph.add(lblStockCode, new XYConstraints( 420, 75, 150, 20) );
			pnlGraph.add(lblHigh, new XYConstraints( 420, 100, 150, 20) );
			pnlGraph.add(lblLow, new XYConstraints( 420, 125, 150, 20) );			
			pnlGraph.add(lblDividends, new XYConstraints( 420, 175, 200, 20) );
			pnlGraph.add(lblCps, new XYConstraints( 420, 200, 120, 20) );
			pnlGraph.add(lblTs, new XYConstraints( 420, 225, 120, 20) );
			pnlGraph.add(lblYld, new XYConstraints( 420, 250, 120, 20) );
			pnlGraph.add(lblPeRatio, new XYConstraints( 420, 275, 140, 20) );
			pnlGraph.add(lblNotes, new XYConstraints( 420, 325, 140, 20) );
			pnlGraph.add(lblCpsDefinition, new XYConstraints( 420, 350, 250, 20) );
			pnlGraph.add(lblTcDefinition, new XYConstraints( 420, 375, 250, 20) );
			pnlGraph.add(lblYldDefinition, new XYConstraints( 420, 400, 250, 20) );
			pnlGraph.add(lblPeRatioDefinition, new XYConstraints( 420, 425, 250, 20) );
			
			pnlBuy.setBackground(Color.LIGHT_GRAY);
			pnlBuy.add(lblBuy, new XYConstraints( 5, 5, 240, 20 ) );
			pnlBuy.add(chBuyStocks, new XYConstraints( 25, 30, 200, 21 ) );
			pnlBuy.add(lblAccountBuy, new XYConstraints( 25, 75, 200, 20 ) );
			pnlBuy.add(lblCurrValueBuy, new XYConstraints( 25, 100, 200, 20 ) );
			pnlBuy.add(lblQtyBuy, new XYConstraints( 25, 125, 50, 20 ) ); 
			pnlBuy.add(txtQtyBuy, new XYConstraints( 75, 125, 100, 20 ) );
			pnlBuy.add(lblTotalBuy, new XYConstraints( 25, 150, 200, 20 ) );
			pnlBuy.add(btnBuy, new XYConstraints( 48, 245, 154, 20 ) );
			pnlBuy.add(lblBuyInfo, new XYConstraints( 25, 220, 200, 20 ) );
			
			pnlSell.setBackground(Color.LIGHT_GRAY);
			pnlSell.add(lblSell, new XYConstraints( 5, 5, 240, 20 ) );
			pnlSell.add(chSellStocks, new XYConstraints( 25, 30, 200, 21 ) );
			pnlSell.add(btnViewInfo, new XYConstraints( 48, 75, 154, 20 ) );
			pnlSell.add(lblAccountSell, new XYConstraints( 25, 100, 200, 20 ) );
			pnlSell.add(lblCurrValueSell, new XYConstraints( 25, 125, 200, 20 ) );
			pnlSell.add(lblQtySell, new XYConstraints( 25, 150, 50, 20 ) ); 
			pnlSell.add(txtQtySell, new XYConstraints( 75, 150, 100, 20 ) );
			pnlSell.add(lblTotalSell, new XYConstraints( 25, 175, 200, 20 ) );
			pnlSell.add(btnSell, new XYConstraints( 48, 245, 154, 20 ) );	
			pnlSell.add(lblSellInfo, new XYConstraints( 25, 220, 200, 20 ) );
			
		}
		catch(Exception ex)
		{
			System.err.println(ex.toString());
		}
	}
	
	/**
	 * adds listeners to the components
	 *
	 */
	private void addListeners()
	{
		try
		{		
			// set listeners to the components
			// main panel
			btnAdd.addActionListener(this);
			btnRemove.addActionListener(this);		
			btnBuy.addActionListener(this);
			btnSell.addActionListener(this);
			btnUpdate.addActionListener(this);
			btnLogout.addActionListener(this);
			btnViewInfo.addActionListener(this);
			chShares.addItemListener(this);
			chBuyStocks.addItemListener(this);
			chSellStocks.addItemListener(this);
			this.addWindowListener(this);
			this.addComponentListener(this);
			// An action event from the frame itself matches none of the source checks in
			// actionPerformed and so has no effect.
			this.addActionListener(this);
		}
		catch(Exception ex)
		{
			System.err.println(ex.toString());
		}
	}
	
	
	/**
	 * draws the legend box listing the visible stock series with their colours
	 * 
	 */
	protected void redrawCaptions() throws ComponentHandlerException 
	{
		// Clears earlier draw operations first, so each call redraws the whole legend instead of
		// stacking on the old one. A black rectangle offset by 5 pixels is drawn under the grey
		// box to act as its shadow.
		pnlGraph.removeAllDrawOperations();
		pnlGraph.addSetColour(Color.black);
		pnlGraph.addFillRect(PlotLeft+5, PlotTop+5, 170, 180);
		pnlGraph.addSetColour(new Color(220, 220, 220) );
		pnlGraph.addFillRect(PlotLeft, PlotTop, 170, 180);

		// Rows start 20 pixels below the box top and step 15 pixels down. For example, the third
		// visible stock is drawn at y 375 + 30 = 405 in green.
		int offset = PlotTop + 20;
		int count = 0;
		for(int i = 0; i < totalstocks.length; i++)
		{
			if( totalstocks[i].getVisible() )
			{
				// Colours follow visible order, which matches the order updateGraph passes values
				// to the plot, because both walk totalstocks by index and keep only the visible
				// entries.
				pnlGraph.addSetColour(seriesColors[count % seriesColors.length]);
				pnlGraph.addFillRect(PlotLeft+5, offset, 5, 5);
				pnlGraph.addSetColour(Color.black);
				pnlGraph.addDrawRect(PlotLeft+5, offset, 5, 5);
				pnlGraph.addDrawString(totalstocks[i].toString(), PlotLeft+15, offset + 8);
				offset += 15;
				count++;
			}
		}
	}

	
	/**
	 * handles the button presses of the frame
	 * 
	 */
	public void actionPerformed(ActionEvent e)
	{
		try
		{
			int selectedIndex = chShares.getSelectedIndex();
			if(e.getSource() == btnAdd)
			{
				// If the selected text matches no stock, getStock returns null and the next line
				// throws, and the outer catch reports this in a message box.
				String stockName = chShares.getSelectedItem();
				Stock_Data sd = getStock(stockName);
				sd.setVisible(true);
				// Recounting instead of incrementing keeps the count right when Add is pressed on
				// a stock that is already visible: with two visible, adding one of them again
				// still gives 2.
				currentCount = 0;
				for( int i = 0; i < totalstocks.length; i++)
				{
					if( totalstocks[i].getVisible() )
					{
						currentCount++;
					}
				}
				pltShares.setSeriesCount(currentCount);
				redrawCaptions();
			}
			else if( e.getSource() == btnRemove )
			{
				String stockName = chShares.getSelectedItem();
				Stock_Data sd = getStock(stockName);
				sd.setVisible(false);
				currentCount = 0;
				for( int i = 0; i < totalstocks.length; i++)
				{
					if( totalstocks[i].getVisible() )
					{
						currentCount++;
					}
				}
				pltShares.setSeriesCount(currentCount);
				redrawCaptions();
			}		
			else if(e.getSource() == btnBuy)
			{
				// An empty quantity is rejected here, before any balance is touched.
				if( txtQtyBuy.getText() == null || txtQtyBuy.getText().length() == 0)
				{
					throw new ValidationException("You have to specify the " + "quantity of stocks to buy.");
				}
				
				Timestamp now = new Timestamp(System.currentTimeMillis());
				Stock_Data stock = getStock( chBuyStocks.getSelectedItem() );	
				
				// update the user info
				stock.setQuantity(txtQtyBuy.getText());
				// The quantity text is stored on the shared Stock_Data first because
				// AccountValidator receives the stock itself, and the code below parses the
				// quantity back from it.
				AccountValidator av = new AccountValidator();
				boolean accValid = av.validate(user, stock);
				if(!accValid){
					throw new ValidationException(av.getMessage());
				}
				
				// Text that is not an integer throws NumberFormatException here, and the outer
				// catch shows it before the balance changes.
				int quantity = Integer.parseInt(stock.getQuantity());
				double ac = user.getAccount();
				// For example, 3 shares at 12.34 cost 37.02, and an account of 100.00 drops to
				// 62.98. Rounding to cents also removes the float noise of price times quantity.
				double cost = round((quantity * stock.getPrice()),2);
				double newac = ac - cost;
				// The new balance is set on the user before updateUser, so the submitted user
				// carries it. If the update is refused, the old balance is put back below and the
				// purchase is abandoned by throwing.
				user.setAccount( round(newac, 2) );			
				boolean successful = umanager.updateUser(user);

				if(successful)
				{
					// Control reaches the code after this branch only on success, because the
					// failure branch throws.
					StockOwnership_Data[] owned = user.getStocksOwned();
					System.out.println("owned :" + (owned == null) );
					
					// if stocks are null, then this is the first purchase
					if(owned != null)
					{
						int filled = owned.length;	
						boolean noEntry = true;
						// The loop has no break, so every entry with the matching code is updated.
						// If none matches, noEntry stays true and a new entry is appended.
						for(int c = 0; c < filled; c++)
						{
							StockOwnership_Data temp = owned[c];							
							if( temp.getStockCode().equals( stock.getStockCode() ) )
							{
								// Records the last purchase as this trade alone. The running
								// quantity and total cost are accumulated next.
								temp.setLastPurchaseAmount( String.valueOf(cost) );
								temp.setLastPurchaseQty( stock.getQuantity() );
								
								// update quantity owned
								int oldQty = Integer.parseInt(temp.getQuantityOwned());
								// For example, holding 5 shares with a total cost of 60.00 and
								// buying 3 for 37.02 gives 8 shares and a total of 97.02.
								int newQty = oldQty + quantity;
								temp.setQuantityOwned( String.valueOf(newQty) );
								
								// update the total cost 
								double oldTotal = Double.valueOf(temp.getTotalCost());
								double newTotal = round(oldTotal + cost, 2);
								temp.setTotalCost( String.valueOf(newTotal) );		
								
								// update the last purchase date
								temp.setLastPurchasedDate(now);
								
								noEntry = false;
							}
						}
						
						// the stock must not already have been purchased
						// so a new entry is required
						// add all of the old ownerships to a new temp array
						// add the new ownership to the array
						// set the new array as the users new ownership array
						if(noEntry)
						{
							// Builds an array one slot longer, copies the old entries in order and
							// puts the new ownership last, so existing indexes and sell-choice
							// order are kept.
							StockOwnership_Data[] owned2 = new StockOwnership_Data[owned.length + 1];
							for(int j = 0; j < owned.length; j++)
							{
								owned2[j] = owned[j];
							}
							owned2[owned.length] = new StockOwnership_Data( 
								stock.getStockCode(),
								stock.getCompanyName(),
								stock.getQuantity(),
								String.valueOf(cost),
								now,
								String.valueOf(cost),
								stock.getQuantity() );				
							user.setStocksOwned(owned2);
							this.debugStocksOwned(user);
						}
					}
					else
					{
						// add this as the first ownership for this user
						owned = new StockOwnership_Data[1];
						// The arguments follow the same order as in the append case above, with
						// the current quantity and cost each passed twice.
						owned[0] = new StockOwnership_Data( 
							stock.getStockCode(),
							stock.getCompanyName(),
							stock.getQuantity(),
							String.valueOf(cost),
							now,
							String.valueOf(cost),
							stock.getQuantity() );				
						user.setStocksOwned(owned);
					}
				}
				else
				{
					// the database refused the new balance, so the purchase is not made
					user.setAccount(ac);
					throw new StockTradingException("The stock could not be bought.");
				}

				// submit to umanager
				umanager.updateStocksOwned(user);
								
				// update user panel with confirmation info
				lblBuyInfo.setText("The stock has been bought.");				
				// Rebuilds the sell choice so that a stock just bought for the first time can be
				// selected for sale at once. Before this, updateStocksOwned has already submitted
				// the holdings, and afterwards setUser hands the user back so that later getUser
				// calls, such as in refresh, return the new state.
				updateSellPanel();
				
				// append to terminal window				
				System.out.println("The stock has been bought.");
				// Converts the trade time with the deprecated Timestamp.toLocaleString, which
				// formats it in the default locale.
				System.out.println("Time : " + now.toLocaleString() );

				( (StockTradingApplication) this.getParentApplication()).setUser(user);
			}
			else if(e.getSource() == btnSell)
			{
				// Both checks run before any lookup: an empty quantity, or a sell choice with no
				// items, stops the sale with a message.
				if( txtQtySell.getText() == null || txtQtySell.getText().length() == 0)
				{
					throw new ValidationException("You have to specify the " + "quantity of stocks to sell.");
				}
				
				if( chSellStocks.getItemCount() <= 0 )
				{
					throw new ValidationException("You have to specify an owned stock " + "to sell.");
				}
				
				Timestamp now = new Timestamp(System.currentTimeMillis());
				// Resolves the sell item, which is ownership text, against totalstocks so that the
				// current price can be read.
				Stock_Data stock = getStock( chSellStocks.getSelectedItem() );	
				
				// update the user info
				stock.setQuantity(txtQtySell.getText());
				// QuantityValidator receives the stock with the requested quantity already stored
				// on it.
				QuantityValidator qv = new QuantityValidator();
				boolean qtyValid = qv.validate(user, stock);
				if(!qtyValid){
					throw new ValidationException(qv.getMessage());
				}
				
				int quantity = Integer.parseInt(stock.getQuantity());
				double ac = user.getAccount();
				double cost = round((quantity * stock.getPrice()),2);
				// Unlike a buy, the proceeds are added: for example, selling 4 shares at 15.00
				// credits 60.00.
				double newac = ac + cost;
				user.setAccount( round(newac, 2) );			
				boolean successful = umanager.updateUser(user);
				
				if(successful)
				{					
					StockOwnership_Data[] owned = user.getStocksOwned();
					StockOwnership_Data tempstock = null;
					System.out.println("owned :" + (owned == null) );
					
					if(owned != null)
					{
						// If several entries share the code, the last match wins, because the loop
						// keeps overwriting tempstock and filled. If none match, tempstock stays
						// null and the quantity read below throws, which the outer catch reports.
						int filled = 0;	
						boolean noEntry = true;
						for(int i = 0; i < owned.length; i++)
						{
							if( owned[i].getStockCode().equals(stock.getStockCode() ) )
							{
								tempstock = owned[i];
								filled   = i;								
							}
						}
						
						// update quantity owned
						int oldQty = Integer.parseInt(tempstock.getQuantityOwned());
						// Example: 8 shares owned, 4 sold, 4 remain.
						int newQty = oldQty - quantity;
						tempstock.setQuantityOwned( String.valueOf(newQty) );
						
						// update the total cost 
						double oldTotal = Double.valueOf(tempstock.getTotalCost());
						// Total cost goes down by the sale value at the current price. For
						// example, a total of 97.02 minus 60.00 leaves 37.02.
						double newTotal = round(oldTotal - cost, 2);
						tempstock.setTotalCost( String.valueOf(newTotal) );		
						
						// A quantity of zero or less drops the entry. Entries before filled keep
						// their index and later ones shift down by one. For example, with three
						// entries and filled = 1, the new array holds entries 0 and 2.
						if(newQty <= 0){
							StockOwnership_Data[] newOwnerships = new StockOwnership_Data[owned.length - 1];
							for(int j = 0; j < newOwnerships.length; j++)
							{
								if(j < filled){
									newOwnerships[j] = owned[j];
								}else if(j >= filled)
								{									
									newOwnerships[j] = owned[j + 1];
								}
							}
							user.setStocksOwned(newOwnerships);
						}else{							
							// The entry is written back at its old index and the same array is set
							// on the user again.
							owned[filled] = tempstock;
							user.setStocksOwned(owned);
						}
					}
				}
				else
				{
					// the database refused the new balance, so the sale is not made
					user.setAccount(ac);
					throw new StockTradingException("The stock could not be sold.");
				}
				
				// submit to umanager
				umanager.updateStocksOwned(user);
				
				// update user panel with confirmation info
				lblSellInfo.setText("The stock has been sold.");	
				// Both panels are refreshed because the balance change affects the buy panel's
				// account label as well.
				updateBuyPanel();
				updateSellPanel();						
				
				// append to terminal window	
				System.out.println("The stock has been sold.");
				System.out.println("Time : " + now.toLocaleString() );
				
				( (StockTradingApplication) this.getParentApplication()).setUser(user);
			}
			else if(e.getSource() == btnUpdate)
			{
				// display the update screen	
				UpdateFrame updateFrame = new UpdateFrame( this.getParentApplication(), this );
				// The update screen is added centred using its own size, and this frame is hidden.
				// UpdateFrame receives this frame as an argument.
				add( updateFrame, ( (StockTradingApplication) getParentApplication() ).getCentredWindowXYConstraints(updateFrame.FRAMEWIDTH,updateFrame.FRAMEHEIGHT) );
				updateFrame.setVisible( true );
				this.setVisible( false);
			}		
			else if(e.getSource() == btnViewInfo)
			{
				// display the owned stock info screen	
				OwnershipFrame ownFrame = new OwnershipFrame( this.getParentApplication(), chSellStocks.getSelectedItem() );
				// The ownership screen receives the selected sell item text, and this frame stays
				// visible beneath it.
				add( ownFrame, ( (StockTradingApplication) getParentApplication() ).getCentredWindowXYConstraints(ownFrame.FRAMEWIDTH,ownFrame.FRAMEHEIGHT) );
				ownFrame.setVisible( true );
			}		
			else if(e.getSource() == btnLogout)
			{
				try
				{
					// Logout hides the frame, stops the timer through shutDown, then asks the
					// parent application to close its clients and shut down. A failure in any step
					// is logged with code 0.
					this.setVisible( false);
					shutDown();
					( (StockTradingApplication) this.getParentApplication()).shutDownClient();
					( (StockTradingApplication) this.getParentApplication()).shutDown();
				}
				catch(Exception ex)
				{
					( (StockTradingApplication) this.getParentApplication()).getLog().logException(0, "Error closing application", ex);
				}					
			}			
		}
		catch(Exception ex)
		{
			// Validation and trading failures end here. Their message is shown in a box, and a
			// failure without a message passes null as the text.
			ex.printStackTrace();
			this.displayMessageBox("Error", ex.getMessage());
		}
			
	}

	/**
	 * called when application closes/no longer required
	 * 
	 */
	public void shutDown()
	{
		// stop the stock number generation
		timer.stopTimer();
	}
	
	
	/**
	 * called when the timer interval is completed
	 * updates all information
	 * 
	 */
	public void timeEventOccurred() 
	{
		// Prices must change first, because the graph, the ratios and every label read the new
		// prices. Ratios are computed before updateStockInfo so that the labels show ratios for
		// the current price.
		generateStockValues();
		updateGraph();
		calculateRatios();
		updateStockInfo();
		updateBuyPanelLabels();
		updateSellPanelLabels();
	}
	
	/**
	 * assigns fluctuating values to each of the stocks
	 * stocks fluctuate randomly within +/- half the stability factor
	 * if the fluctuated value is higher than the highest stock value in the past year
	 * set the high value to the new fluctuated value
	 * if the fluctuated value is lower that the lowest stock value in the past year
	 * set the lowest value for the stock to the new fluctuated value
	 * 
	 */
	public void generateStockValues()
	{
		// Both branches advance count on every pass, so count always equals i. lines and lastLines
		// therefore line up index for index with totalstocks.
		int count = 0;
		for(int i = 0; i < totalstocks.length; i++)
		{
			if( lastLines != null){
				// For example, a previous price of 20.00 with a random draw of 0.75 gives 20 +
				// (3.0 - 2) = 21.00. Math.abs keeps prices non-negative, so 0.50 with a step of
				// -1.5 becomes 1.00.
				double d = Math.abs( lastLines[count] + (float)( Math.random() * STABILITY_FACTOR - (STABILITY_FACTOR / 2) ) );
				float val = (float)round(d, 2);
				totalstocks[i].setPrice( val );
				lines[count] = val;
				// High and low are stored as strings and parsed every tick. A price can move only
				// one of them, so the else-if never updates both at once.
				double high = Double.valueOf( totalstocks[i].getWeekHigh() ).doubleValue();
				double low  = Double.valueOf( totalstocks[i].getWeekLow() ).doubleValue();
				if(val > high){
					totalstocks[i].setWeekHigh( String.valueOf(val) );
				}else if (val < low){
					totalstocks[i].setWeekLow( String.valueOf(val) );
				}
				count++;
			}
			else
			{
				double base = Double.valueOf( totalstocks[i].getBaseValue() ).doubleValue();
				double d = Math.abs(base + (float) ( Math.random() * STABILITY_FACTOR - (STABILITY_FACTOR / 2) ) );
				float val = (float)round(d, 2);
				totalstocks[i].setPrice( val );
				double high = Double.valueOf( totalstocks[i].getWeekHigh() ).doubleValue();
				double low  = Double.valueOf( totalstocks[i].getWeekLow() ).doubleValue();
				if(val > high){
					totalstocks[i].setWeekHigh( String.valueOf(val) );
				}else if (val < low)
				{
					totalstocks[i].setWeekLow( String.valueOf(val) );
				}
				lines[count] = val;
				count++;
			}
		}
		// After this, lastLines and lines are the same array. This works because each slot is read
		// before it is written within the same pass.
		lastLines = lines; 	
	}
	
	
	/**
	 * adds the current prices of the visible stocks to the plot
	 * 
	 */
	private void updateGraph()
	{
		// With nothing visible, no sample is added and the plot is left unchanged for this tick.
		if( currentCount > 0 )
		{
			float[] visibleLines = new float[currentCount];
			int localCount = 0;			
			for(int j = 0; j < totalstocks.length; j++)
			{
				if( totalstocks[j].getVisible() )
				{
					// visibleLines is sized from currentCount, so it fits only while currentCount
					// equals the number of visible stocks, which Add, Remove and refresh keep in
					// step.
					visibleLines[localCount] = totalstocks[j].getPrice();
					System.out.println("Debug " + totalstocks[j].toString() + " : " + totalstocks[j].getPrice()+" : " + j + " : " + currentCount + " : ");
					localCount++;
				}			
			}	
						
			try
			{
				System.out.println("adding lines to display");
				System.out.println();	
				// Passes one value per visible series, in legend order.
				pltShares.addSampleValues(visibleLines);
			}
			catch(Exception ex)
			{
				// A failure while adding samples is caught and dropped, so the next tick still
				// runs.
				ex.getMessage();
			}
		}	
	}
	
	/**
	 * reloads the user data, resets values and starts the simulation again
	 * 
	 */
	public void refresh()
	{
		try{
		
			// Reloads the user and address that the parent application now holds, then stops the
			// timer so no tick runs while the choices are rebuilt.
			user    = ( (StockTradingApplication) getParentApplication()).getUser(); 	
			address = ( (StockTradingApplication) getParentApplication()).getAddress(); 	
			timer.stopTimer();
			currentCount = 0;
			
			// This local array feeds the choices below, while the interested field keeps its
			// earlier value.
			Stock_Data[] interested = user.getStocksInterested();	
			stockNames = new String[interested.length];
			
			// remove controls
			chShares.removeAll();
			chBuyStocks.removeAll();
			chSellStocks.removeAll();
			
			// Hides every stock, so the legend and plot start empty until Add is pressed again.
			// This matches currentCount having been reset to zero.
			for(int e = 0; e < totalstocks.length; e++)
			{
				totalstocks[e].setVisible(false);
			}
			
			for(int f = 0; f < stockNames.length; f++)
			{
				stockNames[f] = interested[f].toString();			
			}
					
			//
			// graph
			//
			for(int i = 0; i < stockNames.length; i++){				
				chShares.add(stockNames[i]);		
				chBuyStocks.add(stockNames[i]);
			}
			
			//
			// sell
			//
			StockOwnership_Data[] owned = user.getStocksOwned();
			for(int g = 0; owned != null && g < owned.length; g++)
			{
				chSellStocks.add(owned[g].toString());
			}
			
			//
			// graph frame
			//
			timer = new Timer(3000, this);
			timer.start();
			
			// Redraws the legend, which is now an empty box because every stock was hidden above.
			redrawCaptions();
			
		
		
		}catch(Exception e){
			// If a step throws before the new timer is created, the old timer stays stopped and
			// the rest of the refresh is skipped.
			System.out.println("Refresh exception : " + e.toString());
		}
		
	}
	
	/**
	 * recalculates the P/E ratio and dividend yield of every stock
	 * 
	 */
	public void calculateRatios()
	{
		// Computes ratios for every stock, not only the visible ones, so any stock chosen later
		// shows current figures.
		for(int i = 0; i < totalstocks.length; i++)
		{
			calculatePERatio( totalstocks[i] );
			calculateDividendYield( totalstocks[i] );
		}
	}
	
	public void calculatePERatio(Stock_Data stock)
	{
		// The EPS is parsed from its stored string on each call.
		double price = stock.getPrice();
		double eps   = Double.valueOf( stock.getEarningsPerShare() ).doubleValue();
		// For example, 21.00 / 1.50 gives 14.0. An EPS of zero gives infinity, which round turns
		// into Long.MAX_VALUE / 100 because Math.round clamps to the long range.
		double peratio = price / eps;
		double result = round(peratio, 2);		
		stock.setPeRatio( (float)result );
	}
	
	/**
	 * dividend yield grossed up by the tax rate, relative to the price in cents
	 * 
	 */
	public void calculateDividendYield(Stock_Data stock)
	{
		// Dividends per share are stored in units that updateStockInfo multiplies by 100 to show
		// cents, while the price here is converted to cents.
		double divpershare = Double.valueOf( stock.getDividendsPerShare() ).doubleValue();
		double denominator = 1 - TAX_RATE;
		double priceincents = stock.getPrice() * 100.0f;		
		// For example, dividends of 0.50 give 0.50 / 0.67 = 0.7463, which divided by 2100 cents
		// and multiplied by 100 gives 0.0355, rounded to 0.04. The label then multiplies this by
		// 100 again.
		double divYield = divpershare / denominator / priceincents * 100.0d;		
		double result = round(divYield, 2);
		stock.setDivYield( (float) result);
	}

	
	public void updateStockInfo()
	{
		try
		{
			// If the graph choice has no match, getStock returns null and the label updates throw,
			// which the catch prints while leaving the labels unchanged.
			Stock_Data stock         = getStock( chShares.getSelectedItem() );
			lblStockName.setText("Stock Name :       " + stock.getCompanyName() );
			lblStockCode.setText("Stock Code :        " + stock.getStockCode() );
			lblHigh.setText("52 Week High :    " + stock.getWeekHigh() );
			lblLow.setText("52 Week Low :     " + stock.getWeekLow() );
			// EPS and dividends per share are multiplied by 100 only for display, and the stored
			// values stay unscaled.
			lblCps.setText("EPS (cents):      " + (Double.valueOf( stock.getEarningsPerShare() ).doubleValue() * 100.0d) );
			lblTs.setText("D/S (cents):        " + ( Double.valueOf( stock.getDividendsPerShare() ).doubleValue() * 100.0d) );
			lblYld.setText("Div YLD (%):       " + (stock.getDivYield() * 100.0f) );
			lblPeRatio.setText("P/E Ratio:            " + stock.getPeRatio() );
		}	
		catch(Exception ex)
		{
			System.err.println(ex.toString());
		}
	}
	
	public void updateBuyPanel()
	{
		try
		{
			// Unlike updateBuyPanelLabels, this does not check that the choice has items first. An
			// empty choice leads to a null stock, and the resulting exception is printed by the
			// catch.
			String stockName = chBuyStocks.getSelectedItem();
			Stock_Data stock = getStock(stockName);
			
			DecimalFormat df = new DecimalFormat("0.00");		
			lblAccountBuy.setText("Account :            $" + df.format(user.getAccount()) );
			lblCurrValueBuy.setText("Current Value :  $" + stock.getPrice() );	
			
			// The total is recomputed only for a non-empty all-digit quantity. Otherwise the total
			// label keeps its previous text.
			if( (txtQtyBuy.getText().length() > 0) && isNumber( txtQtyBuy.getText() ) )
			{
				// The float price times the int quantity is rounded to cents. For example, 12.34
				// times 3 shows 37.02.
				double totalPurchase = stock.getPrice() * Integer.parseInt( txtQtyBuy.getText() );
				lblTotalBuy.setText("Total Purchase : $" + round(totalPurchase,2));
			}					
		}
		catch(Exception ex)
		{
			System.err.println(ex.toString());
		}
	}	
	
	
	public void updateBuyPanelLabels()
	{
		try
		{		
			// With an empty buy choice nothing is refreshed, so a user with no interested stocks
			// gets no error on each tick.
			if( chBuyStocks.getItemCount() > 0 )
			{
				String stockName = chBuyStocks.getSelectedItem();
				Stock_Data stock = getStock(stockName);
			
				DecimalFormat df = new DecimalFormat("0.00");		
				lblAccountBuy.setText("Account :            $" + df.format(user.getAccount()) );
				lblCurrValueBuy.setText("Current Value :  $" + stock.getPrice() );	
					
				if( (txtQtyBuy.getText().length() > 0) && isNumber( txtQtyBuy.getText() ) )
				{
					double totalPurchase = stock.getPrice() * Integer.parseInt( txtQtyBuy.getText() );
					lblTotalBuy.setText("Total Purchase : $" + round(totalPurchase,2));
				}		
			}
		}
		catch(Exception ex)
		{
			System.err.println(ex.toString());
		}
	}


	/**
	 * reloads the owned stocks into the sell choice and updates the sell labels
	 * 
	 */
	public void updateSellPanel()
	{	
		try
		{
			// populate the stocks owned
			chSellStocks.removeAll();			
			StockOwnership_Data[] owned = user.getStocksOwned();
			// If the user has no ownership array, this loop throws. The catch prints the error,
			// leaving the sell choice emptied and the labels as they were.
			for(int g = 0; g < owned.length; g++)
			{
				chSellStocks.add(owned[g].toString());
			}
			
			String stockName = "";
			
			if( chSellStocks.getItemCount() > 0 )
			{
				stockName = chSellStocks.getSelectedItem();
			}
		 	
			// With no owned stocks the sell labels are blanked, so figures for a stock that was
			// just sold do not remain on screen.
			if( stockName == null || stockName.length() <= 0 )
			{
				lblAccountSell.setText("Account :           ");
				lblCurrValueSell.setText("Current Value :     ");
				lblTotalSell.setText("Total Transaction : ");			
			}
			else
			{
				Stock_Data stock = getStock(stockName);
				DecimalFormat df = new DecimalFormat("0.00");		
				lblAccountSell.setText("Account :               $" + df.format(user.getAccount()) );
				lblCurrValueSell.setText("Current Value :     $" + stock.getPrice() );
				if( (txtQtySell.getText().length() > 0) && isNumber( txtQtySell.getText() ) )
				{
					double totalTransaction = stock.getPrice() * Integer.parseInt( txtQtySell.getText() );
					lblTotalSell.setText("Total Transaction : $" + round(totalTransaction, 2) );
				}
			}
		}
		catch(Exception ex)
		{
			System.err.println(ex.toString());
		}
	}
	
	
	public void updateSellPanelLabels()
	{
		try
		{
			StockOwnership_Data[] owned = user.getStocksOwned();
			// Only the price and total depend on a selected stock, and the account balance is
			// refreshed even when the sell choice is empty.
			if( chSellStocks.getItemCount() > 0 ) 
			{
				String stockName = chSellStocks.getSelectedItem();
				Stock_Data stock = getStock(stockName);
				lblCurrValueSell.setText("Current Value :     $" + stock.getPrice() );
			
				if( (txtQtySell.getText().length() > 0) && isNumber( txtQtySell.getText() ) )
				{
					double totalTransaction = stock.getPrice() * Integer.parseInt( txtQtySell.getText() );
					lblTotalSell.setText("Total Transaction : $" + round(totalTransaction, 2));
				}
			}
			// The balance is formatted to exactly two decimals, for example 62.98.
			DecimalFormat df = new DecimalFormat("0.00");		
			lblAccountSell.setText("Account :               $" + df.format(user.getAccount()) );
		}
		catch(Exception ex)
		{
			System.err.println(ex.toString());
		}
	}
	
	
	public void itemStateChanged (ItemEvent ie)
	{
		try
		{
			// Each choice refreshes only its own panel, and the graph choice updates the
			// information column.
			if(ie.getSource() == chBuyStocks)
			{
				updateBuyPanelLabels();
			}
			else if( ie.getSource() == chSellStocks )
			{
				updateSellPanelLabels();
			}
			else if( ie.getSource() == chShares )
			{
				updateStockInfo();
			}
		}
		catch(Exception ex)
		{
			System.out.println("Exception : " + ex.toString() );
		}
	}

	
	/**
	 * receives a double variable and rounds off the number to the argument specified for precision
	 * 
	 */
	public double round(double x, int dec)
	{
		// Scales to an integer, rounds, and scales back. For example, round(37.0199, 2) gives
		// 3701.99, then 3702, then 37.02. Math.round rounds halves upward, so -0.125 gives -12.5,
		// then -12, then -0.12.
		double multiple = Math.pow(10, dec);
		// Math.round on a double returns a long, and dividing by the double multiple brings the
		// result back to a double.
		return( Math.round( x * multiple ) / multiple );
	}
	
	
	/**
	 * takes an array of Strings and searches the totalstocks Array for matches to the
	 * Strings sent as parameters, then returns the Stock_Data classes that the Strings represent
	 * in an array in the order in which thy arrive
	 * 
	 */
	private Stock_Data[] getStocks(String[] names)
	{
		// Returns null for a null array. Otherwise the result has one slot per name, filled from
		// the front only with matches, so for names A, X, B where X is unknown the result is A, B,
		// null.
		Stock_Data[] result = null;
		if(names != null)
		{
			result = new Stock_Data[names.length];
			int count = 0;
			for(int f = 0; f < names.length; f++)
			{	
				for(int g = 0; g < totalstocks.length; g++)
				{
					Stock_Data temp = totalstocks[g];
					// Only the first matching stock is taken for each name, because of the break
					// below.
					if( names[f].equals(temp.toString()) )
					{
						result[count] = temp;
						System.out.println( temp.toString() );
						count++;
						break;
					}
				}
			}
			return result;
		}
		else
		{
			return result;
		}
	}
	
	
	/**
	 * returns the stock whose name matches, or null if none does
	 * 
	 */
	private Stock_Data getStock(String name)
	{
		// Scans linearly in index order, so if two stocks had the same text, the earlier one would
		// always be returned.
		Stock_Data result = null;
		if(name != null)
		{
			for(int g = 0; g < totalstocks.length; g++)
			{
				Stock_Data temp = totalstocks[g];
				if( name.equals(temp.toString()) )
				{
					result =  temp;
					return result;
				}
			}
			return result;
		}
		else
		{
			return result;
		}
	}
	
	
	
	private void debugStocksOwned(User_Data user)
	{
		// Prints every owned entry with its totals and last-purchase fields to standard output. It
		// expects a non-null ownership array.
		System.out.println("++++++++DEBUG STOCKS OWNED+++++++++");
		StockOwnership_Data[] owned = user.getStocksOwned();
		for(int c = 0; c < owned.length; c++ )
		{
			StockOwnership_Data temp = owned[c];
			System.out.println("");
			System.out.println("STOCK # " + (c+1) );
			System.out.println("code " + temp.getStockCode() );
			System.out.println("total qty " + temp.getQuantityOwned() );
			System.out.println("total cost " + temp.getTotalCost() );
			System.out.println("date " + temp.getLastPurchasedDate() );
			System.out.println("qty " + temp.getLastPurchaseQty() );
			System.out.println("amount " + temp.getLastPurchaseAmount() );
		}
		System.out.println("+++++++++++++++++++++++++++++++++++");
	}
	
	
	protected StockTradingApplication getStockTradingApplication()
	{
		// Throws ClassCastException if the parent application is not a StockTradingApplication.
		return (StockTradingApplication)getParentApplication();
	}
	
	
	/**
	 * receives a String and returns whether every character in it is a digit
	 * 
	 */
	private boolean isNumber(String s)
	{
		// An empty string passes this check, so callers test the length first. A sign or a decimal
		// point fails it, so no total is shown for text such as -3 or 2.5.
		for(int j = 0; j < s.length(); j++)
		{
			if( !Character.isDigit( s.charAt(j) ) ){
				return false;
			}
		}
		return true;
	}
	
	
	// implemented methods
	public void windowOpened(ComponentWindowEvent e){}
	
	/**
	 * Runs the same sequence as logout, stopping the timer directly instead of through shutDown.
	 */
	public void windowClosing(ComponentWindowEvent e)
	{
		try
		{
			// hide main frame
			this.setVisible( false);		
			// stop timer
			timer.stopTimer();			
			// close all clients
			( (StockTradingApplication) this.getParentApplication()).shutDownClient();
			// shut down the application
			( (StockTradingApplication) this.getParentApplication()).shutDown();
		}
		catch(Exception ex)
		{
			( (StockTradingApplication) this.getParentApplication()).getLog().logException(0, "Error closing application", ex);
		}
	}
	
	
	/**
	 * Repeats the windowClosing sequence, so a close that raises both events goes through the
	 * shutdown steps twice.
	 */
	public void windowClosed(ComponentWindowEvent e)
	{	
		try
		{
			// hide main frame
			this.setVisible( false);		
			// stop timer
			timer.stopTimer();			
			// close all clients
			( (StockTradingApplication) this.getParentApplication()).shutDownClient();
			// shut down the application
			( (StockTradingApplication) this.getParentApplication()).shutDown();
		}
		catch(Exception ex)
		{
			( (StockTradingApplication) this.getParentApplication()).getLog().logException(0, "Error closing application", ex);
		}
		
	}
	
	/**
	 * None of the remaining window and component callbacks needs any action on this frame.
	 */
	public void windowIconified(ComponentWindowEvent e) {}
	
	public void windowDeiconified(ComponentWindowEvent e) {}
	
	public void windowActivated(ComponentWindowEvent e) {}
	
	public void windowDeactivated(ComponentWindowEvent e) {}
	
	public void componentResized(ComponentEvent e) {}
	
	public void componentMoved(ComponentEvent e) {}
	
	public void componentShown(ComponentEvent e) {}
	
	public void componentHidden(ComponentEvent e) {}
	
}
