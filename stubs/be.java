import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

/*
 * Stand-in for the UI toolkit's resource file be. It reads the plainest form of one: a text file
 * with a theme's name on each line. A theme holds no settings here.
 */
public class be {
    private String[] themeNames;

    public static be a(String path) throws IOException {
        InputStream in = be.class.getResourceAsStream(path);
        if (in == null) throw new IOException(path + " is missing");
        Vector names = new Vector();
        StringBuffer line = new StringBuffer();
        for (int c = in.read(); c != -1; c = in.read()) {
            if (c != '\n' && c != '\r') line.append((char) c);
            else if (line.length() > 0) {
                names.addElement(line.toString());
                line.setLength(0);
            }
        }
        in.close();
        if (line.length() > 0) names.addElement(line.toString());
        be resource = new be();
        resource.themeNames = new String[names.size()];
        names.copyInto(resource.themeNames);
        return resource;
    }

    public String[] a_2() {
        return themeNames;
    }

    public Hashtable a_4(String name) {
        return new Hashtable();
    }
}
