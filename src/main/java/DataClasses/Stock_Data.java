/*
 * Holds one stock's listing data as plain fields with getters and setters. Code, company name,
 * week high and low, base value, earnings and dividends per share and quantity are all strings.
 * Price, P/E ratio and dividend yield are floats, and a visible flag is kept alongside them. Each
 * setter stores its argument unchecked. Three getters return fixed service strings that ignore the
 * fields. User_Data keeps an array of these as the stocks a user is interested in.
 */
package DataClasses;

public class Stock_Data {

	private String stockCode;

	private String companyName;

	private String weekHigh;

	private String weekLow;

	private String baseValue;

	private String earningsPerShare;

	private String dividendsPerShare;

	private String quantity;

	private float price;

	private float peRatio;

	private float divYield;

	private boolean visible;

	/**
	 * Leaves every String field null, the three floats at 0.0f and visible false, so callers must
	 * fill the object through the setters.
	 */
	public Stock_Data() {

	}

	/**
	 * Sets the seven text fields. Quantity stays null, and price, ratio and yield stay 0.0f until
	 * their setters are called.
	 */
	public Stock_Data(String code, String name, String high, String low, String bv , String eps, String dps){
		this.stockCode=code;
		this.companyName=name;
		this.weekHigh=high;
		this.weekLow=low;
		this.baseValue=bv;
		this.earningsPerShare=eps;
		this.dividendsPerShare=dps;
		this.visible = false;
	}

	public void setStockCode(String code) {
		this.stockCode=code;
	}

	public String getStockCode() {
		return this.stockCode;
	}

	public void setCompanyName(String name) {
		this.companyName=name;
	}

	public String getCompanyName() {
		return this.companyName;
	}

	public void setWeekHigh(String high) {
		this.weekHigh=high;
	}

	public String getWeekHigh() {
		return this.weekHigh;
	}

	public void setWeekLow(String low) {
		this.weekLow=low;
	}

	public String getWeekLow() {
		return this.weekLow;
	}

	public void setEarningsPerShare(String eps) {
		this.earningsPerShare=eps;
	}

	public String getEarningsPerShare() {
		return this.earningsPerShare;
	}

	public void setDividendsPerShare(String dps) {
		this.dividendsPerShare=dps;
	}

	public String getDividendsPerShare() {
		return this.dividendsPerShare;
	}

	public void setBaseValue(String bv) {
		this.baseValue=bv;
	}

	public String getBaseValue() {
		return this.baseValue;
	}

	public void setQuantity(String q) {
		this.quantity=q;
	}

	public String getQuantity() {
		return this.quantity;
	}

	/**
	 * Returns the same constant whatever the object holds, as do the request and response getters
	 * below.
	 */
	public String getServiceCode() {
		return "StockServiceCode";
	}

	public String getServiceRequest() {
		return "Request";
	}

	public String getServiceResponse() {
		return "Response";
	}

	public float getPrice(){
		return price;
	}

	public void setPrice(float p){
		price = p;
	}

	public boolean getVisible(){
		return visible;
	}

	public void setVisible(boolean b){
		visible = b;
	}

	public float getPeRatio(){
		return peRatio;
	}

	public void setPeRatio(float p){
		peRatio = p;
	}

		public float getDivYield(){
		return divYield;
	}

	public void setDivYield(float d){
		divYield = d;
	}

	/**
	 * Code XYZ with company Acme gives XYZ,Acme, and the other fields are left out.
	 */
	public String toString(){
		return stockCode+","+companyName;
	}
}
