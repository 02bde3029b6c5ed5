/*
 * Runs FlipbookMaker directly through its fields and fMaker(null), then reads the written sheet
 * back through Frames to check where each frame lands and what an unreadable frame leaves.
 */
package josef.ImageConvertor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FlipbookMakerTest {

	@TempDir
	File dir;

	@Test
	void flipbookToBmpIsFlattenedAndWritten() throws IOException {
		FlipbookMaker maker = new FlipbookMaker();
		maker.imageSequence.add(Frames.png(dir, "a", 4, 3, 0xFFFF0000).toString());
		maker.imageSequence.add(Frames.tga(dir, "b", 4, 3, 0xFF0000FF).toString());
		// Two 4x3 frames with row "2" and column "1" are expected to sit side by side in an 8x3
		// sheet.
		maker.row = "2";
		maker.column = "1";
		maker.chosenPath = dir.toString();
		maker.fileName = "NewName";
		maker.chosenFormat = "bmp";
		maker.fMaker(null);
		BufferedImage sheet = Frames.read(new File(dir, "NewName.bmp"));
		assertEquals(8, sheet.getWidth());
		assertEquals(3, sheet.getHeight());
		// (3, 2) is the last pixel of the first cell and (4, 0) the first of the second, so the
		// cells touch with no gap or overlap.
		assertEquals(0xFFFF0000, sheet.getRGB(3, 2));
		assertEquals(0xFF0000FF, sheet.getRGB(4, 0));
	}

	@Test
	void anUnreadableFileLeavesItsCellEmptyAndAnUppercaseTgaIsRead() throws IOException {
		FlipbookMaker maker = new FlipbookMaker();
		maker.imageSequence.add(Frames.upperCaseTga(dir, "b", 4, 2, 0xFF0000FF).toString());
		maker.imageSequence.add(Frames.junk(dir).toString());
		maker.imageSequence.add(Frames.png(dir, "c", 4, 2, 0xFFFF0000).toString());
		maker.row = "3";
		maker.column = "1";
		maker.chosenPath = dir.toString();
		maker.fileName = "NewName";
		maker.chosenFormat = "tga";
		maker.fMaker(null);
		BufferedImage sheet = Frames.read(new File(dir, "NewName.tga"));
		// The cells span x 0 to 3, 4 to 7 and 8 to 11; the unreadable file's cell stays 0, fully
		// transparent, since the TGA keeps alpha.
		assertArrayEquals(new int[] { 0xFF0000FF, 0, 0xFFFF0000 }, new int[] { sheet.getRGB(3, 1), sheet.getRGB(4, 0), sheet.getRGB(8, 0) });

		maker.chosenFormat = "png";
		maker.wantByHalf = true;
		maker.fMaker(null);
		sheet = Frames.read(new File(dir, "NewName.png"));
		// Halving makes each cell 2x1, so x 1, 2 and 4 fall in the first, second and third cells.
		assertEquals("6x1", sheet.getWidth() + "x" + sheet.getHeight());
		assertArrayEquals(new int[] { 0xFF0000FF, 0, 0xFFFF0000 }, new int[] { sheet.getRGB(1, 0), sheet.getRGB(2, 0), sheet.getRGB(4, 0) });

		// With no size to give the cells, an unreadable first file writes no sheet
		maker.imageSequence.remove(0);
		// The name stays NewName, but the earlier sheets were TGA and PNG, so a BMP could only
		// come from this run.
		maker.chosenFormat = "bmp";
		maker.fMaker(null);
		assertFalse(new File(dir, "NewName.bmp").exists());
	}
}
