import javax.microedition.lcdui.TextField;

/* Stand-in for the UI toolkit's text area an, shown as an lcdui TextField. */
public class an extends ag {
    private TextField field;

    public an(int rows, int cols, int constraint) {
        field = new TextField(null, null, 65535, constraint); // as long as a writeUTF string can be
        item = field;
    }

    public an(String text) {
        this(1, text.length(), 0);
        a_13(text);
    }

    public void a(boolean editable) {
        int constraints = field.getConstraints() & ~TextField.UNEDITABLE;
        field.setConstraints(editable ? constraints : constraints | TextField.UNEDITABLE);
    }

    public void a_13(String text) {
        field.setString(text);
    }

    public String d() {
        return field.getString();
    }
}
