/*
 * Drives the RectangleRedux window from the test thread: Swing work is handed to the event
 * dispatch thread, controls are found by type and position or by their text, and modal dialogs are
 * answered by polling the open windows. Inputs are written to the temp directory and outputs to
 * its out subdirectory, so listing out shows only what Create wrote. Each test loads frames
 * through the file chooser, sets format, grid or size, presses Create, then checks the message and
 * the files read back.
 */
package josef.ImageConvertor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextPane;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drives the window as main builds it, through its controls and the dialogs they open. */
class RectangleReduxTest {

	@TempDir
	File dir;
	File out;
	RectangleRedux frame;

	interface Action {
		void run() throws Exception;
	}

	/**
	 * invokeAndWait blocks until the action has run; a checked exception is wrapped so it can
	 * leave the Runnable, and reaches the test inside an InvocationTargetException.
	 */
	static void onEdt(Action action) throws Exception {
		EventQueue.invokeAndWait(() -> {
			try {
				action.run();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	@BeforeEach
	void open() throws Exception {
		out = new File(dir, "out");
		out.mkdir();
		onEdt(() -> {
			frame = new RectangleRedux();
			frame.setVisible(true);
		});
	}

	@AfterEach
	void close() throws Exception {
		onEdt(() -> frame.dispose());
	}

	/**
	 * Walks depth first, a component before its children, so every index nth uses follows how the
	 * window nests its components.
	 */
	static <T extends Component> List<T> all(Container root, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component child : root.getComponents()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Container) {
				found.addAll(all((Container) child, type));
			}
		}
		return found;
	}

	<T extends Component> T nth(Class<T> type, int index) {
		return all(frame.getContentPane(), type).get(index);
	}

	/**
	 * Takes the first button of any kind whose text matches; get() throws when none does.
	 */
	AbstractButton button(String text) {
		return all(frame.getContentPane(), AbstractButton.class).stream()
				.filter(b -> b.getText().equals(text)).findFirst().get();
	}

	/** Clicks a control whose action opens no dialog. */
	void click(AbstractButton button) throws Exception {
		onEdt(button::doClick);
	}

	/** Clicks a control that opens a modal dialog, without waiting for it. */
	void press(AbstractButton button) {
		// doClick on a control that opens a modal dialog does not return until the dialog closes,
		// so it is queued without waiting and the test thread stays free to answer the dialog.
		EventQueue.invokeLater(button::doClick);
	}

	void type(JTextComponent field, String text) throws Exception {
		onEdt(() -> field.setText(text));
	}

	/** Waits for a showing dialog that holds a component of the type. */
	static <T extends Component> T dialog(Class<T> type) throws InterruptedException {
		// Polls 500 times at 20 ms, about ten seconds, and only a showing JDialog counts.
		for (int tries = 0; tries < 500; tries++) {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing() && !all(window, type).isEmpty()) {
					return all(window, type).get(0);
				}
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no dialog with a " + type.getSimpleName());
	}

	/** Answers the option pane that shows with its button at index, and returns its message. */
	static String answer(int index) throws Exception {
		JOptionPane pane = dialog(JOptionPane.class);
		// The tests use 0 for the pane's first button and 1 for its second, which cancels an
		// overwrite.
		onEdt(() -> all(pane, JButton.class).get(index).doClick());
		return pane.getMessage().toString();
	}

	void choose(String buttonText, File... files) throws Exception {
		press(button(buttonText));
		JFileChooser chooser = dialog(JFileChooser.class);
		onEdt(() -> {
			if (chooser.isMultiSelectionEnabled()) {
				chooser.setSelectedFiles(files);
			} else {
				chooser.setSelectedFile(files[0]);
			}
			chooser.approveSelection();
		});
		// The empty action returns only after the events queued before it, so the button's action,
		// resumed once the chooser closed, has finished before the test goes on.
		onEdt(() -> {
		});
	}

	void load(File... files) throws Exception {
		choose("Load", files);
	}

	void format(String name) throws Exception {
		onEdt(() -> nth(JComboBox.class, 0).setSelectedItem(name));
	}

	void grid(String columns, String rows) throws Exception {
		// Fields 3 and 4 are the flipbook's columns and rows; the tests use 0 and 1 as fixed width
		// and height and 2 as the delay.
		type(nth(JFormattedTextField.class, 3), columns);
		type(nth(JFormattedTextField.class, 4), rows);
	}

	String create() throws Exception {
		press(button("Create"));
		return answer(0);
	}

	String counter() {
		return nth(JTextPane.class, 0).getText();
	}

	@Test
	void loadDeleteAndDeleteAllKeepTheListAndEveryMakerInStep() throws Exception {
		load(Frames.png(dir, "a", 2, 2, 0xFFFF0000), Frames.png(dir, "b", 2, 2, 0xFF00FF00),
				Frames.png(dir, "c", 2, 2, 0xFF0000FF));
		JList<?> list = nth(JList.class, 0);
		assertEquals("3 frames", counter());
		assertEquals(new File(dir, "c.png").toString(), list.getModel().getElementAt(2));

		// Deleting the first and third leaves only b, and the export and GIF that follow must use
		// b alone.
		onEdt(() -> list.setSelectedIndices(new int[] { 0, 2 }));
		click(button("Delete"));
		assertEquals("1 frames", counter());
		assertEquals(new File(dir, "b.png").toString(), list.getModel().getElementAt(0));
		choose("Output directory", out);
		click(button("Export single images"));
		format("PNG");
		assertEquals("Images Converted!", create());
		assertEquals(0xFF00FF00, Frames.read(new File(out, "NewName0.png")).getRGB(0, 0));
		assertFalse(new File(out, "NewName1.png").exists());
		format("Anim.GIF");
		assertEquals("GIF Created!", create());
		assertEquals("1 frames: 2x2/3/ff00ff00, loop", GIFMakerTest.describe(new File(out, "NewName.gif")));

		click(button("Delete ALL"));
		assertEquals("0 frames", counter());
		assertEquals(0, list.getModel().getSize());
		assertEquals("Please, load files.", create());
	}

	@Test
	void createWarnsInOrderAndWritesNothing() throws Exception {
		// Warnings come in order: files, then output directory, then both grid sizes; one size
		// set, or one cleared again, still warns and writes nothing.
		assertEquals("Please, load files.", create());
		load(Frames.png(dir, "a", 2, 2, 0xFFFF0000));
		assertEquals("Please, choose output destination.", create());
		choose("Output directory", out);
		assertEquals("One or both flipbook dimentions not set!", create());
		type(nth(JFormattedTextField.class, 3), "1");
		assertEquals("One or both flipbook dimentions not set!", create());
		grid("1", "1");
		type(nth(JFormattedTextField.class, 3), "");
		assertEquals("One or both flipbook dimentions not set!", create());
		assertArrayEquals(new String[0], out.list());
	}

	@Test
	void createsAFlipbookWithEachFrameInItsCell() throws Exception {
		int[] colours = { 0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFFFFFF00 };
		for (int i = 0; i < 4; i++) {
			load(Frames.png(dir, "f" + i, 5, 3, colours[i]));
		}
		format("PNG");
		choose("Output directory", out);
		grid("2", "2");
		assertEquals("Flipbook Created!", create());
		BufferedImage sheet = Frames.read(new File(out, "NewName.png"));
		assertEquals("10x6", sheet.getWidth() + "x" + sheet.getHeight());
		// With 5x3 cells in a 2x2 grid, (4, 2) ends the top-left cell, (5, 0) starts the
		// top-right, (0, 3) the bottom-left and (9, 5) ends the bottom-right, so frames fill a row
		// before the next.
		assertArrayEquals(colours, new int[] { sheet.getRGB(4, 2), sheet.getRGB(5, 0), sheet.getRGB(0, 3), sheet.getRGB(9, 5) });
	}

	@Test
	void exportsSingleImagesAsTga() throws Exception {
		load(Frames.png(dir, "a", 3, 2, 0x80FF0000), Frames.png(dir, "b", 3, 2, 0xFF00FF00));
		// No format or name is chosen, so the expected NewName0.tga shows the window's defaults.
		click(button("Export single images"));
		choose("Output directory", out);
		assertEquals("Images Converted!", create());
		assertEquals(0x80FF0000, Frames.read(new File(out, "NewName0.tga")).getRGB(2, 1));
		assertEquals(0xFF00FF00, Frames.read(new File(out, "NewName1.tga")).getRGB(2, 1));
		assertEquals(2, out.list().length);
	}

	@Test
	void createsAnAnimatedGifWithTheWindowsDelayAndLoop() throws Exception {
		load(Frames.png(dir, "a", 4, 4, 0xFFFF0000), Frames.png(dir, "b", 4, 4, 0xFF00FF00),
				Frames.png(dir, "c", 4, 4, 0xFF0000FF));
		format("Anim.GIF");
		// 120 ms is stored as 12 hundredths of a second; clicking Loop turns looping off, so no ",
		// loop" is expected.
		type(nth(JFormattedTextField.class, 2), "120");
		click(button("Loop"));
		choose("Output directory", out);
		assertEquals("GIF Created!", create());
		assertEquals("3 frames: 4x4/12/ffff0000 4x4/12/ff00ff00 4x4/12/ff0000ff", GIFMakerTest.describe(new File(out, "NewName.gif")));
	}

	@Test
	void scaleByQuarterAfterFixedSizeReachesTheWrittenFrame() throws Exception {
		load(Frames.png(dir, "a", 40, 40, 0xFFFF0000));
		click(button("Export single images"));
		format("PNG");
		choose("Output directory", out);
		JRadioButton scale = nth(JRadioButton.class, 0);
		// Scale by quarter is set, then a fixed 7x9, then scale is picked again; the 40x40 input
		// must come out 10x10, so the last choice wins.
		click(scale);
		onEdt(() -> nth(JComboBox.class, 1).setSelectedItem("by quarter"));
		click(nth(JRadioButton.class, 1));
		type(nth(JFormattedTextField.class, 0), "7");
		type(nth(JFormattedTextField.class, 1), "9");
		click(scale);
		assertEquals("Images Converted!", create());
		BufferedImage written = Frames.read(new File(out, "NewName0.png"));
		assertEquals("10x10", written.getWidth() + "x" + written.getHeight());
	}

	@Test
	void fixedSizeSkipsALetterAndReadsAGroupedNumber() throws Exception {
		load(Frames.png(dir, "a", 4, 4, 0xFFFF0000));
		click(button("Export single images"));
		format("PNG");
		choose("Output directory", out);
		click(nth(JRadioButton.class, 1));
		JFormattedTextField width = nth(JFormattedTextField.class, 0);
		type(width, "x");
		// As the field's formatter shows 1200 once the field is left
		onEdt(() -> width.setText(width.getFormatter().valueToString(1200)));
		type(nth(JFormattedTextField.class, 1), "3");
		assertEquals("Images Converted!", create());
		BufferedImage written = Frames.read(new File(out, "NewName0.png"));
		assertEquals("1200x3", written.getWidth() + "x" + written.getHeight());
	}

	@Test
	void asksBeforeOverwritingAndCancelKeepsTheFile() throws Exception {
		load(Frames.png(dir, "a", 2, 2, 0xFFFF0000));
		format("Anim.GIF");
		choose("Output directory", out);
		String question = "File with same name exists. Owerwrite?";
		File gif = new File(out, "NewName.gif");
		Files.writeString(gif.toPath(), "old");
		press(button("Create"));
		// The second button cancels, so the old file stays and no success pane follows.
		assertEquals(question, answer(1));
		assertEquals("old", Files.readString(gif.toPath()));

		format("PNG");
		grid("1", "1");
		File sheet = new File(out, "NewName.png");
		Files.writeString(sheet.toPath(), "old");
		press(button("Create"));
		assertEquals(question, answer(1));
		assertEquals("old", Files.readString(sheet.toPath()));
		press(button("Create"));
		// Confirming writes the sheet over the old file, then the success message shows.
		assertEquals(question, answer(0));
		assertEquals("Flipbook Created!", answer(0));
		assertEquals(0xFFFF0000, Frames.read(sheet).getRGB(1, 1));
	}
}
