/*
 * Turns a list of image files into an animated GIF. The caller sets the public fields and calls
 * GifMaker. GifMaker reads and resizes the first file, opens chosenPath/fileName.gif and starts an
 * AGIFWriter set up from that frame. It then reads, resizes and appends each later file in order,
 * and closes the writer before the stream. TGA files are decoded with TGAReader and all others
 * with ImageIO.
 */
package josef.ImageConvertor;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.stream.FileImageOutputStream;
import javax.imageio.stream.ImageOutputStream;

public class GIFMaker
{
	public List<String> imageSequence = new ArrayList<String>();
	public String chosenPath = new String();	
	/**
	 * frameDelay is handed to AGIFWriter once; w and h only hold the size of the last TGA file
	 * read.
	 */
	public int w, h, frameDelay = 30;
	/**
	 * wantLoop is passed to AGIFWriter; for sizing, wantResize wins over wantByHalf, which wins
	 * over wantByFourth.
	 */
	public boolean wantResize = false, wantByHalf = false, wantByFourth = false, wantLoop = true;
	public String fileName = new String();	
	public int newScaleW, newScaleH;	
	
	Path path;
	private ResizeClass resizeClass = new ResizeClass();
	
	
	/**
	 * Writes the whole GIF in one call, and args is not read. An IOException is printed and stops
	 * the work, and "Done!" is printed in every case.
	 */
	public void GifMaker (String[] args) 	
	{
		BufferedImage first = null;
		BufferedImage next = null;
		
		try
		{			
			
			String extensionSingle = "";
			int firstDot = imageSequence.get(0).lastIndexOf('.');
			if (firstDot >= 0)
			{
				extensionSingle = imageSequence.get(0).substring(firstDot+1).toLowerCase();
			}
			
			// The first file's extension chooses its reader; an empty list throws
			// IndexOutOfBoundsException before any output is opened.
			if (extensionSingle.equals("tga"))
			{		
				FileInputStream fis = new FileInputStream(imageSequence.get(0));
				byte[] buffer = new byte[fis.available()];
				fis.read(buffer);
				fis.close();					
				
				int[] pixels = TGAReader.read(buffer, TGAReader.ARGB);
				w = TGAReader.getWidth(buffer);
				h = TGAReader.getHeight(buffer);
				first = new BufferedImage(w, h, BufferedImage.TYPE_4BYTE_ABGR);
				first.setRGB(0, 0, w, h, pixels, 0, w);	
				
				if (wantResize)
				{
					first = resizeClass.Resize(first, newScaleW, newScaleH);
				}
				else if (wantByHalf)
				{
					// Half size comes from the TGA header, so a 640 by 480 frame becomes 320 by
					// 240.
					first = resizeClass.Resize(first, TGAReader.getWidth(buffer) /2, TGAReader.getHeight(buffer) /2);
				}
				else if (wantByFourth)
				{
					first = resizeClass.Resize(first, TGAReader.getWidth(buffer) /4, TGAReader.getHeight(buffer) /4);
				}
			}
			else
			{
				first = ImageIO.read(new File(imageSequence.get(0)));	
				// ImageIO cannot decode the first file, which starts the GIF
				if (first == null)
				{
					// Unlike later frames, an undecodable first file stops the run, because the
					// writer is set up from this frame's image type.
					throw new IOException("Cannot read " + imageSequence.get(0));
				}
				
				if (wantResize)
				{
					first = resizeClass.Resize(first, newScaleW, newScaleH);
				}
				else if (wantByHalf)
				{
					first = resizeClass.Resize(first, first.getWidth() /2, first.getHeight() /2);
				}
				else if (wantByFourth)
				{
					first = resizeClass.Resize(first, first.getWidth() /4, first.getHeight() /4);
				}
			}

			ImageOutputStream output = new FileImageOutputStream(new File (chosenPath +"/"+ fileName + ".gif"));			
			// The writer takes the first frame's image type; later frames are passed as they come,
			// each sized by the flags on its own dimensions.
			AGIFWriter writer = new AGIFWriter(output, first.getType(), frameDelay, wantLoop);			
			writer.writeToSequence(first);
			

			// Starts at index 1 because the first frame was already written.
			for (int i = 1; i < imageSequence.size(); i++) 
			{				
				String extensionSequence = "";
				int dot = imageSequence.get(i).lastIndexOf('.');
				if (dot >= 0)
				{
					extensionSequence = imageSequence.get(i).substring(dot+1).toLowerCase();
				}
				
				// Only the "tga" extension, in any case, takes the TGA reader; every other file
				// goes through ImageIO.
				if (extensionSequence.equals("tga"))
				{
					FileInputStream fis = new FileInputStream(imageSequence.get(i));
					byte[] buffer = new byte[fis.available()];
					fis.read(buffer);
					fis.close();					
					
					int[] pixels = TGAReader.read(buffer, TGAReader.ARGB);
					w = TGAReader.getWidth(buffer);
					h = TGAReader.getHeight(buffer);
					next = new BufferedImage(w, h, BufferedImage.TYPE_4BYTE_ABGR);
					next.setRGB(0, 0, w, h, pixels, 0, w);
					
					if (wantResize)
					{
						next = resizeClass.Resize(next, newScaleW, newScaleH);
					}
					else if (wantByHalf)
					{
						next = resizeClass.Resize(next, TGAReader.getWidth(buffer) /2, TGAReader.getHeight(buffer) /2);
					}
					else if (wantByFourth)
					{
						next = resizeClass.Resize(next, TGAReader.getWidth(buffer) /4, TGAReader.getHeight(buffer) /4);
					}
				}
				else 														
				{						
					next = ImageIO.read(new File(imageSequence.get(i)));		
					// A file that ImageIO cannot decode reads as null and adds no frame
					if (next == null)
					{
						continue;
					}
								
					if (wantResize)
					{
						next = resizeClass.Resize(next, newScaleW, newScaleH);
					}
					else if (wantByHalf)
					{
						next = resizeClass.Resize(next, next.getWidth() /2, next.getHeight() /2);
					}
					else if (wantByFourth)
					{
						next = resizeClass.Resize(next, next.getWidth() /4, next.getHeight() /4);
					}
				}
				// Frames are appended in list order, so the animation follows imageSequence.
				writer.writeToSequence(next);				
			}
			
			// The writer is closed before the stream it writes to.
			writer.close();
			output.close();
			
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}		

		System.out.println("Done!");			
		
	}
	
}
