/* Stand-in for Repast 3, written for the Magnets model: only the members it calls. */
package uchicago.src.sim.engine;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.Timer;

/**
 * The controller window: the model's parameters, Setup, Step, Start and Stop, the tick count and
 * the model's own buttons, after each of which the windows are redrawn. Closing it ends the
 * program.
 */
public class SimInit {

	private SimModelImpl model;
	private final Map<String, JTextField> fields = new LinkedHashMap<String, JTextField>();
	private final JPanel modelButtons = new JPanel();
	private final JLabel tickLabel = new JLabel();
	private final Timer timer = new Timer(50, e -> tick());
	private boolean begun;

	public void loadModel(SimModelImpl model, String paramFile, boolean isBatch) {
		this.model = model;
		JFrame frame = new JFrame(model.getName());
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		JPanel parameters = new JPanel(new GridLayout(0, 2));
		for (String name : model.getInitParam()) {
			fields.put(name, new JTextField(6));
			parameters.add(new JLabel(name));
			parameters.add(fields.get(name));
		}
		parameters.add(new JLabel("Tick"));
		parameters.add(tickLabel);
		JPanel controls = new JPanel();
		controls.add(button("Setup", e -> setup()));
		controls.add(button("Step", e -> {
			start();
			tick();
		}));
		controls.add(button("Start", e -> {
			start();
			timer.start();
		}));
		controls.add(button("Stop", e -> timer.stop()));
		frame.add(parameters, BorderLayout.NORTH);
		frame.add(controls, BorderLayout.CENTER);
		frame.add(modelButtons, BorderLayout.SOUTH);
		setup();
		frame.pack();
		frame.setVisible(true);
	}

	private static JButton button(String label, ActionListener listener) {
		JButton button = new JButton(label);
		button.addActionListener(listener);
		return button;
	}

	/**
	 * Stops any run, sets the model up and shows its current buttons; the next Step or Start
	 * begins it.
	 */
	private void setup() {
		timer.stop();
		writeFields();
		begun = false;
		model.setup();
		modelButtons.removeAll();
		for (Map.Entry<String, ActionListener> entry : model.modelManipulator.buttons.entrySet()) {
			modelButtons.add(button(entry.getKey(), e -> {
				entry.getValue().actionPerformed(e);
				for (Window window : Window.getWindows())
					window.repaint();
			}));
		}
		modelButtons.revalidate();
		readFields();
	}

	/**
	 * Writes the fields into the model, and begins it on the first Step or Start after a setup.
	 */
	private void start() {
		writeFields();
		readFields();
		if (!begun) {
			begun = true;
			model.begin();
		}
	}

	/**
	 * Writes each field that parses into the model.
	 */
	private void writeFields() {
		for (Map.Entry<String, JTextField> entry : fields.entrySet()) {
			Method setter = accessor("set", entry.getKey());
			String text = entry.getValue().getText().trim();
			try {
				if (setter.getParameterTypes()[0] == boolean.class) {
					if (!text.equals("true") && !text.equals("false"))
						continue;
					setter.invoke(model, Boolean.valueOf(text));
				} else
					setter.invoke(model, Integer.valueOf(text));
			} catch (NumberFormatException e) {
				// the model's value is read back after
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	private void tick() {
		model.getSchedule().step();
		readFields();
	}

	/**
	 * Shows the model's parameters and the tick count, so that values the model changes itself
	 * show.
	 */
	private void readFields() {
		for (Map.Entry<String, JTextField> entry : fields.entrySet()) {
			Method getter = accessor("get", entry.getKey());
			if (getter == null)
				getter = accessor("is", entry.getKey());
			try {
				entry.getValue().setText(String.valueOf(getter.invoke(model)));
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
		Schedule schedule = model.getSchedule();
		tickLabel.setText("" + (schedule == null ? 0 : (long) schedule.getCurrentTime()));
	}

	/**
	 * The model's public method prefix + name, or null when it has none.
	 */
	private Method accessor(String prefix, String name) {
		for (Method method : model.getClass().getMethods())
			if (method.getName().equals(prefix + name))
				return method;
		return null;
	}

}
