/*
 * Packs a list of image files into one grid image, a flipbook, and writes it as a TGA file or
 * through ImageIO. The caller fills the public fields (image paths, row and column counts, output
 * format, folder, name and resize flags) and then calls fMaker. fMaker sizes the cells from the
 * first image, creates a canvas of row by column cells, draws each image left to right, wraps to
 * the next row and saves the result. TGA files go through TGAReader and TGAWriter, and every other
 * file goes through ImageIO.
 */
package josef.ImageConvertor;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

public class FlipbookMaker
{
	/**
	 * Compared with "tga" exactly, so other letter case goes the ImageIO way; any other value is
	 * both the ImageIO format name and the output file extension.
	 */
	public String chosenFormat = "tga";
	public String chosenPath = new String();
	public String alphaAffirm = new String();	
	/**
	 * Paths in the order they fill the grid; the first entry sets the cell size and the canvas
	 * pixel type, so an empty list throws IndexOutOfBoundsException.
	 */
	public List<String> imageSequence = new ArrayList<String>();
	
	public boolean HasChosenFormat = false;
	public boolean HasChosenDestination = false;
	public boolean HasFinished = false;
	
	public boolean wantResize = false;
	public boolean wantByHalf = false;
	public boolean wantByFourth = false;
	
	public boolean isRunning = false;
	/**
	 * Decimal strings parsed with Integer.parseInt wherever they are used; a non-number throws
	 * NumberFormatException, which fMaker does not catch.
	 */
	public String row = new String();
	public String column = new String();	
	public String fileName = new String();	
	/**
	 * Cell size in pixels, overwritten by each image in turn, and a count that rises by one per
	 * image placed.
	 */
	public int w, h, ProgressInt = 0;
	/**
	 * Explicit target size used when wantResize is set; wantResize wins over wantByHalf, which
	 * wins over wantByFourth.
	 */
	public int newScaleW, newScaleH;	
	
	Path path;	
    private ResizeClass resizeClass = new ResizeClass();
	
	/**
	 * Builds and writes the flipbook in one pass, and args is not read. An IOException is printed
	 * and ends the work, and "Done!" is printed either way.
	 */
	public void fMaker (String[] args)
	{
		
		//Number of images per flipbook row
		int imagesPerRow = Integer.parseInt(row);							
		// Counts finished rows plus one, so the current row ends at index imagesPerRow *
		// rowNumber - 1.
		int rowNumber = 1;						
		BufferedImage targaImage = null, image = null, imageQueued = null, FlipBookImage = null;
		
		try
		{
			String extensionSingle = "";
			// The first file's extension picks its reader: only "tga", in any letter case, goes to
			// TGAReader.
			int firstDot = imageSequence.get(0).lastIndexOf('.');
			if (firstDot >= 0)
			{
				extensionSingle = imageSequence.get(0).substring(firstDot+1).toLowerCase();
			}
			
			if (extensionSingle.equals("tga"))
			{		
				FileInputStream fis = new FileInputStream(imageSequence.get(0));
				byte[] buffer = new byte[fis.available()];
				fis.read(buffer);
				fis.close();			
			
				// Cell size is the explicit size, else half or a quarter of the first image, else
				// its full size. Integer division truncates, so a 513 by 301 image halved gives
				// 256 by 150. The canvas is w times row by h times column.
				if (wantResize)
				{
					w = newScaleW;
					h = newScaleH;
				}
				else if (wantByHalf)
				{
					w = TGAReader.getWidth(buffer) /2;
					h = TGAReader.getHeight(buffer) /2;
				}
				else if (wantByFourth)
				{
					w = TGAReader.getWidth(buffer) /4;
					h = TGAReader.getHeight(buffer) /4;
				}
				else
				{
					w = TGAReader.getWidth(buffer);
					h = TGAReader.getHeight(buffer);				
				}
				//Create the flipbook image
				FlipBookImage = new BufferedImage(w * Integer.parseInt(row), h * Integer.parseInt(column), BufferedImage.TYPE_4BYTE_ABGR);
			}
			else
			{
				image = ImageIO.read(new File(imageSequence.get(0)));
				
				// Because wantResize is checked before null, an undecodable first file does not
				// stop the run when an explicit size is set.
				if (wantResize)
				{
					w = newScaleW;
					h = newScaleH;
				}
				else if (image == null)
				{
					// ImageIO cannot decode the first file, so the cells have no size
					throw new IOException("Cannot read " + imageSequence.get(0));
				}
				else if (wantByHalf)
				{
					w = image.getWidth() /2;
	                h = image.getHeight() /2;
				}
				else if (wantByFourth)
				{
					w = image.getWidth() /4;
					h = image.getHeight() /4;
				}
				else
				{
					w = image.getWidth();
	                h = image.getHeight();				
				}
				//Create the flipbook image
				FlipBookImage = new BufferedImage(w * Integer.parseInt(row), h * Integer.parseInt(column), BufferedImage.TYPE_INT_ARGB);
				
			}						

			
			// One Graphics2D draws every cell onto the canvas at the image's own size with no
			// fitting to the cell; anything past the canvas edge is clipped.
			Graphics2D g2dColumn = FlipBookImage.createGraphics();
			
			int posX = 0;
			int posY = 0;
			
			System.out.println (w * Integer.parseInt(row));
			
			// Every image is drawn, the first included, since it was read above only for its size.
			for (int i = 0; i < imageSequence.size(); i++) 
			{				
				String extensionSequence = "";
				int dot = imageSequence.get(i).lastIndexOf('.');
				if (dot >= 0)
				{
					extensionSequence = imageSequence.get(i).substring(dot+1).toLowerCase();
				}
				
				// Each of the four branches pairs the output format with the input extension:
				// every image is read by the reader for its extension, and for TGA output it is
				// drawn from a four byte ABGR image.
				if (chosenFormat.equals("tga") & extensionSequence.equals("tga"))
				{
					FileInputStream fis = new FileInputStream(imageSequence.get(i));
					byte[] buffer = new byte[fis.available()];
					fis.read(buffer);
					fis.close();					
					
					// TGAReader returns ARGB ints that are copied with a scan width of w; w and h
					// then hold this image's size for the step to the next cell.
					int[] pixels = TGAReader.read(buffer, TGAReader.ARGB);
					w = TGAReader.getWidth(buffer);
					h = TGAReader.getHeight(buffer);
					targaImage = new BufferedImage(w, h, BufferedImage.TYPE_4BYTE_ABGR);
					targaImage.setRGB(0, 0, w, h, pixels, 0, w);	
					
					if (wantResize)
					{
						targaImage = resizeClass.Resize(targaImage, newScaleW, newScaleH);
						w = targaImage.getWidth();
						h = targaImage.getHeight();
					}
					else if (wantByHalf)
					{
						// Half size comes from the TGA header, so a 640 by 480 frame becomes 320
						// by 240.
						targaImage = resizeClass.Resize(targaImage, TGAReader.getWidth(buffer) /2, TGAReader.getHeight(buffer) /2);
						w = TGAReader.getWidth(buffer) /2;
						h = TGAReader.getHeight(buffer) /2;
					}
					else if (wantByFourth)
					{
						targaImage = resizeClass.Resize(targaImage, TGAReader.getWidth(buffer) /4, TGAReader.getHeight(buffer) /4);
						w = TGAReader.getWidth(buffer) /4;
						h = TGAReader.getHeight(buffer) /4;
					}
					
					g2dColumn.drawImage(targaImage, posX, posY, null);
					
				}
				else if (!chosenFormat.equals("tga") & !extensionSequence.equals("tga"))
				{
					imageQueued = ImageIO.read(new File(imageSequence.get(i)));
					
					// A file that ImageIO cannot decode reads as null and leaves its cell empty
					if (imageQueued == null)
					{
						// The empty image takes the current w and h, so the grid still advances
						// one cell width.
						imageQueued = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
					}
					else if (wantResize)
					{
						imageQueued = resizeClass.Resize(imageQueued, newScaleW, newScaleH);
					}
					else if (wantByHalf)
					{
						imageQueued = resizeClass.Resize(imageQueued, imageQueued.getWidth() /2, imageQueued.getHeight() /2);
					}
					else if (wantByFourth)
					{
						imageQueued = resizeClass.Resize(imageQueued, imageQueued.getWidth() /4, imageQueued.getHeight() /4);
					}
					// This branch does not update w and h, so the step to the next cell uses the
					// size left by the previous image or by the first-image sizing.
					g2dColumn.drawImage(imageQueued, posX, posY, null);
					
				}
				else if (chosenFormat.equals("tga") & !extensionSequence.equals("tga"))
				{
					imageQueued = ImageIO.read(new File(imageSequence.get(i)));
					
					// A file that ImageIO cannot decode reads as null and leaves its cell empty
					if (imageQueued == null)
					{
						imageQueued = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
					}
					else if (wantResize)
					{
						imageQueued = resizeClass.Resize(imageQueued, newScaleW, newScaleH);
					}
					else if (wantByHalf)
					{
						imageQueued = resizeClass.Resize(imageQueued, imageQueued.getWidth() /2, imageQueued.getHeight() /2);
					}
					else if (wantByFourth)
					{
						imageQueued = resizeClass.Resize(imageQueued, imageQueued.getWidth() /4, imageQueued.getHeight() /4);
					}
										
					// Copying the pixels into a four byte ABGR image matches the TGA output
					// layout; w and h take the size after resizing.
					w = imageQueued.getWidth();
					h = imageQueued.getHeight();
					int[] pixels = imageQueued.getRGB(0, 0, w, h, null, 0, w);
					targaImage = new BufferedImage(w, h, BufferedImage.TYPE_4BYTE_ABGR);
					targaImage.setRGB(0, 0, w, h, pixels, 0, w);					
					
					g2dColumn.drawImage(targaImage, posX, posY, null);
				}
				else if (!chosenFormat.equals("tga") & extensionSequence.equals("tga"))
				{
					FileInputStream fis = new FileInputStream(imageSequence.get(i));
					byte[] buffer = new byte[fis.available()];
					fis.read(buffer);
					fis.close();					
					
					int[] pixels = TGAReader.read(buffer, TGAReader.ARGB);
					w = TGAReader.getWidth(buffer);
					h = TGAReader.getHeight(buffer);
					imageQueued = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
					imageQueued.setRGB(0, 0, w, h, pixels, 0, w);
					
					if (wantResize)
					{
						imageQueued = resizeClass.Resize(imageQueued, newScaleW, newScaleH);
						w = imageQueued.getWidth();
						h = imageQueued.getHeight();
					}
					else if (wantByHalf)
					{
						imageQueued = resizeClass.Resize(imageQueued, TGAReader.getWidth(buffer) /2, TGAReader.getHeight(buffer) /2);
						w = TGAReader.getWidth(buffer) /2;
						h = TGAReader.getHeight(buffer) /2;
					}
					else if (wantByFourth)
					{
						imageQueued = resizeClass.Resize(imageQueued, TGAReader.getWidth(buffer) /4, TGAReader.getHeight(buffer) /4);
						w = TGAReader.getWidth(buffer) /4;
						h = TGAReader.getHeight(buffer) /4;
					}
					
					g2dColumn.drawImage(imageQueued, posX, posY, null);
				}
				
				
				//Advance to the next cell, starting a new row when the current one is full
				System.out.println(imagesPerRow * rowNumber -1);
				// With row "4", imagesPerRow is 4, so index 3 closes the first row. posY moves
				// down by h, posX returns to 0 and rowNumber becomes 2, which makes index 7 the
				// next row end. Images beyond row times column fall outside the canvas and are
				// clipped.
				if (i == (imagesPerRow * rowNumber) -1 )
				{
					posY = posY + h;
					posX = 0;
					rowNumber++;
				}
				else
				{
					posX = posX + w;
				}
				ProgressInt++;
			}			
			
			//Write TGA
			if (chosenFormat.equals("tga"))
			{				
				// Reads the whole canvas as ARGB ints and encodes them with TGAWriter into
				// chosenPath/fileName.tga.
				int[] pixels = FlipBookImage.getRGB(0, 0, FlipBookImage.getWidth(), FlipBookImage.getHeight(), null, 0, FlipBookImage.getWidth());				
				byte[] buffer = TGAWriter.write(pixels, FlipBookImage.getWidth(), FlipBookImage.getHeight(),  TGAReader.ARGB);
	
				FileOutputStream fos = new FileOutputStream(chosenPath +"/"+ fileName +"."+ chosenFormat);
				fos.write(buffer);
				fos.close();
			}
			//Write all others (ImageIO)
			else														
			{
				
				//JPG and BMP require an opaque Image type						
				if (FlipBookImage.getTransparency() != BufferedImage.OPAQUE & (chosenFormat.equals("jpg") | chosenFormat.equals("bmp"))) 
				{
					// Drawing onto an RGB image drops the alpha channel.
					BufferedImage opaqueTypeImage = new BufferedImage(FlipBookImage.getWidth(),FlipBookImage.getHeight(),BufferedImage.TYPE_INT_RGB); 
					opaqueTypeImage.getGraphics().drawImage(FlipBookImage, 0, 0, null); 	
					ImageIO.write(opaqueTypeImage,chosenFormat, new File(chosenPath +"/"+ fileName +"."+ chosenFormat));
				}
				else
				{
					// When no ImageIO writer matches chosenFormat, write returns false and no file
					// is made.
					ImageIO.write(FlipBookImage,chosenFormat, new File(chosenPath +"/"+ fileName +"."+ chosenFormat));
				}
			}
			
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		

		System.out.println("Done!");
	}

	
}
