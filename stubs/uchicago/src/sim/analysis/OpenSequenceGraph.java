/* Stand-in for Repast 3, written for the Magnets model: only the members it calls. */
package uchicago.src.sim.analysis;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import uchicago.src.sim.engine.SimModelImpl;
import uchicago.src.sim.gui.DrawingFrame;

/**
 * A line plot of its sequences, a point each step at the model's current tick.
 */
public class OpenSequenceGraph extends DrawingFrame {

	private static final long serialVersionUID = 1L;
	private final SimModelImpl model;
	private final List<String> names = new ArrayList<String>();
	private final List<Sequence> sequences = new ArrayList<Sequence>();
	/**
	 * One row a step: the tick, then each sequence's value.
	 */
	private final List<double[]> points = new ArrayList<double[]>();

	public OpenSequenceGraph(String title, SimModelImpl model) {
		super(title, new Dimension(420, 300));
		this.model = model;
	}

	public void addSequence(String name, Sequence sequence) {
		names.add(name);
		sequences.add(sequence);
	}

	public void step() {
		double[] point = new double[sequences.size() + 1];
		point[0] = model.getSchedule().getCurrentTime();
		for (int i = 0; i < sequences.size(); i++)
			point[i + 1] = sequences.get(i).getSValue();
		points.add(point);
		repaint();
	}

	/**
	 * Draws with plain Java2D, each sequence scaled to its own minimum and maximum, where Repast's
	 * graph plots through the PtPlot library.
	 */
	@Override
	protected void draw(Graphics2D g, int width, int height) {
		if (points.isEmpty())
			return;
		double first = points.get(0)[0];
		double last = points.get(points.size() - 1)[0];
		for (int s = 1; s <= sequences.size(); s++) {
			double min = Double.MAX_VALUE;
			double max = -Double.MAX_VALUE;
			for (double[] point : points) {
				min = Math.min(min, point[s]);
				max = Math.max(max, point[s]);
			}
			g.setColor(Color.getHSBColor(0.6f + s * 0.3f, 1, 0.7f));
			g.drawString(names.get(s - 1) + ": " + min + " to " + max, 10, 15 * s);
			int previousX = -1;
			int previousY = -1;
			for (double[] point : points) {
				int x = 10 + (int) ((width - 20) * (point[0] - first) / Math.max(1, last - first));
				int y = height - 10 - (int) ((height - 30 - 15 * sequences.size()) * (point[s] - min) / Math.max(1, max - min));
				if (previousX >= 0)
					g.drawLine(previousX, previousY, x, y);
				previousX = x;
				previousY = y;
			}
		}
	}

}
