import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

/*
 * Stand-in for the Vserv ad SDK's VservManager: it shows no ad and uses no network. With its start
 * "ad" over at once, it sets startMainApp and runs the MIDlet's constructorMainApp() and then
 * startMainApp(), on a thread of its own as the SDK does; with its end "ad" over, the MIDlet ends.
 */
public class VservManager {
    public static boolean startMainApp = false;
    private MIDlet midlet;

    public VservManager(MIDlet midlet, Hashtable config) {
        this.midlet = midlet;
    }

    public void showAtStart() {
        new Thread() {
            public void run() {
                startMainApp = true;
                call("constructorMainApp");
                call("startMainApp");
            }
        }.start();
    }

    public void showAtEnd() {
        midlet.notifyDestroyed();
    }

    private void call(String method) {
        try {
            midlet.getClass().getMethod(method, new Class[0]).invoke(midlet, new Object[0]);
        } catch (Exception e) {
            throw new RuntimeException(method + ": " + e);
        }
    }
}
