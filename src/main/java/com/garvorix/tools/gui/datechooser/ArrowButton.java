/*
 * Paints an arrow button: it fills the face with the background colour, draws a small filled
 * triangle centred on it, and then calls the inherited paintOutline. The triangle points left when
 * direction is WEST and right for any other value.
 */
package com.garvorix.tools.gui.datechooser;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Polygon;

import javax.swing.SwingConstants;

class ArrowButton extends HoverButton implements SwingConstants {
    protected int direction;

    public ArrowButton(int direction) {
        super();
        this.direction = direction;
    }

    public int getDirection() {
        return direction;
    }
    
    public void paint(Graphics g) {
        Dimension size = getSize();
        int w = size.width;
        int h = size.height;
        int ctr_x = w / 2;
        g.setColor(getBackground());
        g.fillRect(0, 0, w, h);
        g.setColor(getForeground());
        // The triangle offsets are relative to the centre: the tip is at (-3, 0) and the base lies
        // at x = 3, from y = -3 to 3. The xr array mirrors this.
        int[] xl = new int[]{
            -3, 3, 3
        };
        int[] yl = new int[]{
            0, -3, 3
        };
        int[] xr = new int[]{
            3, -3, -3
        };
        int[] yr = new int[]{
            0, -3, 3
        };
        Polygon poly;
        if (direction == WEST) {
            poly = new Polygon(xl, yl, 3);
        } else {
            poly = new Polygon(xr, yr, 3);
        }
        // Centred on the button, e.g. 18x18 gives (9, 9).
        poly.translate(ctr_x, h / 2);
        g.fillPolygon(poly);
        this.paintOutline(g);
    }
}
