/*
 * Runs ImageConvertor on chosen inputs and checks each written file by its size and by the pixels
 * at (0, 0) and (1, 1), read back through Frames.
 */
package josef.ImageConvertor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ImageConvertorTest {

	@TempDir
	File dir;

	/**
	 * Each output is expected to be named after its place in the list, so the one input here
	 * becomes name + "0." + format.
	 */
	private File convert(File input, String format, String name) {
		ImageConvertor convertor = new ImageConvertor();
		convertor.imageSequence.add(input.toString());
		convertor.chosenPath = dir.toString();
		convertor.fileName = name;
		convertor.chosenFormat = format;
		convertor.Convertor(null);
		return new File(dir, name + "0." + format);
	}

	private static String pixels(BufferedImage image) {
		return image.getWidth() + "x" + image.getHeight() + " "
				+ Integer.toHexString(image.getRGB(0, 0)) + " " + Integer.toHexString(image.getRGB(1, 1));
	}

	@Test
	void pngToTgaAndBackKeepsEveryPixelWithItsAlpha() throws IOException {
		// The half-transparent first pixel, 0x80FF0000, tests that alpha survives the trip through
		// TGA; the rest are opaque green.
		File png = Frames.png(dir, "in", 3, 2, 0x80FF0000, 0xFF00FF00);
		File tga = convert(png, "tga", "NewName");
		assertEquals("3x2 80ff0000 ff00ff00", pixels(Frames.read(tga)));
		assertEquals("3x2 80ff0000 ff00ff00", pixels(Frames.read(convert(tga, "png", "back"))));
		// TGA to TGA also goes through the reader, so the same pixels must come out.
		assertEquals("3x2 80ff0000 ff00ff00", pixels(Frames.read(convert(tga, "tga", "again"))));
	}

	@Test
	void pngWithAlphaToBmpIsFlattenedAndWritten() throws IOException {
		File png = Frames.png(dir, "in", 3, 2, 0xFF0000FF, 0xFFFFFF00);
		// Both colours are opaque, so the BMP, which stores no alpha, must still read back the
		// same.
		assertEquals("3x2 ff0000ff ffffff00", pixels(Frames.read(convert(png, "bmp", "NewName"))));
	}

	@Test
	void skipsAFileItCannotReadAndReadsAnUppercaseTga() throws IOException {
		File junk = Frames.junk(dir);
		File tga = Frames.upperCaseTga(dir, "b", 3, 2, 0xFF0000FF);
		// For TGA and then PNG output, the junk file at index 0 writes nothing and the TGA at
		// index 1 is still written as NewName1, so numbering follows list position, not the count
		// of files written.
		for (String format : new String[] { "tga", "png" }) {
			ImageConvertor convertor = new ImageConvertor();
			convertor.imageSequence.add(junk.toString());
			convertor.imageSequence.add(tga.toString());
			convertor.chosenPath = dir.toString();
			convertor.fileName = "NewName";
			convertor.chosenFormat = format;
			convertor.Convertor(null);
			assertFalse(new File(dir, "NewName0." + format).exists());
			assertEquals("3x2 ff0000ff ff0000ff", pixels(Frames.read(new File(dir, "NewName1." + format))));
		}
	}
}
