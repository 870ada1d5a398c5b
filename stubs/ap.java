import javax.microedition.lcdui.Command;

/* Stand-in for the UI toolkit's command ap: an lcdui Command of the screen's menu. */
public class ap extends Command {
    public ap(String label) {
        super(label, Command.SCREEN, 1);
    }
}
