import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/* Stand-in for the UI toolkit's display w: binds the toolkit to the MIDlet's lcdui Display. */
public class w {
    static Display display;

    public static void a(MIDlet midlet) {
        display = Display.getDisplay(midlet);
    }
}
