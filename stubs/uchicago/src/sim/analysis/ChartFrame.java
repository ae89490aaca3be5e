/* Stand-in for Repast 3, written for the Magnets model: only the members it calls. */
package uchicago.src.sim.analysis;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * A window that draws a chart; the base of OpenSequenceGraph and OpenHistogram.
 */
abstract class ChartFrame extends JFrame {

	private static final long serialVersionUID = 1L;

	ChartFrame(String title) {
		super(title);
		setContentPane(new JPanel() {
			private static final long serialVersionUID = 1L;

			@Override
			protected void paintComponent(Graphics g) {
				super.paintComponent(g);
				paintChart((Graphics2D) g, getWidth(), getHeight());
			}
		});
		setSize(420, 300);
	}

	abstract void paintChart(Graphics2D g, int width, int height);

	public void display() {
		setVisible(true);
	}

}
