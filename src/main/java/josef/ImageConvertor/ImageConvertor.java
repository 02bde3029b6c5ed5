/*
 * Converts each file path in imageSequence to chosenFormat and writes it to chosenPath as
 * fileName, then a running number, then the format as extension. Convertor picks one of four paths
 * by whether the source and the target are Targa. Targa bytes go through TGAReader and TGAWriter,
 * other formats through ImageIO, and optional scaling goes through ResizeClass. The caller sets
 * the public fields before calling Convertor. indexExported is only ever incremented here, so a
 * second call continues the numbering.
 */
package josef.ImageConvertor;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

public class ImageConvertor {
	

	/**
	 * Compared case-sensitively, then passed to ImageIO.write as the format name and used as the
	 * output extension.
	 */
	public String chosenFormat = "tga";
	public String chosenPath = new String();
	public String alphaAffirm = new String();
	public List<String> imageSequence = new ArrayList<String>();
	public boolean HasChosenFormat = false;
	public boolean HasChosenDestination = false;
	public boolean HasFinished = false;
	public boolean wantResize = false;
	public boolean wantByHalf = false;
	public boolean wantByFourth = false;
	public boolean isRunning = false;
	public String row = new String();
	public String column = new String();
	public String fileName = new String();
	public int w;
	public int h;
	public int ProgressInt = 0;
	/**
	 * Incremented once per listed file, including files ImageIO cannot decode, so when it starts
	 * at zero each output number matches the file's position in imageSequence.
	 */
	public int indexExported = 0;
	/**
	 * Used only when wantResize is set; wantResize takes priority over wantByHalf, which takes
	 * priority over wantByFourth.
	 */
	public int newScaleW;
	public int newScaleH;

	Path path;

	
	private ResizeClass resizeClass = new ResizeClass();

	
	public void Convertor(String[] args) {

		BufferedImage targaImage = null;
		BufferedImage imageQueued = null;

		// A single try wraps the loop, so the first IOException ends the batch: later files are
		// not converted, yet Done! is still printed.
		try {
			for (int i = 0; i < imageSequence.size(); i++) {
				String extensionSequence = "";

				// The extension is the text after the last dot, lowercased, so "shot.TGA" gives
				// "tga"; a name with no dot gives an empty extension and is treated as non-Targa.
				int dot = imageSequence.get(i).lastIndexOf('.');
				if (dot >= 0) {
					extensionSequence = imageSequence.get(i).substring(dot + 1).toLowerCase();
				}
				
				//Targa to Targa
				if (chosenFormat.equals("tga") & extensionSequence.equals("tga")) {
					FileInputStream fis = new FileInputStream(
							imageSequence.get(i));
					byte[] buffer = new byte[fis.available()];
					fis.read(buffer);
					fis.close();
					int[] pixels = TGAReader.read(buffer, TGAReader.ARGB);
					w = TGAReader.getWidth(buffer);
					h = TGAReader.getHeight(buffer);
					targaImage = new BufferedImage(w, h,
							BufferedImage.TYPE_4BYTE_ABGR);
					targaImage.setRGB(0, 0, w, h, pixels, 0, w);

					if (wantResize) {
						targaImage = resizeClass.Resize(targaImage, newScaleW, newScaleH);
						// TGAWriter takes a pixel array, not an image, so pixels are re-read from
						// the scaled image; otherwise the original-size pixels would be written
						// under the new size.
						pixels = targaImage.getRGB(0, 0, newScaleW, newScaleH, null, 0, newScaleW);
					} else if (wantByHalf) {
						// Integer division rounds down, so a 101 by 60 source becomes 50 by 30; on
						// the fourth scale each side must be at least 4, since BufferedImage
						// rejects a zero size.
						targaImage = resizeClass.Resize(targaImage, TGAReader.getWidth(buffer) / 2, TGAReader.getHeight(buffer) / 2);
						pixels = targaImage.getRGB(0, 0, TGAReader.getWidth(buffer) / 2, TGAReader.getHeight(buffer) / 2, null, 0, TGAReader.getWidth(buffer) / 2);
					} else if (wantByFourth) {
						targaImage = resizeClass.Resize(targaImage, TGAReader.getWidth(buffer) / 4, TGAReader.getHeight(buffer) / 4);
						pixels = targaImage.getRGB(0, 0, TGAReader.getWidth(buffer) / 4, TGAReader.getHeight(buffer) / 4, null, 0, TGAReader.getWidth(buffer) / 4);
					}

					byte[] bufferw = TGAWriter.write(pixels,
							targaImage.getWidth(), targaImage.getHeight(),
							TGAReader.ARGB);
					FileOutputStream fos = new FileOutputStream(chosenPath
							+ "/" + fileName + indexExported + "." + chosenFormat);
					fos.write(bufferw);
					fos.close();
					//Image to Image
				} else if (!chosenFormat.equals("tga")
						& !extensionSequence.equals("tga")) {
					imageQueued = ImageIO
							.read(new File(imageSequence.get(i)));
					// ImageIO.read returns null for a file it cannot decode: it is skipped, and its
					// number stays unused.
					if (imageQueued == null) {
						indexExported += 1;
						continue;
					}

					if (wantResize) {
						imageQueued = resizeClass.Resize(imageQueued, newScaleW, newScaleH);
					} else if (wantByHalf) {
						imageQueued = resizeClass.Resize(imageQueued, imageQueued.getWidth() / 2, imageQueued.getHeight() / 2);
					} else if (wantByFourth) {
						imageQueued = resizeClass.Resize(imageQueued, imageQueued.getWidth() / 4, imageQueued.getHeight() / 4);
					}
							
					// JPEG and BMP take no alpha channel, so draw onto an opaque image first
					if (imageQueued.getTransparency() != BufferedImage.OPAQUE & (chosenFormat.equals("jpg") | chosenFormat.equals("bmp"))) {
						BufferedImage opaqueTypeImage = new BufferedImage(
								imageQueued.getWidth(), imageQueued.getHeight(),
								BufferedImage.TYPE_INT_RGB);
						opaqueTypeImage.getGraphics().drawImage(imageQueued, 0,
								0, null);
						ImageIO.write(opaqueTypeImage, chosenFormat, new File(
								chosenPath + "/" + fileName + indexExported + "."
										+ chosenFormat));
					} else {
						ImageIO.write(imageQueued, chosenFormat, new File(
								chosenPath + "/" + fileName + indexExported + "."
										+ chosenFormat));
					}
					//Image To Targa
				} else if (chosenFormat.equals("tga") & !extensionSequence.equals("tga")) {
					imageQueued = ImageIO.read(new File(
							imageSequence.get(i)));
					// As above, a file that ImageIO cannot decode is skipped.
					if (imageQueued == null) {
						indexExported += 1;
						continue;
					}
					
					if (wantResize) {
						imageQueued = resizeClass.Resize(imageQueued, newScaleW, newScaleH);
					} else if (wantByHalf) {
						imageQueued = resizeClass.Resize(imageQueued, imageQueued.getWidth() / 2, imageQueued.getHeight() / 2);
					} else if (wantByFourth) {
						imageQueued = resizeClass.Resize(imageQueued, imageQueued.getWidth() / 4, imageQueued.getHeight() / 4);
					}
					
					w = imageQueued.getWidth();
					h = imageQueued.getHeight();
					// Pixels are read after scaling, so the written Targa has the scaled size.
					int[] pixels = imageQueued.getRGB(0, 0, w, h, null, 0, w);
					byte[] buffer = TGAWriter.write(pixels, w, h,
							TGAReader.ARGB);
					FileOutputStream fos = new FileOutputStream(chosenPath
							+ "/" + fileName + indexExported + "." + chosenFormat);
					fos.write(buffer);
					fos.close();
					//Targa to Image
				} else if (!chosenFormat.equals("tga")
						& extensionSequence.equals("tga")) {
					FileInputStream fis = new FileInputStream(
							imageSequence.get(i));
					byte[] buffer = new byte[fis.available()];
					fis.read(buffer);
					fis.close();
					int[] pixels = TGAReader.read(buffer, TGAReader.ARGB);
					w = TGAReader.getWidth(buffer);
					h = TGAReader.getHeight(buffer);
					// An ARGB image keeps the Targa alpha until the JPEG/BMP check decides whether to
					// flatten it.
					imageQueued = new BufferedImage(w, h,
							BufferedImage.TYPE_INT_ARGB);
					imageQueued.setRGB(0, 0, w, h, pixels, 0, w);
					
					if (wantResize) {
						imageQueued = resizeClass.Resize(imageQueued, newScaleW, newScaleH);
					} else if (wantByHalf) {
						imageQueued = resizeClass.Resize(imageQueued, imageQueued.getWidth() / 2, imageQueued.getHeight() / 2);
					} else if (wantByFourth) {
						imageQueued = resizeClass.Resize(imageQueued, imageQueued.getWidth() / 4, imageQueued.getHeight() / 4);
					}
					
					// JPEG and BMP take no alpha channel, so draw onto an opaque image first
					if (imageQueued.getTransparency() != BufferedImage.OPAQUE & (chosenFormat.equals("jpg") | chosenFormat.equals("bmp"))) {
						BufferedImage opaqueTypeImage = new BufferedImage(
								imageQueued.getWidth(), imageQueued.getHeight(),
								BufferedImage.TYPE_INT_RGB);
						opaqueTypeImage.getGraphics().drawImage(imageQueued, 0,
								0, null);
						ImageIO.write(opaqueTypeImage, chosenFormat, new File(
								chosenPath + "/" + fileName + indexExported + "."
										+ chosenFormat));
					} else {
						ImageIO.write(imageQueued, chosenFormat, new File(
								chosenPath + "/" + fileName + indexExported + "."
										+ chosenFormat));
					}
				}
				// Skipped files increment and continue above, so each file adds exactly one to the
				// number.
				indexExported += 1;
			}
		} catch (IOException e) {
			e.printStackTrace();

		}
		System.out.println("Done!");
	}

}
