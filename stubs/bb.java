import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;

/* Stand-in for the UI toolkit's list bb, shown as an lcdui ChoiceGroup of which one item is picked. */
public class bb extends ag {
    private ChoiceGroup group = new ChoiceGroup(null, Choice.EXCLUSIVE);

    public bb(al model) {
        for (int i = 0; i < model.items.length; i++) {
            group.append(model.items[i].toString(), null);
        }
        item = group;
    }

    public int b() {
        return group.getSelectedIndex();
    }
}
