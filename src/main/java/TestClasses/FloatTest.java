package TestClasses;

class FloatTest {
	public static void main(String[] args) {
		double base = Double.valueOf("10.00");
		double d = base;
		for (int i = 0; i < 100; i++) {
			float random = (float)(Math.random() * STABILITY_FACTOR -
		  (STABILITY_FACTOR / 2)); //to get a number between -2.0 and +2.0
		  // abs keeps the running value non-negative: from 1.0 a step of -1.5 gives 0.5, not -0.5.
		  d = Math.abs(d + random);
		  System.out.println(d);
		  float f = (float)round(d, 2);
		  System.out.println(f);
		}
		int above = 0;
		int below = 0;
		for (int i = 0; i < 1000; i++) {
			double value = Math.random();
			if (value > .5)	above++;
			else below++;
		}
		// With 1000 draws, a count divided by 10.0 is its percentage, e.g. 512 becomes 51.2 %.
		System.out.println("above: "+above/10.0+" %");
		System.out.println("below: "+below/10.0+" %");
	}

	private static int STABILITY_FACTOR = 4; //this should be even in order to work

  public static double round(double d, int dp){
  /*
   * Assuming dp = 2, that means you want two decimal places. Then the method
   * finds 10 to the power of 2 and stores it in multiple.
   */
    double multiple = Math.pow(10, dp);
   /*
    * Then, d is multiplied by the multiple, Math.round rounds the product to
    * its nearest integer and the result is divided again by the multiple.
    */
    return Math.round(d*multiple)/multiple;
  }
}
