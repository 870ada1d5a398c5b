import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;

/*
 * Stand-in for the UI toolkit's form bh, shown as an lcdui Form with its components one under the
 * other. Its menu commands and its buttons go to one au listener, called on a thread of the
 * toolkit's own, one press at a time, so that a dialog can wait while MIDP keeps painting.
 */
public class bh extends Form implements CommandListener, ItemCommandListener {
    private au listener;

    public bh() {
        this(null);
    }

    public bh(String title) {
        super(title);
        setCommandListener(this);
    }

    public void a_25(String title) {
        setTitle(title);
    }

    public void a(bc transition) {
    }

    public void a(bj layout) {
    }

    public void a(bp layout) {
    }

    public void a_17(ag component) {
        place(size(), component);
    }

    public void a(Object constraint, ag component) {
        place("North".equals(constraint) ? 0 : size(), component);
    }

    private void place(int index, ag component) {
        component.item.setLayout(component.item.getLayout() | Item.LAYOUT_NEWLINE_BEFORE | Item.LAYOUT_NEWLINE_AFTER);
        component.item.setItemCommandListener(this);
        insert(index, component.item);
    }

    public void f(ap command) {
        addCommand(command);
    }

    public void a(au listener) {
        this.listener = listener;
    }

    public void y() {
        w.display.setCurrent(this);
    }

    public void commandAction(Command command, Displayable screen) {
        fire((ap) command);
    }

    public void commandAction(Command command, Item item) {
        fire((ap) command);
    }

    private void fire(final ap command) {
        new Thread() {
            public void run() {
                synchronized (w.class) {
                    listener.actionPerformed(new af(command));
                }
            }
        }.start();
    }
}
