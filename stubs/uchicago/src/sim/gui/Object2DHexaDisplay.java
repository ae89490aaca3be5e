/* Stand-in for Repast 3, written for the Magnets model: only the members it calls. */
package uchicago.src.sim.gui;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import uchicago.src.sim.space.Object2DHexagonalGrid;

/**
 * Draws each Drawable of its list in the list's cell.
 */
public class Object2DHexaDisplay extends Displayable {

	private List<?> objects = new ArrayList<Object>();

	public Object2DHexaDisplay(Object2DHexagonalGrid grid) {
		super(grid);
	}

	public void setObjectList(List<?> objects) {
		this.objects = objects;
	}

	@Override
	void paint(Graphics2D g) {
		SimGraphics graphics = new SimGraphics(g);
		for (Object object : objects) {
			Drawable drawable = (Drawable) object;
			graphics.centreX = centreX(drawable.getX());
			graphics.centreY = centreY(drawable.getX(), drawable.getY());
			drawable.draw(graphics);
		}
	}

}
