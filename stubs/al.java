/* Stand-in for the UI toolkit's list model al: the items a list shows. */
public class al {
    Object[] items;

    public al(Object[] items) {
        this.items = items;
    }
}
