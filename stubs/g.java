import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;

/* Stand-in for the UI toolkit's button g: an lcdui button that fires its command to its form. */
public class g extends ag {
    public g(ap command) {
        item = new StringItem(null, command.getLabel(), Item.BUTTON);
        item.setDefaultCommand(command);
    }

    public void d(int align) {
        if (align == 4) item.setLayout(Item.LAYOUT_CENTER);
    }
}
