package com.garvorix.tools.gui.datechooser;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

/**
 * Button without a border of its own; subclasses that paint themselves call paintOutline, which
 * draws a frame while the mouse is over the button.
 */
class HoverButton extends JButton
{
	protected boolean m_hover = false;

	public HoverButton()
	{
		// square, so that ArrowButton's arrow sits in the middle
		setPreferredSize(new Dimension(18, 18));
		setBorderPainted(false);
		setFocusPainted(false);
		addMouseListener( new MouseAdapter()
		{
			public void mouseEntered(MouseEvent e)
			{
				m_hover = true;
				repaint();
			}

			public void mouseExited(MouseEvent e)
			{
				m_hover = false;
				repaint();
			}
		});
	}

	protected void paintOutline(Graphics g)
	{
		if (m_hover)
		{
			g.setColor(getForeground());
			g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
		}
	}
}
