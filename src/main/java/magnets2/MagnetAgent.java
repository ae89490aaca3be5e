package magnets2;

import java.awt.Color;

import uchicago.src.sim.gui.Drawable;
import uchicago.src.sim.gui.SimGraphics;

/**
 * A magnet on a hexagonal grid whose direction is one of six sides, 0 to 5.
 */
public class MagnetAgent implements Drawable {

	private int x;
	private int y;
	/**
	 * Shared by all agents and counted up on each construction, so the first agent gets ID 1.
	 */
	private static int IDNumber = 0;
	private int ID;
	private MagnetSpace magnetSpace;
	protected int direction;
	/**
	 * Radius of the rings this magnet's flux stands on: 2 when the outer ring was written too.
	 */
	private int fluxRadius;
	private String label;

	public MagnetAgent(int radius) {
		// -1 marks an agent not yet placed; MagnetSpace.addAgent sets the real cell.
		x = -1;
		y = -1;
		IDNumber++;
		ID = IDNumber;
		// Math.random() is below 1, so this always gives 0 to 5.
		direction = (int) Math.floor(Math.random() * 6);
	}

	@Override
	public String toString() {
		return label;
	}

	/**
	 * magnetSpace must be set through setMagnetSpace first, or this throws a NullPointerException.
	 */
	protected boolean tryMove(int newX, int newY, int radius) {
		return magnetSpace.moveAgentAt(x, y, newX, newY, direction, radius);
	}

	@Override
	public void draw(SimGraphics G) {
		if (direction == 0)
			G.drawString(direction + "", Color.black);
		if (direction == 1)
			G.drawString(direction + "", Color.black);
		if (direction == 2)
			G.drawString(direction + "", Color.black);
		if (direction == 3)
			G.drawString(direction + "", Color.black);
		if (direction == 4)
			G.drawString(direction + "", Color.black);
		if (direction == 5)
			G.drawString(direction + "", Color.black);
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setXY(int newX, int newY) {
		x = newX;
		y = newY;
	}

	public int getDirection() {
		return direction;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void step(int radius) {
		tryMove(getX(), getY(), radius);
	}

	public MagnetSpace getMagnetSpace() {
		return magnetSpace;
	}

	public void setMagnetSpace(MagnetSpace space) {
		magnetSpace = space;
	}

	/**
	 * This method sets the direction of the magnet.
	 * 
	 * @param direction
	 *            the new direction
	 */
	public void setDirection(int direction) {
		this.direction = direction;
	}

	public int getFluxRadius() {
		return fluxRadius;
	}

	public void setFluxRadius(int fluxRadius) {
		this.fluxRadius = fluxRadius;
	}

}
