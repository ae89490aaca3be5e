/*
 * Keeps two hexagonal grids of the same size in step: one holds an Integer flux value per cell,
 * the other holds the magnets. Placing a magnet adds a fixed flux pattern to the cells around it,
 * turned to match its direction. Turning a magnet subtracts its old pattern and adds the new one,
 * so subtracting with the same direction and radius exactly undoes what was written. moveAgentAt
 * stores its radius in r, and later addAgent calls read r to decide whether a new magnet also gets
 * the outer ring.
 */
package magnets2;

import java.util.Vector;

import uchicago.src.sim.space.Object2DHexagonalGrid;

public class MagnetSpace {

	private Object2DHexagonalGrid fluxSpace;
	private Object2DHexagonalGrid magnetSpace;
	private int xs;
	private int ys;
	/**
	 * flux and ringindex are scratch fields that every ring update and every moveAgentAt call
	 * overwrites.
	 */
	private int flux;
	private int fluxOld[] = new int[6];
	private int fluxOld2[] = new int[12];
	private int ringindex;
	/**
	 * Radius from the latest moveAgentAt call; it is 0 until the first one, so magnets placed
	 * before then get only the inner ring.
	 */
	private int r;
	/**
	 * Peak of the inner pattern; the outer ring's peak is (int) Math.sqrt(9) = 3.
	 */
	private int maxFlux = 9;
	private boolean adj;

	public MagnetSpace(int xSize, int ySize, boolean adjacent) {

		fluxSpace = new Object2DHexagonalGrid(xSize, ySize);
		magnetSpace = new Object2DHexagonalGrid(xSize, ySize);
		xs = xSize;
		ys = ySize;
		adj = adjacent;
		resetFlux(xSize, ySize);
	}

	/**
	 * Every cell gets Integer 0, so later neighbour reads can parse each cell's toString().
	 */
	public void resetFlux(int xSize, int ySize) {
		for (int i = 0; i < xSize; i++) {
			for (int j = 0; j < ySize; j++) {
				fluxSpace.putObjectAt(i, j, new Integer(0));
			}
		}

	}

	public void spreadFlux(int total) {
		for (int i = 0; i < total; i++) {
			// Cells are drawn with replacement, so one cell can collect several increments.
			int x = (int) (Math.random() * (fluxSpace.getSizeX()));
			int y = (int) (Math.random() * (fluxSpace.getSizeY()));
			int currentValue = getFluxAt(x, y);
			// Math.random() * 18 - 9 lies in [-9, 9) and the int cast truncates toward zero, so
			// each increment is -8..8, and 0 is twice as likely as any other value.
			fluxSpace.putObjectAt(x, y,
					new Integer(currentValue + (int) (Math.random() * maxFlux * 2 - maxFlux)));
		}
	}

	/*
	 * Method that change the flux of a specifc positionn by specifc amount. May
	 * make this negative and positive.
	 */
	public void changeFlux(int flux, int x, int y) {
		int currentValue = getFluxAt(x, y);
		fluxSpace.putObjectAt(x, y, new Integer(currentValue + flux));
	}

	/*
	 * When called upon, the current flux at specified x,y position is passed.
	 * If there is no existing value then it is made 0.
	 */
	public int getFluxAt(int x, int y) {
		int value;
		if (fluxSpace.getObjectAt(x, y) != null) {
			value = ((Integer) fluxSpace.getObjectAt(x, y)).intValue();
		} else {
			value = 0;
		}
		return value;
	}

	/*
	 * Return the space of flux.
	 */
	public Object2DHexagonalGrid getCurrentFluxSpace() {
		return fluxSpace;
	}

	/*
	 * Return the magnet space.
	 */
	public Object2DHexagonalGrid getCurrentMagnetAgentSpace() {
		return magnetSpace;
	}

	public boolean IsCellOccupied(int x, int y) {
		boolean retVal = false;
		if (magnetSpace.getObjectAt(x, y) != null)
			retVal = true;
		return retVal;
	}

	public boolean addAgent(MagnetAgent agent) {
		boolean retVal = false;

		// Bounds the number of random draws so that a full grid cannot loop forever.
		int countLimit = 10 * xs * ys;
		for (int count = 0; !retVal && count < countLimit; count++) {
			// x falls in [2, xs - 3] and y in [2, ys - 3], so ring offsets of up to ±2 stay inside
			// the grid.
			int x = (int) (Math.random() * (xs - 4) + 2);
			int y = (int) (Math.random() * (ys - 4) + 2);
			if (!IsCellOccupied(x, y)) {
				Vector nma = magnetSpace.getNeighbors(x, y, 1, false);

				// With adj false, a cell is rejected if any of its six neighbours holds a magnet.
				if (nma.isEmpty() || adj) {
					magnetSpace.putObjectAt(x, y, agent);
					agent.setXY(x, y);
					agent.setLabel(agent.getX() + " " + agent.getY());
					agent.setMagnetSpace(this);
					int dir = agent.getDirection();
					updateFluxRing(x, y, dir, false);

					// Uses r from the last move, not the model's current radius.
					if (r == 2)
						updateFluxDblRing(x, y, dir, false);
					agent.setFluxRadius(r);

					retVal = true;
				}
			}
		}

		// false after countLimit failed draws; the agent is then left unplaced and unlabelled.
		return retVal;

	}

	/*
	 * The method that updates fluxs in that single ring when nearest
	 * neighbours are modified.
	 */
	public void updateFluxRing(int x, int y, int dir, boolean cls) {

		int dx = 0;
		int dy = 0;
		for (ringindex = 0; ringindex < 6; ringindex++) {
			// Gives 9·cos((ringindex − dir)·60°), truncated; for dir 0 the six cells get 9, 4, −4,
			// −9, −4, 4, so the cell the magnet points at gets +9 and the opposite cell gets −9.
			flux = (int) (maxFlux * Math.sin(Math.PI / 2 - (ringindex - dir) * Math.PI / 3));

			// Even and odd columns sit at different heights on the hex grid, so the six neighbour
			// offsets depend on x's parity.
			if (x % 2 == 0) {
				switch (ringindex) {
				case 0:
					dx = 0;
					dy = -1;
					break;
				case 1:
					dx = +1;
					dy = 0;
					break;
				case 2:
					dx = +1;
					dy = +1;
					break;
				case 3:
					dx = 0;
					dy = +1;
					break;
				case 4:
					dx = -1;
					dy = +1;
					break;
				case 5:
					dx = -1;
					dy = 0;
					break;
				}
			}

			else {
				switch (ringindex) {
				case 0:
					dx = 0;
					dy = -1;
					break;
				case 1:
					dx = +1;
					dy = -1;
					break;
				case 2:
					dx = +1;
					dy = 0;
					break;
				case 3:
					dx = 0;
					dy = +1;
					break;
				case 4:
					dx = -1;
					dy = 0;
					break;
				case 5:
					dx = -1;
					dy = -1;
					break;
				}
			}

			// Calling again with cls true and the same x, y and dir subtracts exactly what the
			// false call added.
			if (cls)
				flux = -flux;
			changeFlux(flux, x + dx, y + dy);
		}
	}

	/*
	 * The method that updates fluxs in that double ring when nearest neighbours
	 * are modified.
	 */
	public void updateFluxDblRing(int x, int y, int dir, boolean cls) {

		int dx = 0;
		int dy = 0;
		for (ringindex = 0; ringindex < 12; ringindex++) {
			// Gives 3·cos((ringindex − 2·dir)·30°), truncated; for dir 0 the twelve cells get 3,
			// 2, 1, 0, −1, −2, −3, −2, −1, 0, 1, 2.
			flux = (int) ((int) Math.sqrt(maxFlux) * Math.sin(Math.PI / 2 - (ringindex - 2 * dir) * Math.PI / 6));

			if (x % 2 == 0) {
				switch (ringindex) {
				case 0:
					dx = 0;
					dy = -2;
					break;
				case 1:
					dx = +1;
					dy = -1;
					break;
				case 2:
					dx = +2;
					dy = -1;
					break;
				case 3:
					dx = +2;
					dy = 0;
					break;
				case 4:
					dx = +2;
					dy = +1;
					break;
				case 5:
					dx = +1;
					dy = +2;
					break;
				case 6:
					dx = 0;
					dy = +2;
					break;
				case 7:
					dx = -1;
					dy = +2;
					break;
				case 8:
					dx = -2;
					dy = +1;
					break;
				case 9:
					dx = -2;
					dy = 0;
					break;
				case 10:
					dx = -2;
					dy = -1;
					break;
				case 11:
					dx = -1;
					dy = -1;
					break;
				}
			}

			else {
				switch (ringindex) {
				case 0:
					dx = 0;
					dy = -2;
					break;
				case 1:
					dx = +1;
					dy = -2;
					break;
				case 2:
					dx = +2;
					dy = -1;
					break;
				case 3:
					dx = +2;
					dy = 0;
					break;
				case 4:
					dx = +2;
					dy = +1;
					break;
				case 5:
					dx = 1;
					dy = 1;
					break;
				case 6:
					dx = 0;
					dy = +2;
					break;
				case 7:
					dx = -1;
					dy = +1;
					break;
				case 8:
					dx = -2;
					dy = +1;
					break;
				case 9:
					dx = -2;
					dy = 0;
					break;
				case 10:
					dx = -2;
					dy = -1;
					break;
				case 11:
					dx = -1;
					dy = -2;
					break;
				}
			}

			if (cls)
				flux = -flux;
			changeFlux(flux, x + dx, y + dy);
		}

	}

	
	public boolean moveAgentAt(int x, int y, int newX, int newY, int dir, int radius) {

		int directionChange = 0;

		// Saved so that addAgent can reuse this radius later.
		r = radius;
		Vector nfa = fluxSpace.getNeighbors(x, y, 1, false);

		// A Magnet must be at (x, y); the cast and later calls on it depend on that.
		Magnet magnet = (Magnet) magnetSpace.getObjectAt(x, y);

		int minSum = 0;

		for (int i = 0; i < 6; i++) {
			// Baseline is the magnet's own pattern magnitude: 9+4+4+9+4+4 = 34 for the inner ring.
			fluxOld[i] = (int) (maxFlux * Math.sin(Math.PI / 2 - (i - dir) * Math.PI / 3));
			minSum = minSum + Math.abs(fluxOld[i]);
		}

		int cumulativeFlux = minSum;

		if (radius == 2) {
			for (int i = 0; i < 12; i++) {
				fluxOld2[i] = (int) ((int) Math.sqrt(maxFlux) * Math.sin(Math.PI / 2 - (i - 2 * dir) * Math.PI / 6));
				minSum = minSum + Math.abs(fluxOld2[i]);
			}
			// minSum already holds the inner 34, so with the outer ring's 18 the baseline for
			// radius 2 becomes 34 + 52 = 86.
			cumulativeFlux = cumulativeFlux + minSum;
		}

		/*
		 * Try each direction change and keep the one that gives the smallest
		 * total flux around the magnet.
		 */
		for (int d = -3; d < 3; d++) {
			minSum = 0;

			for (int i = 0; i < 6; i++) {
				// cellFlux − fluxOld[i] removes this magnet's current contribution and + flux adds
				// the candidate direction's, pairing the i-th neighbour with ring position i.
				int cellFlux = Integer.parseInt(nfa.get(i).toString());
				flux = (int) (maxFlux * Math.sin(Math.PI / 2 - (i - (dir + d)) * Math.PI / 3));

				minSum = minSum + Math.abs(cellFlux - fluxOld[i] + flux);
			}

			if (radius == 2) {
				Vector nfa2 = fluxSpace.getNeighbors(x, y, 2, false);

				for (int i = 0; i < 12; i++) {
					int cellFlux = Integer.parseInt(nfa2.get(i).toString());
					flux = (int) ((int) Math.sqrt(maxFlux) * Math.sin(Math.PI / 2 - (i - 2 * (dir + d)) * Math.PI / 6));

					// The outer ring is subtracted only if it was written last time, that is, when
					// the stored flux radius is 2.
					minSum = minSum + Math.abs(cellFlux - (magnet.getFluxRadius() == 2 ? fluxOld2[i] : 0) + flux);
				}
			}

			// A candidate must beat the baseline strictly, and ties keep the earlier d; if none
			// wins, directionChange stays 0.
			if (minSum < cumulativeFlux) {
				cumulativeFlux = minSum;
				directionChange = d;
			}
		}

		// Put the new directions to normal, first remove the flux that
		// contributed to the field.

		updateFluxRing(x, y, magnet.getDirection(), true);
		// Removal uses the stored direction and flux radius, which is what was written last time.
		// The new direction adds 6 before %6 so that negative changes stay in 0..5; for example,
		// direction 1 with change −3 gives (1 − 3 + 6) % 6 = 4.
		if (magnet.getFluxRadius() == 2)
			updateFluxDblRing(x, y, magnet.getDirection(), true);

		// Put direction of magnet to new direction, assign what the
		// neighbouring directions should be (given by fluxRing operation).
		magnet.setDirection((magnet.getDirection() + directionChange + 6) % 6);
		updateFluxRing(x, y, magnet.getDirection(), false);

		if (r == 2)
			updateFluxDblRing(x, y, magnet.getDirection(), false);
		// Recorded so that the next removal matches what was just written.
		magnet.setFluxRadius(r);

		// true on every path; the magnet only turns and its cell does not change.
		return true;

	}

	/*
	 * Remove the magnet from the gridspace.
	 */
	public void removeAgentAt(int x, int y) {
		// Only the magnet grid is cleared; its flux stays until the caller subtracts its rings.
		magnetSpace.putObjectAt(x, y, null);
	}

	/*
	 * Returns Integer of the total magnitude of flux on grid. Sum of absolute
	 * values.
	 */
	public int getTotalFlux() {
		int totalFlux = 0;
		for (int i = 0; i < xs; i++) {
			for (int j = 0; j < ys; j++) {
				// Sums absolute values, so positive and negative flux do not cancel.
				totalFlux = totalFlux + Math.abs(getFluxAt(i, j));
			}
		}
		return totalFlux;
	}

	/*
	 * Retrieve the object at that position.
	 */
	public Magnet getMagnetAgentAt(int x, int y) {
		// null when the cell is empty.
		Magnet retVal = null;
		if (magnetSpace.getObjectAt(x, y) != null)
			retVal = (Magnet) magnetSpace.getObjectAt(x, y);
		return retVal;
	}

}
