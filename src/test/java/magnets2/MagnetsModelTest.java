/*
 * Drives the model end to end through the controller window that SimInit.loadModel builds. Before
 * each test a fresh model is loaded and the window's buttons and fields are gathered into
 * controls; tests press them on the Swing event thread and compare what the window, display, plot
 * and histogram show with the model's private state, read by reflection. After each test every
 * frame is disposed, so the next test's load finds only its own window.
 */
package magnets2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import uchicago.src.sim.engine.SimInit;

/**
 * The jobs of the model, each tried through the controller that MagnetsModel.main opens.
 */
public class MagnetsModelTest {

	private final MagnetsModel model = new MagnetsModel();
	/**
	 * The controller's buttons by their text, and its fields by their label.
	 */
	private final Map<String, JComponent> controls = new HashMap<String, JComponent>();

	@Before
	public void load() throws Exception {
		// loadModel builds Swing components, so it runs on the event thread, and invokeAndWait
		// makes the frames exist before they are searched.
		SwingUtilities.invokeAndWait(() -> new SimInit().loadModel(model, "", false));
		// Frames disposed by an earlier test's close are no longer displayable, so only this
		// test's controller is collected.
		for (Frame frame : Frame.getFrames())
			if (frame.isDisplayable() && frame.getTitle().equals(model.getName()))
				collect(frame);
	}

	/**
	 * Walks the component tree depth first. A label is paired with the component just after it in
	 * the same container, which matches SimInit adding each label and then its field; a label that
	 * is last in its container gets no entry, and a later duplicate text replaces an earlier one.
	 */
	private void collect(Container container) {
		Component[] components = container.getComponents();
		for (int i = 0; i < components.length; i++) {
			if (components[i] instanceof AbstractButton)
				controls.put(((AbstractButton) components[i]).getText(), (JComponent) components[i]);
			else if (components[i] instanceof JLabel && i + 1 < components.length)
				controls.put(((JLabel) components[i]).getText(), (JComponent) components[i + 1]);
			else if (components[i] instanceof Container)
				collect((Container) components[i]);
		}
	}

	@After
	public void close() {
		for (Frame frame : Frame.getFrames())
			frame.dispose();
	}

	private String text(String name) {
		JComponent control = controls.get(name);
		return control instanceof JLabel ? ((JLabel) control).getText() : ((JTextField) control).getText();
	}

	/**
	 * Each click runs on the event thread and is awaited, so ticks happen in order and the model
	 * is settled before the next assertion.
	 */
	private void press(String button, int times) throws Exception {
		for (int i = 0; i < times; i++)
			SwingUtilities.invokeAndWait(() -> ((AbstractButton) controls.get(button)).doClick());
	}

	/**
	 * getDeclaredField finds only fields declared on the object's own class, not inherited ones.
	 */
	private static Object get(Object object, String name) throws ReflectiveOperationException {
		Field field = object.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(object);
	}

	@SuppressWarnings("unchecked")
	private List<Magnet> magnets() throws ReflectiveOperationException {
		return (List<Magnet>) get(model, "MagnetList");
	}

	private MagnetSpace space() throws ReflectiveOperationException {
		return (MagnetSpace) get(model, "magnetSpace");
	}

	/**
	 * The histogram's counts, as it draws them.
	 */
	private int[] histogram() throws ReflectiveOperationException {
		JFrame histogram = (JFrame) get(model, "MagnetDirectionDistribution");
		// Painting into an off-screen image makes the histogram recount, since its counts are
		// rebuilt on each draw and are stale until then.
		histogram.getContentPane().paint(new BufferedImage(420, 300, BufferedImage.TYPE_INT_RGB).getGraphics());
		return (int[]) get(histogram, "counts");
	}

	@Test
	public void startShowsTheParametersAndTheModelButtons() {
		String[] expected = { "NumMagnetAgents", "2", "WorldXSize", "43", "WorldYSize", "41", "TotalFlux", "0",
				"Radius", "1", "Adjacent", "true" };
		for (int i = 0; i < expected.length; i += 2)
			assertEquals(expected[i], expected[i + 1], text(expected[i]));
		assertTrue(controls.containsKey("Add Magnets") && controls.containsKey("Remove Magnets"));
	}

	/**
	 * Three ticks place 2 magnets, then 2 more on the one tick of the three that is a multiple of
	 * 3; the flux grid holds exactly the rings of the magnets as they face at the end.
	 */
	@Test
	public void stepsPlaceAndTurnMagnets() throws Exception {
		press("Step", 3);
		assertEquals("3", text("Tick"));
		assertEquals(4, magnets().size());
		// A fresh space of the same size gets each magnet's ring at its final direction; equal
		// grids mean the run's earlier rings were all undone when magnets turned.
		MagnetSpace expected = new MagnetSpace(43, 41, true);
		for (Magnet magnet : magnets()) {
			assertSame(magnet, space().getMagnetAgentAt(magnet.getX(), magnet.getY()));
			expected.updateFluxRing(magnet.getX(), magnet.getY(), magnet.getDirection(), false);
		}
		for (int x = 0; x < 43; x++)
			for (int y = 0; y < 41; y++)
				assertEquals(expected.getFluxAt(x, y), space().getFluxAt(x, y));
	}

	@Test
	public void displaysShowFluxColoursAndDirections() throws Exception {
		press("Step", 1);
		JFrame surface = (JFrame) get(model, "displaySurf");
		JComponent content = (JComponent) surface.getContentPane();
		// The image takes the content pane's size as laid out when the surface was shown.
		BufferedImage image = new BufferedImage(content.getWidth(), content.getHeight(), BufferedImage.TYPE_INT_RGB);
		content.paint(image.getGraphics());
		Set<String> seen = new HashSet<String>();
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				Color colour = new Color(image.getRGB(x, y));
				if (colour.equals(Color.white) || colour.equals(Color.black))
					seen.add(colour.toString());
				else if (colour.getGreen() == 127 && (colour.getRed() == 0) != (colour.getBlue() == 0))
					seen.add(colour.getRed() == 0 ? "above zero" : "below zero");
			}
		}
		// Four kinds means white, black and both tints of 127 green were all drawn.
		assertEquals(seen.toString(), 4, seen.size());
	}

	@Test
	public void plotAndHistogramFollowEachTick() throws Exception {
		press("Step", 3);
		List<?> points = (List<?>) get(get(model, "amountOfFluxInSpace"), "points");
		assertEquals(2, points.size());
		// Row 1 is the second recorded step; column 0 holds the tick and column 1 the first
		// sequence's value.
		assertEquals(space().getTotalFlux(), ((double[]) points.get(1))[1], 0);
		int[] counts = histogram();
		for (Magnet magnet : magnets())
			counts[magnet.getDirection()]--;
		// Taking away one per magnet at its direction's bin must leave all six bins at zero, so
		// the histogram counts exactly the magnets' directions.
		assertArrayEquals(new int[6], counts);
	}

	/**
	 * With TotalFlux 0, at Radius 1 and at Radius 2, removing every magnet leaves no flux and an
	 * empty histogram.
	 */
	@Test
	public void modelButtonsAddAndRemoveMagnets() throws Exception {
		for (String radius : new String[] { "1", "2" }) {
			((JTextField) controls.get("Radius")).setText(radius);
			// Setup writes the new Radius into the model and starts over, so each pass begins from
			// an empty run.
			press("Setup", 1);
			press("Step", 1);
			int placed = magnets().size();
			press("Add Magnets", 1);
			assertEquals(placed + 2, magnets().size());
			press("Remove Magnets", 1);
			assertTrue(magnets().isEmpty());
			assertArrayEquals(new int[6], histogram());
			for (int x = 0; x < 43; x++)
				for (int y = 0; y < 41; y++)
					assertEquals(null, space().getMagnetAgentAt(x, y));
			// The radius is the assertion message, naming the pass that failed.
			assertEquals(radius, 0, space().getTotalFlux());
		}
	}

	/**
	 * Radius is held to 1 to 2, and more magnets than a 7 by 7 grid holds apart lower
	 * NumMagnetAgents to those placed.
	 */
	@Test
	public void modelHoldsRadiusAndMagnetCount() throws Exception {
		String[] values = { "WorldXSize", "7", "WorldYSize", "7", "NumMagnetAgents", "50", "Radius", "5", "Adjacent",
				"false" };
		for (int i = 0; i < values.length; i += 2)
			((JTextField) controls.get(values[i])).setText(values[i + 1]);
		// Step writes the fields into the model and reads them back after the tick, so values the
		// model changed show in the fields.
		press("Step", 1);
		assertEquals("2", text("Radius"));
		assertEquals(magnets().size() + "", text("NumMagnetAgents"));
		assertTrue(magnets().size() < 9);
	}

	@Test
	public void setupAgainStartsAFreshRun() throws Exception {
		press("Step", 2);
		JFrame old = (JFrame) get(model, "displaySurf");
		((JTextField) controls.get("WorldXSize")).setText("9");
		press("Setup", 1);
		// Setup disposes the old display window; the next Step builds a new one at the new size.
		assertFalse(old.isDisplayable());
		assertEquals("0", text("Tick"));
		press("Step", 1);
		assertNotSame(old, get(model, "displaySurf"));
		assertEquals(9, space().getCurrentFluxSpace().getSizeX());
	}

}
