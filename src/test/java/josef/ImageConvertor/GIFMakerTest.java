/*
 * Runs GIFMaker through its fields and GifMaker(null), then reads the GIF back with the JDK's GIF
 * reader and compares a one-line description of it. Both tests check frame count, size, delay,
 * colour and looping, first for a plain sequence and a halved one without loop, then for a
 * sequence with an unreadable file.
 */
package josef.ImageConvertor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GIFMakerTest {

	@TempDir
	File dir;

	/** Tells a GIF's frame count, each frame's size and delay, and whether it loops. */
	static String describe(File gif) throws IOException {
		try (ImageInputStream in = ImageIO.createImageInputStream(gif)) {
			ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
			reader.setInput(in);
			// Passing true lets the reader scan the whole stream to count the frames.
			int frames = reader.getNumImages(true);
			StringBuilder text = new StringBuilder(frames + " frames:");
			for (int i = 0; i < frames; i++) {
				IIOMetadataNode root = (IIOMetadataNode) reader.getImageMetadata(i).getAsTree("javax_imageio_gif_image_1.0");
				IIOMetadataNode control = (IIOMetadataNode) root.getElementsByTagName("GraphicControlExtension").item(0);
				// Each frame adds its width x height, its delay in hundredths of a second and its
				// top-left pixel in hex, for example 8x6/3/ffff0000.
				text.append(" ").append(reader.getWidth(i)).append("x").append(reader.getHeight(i))
						.append("/").append(control.getAttribute("delayTime"))
						.append("/").append(Integer.toHexString(reader.read(i).getRGB(0, 0)));
			}
			// Only the first frame's metadata is searched for the NETSCAPE application extension;
			// ", loop" is added only when it is there.
			IIOMetadataNode first = (IIOMetadataNode) reader.getImageMetadata(0).getAsTree("javax_imageio_gif_image_1.0");
			IIOMetadataNode loop = (IIOMetadataNode) first.getElementsByTagName("ApplicationExtension").item(0);
			return text + (loop != null && loop.getAttribute("applicationID").equals("NETSCAPE") ? ", loop" : "");
		}
	}

	@Test
	void makesOneFramePerImageWithTheDelayLoopAndResize() throws IOException {
		GIFMaker maker = new GIFMaker();
		// The first frame is indexed: a two-colour red and white PNG.
		File a = new File(dir, "a.png");
		// Every pixel of a new binary image is index 0, which this colour model maps to red, index
		// 1 being white.
		ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_BYTE_BINARY,
				new IndexColorModel(1, 2, new byte[] { -1, -1 }, new byte[] { 0, -1 }, new byte[] { 0, -1 })), "png", a);
		maker.imageSequence.add(a.toString());
		maker.imageSequence.add(Frames.tga(dir, "b", 8, 6, 0xFF00FF00).toString());
		maker.imageSequence.add(Frames.png(dir, "c", 8, 6, 0xFF0000FF).toString());
		maker.chosenPath = dir.toString();
		maker.fileName = "NewName";
		maker.GifMaker(null);
		// Each frame keeps its own colour though the first one is indexed, and each carries a
		// delay of 3.
		assertEquals("3 frames: 8x6/3/ffff0000 8x6/3/ff00ff00 8x6/3/ff0000ff, loop", describe(new File(dir, "NewName.gif")));

		// The same file name is written again, so the second description comes from the rewritten
		// GIF.
		maker.wantLoop = false;
		maker.wantByHalf = true;
		maker.GifMaker(null);
		// Halving turns 8x6 into 4x3, and turning the loop off drops ", loop".
		assertEquals("3 frames: 4x3/3/ffff0000 4x3/3/ff00ff00 4x3/3/ff0000ff", describe(new File(dir, "NewName.gif")));
	}

	@Test
	void skipsAFileItCannotReadAndReadsAnUppercaseTga() throws IOException {
		GIFMaker maker = new GIFMaker();
		maker.imageSequence.add(Frames.upperCaseTga(dir, "b", 4, 2, 0xFF0000FF).toString());
		maker.imageSequence.add(Frames.junk(dir).toString());
		maker.imageSequence.add(Frames.png(dir, "c", 4, 2, 0xFFFF0000).toString());
		maker.chosenPath = dir.toString();
		maker.fileName = "NewName";
		maker.wantByHalf = true;
		maker.GifMaker(null);
		// The junk file gives no frame, so only two frames are expected, 4x2 halved to 2x1.
		assertEquals("2 frames: 2x1/3/ff0000ff 2x1/3/ffff0000, loop", describe(new File(dir, "NewName.gif")));

		// An unreadable first file starts no GIF
		maker.imageSequence.remove(0);
		// The junk file now comes first; a fresh name keeps the earlier NewName.gif out of the
		// check.
		maker.fileName = "Other";
		maker.GifMaker(null);
		assertFalse(new File(dir, "Other.gif").exists());
	}
}
