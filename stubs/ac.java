import java.util.Hashtable;

/* Stand-in for the UI toolkit's theme manager ac: a theme changes only the look, which lcdui has nothing to show with. */
public class ac {
    private static ac instance = new ac();

    public static ac a() {
        return instance;
    }

    public void a(Hashtable theme) {
    }
}
