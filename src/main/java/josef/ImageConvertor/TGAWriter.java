package josef.ImageConvertor;

/**
 * Writes packed pixels as an uncompressed 32-bit TGA file (image type 2, 8 alpha bits).
 */
public class TGAWriter {

	/**
	 * Returns the bytes of the whole file. The pixels run row by row from the top-left corner; the
	 * file stores them bottom row first, as its header says.
	 */
	public static byte[] write(int[] pixels, int width, int height, TGAReader.Order order) {
		// 4 bytes a pixel after the 18-byte header. There is no image ID or colour map, so those
		// header bytes stay 0.
		byte[] buffer = new byte[18 + width * height * 4];
		buffer[2] = 2;
		// Width and height keep only their low 16 bits.
		buffer[12] = (byte) width;
		buffer[13] = (byte) (width >> 8);
		buffer[14] = (byte) height;
		buffer[15] = (byte) (height >> 8);
		buffer[16] = 32;
		// 8 alpha bits with bit 5 clear, which says the rows are stored bottom first, as the loop
		// below writes them.
		buffer[17] = 8;
		int pos = 18;
		for (int y = height - 1; y >= 0; y--) {
			for (int x = 0; x < width; x++) {
				int argb = pixels[y * width + x];
				// Bytes go out as B, G, R, A: the low byte of the packed ARGB first.
				buffer[pos++] = (byte) argb;
				buffer[pos++] = (byte) (argb >> 8);
				buffer[pos++] = (byte) (argb >> 16);
				buffer[pos++] = (byte) (argb >> 24);
			}
		}
		return buffer;
	}
}
