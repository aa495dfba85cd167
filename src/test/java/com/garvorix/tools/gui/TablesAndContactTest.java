/*
 * Checks ResizableTable's column widths, per-column alignment and scroll mode. It also checks that
 * ContactPanel's tabs set, read, clear and switch values, using a small subclass that adds all the
 * tabs.
 */
package com.garvorix.tools.gui;

import static org.junit.Assert.*;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import org.junit.Test;

import com.garvorix.tools.Gui;
import com.garvorix.tools.gui.contact.ContactPanel;
import com.garvorix.tools.gui.contact.PanelContactTab;
import com.garvorix.tools.table.ResizableTable;

public class TablesAndContactTest {
	@Test
	public void resizableTableSetsWidthsAlignmentAndScroll() {
		ResizableTable table = new ResizableTable(new Object[][] { { "a", "1" } }, new Object[] { "Name", "Qty" });
		// Widths are given in column order, so 150 goes to column 0 and 40 to column 1.
		table.setColumnWidth(new int[] { 150, 40 });
		assertEquals(150, table.getColumnWidth(0));
		assertEquals(40, table.getColumnWidth(1));
		// The alignment is read from column 1's own renderer, which must be a
		// DefaultTableCellRenderer for the cast to work.
		table.setColumnAlignment(1, SwingConstants.RIGHT);
		assertEquals(SwingConstants.RIGHT,
			((DefaultTableCellRenderer)table.getColumnModel().getColumn(1).getCellRenderer()).getHorizontalAlignment());
		// Showing the horizontal scroll turns automatic resizing off so columns keep their widths
		// past the viewport. Hiding it restores AUTO_RESIZE_SUBSEQUENT_COLUMNS.
		table.showHorzScroll(true);
		assertEquals(JTable.AUTO_RESIZE_OFF, table.getAutoResizeMode());
		table.showHorzScroll(false);
		assertEquals(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS, table.getAutoResizeMode());
	}

	/** A caller's panel: ContactPanel adds its tabs only through its subclasses */
	static class Contacts extends ContactPanel {
		Contacts() { addAllTabs(); }
	}

	@Test
	public void contactPanelTabsSetGetClearAndReadOnly() {
		Contacts panel = new Contacts();
		panel.getContactPanel().setFirstName("Ada");
		panel.getContactPanel().setCity("London");
		panel.getRemarksPanel().setRemarks("call back");
		panel.getSummaryPanel().setName("Ada Lovelace");
		assertEquals("Ada", panel.getContactPanel().getFirstName());
		assertEquals("London", panel.getContactPanel().getCity());
		assertEquals("call back", panel.getRemarksPanel().getRemarks());
		panel.setActiveTab(panel.getRemarksPanel());
		assertSame(panel.getRemarksPanel(), panel.getActiveTab());
		panel.getContactPanel().setFieldsReadOnly(true);
		panel.getRemarksPanel().setFieldsReadOnly(true);
		panel.getContactPanel().clearAllFields();
		panel.getRemarksPanel().clearAllFields();
		assertEquals("", panel.getContactPanel().getFirstName());
		assertEquals("", panel.getRemarksPanel().getRemarks());

		// The summary tab shows its values as labels, so after clearAllFields no label reading
		// "Dr" or "VIP" may be found. The VIP value sits in custom field 3.
		panel.getSummaryPanel().setTitle("Dr");
		panel.getSummaryPanel().setCustomField(3, "VIP");
		panel.getSummaryPanel().clearAllFields();
		assertNull(Gui.find(panel.getSummaryPanel(), Gui.label("Dr")));
		assertNull(Gui.find(panel.getSummaryPanel(), Gui.label("VIP")));

		// The boolean constructor argument decides whether a "Title:" label is built at all.
		assertNotNull(Gui.find(new PanelContactTab(true), Gui.label("Title:")));
		assertNull(Gui.find(new PanelContactTab(false), Gui.label("Title:")));
	}
}
