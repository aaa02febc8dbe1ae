package sam.gui;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;

import sam.gui.event.MouseClicksListener;

/**
 * Provides a ticker tape display of text.  If the text to be
 * shown is larger than the available space, the text
 * automatically scrolls, wrapping when scrolled too far right.
 */
public class TextTicker extends ClickPanel implements MouseClicksListener {
    /**
     * Background thread that advances the ticker one character per step while scrolling is on.
     */
    private static class Scroller extends Thread {
        private TextTicker outer;
        private final int delay, pauseMax;
        private int countDown;
        private int wrapCol;
        private boolean scrolling;

        Scroller(TextTicker ticker) {
            outer = ticker;
            delay = 300;
            pauseMax = 6;
            scrolling = false;
        }

        public boolean isScrolling() { return scrolling; }

        public void setScrolling(boolean scroll) {
            scrolling = scroll;
            // Scrolling restarts from the beginning once no more than half a window of text
            // remains. For example, with cols 20 and 50 characters, position climbs to 40 and then
            // goes back to 0.
            wrapCol = outer.cols/2;
            outer.position = 0;
            if (scrolling)
                countDown = pauseMax;
        }

        // Waits longer at the start of the text than between scroll steps
        private void pause() {
            // At the start of the text the thread waits pauseMax steps instead of one. With delay
            // 300 ms and pauseMax 6, that is 1.8 s at the start and 0.3 s per step.
            if ((outer.position == 0) & scrolling) {
                countDown = pauseMax;
            } else
                countDown = 1;
            try {
                while (countDown != 0) {
                    countDown--;
                    sleep(delay);
                }
            } catch (Exception e) {}
        }

        public void run() {
            // isAlive is always true from inside the running thread, so this loop never ends on
            // its own.
            while (isAlive()) {
                pause();
                if (scrolling) {
                    if ((outer.textLength - outer.position) > wrapCol)
                        outer.position++;
                    else
                        outer.position = 0;
                    outer.repaint();
                }
            }
        }
    }

    private final int INS_PIXELS = 2;
    private Scroller scroller;
    private String text;
    private int textLength;
    private int cols;
    private int position;
    int screenX,screenY,width,height,charWidth;

    /**
     * Get the minimum size for the Panel.  Calls the preferredSize method.
     * @return Dimension for preferred size of object
     */
    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    /**
     * Get the recommended size for the Panel.  This method is called to
     * compute the size for the panel.  It will be a fixed
     * number of characters long and of a fixed height.
     * @return Dimension for preferred size of object
     */
    public Dimension getPreferredSize() {
        return new Dimension(width,height);
    }

    /**
     * Paint the text on the screen in a manner appropriate
     * to the current display status (scrolling, showing all
     * the text, or showing only some of it.
     * @param g Graphics object to be used to paint the text on into.
     */
    public void paint(Graphics g) {
        if (textLength == 0)
            return;
        if (textLength <= cols) {
            // Short text is centred. For example, with cols 20 and 10 characters, the text is
            // shifted by 5 character widths.
            int adjust = (cols-textLength)/2*charWidth;
            g.drawString(text,screenX+adjust,screenY);
        } else {
            int endPos = position+cols;
            // Clamped so that substring stays within the text near its end.
            if (endPos > textLength)
                endPos = textLength;
            g.drawString(text.substring(position,endPos),screenX,screenY);
        }
    }

    /**
     * Handle a single left click.  See #mouseClicked for more
     * information.
     * @param e MouseEvent object passed in
     * @see sam.gui.TextTicker#mouseClicked
     */
    public void mouseLeftClicked(MouseEvent e) {
        mouseClicked(false);
    }

    /**
     * Handle a single right click.  See #mouseClicked for more information.
     * @param e MouseEvent object passed in
     * @see sam.gui.TextTicker#mouseClicked
     */
    public void mouseRightClicked(MouseEvent e) {
        mouseClicked(true);
    }

    /**
     * Empty function meaning to do nothing.
     * @param e MouseEvent object passed in
     */
    public void mouseDoubleClicked(MouseEvent e) {}

    /**
     * Stop any scrolling that may be occurring and, while
     * stopped, step back (for a right click) or forward (for
     * a left click) through the text in blocks of cols characters.
     * @param rightClick was this a right click?
     */
   public void mouseClicked(boolean rightClick) {
        //if the width of the text area is not less than that of the text, then do nothing at all
        if (textLength <= cols)
            return;
        // While scrolling, the first click only stops scrolling and returns to the start. Later
        // clicks page through the text.
        if (scroller.isScrolling()) {
            scroller.setScrolling(false);
            repaint();
            return;
        }
        if (rightClick) {
            // Stepping back from the start jumps to the last block. For example, with length 45
            // and cols 20, position becomes 40, and with length 40 it becomes 20.
            if (position < cols)
                if (position == 0)
                    position = (textLength - 1) / cols * cols;
                else
                    position = 0;
            else
                position -= cols;
        } else {
            position += cols;
            // Paging to or past the end wraps back to the start.
            if (position >= textLength)
                position = 0;
        }
        repaint();
    }

    /**
     * Set the text to be shown.  If the text is longer
     * than the maximum allowed width for the ticker, then
     * the text is scrolled.  Otherwise the text is simply
     * rendered in place.
     */
    public void setText(String text) {
        // Stopping first resets position, so the new text is never drawn from an offset that
        // belonged to the old text.
        scroller.setScrolling(false);
        this.text = text;
        textLength = text.length();
        if (textLength > cols)
            scroller.setScrolling(true);
        repaint();
    }

    public void calculateCanvasSize() {
        Font currentFont = getFont();
        FontMetrics metrics = Toolkit.getDefaultToolkit().getFontMetrics(currentFont);
        // Baseline, chosen so the full line height plus the inset fits in the canvas.
        screenY = metrics.getHeight()-metrics.getMaxDescent()+INS_PIXELS;
        screenX = INS_PIXELS;
        charWidth = metrics.charWidth('X');
        width = charWidth*cols+2*INS_PIXELS;
        height = metrics.getHeight()+2*INS_PIXELS;
    }

    public void setFont(Font font) {
        super.setFont(font);
        calculateCanvasSize();
    }

    /**
     * Creates the Text Ticker, allowing cols characters per line
     * on screen, and starts the scrolling thread.
     * @param cols maximum number of characters to be displayed per line
     * @param font font used to render the text
     */
    public TextTicker(int cols, Font font) {
        super();
        // cols must be set before setFont, because calculateCanvasSize uses it to compute the
        // width.
        this.cols = cols;
        setFont(font);
        add(new Canvas());
        setBackground(Color.white);
        setForeground(Color.black);
        addMouseClicksListener(this);
        // The thread is started last, once the font, sizes and listeners are in place. It never
        // ends, so it is a daemon thread that does not keep the program running.
        scroller = new Scroller(this);
        scroller.setDaemon(true);
        scroller.start();
    }
}
