/*
 * Checks TGAReader on hand-built files: a run-length-encoded 24-bit image must come back as ARGB
 * pixels top row first, and colour-mapped or 16-bit files must raise IOException.
 */
package josef.ImageConvertor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class TGAReaderTest {

	/**
	 * Gives a 2 by 2 image; all other header bytes stay zero, and data follows the 18-byte header.
	 */
	private static byte[] header(int idLength, int type, int depth, int... data) {
		byte[] file = new byte[18 + data.length];
		file[0] = (byte) idLength;
		file[2] = (byte) type;
		file[12] = 2; // 2 x 2 pixels
		file[14] = 2;
		file[16] = (byte) depth;
		for (int i = 0; i < data.length; i++) {
			file[18 + i] = (byte) data[i];
		}
		return file;
	}

	@Test
	void readsRunLengthEncoded24BitBottomLeftFilesTopRowFirst() throws IOException {
		// In type 10, header 0x81 means a run of 0x81 - 0x80 + 1 = 2 pixels, and 0x01 means 2
		// literal pixels, each stored blue, green, red.
		byte[] file = header(3, 10, 24,
				'i', 'd', '!', // image ID field
				0x81, 0x00, 0x00, 0xFF, // bottom row: a run of two red pixels
				0x01, 0x00, 0xFF, 0x00, 0xFF, 0x00, 0x00); // top row: green, then blue
		assertEquals(2, TGAReader.getWidth(file));
		assertEquals(2, TGAReader.getHeight(file));
		assertArrayEquals(new int[] { 0xFF00FF00, 0xFF0000FF, 0xFFFF0000, 0xFFFF0000 },
				TGAReader.read(file, TGAReader.ARGB));
	}

	@Test
	void refusesColourMappedAndOtherUnsupportedFiles() {
		// Type 1 is colour-mapped; the second file is 16-bit true colour.
		assertThrows(IOException.class, () -> TGAReader.read(header(0, 1, 8, new int[4]), TGAReader.ARGB));
		assertThrows(IOException.class, () -> TGAReader.read(header(0, 2, 16, new int[8]), TGAReader.ARGB));
	}
}
