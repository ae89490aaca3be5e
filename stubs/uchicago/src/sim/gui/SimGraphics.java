/* Stand-in for Repast 3, written for the Magnets model: only the members it calls. */
package uchicago.src.sim.gui;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

/**
 * Draws in the cell of the Drawable being drawn.
 */
public class SimGraphics {

	private final Graphics2D graphics;
	double centreX;
	double centreY;

	SimGraphics(Graphics2D graphics) {
		this.graphics = graphics;
	}

	/**
	 * Writes the text centred in the cell.
	 */
	public void drawString(String text, Color colour) {
		FontMetrics metrics = graphics.getFontMetrics();
		graphics.setColor(colour);
		graphics.drawString(text, (float) (centreX - metrics.stringWidth(text) / 2.0),
				(float) (centreY + (metrics.getAscent() - metrics.getDescent()) / 2.0));
	}

}
