import javax.microedition.lcdui.Displayable;

/*
 * Stand-in for the UI toolkit's dialog bk: a titled form with a message. It is modal: shown, it
 * waits out its timeout and then gives the screen back to the one shown before it.
 */
public class bk extends bh {
    private long timeout;

    public bk(String title) {
        super(title);
    }

    public void m(int style) {
    }

    public void a(long timeout) {
        this.timeout = timeout;
    }

    public void y() {
        Displayable previous = w.display.getCurrent();
        super.y();
        try {
            Thread.sleep(timeout);
        } catch (InterruptedException e) {
        }
        if (previous != null) w.display.setCurrent(previous);
    }

    public void a(int top, int bottom, int left, int right, boolean modal) {
        y();
    }
}
