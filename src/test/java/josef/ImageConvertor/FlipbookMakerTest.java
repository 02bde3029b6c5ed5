package josef.ImageConvertor;

import static org.junit.jupiter.api.Assertions.assertEquals;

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
		maker.row = "2";
		maker.column = "1";
		maker.chosenPath = dir.toString();
		maker.fileName = "NewName";
		maker.chosenFormat = "bmp";
		maker.fMaker(null);
		BufferedImage sheet = Frames.read(new File(dir, "NewName.bmp"));
		assertEquals(8, sheet.getWidth());
		assertEquals(3, sheet.getHeight());
		assertEquals(0xFFFF0000, sheet.getRGB(3, 2));
		assertEquals(0xFF0000FF, sheet.getRGB(4, 0));
	}
}
