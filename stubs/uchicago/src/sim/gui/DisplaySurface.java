/* Stand-in for Repast 3, written for the Magnets model: only the members it calls. */
package uchicago.src.sim.gui;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import uchicago.src.sim.engine.SimModelImpl;

/**
 * A window that draws its displays one over the other, in the order they were added.
 */
public class DisplaySurface extends DrawingFrame {

	private static final long serialVersionUID = 1L;
	private final List<Displayable> displays = new ArrayList<Displayable>();

	public DisplaySurface(SimModelImpl model, String title) {
		super(title, null);
	}

	public void addDisplayable(Displayable display, String name) {
		displays.add(display);
		getContentPane().setPreferredSize(display.getSize());
	}

	public void updateDisplay() {
		repaint();
	}

	@Override
	protected void draw(Graphics2D g, int width, int height) {
		for (Displayable display : displays)
			display.paint(g);
	}

}
