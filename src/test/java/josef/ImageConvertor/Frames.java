package josef.ImageConvertor;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/** Makes the input frames of the tests and reads what the makers wrote. */
final class Frames {

	/** Writes a w x h PNG with an alpha channel, the first pixel argb0 and every other argb. */
	static File png(File dir, String name, int w, int h, int argb0, int argb) throws IOException {
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		for (int i = 0; i < w * h; i++) {
			// Filled row by row from the top left, so only pixel (0,0) gets argb0.
			image.setRGB(i % w, i / w, i == 0 ? argb0 : argb);
		}
		File file = new File(dir, name + ".png");
		ImageIO.write(image, "png", file);
		return file;
	}

	static File png(File dir, String name, int w, int h, int argb) throws IOException {
		return png(dir, name, w, h, argb, argb);
	}

	/** Writes a w x h TGA of one colour through the project's TGAWriter. */
	static File tga(File dir, String name, int w, int h, int argb) throws IOException {
		int[] pixels = new int[w * h];
		java.util.Arrays.fill(pixels, argb);
		File file = new File(dir, name + ".tga");
		// The file is written by TGAWriter so that it is read back through TGAReader.
		Files.write(file.toPath(), TGAWriter.write(pixels, w, h, TGAReader.ARGB));
		return file;
	}

	/** Writes the TGA of tga() under the extension in capitals, ".TGA". */
	static File upperCaseTga(File dir, String name, int w, int h, int argb) throws IOException {
		File file = new File(dir, name + ".TGA");
		// Files.move fails if the target exists, so each name can be made only once per directory.
		Files.move(tga(dir, name, w, h, argb).toPath(), file.toPath());
		return file;
	}

	/** Writes a file named like a PNG that holds no image, so that ImageIO reads it as null. */
	static File junk(File dir) throws IOException {
		File file = new File(dir, "junk.png");
		Files.writeString(file.toPath(), "not an image");
		return file;
	}

	/** Reads any written image, TGA through the project's TGAReader, as a TYPE_INT_ARGB image. */
	static BufferedImage read(File file) throws IOException {
		// Only a lower-case .tga goes to TGAReader. A .TGA name is passed to ImageIO.
		if (!file.getName().endsWith(".tga")) {
			return ImageIO.read(file);
		}
		byte[] buffer = Files.readAllBytes(file.toPath());
		int w = TGAReader.getWidth(buffer), h = TGAReader.getHeight(buffer);
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		// TGAReader gives w * h pixels, top row first, which is the layout setRGB expects with
		// scansize w.
		image.setRGB(0, 0, w, h, TGAReader.read(buffer, TGAReader.ARGB), 0, w);
		return image;
	}

	private Frames() {
	}
}
