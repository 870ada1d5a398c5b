/* Stand-in for the UI toolkit's action event af: tells which command was pressed. */
public class af {
    private ap command;

    af(ap command) {
        this.command = command;
    }

    public ap a_2() {
        return command;
    }
}
