package magnets2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The rules that the model's jobs rest on.
 */
public class MagnetSpaceTest {

	private final MagnetSpace space = new MagnetSpace(9, 9, true);

	/**
	 * The ring values around x,y, outer ring first, each from due north clockwise.
	 */
	private int[] ring(int x, int y, int extent) {
		List<?> cells = space.getCurrentFluxSpace().getNeighbors(x, y, extent, false);
		int[] values = new int[cells.size()];
		for (int i = 0; i < values.length; i++)
			values[i] = (Integer) cells.get(i);
		return values;
	}

	/**
	 * Places a magnet facing 0 at x,y with its inner ring.
	 */
	private Magnet place(int x, int y) {
		Magnet magnet = new Magnet(1);
		magnet.setDirection(0);
		magnet.setXY(x, y);
		magnet.setMagnetSpace(space);
		space.getCurrentMagnetAgentSpace().putObjectAt(x, y, magnet);
		space.updateFluxRing(x, y, 0, false);
		return magnet;
	}

	@Test
	public void ringFluxIsAddedAndUndoneOnBothColumnParities() {
		for (int x = 3; x <= 4; x++) {
			space.updateFluxRing(x, 4, 1, false);
			assertArrayEquals(new int[] { 4, 9, 4, -4, -9, -4 }, ring(x, 4, 1));
			space.updateFluxRing(x, 4, 1, true);
			space.updateFluxDblRing(x, 4, 1, false);
			assertArrayEquals(new int[] { 1, 2, 3, 2, 1, 0, -1, -2, -3, -2, -1, 0 },
					Arrays.copyOf(ring(x, 4, 2), 12));
			space.updateFluxDblRing(x, 4, 1, true);
			assertEquals(0, space.getTotalFlux());
		}
	}

	/**
	 * A -9 on the cell at ring index 2 is cancelled by facing it; alone, the inner ring gives
	 * every direction the same sum and the magnet keeps its direction.
	 */
	@Test
	public void magnetTurnsTowardTheLeastFlux() {
		Magnet magnet = place(4, 4);
		magnet.step(1);
		assertEquals(0, magnet.getDirection());
		space.changeFlux(-9, 5, 5);
		magnet.step(1);
		assertEquals(2, magnet.getDirection());
		assertEquals(0, space.getFluxAt(5, 5));
	}

	/**
	 * Facing 0, the least flux is at d = -2, which wraps to direction 4.
	 */
	@Test
	public void turnWrapsIntoZeroToFive() {
		Magnet magnet = place(4, 4);
		space.changeFlux(-9, 3, 5);
		magnet.step(1);
		assertEquals(4, magnet.getDirection());
	}

	/**
	 * A -3 on the outer ring at index 4 is seen at radius 2 only, and the first step at radius 2
	 * finds it with no outer ring of the magnet's own yet.
	 */
	@Test
	public void radiusTwoTurnsWithBothRings() {
		Magnet magnet = place(4, 4);
		space.changeFlux(-3, 6, 5);
		magnet.step(1);
		assertEquals(0, magnet.getDirection());
		magnet.step(2);
		assertEquals(2, magnet.getDirection());
		assertEquals(0, space.getFluxAt(6, 5));
	}

	/**
	 * A 7 by 7 grid has 9 cells for magnets; with Adjacent off no two are placed side by side.
	 */
	@Test
	public void placementStopsOnAFullGridAndKeepsApartWithAdjacentOff() {
		MagnetSpace small = new MagnetSpace(7, 7, true);
		for (int i = 0; i < 9; i++)
			assertTrue(small.addAgent(new Magnet(1)));
		assertFalse(small.addAgent(new Magnet(1)));

		MagnetSpace apart = new MagnetSpace(9, 9, false);
		List<Magnet> placed = new ArrayList<Magnet>();
		for (Magnet magnet = new Magnet(1); apart.addAgent(magnet); magnet = new Magnet(1))
			placed.add(magnet);
		assertTrue(placed.size() > 1);
		for (Magnet magnet : placed)
			assertTrue(apart.getCurrentMagnetAgentSpace().getNeighbors(magnet.getX(), magnet.getY(), 1, false).isEmpty());
	}

}
