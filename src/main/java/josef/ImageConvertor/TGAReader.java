package josef.ImageConvertor;

import java.io.IOException;

/**
 * Reads true-colour TGA files (image types 2 and 10, 24 or 32 bits a pixel) into packed ints.
 */
public class TGAReader {

	/** The order of the packed pixel ints. */
	public enum Order { ARGB }

	public static final Order ARGB = Order.ARGB;

	public static int getWidth(byte[] buffer) {
		// A little-endian 16-bit field, so the range is 0 to 65535. Bytes 0x20 0x03 give 800.
		return (buffer[12] & 0xFF) | (buffer[13] & 0xFF) << 8;
	}

	public static int getHeight(byte[] buffer) {
		return (buffer[14] & 0xFF) | (buffer[15] & 0xFF) << 8;
	}

	/**
	 * Returns width * height pixels, row by row from the top-left corner.
	 */
	public static int[] read(byte[] buffer, Order order) throws IOException {
		int type = buffer[2] & 0xFF;
		int depth = buffer[16] & 0xFF;
		if ((type != 2 && type != 10) || (depth != 24 && depth != 32)) {
			throw new IOException("Unsupported TGA: image type " + type + ", " + depth
					+ " bits a pixel (only true-colour types 2 and 10, 24 or 32 bits, are read)");
		}
		int width = getWidth(buffer);
		int height = getHeight(buffer);
		// Bit 5 of the descriptor set means the top row is stored first. Clear means the bottom
		// row is first.
		boolean topLeft = (buffer[17] & 0x20) != 0;
		int bytesPerPixel = depth / 8;
		// The pixels follow the 18-byte header, the image ID field and the colour map, if any.
		int colourMapLength = (buffer[5] & 0xFF) | (buffer[6] & 0xFF) << 8;
		// Colour map entries are sized in bits, rounded up to whole bytes. 256 entries of 24 bits
		// skip 768 bytes.
		int pos = 18 + (buffer[0] & 0xFF) + colourMapLength * (((buffer[7] & 0xFF) + 7) / 8);

		// A width or height of 0 gives an empty array and reads nothing after the header.
		int[] pixels = new int[width * height];
		// For run-length encoded files (type 10), count is the number of pixels left in the
		// current packet after this one, and run tells a repeated pixel from literal ones.
		int count = 0, pixel = 0;
		boolean run = false;
		for (int i = 0; i < pixels.length; i++) {
			boolean packetStart = false;
			// count starts at 0, so the first pixel reads a header. The low 7 bits hold the pixel
			// count minus 1, so 0x83 is a run of 4.
			if (type == 10 && count-- == 0) {
				int packet = buffer[pos++] & 0xFF;
				count = packet & 0x7F;
				run = (packet & 0x80) != 0;
				packetStart = true;
			}
			// A run packet reads its one value at the start and repeats it. Raw packets and type 2
			// read a value for every pixel.
			if (!run || packetStart) {
				int b = buffer[pos] & 0xFF;
				int g = buffer[pos + 1] & 0xFF;
				int r = buffer[pos + 2] & 0xFF;
				// 24-bit pixels carry no alpha, so they come out opaque.
				int a = bytesPerPixel == 4 ? buffer[pos + 3] & 0xFF : 0xFF;
				pixel = a << 24 | r << 16 | g << 8 | b;
				pos += bytesPerPixel;
			}
			int x = i % width;
			// Bottom-up files fill from the last row upwards, so the result is always top row
			// first.
			int y = topLeft ? i / width : height - 1 - i / width;
			pixels[y * width + x] = pixel;
		}
		return pixels;
	}
}
