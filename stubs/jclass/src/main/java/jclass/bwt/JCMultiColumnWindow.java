/* Stand-in for the jclass widget set: written from how this program calls it. */
package jclass.bwt;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import jclass.util.JCSortInterface;

/**
 * A scrollable table: each row is a Vector of cells drawn in columns under clickable column
 * titles. An Image cell is drawn, any other cell is drawn as its toString().
 */
public class JCMultiColumnWindow extends JCContainer {
	/** Column alignments as the callers pass them. */
	static final int LEFT = 3, CENTER = 4, RIGHT = 5;

	Vector items = new Vector();
	String[] titles = new String[0];
	int[] alignments = new int[0];
	int rowHeight = 16;
	int spacing = 2;
	int visibleRows;
	int top;
	private boolean batched;
	private JCSortInterface sorter;
	private int sortColumn = -1, sortDirection;

	JCMultiColumnListComponent list = new JCMultiColumnListComponent(this);
	private Scrollbar scrollbar = new Scrollbar(Scrollbar.VERTICAL);

	private JCComponent header = new JCComponent() {
		public Dimension getPreferredSize() {
			return new Dimension(list.getPreferredSize().width, getFontMetrics(getFont()).getHeight() + 6);
		}

		public void paint(Graphics g) {
			FontMetrics fm = g.getFontMetrics();
			int x = 0;
			for (int i = 0; i < titles.length; i++) {
				int w = columnWidth(i, fm);
				g.setColor(getBackground());
				g.fill3DRect(x, 0, w, getHeight(), true);
				g.setColor(getForeground());
				drawCell(g, fm, titles[i], x, w, 0, getHeight(), alignment(i));
				x += w;
			}
		}
	};

	JCMultiColumnWindow(int visibleRows) {
		this.visibleRows = visibleRows;
		setLayout(new BorderLayout());
		add(header, BorderLayout.NORTH);
		add(list, BorderLayout.CENTER);
		add(scrollbar, BorderLayout.EAST);
		scrollbar.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				top = e.getValue();
				list.repaint();
			}
		});
		header.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				FontMetrics fm = header.getFontMetrics(header.getFont());
				int x = 0;
				for (int i = 0; i < titles.length; i++) {
					x += columnWidth(i, fm);
					if (e.getX() < x) {
						if (sorter != null)
							sortByColumn(i, sorter, i == sortColumn ? 1 - sortDirection : 0);
						return;
					}
				}
			}
		});
	}

	public void setColumnButtons(String[] titles) {
		this.titles = titles;
		changed();
	}

	public void setColumnAlignments(int[] alignments) {
		this.alignments = alignments;
		changed();
	}

	public void setColumnLabelSortMethod(JCSortInterface sorter) {
		this.sorter = sorter;
	}

	int alignment(int column) {
		return column < alignments.length ? alignments[column] : LEFT;
	}

	static Object cell(Object row, int column) {
		Vector v = (Vector) row;
		return column < v.size() ? v.elementAt(column) : null;
	}

	static int cellWidth(Object cell, FontMetrics fm) {
		if (cell instanceof Image)
			return ((Image) cell).getWidth(null);
		return cell == null ? 0 : fm.stringWidth(cell.toString());
	}

	synchronized int columnWidth(int column, FontMetrics fm) {
		int w = column < titles.length ? fm.stringWidth(titles[column]) : 0;
		for (int i = 0; i < items.size(); i++)
			w = Math.max(w, cellWidth(cell(items.elementAt(i), column), fm));
		return w + 2 * spacing + 6;
	}

	void drawCell(Graphics g, FontMetrics fm, Object cell, int x, int w, int y, int h, int align) {
		int cw = cellWidth(cell, fm);
		int cx = align == RIGHT ? x + w - cw - spacing - 3 : align == CENTER ? x + (w - cw) / 2 : x + spacing + 3;
		if (cell instanceof Image) {
			Image image = (Image) cell;
			g.drawImage(image, cx, y + (h - image.getHeight(null)) / 2, null);
		} else if (cell != null)
			g.drawString(cell.toString(), cx, y + (h + fm.getAscent() - fm.getDescent()) / 2);
	}

	/**
	 * Sizes the scrollbar to the rows and repaints, unless repaints are held back. Called without
	 * this table's lock, since invalidate takes the AWT tree lock.
	 */
	void changed() {
		if (batched)
			return;
		int fit = Math.max(1, list.getHeight() / Math.max(1, rowHeight));
		top = Math.max(0, Math.min(top, items.size() - fit));
		scrollbar.setValues(top, fit, 0, Math.max(fit, items.size()));
		invalidate();
		header.repaint();
		list.repaint();
	}

	public void setFont(java.awt.Font f) {
		super.setFont(f);
		changed();
	}
	
	public void setBatched(boolean batched) {
		this.batched = batched;
		changed();
	}

	public boolean getBatched() {
		return batched;
	}

	public void setRowHeight(int h) {
		rowHeight = h;
		changed();
	}

	public int getRowHeight() {
		return rowHeight;
	}

	public void setSpacing(int spacing) {
		this.spacing = spacing;
		changed();
	}

	public void addItem(Object row) {
		synchronized (this) {
			items.addElement(row);
		}
		changed();
	}

	public void replaceItem(Object row, int index) {
		synchronized (this) {
			items.setElementAt(row, index);
		}
		changed();
	}

	public void deleteItem(int index) {
		synchronized (this) {
			items.removeElementAt(index);
			list.rowDeleted(index);
		}
		changed();
	}

	public synchronized Object getItem(int index) {
		return items.elementAt(index);
	}

	public synchronized int countItems() {
		return items.size();
	}

	public JCMultiColumnListComponent getList() {
		return list;
	}

	/**
	 * Orders the rows by the cells of one column with the sorter's compare; direction 0 is
	 * ascending, any other descending. The order of equal rows is kept.
	 */
	public void sortByColumn(int column, JCSortInterface sorter, int direction) {
		synchronized (this) {
			sort(column, sorter, direction);
		}
		changed();
	}

	private void sort(int column, JCSortInterface sorter, int direction) {
		Object selected = list.getSelectedItem();
		for (int i = 1; i < items.size(); i++) {
			Object row = items.elementAt(i);
			int j = i;
			while (j > 0 && (direction == 0
					? sorter.compare(cell(items.elementAt(j - 1), column), cell(row, column))
					: sorter.compare(cell(row, column), cell(items.elementAt(j - 1), column)))) {
				items.setElementAt(items.elementAt(j - 1), j);
				j--;
			}
			items.setElementAt(row, j);
		}
		sortColumn = column;
		sortDirection = direction;
		list.select(items.indexOf(selected));
	}
}
