/*
 * Builds a 30x10 sheet of three 10x10 tiles (red, green, blue) and checks three things:
 * ImageCollection cuts it into tiles, FontMap draws strings with them, and GameFrame loads an
 * image resource and extracts one cell. Colours are read back at the centre of a 10-wide cell, x =
 * 5, 15 or 25 and y = 5.
 */
package com.garvorix.tools.game;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

import org.junit.Test;

import com.garvorix.images.tools.ImageCollection;
import com.garvorix.tools.game.font.FontMap;

public class ImagesTest {
	/** A 30x10 sheet of three 10x10 tiles: red, green, blue */
	static BufferedImage sheet() {
		BufferedImage sheet = new BufferedImage(30, 10, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = sheet.createGraphics();
		Color[] colours = { Color.red, Color.green, Color.blue };
		for (int i = 0; i < 3; i++) {
			g.setColor(colours[i]);
			g.fillRect(i * 10, 0, 10, 10);
		}
		g.dispose();
		return sheet;
	}

	/**
	 * The image is wrapped in an ImageIcon before drawing because ImageIcon waits for the image to
	 * load, so the pixels are present when they are read. The output is w wide and one tile high.
	 */
	static BufferedImage draw(Image im, int w) {
		BufferedImage out = new BufferedImage(w, 10, BufferedImage.TYPE_INT_RGB);
		out.createGraphics().drawImage(new ImageIcon(im).getImage(), 0, 0, null);
		return out;
	}

	@Test
	public void tilesAreCutFromTheSheetAndDrawnAsGlyphs() {
		ImageCollection tiles = new ImageCollection(sheet(), 3, 10, 10, 0);
		assertEquals(3, tiles.size());
		assertEquals(Color.green.getRGB(), draw(tiles.getImage(1), 10).getRGB(5, 5));

		// Glyphs map by position, so "A" goes to tile 0, "B" to tile 1 and "C" to tile 2. In "CBz"
		// the unmapped "z" falls back to the default image, tile 0, so the pixels at x 5, 15 and
		// 25 read blue, green and red.
		FontMap font = new FontMap(new Object[] { "A", "B", "C" }, tiles);
		font.setDefaultImage(new ImageIcon(tiles.getImage(0)).getImage());
		BufferedImage out = new BufferedImage(30, 10, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = out.createGraphics();
		font.drawString("CBz", 0, 0, g);
		assertEquals(Color.blue.getRGB(), out.getRGB(5, 5));
		assertEquals(Color.green.getRGB(), out.getRGB(15, 5));
		assertEquals(Color.red.getRGB(), out.getRGB(25, 5));
	}

	@Test
	public void gameFrameLoadsAnImageAndExtractsACell() {
		GameFrame frame = new GameFrame();
		Image ball = frame.loadImage("com/garvorix/tools/game/balldemo/ball1.gif");
		assertEquals(50, ball.getWidth(null));
		// A 10x10 cell taken at x 20 is the third tile of the sheet, so its centre is blue.
		Image cell = frame.extractCell(sheet(), 20, 0, 10, 10);
		assertEquals(10, cell.getWidth(null));
		assertEquals(Color.blue.getRGB(), draw(cell, 10).getRGB(5, 5));
		frame.dispose();
	}
}
