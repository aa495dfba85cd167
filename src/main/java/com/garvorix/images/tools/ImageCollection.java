/*
 * Cuts one sheet image into equal tiles, read left to right and then top to bottom, and keeps them
 * in order as a list that getImage returns by position. Each tile is a cropped view of the shared
 * source, inset by the border width.
 */
package com.garvorix.images.tools;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;
import java.util.ArrayList;

public class ImageCollection extends ArrayList {
	private static final long serialVersionUID = 5150732047524140710L;
	
	public ImageCollection (Image sourceImage, int numImages, 
	  int tileWidth, int tileHeight, int borderWidth)
	{
		ImageProducer sourceProducer = sourceImage.getSource();
		// The source must already be loaded so getWidth reports its real width. With a 100 px
		// sheet and 20 px tiles there are 5 tiles per row, so tile 7 sits in column 2, row 1, at x
		// = 40 + border.
		int numTilesPerLine = sourceImage.getWidth(null)/tileWidth;
		for (int i = 0; i < numImages; i++) {		
			this.add(copyCell(sourceProducer, 
					(i%numTilesPerLine)*tileWidth + borderWidth,
					(i/numTilesPerLine)*tileHeight +borderWidth,
					tileWidth - borderWidth,
					tileHeight - borderWidth) );
		}
	}
	
	/**
	 * Casts because the list is raw; the index must be below the number of tiles built.
	 */
	public Image getImage (int index) {
		return (Image)this.get(index);
	}

	protected Image copyCell (ImageProducer source, 
			int x, int y, int width, int height)
	{
		return Toolkit.getDefaultToolkit().createImage(
			new FilteredImageSource (source, new CropImageFilter (x, y, width, height))
		);
	}
}
