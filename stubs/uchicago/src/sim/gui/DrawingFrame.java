/* Stand-in for Repast 3, written for the Magnets model: only the members it calls. */
package uchicago.src.sim.gui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * A window that draws itself; the base of DisplaySurface and of the plot and the histogram.
 */
public abstract class DrawingFrame extends JFrame {

	private static final long serialVersionUID = 1L;

	protected DrawingFrame(String title, Dimension size) {
		super(title);
		setContentPane(new JPanel() {
			private static final long serialVersionUID = 1L;

			@Override
			protected void paintComponent(Graphics g) {
				super.paintComponent(g);
				draw((Graphics2D) g, getWidth(), getHeight());
			}
		});
		getContentPane().setPreferredSize(size);
	}

	protected abstract void draw(Graphics2D g, int width, int height);

	public void display() {
		pack();
		setVisible(true);
	}

}
