/* Stand-in for Repast 3, written for the Magnets model: only the members it calls. */
package uchicago.src.sim.space;

import java.util.Vector;

/**
 * A grid of hexagons in columns, each even column half a cell lower than the odd columns beside
 * it: from an even column the six neighbours are (0,-1) (+1,0) (+1,+1) (0,+1) (-1,+1) (-1,0).
 */
public class Object2DHexagonalGrid {

	/**
	 * The steps that walk a ring clockwise from its cell due north, in axial coordinates (q, r)
	 * with q the column and r = y - (x + (x & 1)) / 2.
	 */
	private static final int[][] RING_STEPS = { { 1, 0 }, { 0, 1 }, { -1, 1 }, { -1, 0 }, { 0, -1 }, { 1, -1 } };

	private final Object[][] cells;

	public Object2DHexagonalGrid(int xSize, int ySize) {
		cells = new Object[xSize][ySize];
	}

	public int getSizeX() {
		return cells.length;
	}

	public int getSizeY() {
		return cells[0].length;
	}

	public Object getObjectAt(int x, int y) {
		return cells[x][y];
	}

	public void putObjectAt(int x, int y, Object object) {
		cells[x][y] = object;
	}

	/**
	 * Lists the cells within extent of x,y from the outside in, each ring starting at the cell due
	 * north and going clockwise. Cells off the grid are left out, and empty ones unless returnNulls.
	 */
	public Vector getNeighbors(int x, int y, int extent, boolean returnNulls) {
		Vector<Object> found = new Vector<Object>();
		for (int ring = extent; ring > 0; ring--) {
			int q = x;
			int r = y - (x + (x & 1)) / 2 - ring;
			for (int[] step : RING_STEPS) {
				for (int i = 0; i < ring; i++) {
					int cy = r + (q + (q & 1)) / 2;
					if (q >= 0 && cy >= 0 && q < getSizeX() && cy < getSizeY() && (returnNulls || cells[q][cy] != null))
						found.add(cells[q][cy]);
					q += step[0];
					r += step[1];
				}
			}
		}
		return found;
	}

}
