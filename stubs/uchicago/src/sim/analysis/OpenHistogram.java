/* Stand-in for Repast 3, written for the Magnets model: only the members it calls. */
package uchicago.src.sim.analysis;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.text.NumberFormat;
import java.util.List;

import uchicago.src.sim.gui.DrawingFrame;

/**
 * A bar chart that counts a list's objects into bins of equal width from lowerBound.
 */
public class OpenHistogram extends DrawingFrame {

	private static final long serialVersionUID = 1L;
	private final double lowerBound;
	private final NumberFormat format = NumberFormat.getInstance();
	private String name;
	private List<?> objects;
	private BinDataSource source;
	private int[] counts;
	private double binWidth;

	public OpenHistogram(String title, int numBins, long lowerBound) {
		super(title, new Dimension(420, 300));
		this.counts = new int[numBins];
		this.lowerBound = lowerBound;
	}

	/**
	 * The two ints are the integer and fraction digits of the bin labels.
	 */
	public void createHistogramItem(String name, List<?> objects, BinDataSource source, int integerDigits,
			int fractionDigits) {
		this.name = name;
		this.objects = objects;
		this.source = source;
		format.setMinimumIntegerDigits(integerDigits);
		format.setMinimumFractionDigits(fractionDigits);
		format.setMaximumFractionDigits(fractionDigits);
	}

	public void step() {
		repaint();
	}

	/**
	 * Counts the objects into bins of width max(1, (largest value - lowerBound + 1) / number of
	 * bins), values below lowerBound left out, each time it is drawn, so that it shows the list as
	 * it is.
	 */
	@Override
	protected void draw(Graphics2D g, int width, int height) {
		double largest = lowerBound;
		for (Object object : objects)
			largest = Math.max(largest, source.getBinValue(object));
		binWidth = Math.max(1, (largest - lowerBound + 1) / counts.length);
		counts = new int[counts.length];
		for (Object object : objects) {
			double value = source.getBinValue(object);
			if (value >= lowerBound)
				counts[(int) ((value - lowerBound) / binWidth)]++;
		}
		int most = 1;
		for (int count : counts)
			most = Math.max(most, count);
		int barWidth = (width - 20) / counts.length;
		g.setColor(Color.black);
		g.drawString(name, 10, 15);
		for (int i = 0; i < counts.length; i++) {
			int barHeight = (height - 65) * counts[i] / most;
			int x = 10 + i * barWidth;
			g.setColor(Color.blue);
			g.fillRect(x + 2, height - 25 - barHeight, barWidth - 4, barHeight);
			g.setColor(Color.black);
			g.drawString(counts[i] + "", x + 4, height - 30 - barHeight);
			g.drawString(format.format(lowerBound + i * binWidth), x + 4, height - 8);
		}
	}

}
