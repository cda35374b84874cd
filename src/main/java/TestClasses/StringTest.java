package TestClasses;

import java.util.StringTokenizer;

public class StringTest {
	public static void main(String[] args) {
		String type = "Caffe Latte - small $2.80";
		StringTokenizer st = new StringTokenizer(type,"-");
		//dont need the first of the tokens
		st.nextToken();
		// The second '-' token is " small $2.80"; splitting it on spaces yields "small", then
		// "$2.80".
		StringTokenizer st2 = new StringTokenizer(st.nextToken()," ");
		//need only the second two tokens
		//one for size in String
		String size = st2.nextToken();
		//one for price
		String price = st2.nextToken();
		//test
		System.out.println("Size : "+size);
		System.out.println("Price : "+price);

		// Drops the leading '$' so "$2.80" parses as 2.8.
		price = price.substring(1, price.length());
		//test
		System.out.println("Price : "+price);

		//Parse the price as a double
		double dbPrice = Double.valueOf(price);
		System.out.println("Price : "+dbPrice);
	}
}
