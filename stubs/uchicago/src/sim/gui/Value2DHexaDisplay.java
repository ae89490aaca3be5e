/* Stand-in for Repast 3, written for the Magnets model: only the members it calls. */
package uchicago.src.sim.gui;

import java.awt.Color;
import java.awt.Graphics2D;

import uchicago.src.sim.space.Object2DHexagonalGrid;

/**
 * Fills each hexagon with the colour of the cell's number; a value with no colour stays unfilled.
 */
public class Value2DHexaDisplay extends Displayable {

	private final ColorMap map;

	public Value2DHexaDisplay(Object2DHexagonalGrid grid, ColorMap map) {
		super(grid);
		this.map = map;
	}

	@Override
	void paint(Graphics2D g) {
		for (int x = 0; x < grid.getSizeX(); x++) {
			for (int y = 0; y < grid.getSizeY(); y++) {
				Object value = grid.getObjectAt(x, y);
				Color colour = value instanceof Number ? map.getColor(((Number) value).doubleValue()) : null;
				if (colour != null) {
					g.setColor(colour);
					g.fill(hexagon(x, y));
				}
			}
		}
	}

}
