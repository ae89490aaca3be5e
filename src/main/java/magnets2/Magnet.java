/*
 * Concrete magnet type; its constructor only passes the radius to MagnetAgent.
 */
package magnets2;

public class Magnet extends
		MagnetAgent {

	public Magnet(int radius) {
		super(radius);
	}

}
