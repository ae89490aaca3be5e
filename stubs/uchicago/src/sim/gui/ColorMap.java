/* Stand-in for Repast 3, written for the Magnets model: only the members it calls. */
package uchicago.src.sim.gui;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

/**
 * Colours for the values of a Value2DHexaDisplay.
 */
public class ColorMap {

	private final Map<Double, Color> colours = new HashMap<Double, Color>();

	public void mapColor(double value, Color colour) {
		colours.put(value, colour);
	}

	/**
	 * The colour mapped to value, or null when it has none.
	 */
	Color getColor(double value) {
		return colours.get(value);
	}

}
