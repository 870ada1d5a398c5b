import javax.microedition.lcdui.Item;

/* Stand-in for the UI toolkit's component ag: holds the lcdui Item that shows it on a form. */
public abstract class ag {
    Item item;
}
