package josef.ImageConvertor;

import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.IOException;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

/**
 * Writes an animated GIF, frame by frame, through the JDK's GIF writer.
 */
public class AGIFWriter {

	private final ImageWriter writer;
	private final ImageWriteParam param;
	private final IIOMetadata metadata;

	/**
	 * Starts a sequence on output. Each frame is shown for delay milliseconds; with loop the GIF
	 * repeats forever, without it the GIF plays once. imageType, the first frame's type, is not
	 * needed: the frames' metadata carries no colour table, so every frame keeps its own colours.
	 */
	public AGIFWriter(ImageOutputStream output, int imageType, int delay, boolean loop) throws IOException {
		// This takes the first writer registered for the gif suffix. next() throws
		// NoSuchElementException if there is none.
		writer = ImageIO.getImageWritersBySuffix("gif").next();
		param = writer.getDefaultWriteParam();
		// Metadata made for a direct-colour type has no colour table, so the GIF writer takes each
		// frame's palette from the frame; one made for an indexed type would force its palette on
		// every frame.
		metadata = writer.getDefaultImageMetadata(
				ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_INT_ARGB), param);
		String format = metadata.getNativeMetadataFormatName();
		IIOMetadataNode root = (IIOMetadataNode) metadata.getAsTree(format);

		IIOMetadataNode control = new IIOMetadataNode("GraphicControlExtension");
		control.setAttribute("disposalMethod", "none");
		control.setAttribute("userInputFlag", "FALSE");
		control.setAttribute("transparentColorFlag", "FALSE");
		// The GIF counts delays in hundredths of a second.
		control.setAttribute("delayTime", Integer.toString(delay / 10));
		// This has no effect while transparentColorFlag is FALSE.
		control.setAttribute("transparentColorIndex", "0");
		root.appendChild(control);

		if (loop) {
			// The NETSCAPE2.0 extension with loop count 0 repeats the animation forever.
			IIOMetadataNode extension = new IIOMetadataNode("ApplicationExtension");
			extension.setAttribute("applicationID", "NETSCAPE");
			extension.setAttribute("authenticationCode", "2.0");
			// Sub-block 1, then the loop count as a little-endian 16-bit value, here 0.
			extension.setUserObject(new byte[] { 1, 0, 0 });
			IIOMetadataNode extensions = new IIOMetadataNode("ApplicationExtensions");
			extensions.appendChild(extension);
			root.appendChild(extensions);
		}
		// getAsTree returns a copy, so the edits reach the metadata only when the tree is written
		// back.
		metadata.setFromTree(format, root);

		writer.setOutput(output);
		// This has to follow setOutput. With null stream metadata the writer uses its defaults.
		writer.prepareWriteSequence(null);
	}

	public void writeToSequence(RenderedImage image) throws IOException {
		// Every frame is written with the same metadata, so all frames share the delay and control
		// settings.
		writer.writeToSequence(new IIOImage(image, null, metadata), param);
	}

	public void close() throws IOException {
		// This ends the GIF but does not close the ImageOutputStream handed to the constructor.
		writer.endWriteSequence();
	}
}
