/*
 * Draws text as a row of glyph images, each stored under a key; drawString looks up every
 * character by its one-letter String form and pastes the images left to right.
 */
package com.garvorix.tools.game.font;

import com.garvorix.images.tools.ImageCollection;

import java.awt.Graphics2D;
import java.awt.Image;
import java.util.Hashtable;

public class FontMap {

	protected Hashtable fonts;
	protected Image defaultImage;

	public FontMap(Object[] keys, ImageCollection fontImages) {
		int numImages = fontImages.size();
		fonts = new Hashtable(numImages);
		for (int i = 0; i < numImages; i++)
			fonts.put(keys[i], fontImages.getImage(i));
	}

	public FontMap(Object[] keys, Image[] fontImages) {
		int numImages = fontImages.length;
		fonts = new Hashtable(numImages);
		for (int i = 0; i < numImages; i++)
			fonts.put(keys[i], fontImages[i]);
	}

	public void drawString(String s, int x, int y, Graphics2D g2d) {
		int len = s.length();
		for (int i = 0; i < len; i++) {
			// Lookups use one-character Strings, so glyphs stored under Character keys are never
			// matched here.
			Image im = (Image) fonts.get(String.valueOf(s.charAt(i)));
			if (im == null)
				im = defaultImage;
			if (im != null) {
				g2d.drawImage(im, x, y, null);
				// Each drawn glyph moves x right by its width; an unknown character with no
				// default image takes no space.
				x += im.getWidth(null);
			}
		}

	}

	public void put(Object key, Image fontImage) {
		fonts.put(key, fontImage);
	}

	public void setDefaultImage(Image im) {
		defaultImage = im;
	}
}
