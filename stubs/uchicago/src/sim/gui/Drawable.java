/* Stand-in for Repast 3, written for the Magnets model: only the members it calls. */
package uchicago.src.sim.gui;

/**
 * An object that an Object2DHexaDisplay draws in its cell.
 */
public interface Drawable {

	void draw(SimGraphics g);

	int getX();

	int getY();

}
