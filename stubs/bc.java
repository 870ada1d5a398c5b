/* Stand-in for the UI toolkit's transitions bc: lcdui has nothing to show a fade with. */
public class bc {
    public static bc a(int ms) {
        return new bc();
    }
}
