/* Stand-in for the UI toolkit's box layout bp: the stand-in form puts its components one under the other. */
public class bp {
    public bp(int axis) {
    }
}
