/*
 * Prints the JVM's working directory, taken from the user.dir system property.
 */
package TestClasses;

public class DirectoryTest {

	static void testPath(){
		String path = System.getProperty("user.dir");
		System.out.println("PATH "+path);
	}

}
