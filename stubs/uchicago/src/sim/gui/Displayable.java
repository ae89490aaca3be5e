/* Stand-in for Repast 3, written for the Magnets model: only the members it calls. */
package uchicago.src.sim.gui;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;

import uchicago.src.sim.space.Object2DHexagonalGrid;

/**
 * A display of a hexagonal grid that a DisplaySurface stacks. Cells are drawn in the grid's
 * layout: columns of hexagons, each even column half a cell lower than the odd ones beside it.
 */
public abstract class Displayable {

	private static final double SIDE = 9;
	private static final double HEIGHT = Math.sqrt(3) * SIDE;
	final Object2DHexagonalGrid grid;

	Displayable(Object2DHexagonalGrid grid) {
		this.grid = grid;
	}

	Dimension getSize() {
		return new Dimension((int) Math.ceil(SIDE * (1.5 * grid.getSizeX() + 0.5)),
				(int) Math.ceil(HEIGHT * (grid.getSizeY() + 0.5)));
	}

	static double centreX(int x) {
		return SIDE * (1 + 1.5 * x);
	}

	static double centreY(int x, int y) {
		return HEIGHT * (y + (x % 2 == 0 ? 1 : 0.5));
	}

	static Path2D hexagon(int x, int y) {
		Path2D.Double hexagon = new Path2D.Double();
		hexagon.moveTo(centreX(x) + SIDE, centreY(x, y));
		for (int corner = 1; corner < 6; corner++)
			hexagon.lineTo(centreX(x) + SIDE * Math.cos(corner * Math.PI / 3),
					centreY(x, y) + SIDE * Math.sin(corner * Math.PI / 3));
		hexagon.closePath();
		return hexagon;
	}

	abstract void paint(Graphics2D g);

}
